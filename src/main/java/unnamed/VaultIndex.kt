/*
 * Holds the vault's item list and turns it into and out of a JSON object shaped as
 * {"entries":[{...}, ...]} through a hand-written serializer. serialize builds that tree field by
 * field from each IndexEntry and hands it to JsonObject's own serializer; deserialize decodes the
 * same tree and rebuilds the entries, where only a string id is required and every other field
 * falls back to a default. The shared json instance is configured to skip unknown keys.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** The vault's list of items, kept encrypted in vault/index as JSON. */
data class VaultIndex(@JvmField val entries: List<IndexEntry> = emptyList()) {

    /**
     * Returns the held list itself, not a copy.
     */
    fun listEntries(): List<IndexEntry> = entries

    companion object {
        @JvmField
        val json: Json = Json { ignoreUnknownKeys = true }

        // Written by hand: the build runs without the serialization compiler plugin.
        fun serializer(): KSerializer<VaultIndex> = Serializer

        private object Serializer : KSerializer<VaultIndex> {
            /**
             * Borrowing JsonObject's descriptor describes the index to the format as a plain JSON
             * object, matching the tree that serialize and deserialize pass through.
             */
            override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

            override fun serialize(encoder: Encoder, value: VaultIndex) {
                val tree = buildJsonObject {
                    put("entries", JsonArray(value.entries.map { entry ->
                        buildJsonObject {
                            put("id", entry.id)
                            put("displayName", entry.displayName)
                            put("mimeType", entry.mimeType)
                            put("size", entry.size)
                            put("dateTaken", entry.dateTaken)
                            put("modified", entry.modified)
                            put("width", entry.width)
                            put("height", entry.height)
                            put("duration", entry.duration)
                            // volumeName and relativePath may be null; put then stores JSON null,
                            // which text() below reads back as null because it is not a string.
                            put("volumeName", entry.volumeName)
                            put("relativePath", entry.relativePath)
                            // Album ids are written as JSON numbers and read back with long, so an
                            // entry [3, 7] round-trips as 3L and 7L.
                            put("albumIds", JsonArray(entry.albumIds.map { JsonPrimitive(it) }))
                        }
                    }))
                }
                encoder.encodeSerializableValue(JsonObject.serializer(), tree)
            }

            override fun deserialize(decoder: Decoder): VaultIndex {
                val tree = decoder.decodeSerializableValue(JsonObject.serializer())
                // A missing "entries" key gives an empty index rather than an error.
                val entries = tree["entries"]?.jsonArray.orEmpty().map { element ->
                    val o = element.jsonObject
                    // Only JSON strings count, so a number or null under a key is treated as
                    // absent; "id": 5 gives null and the id!! below throws.
                    fun text(key: String): String? = o[key]?.jsonPrimitive?.takeIf { it.isString }?.content
                    IndexEntry(
                        id = text("id")!!,
                        displayName = text("displayName") ?: "file",
                        mimeType = text("mimeType") ?: "application/octet-stream",
                        size = o["size"]?.jsonPrimitive?.long ?: 0L,
                        dateTaken = o["dateTaken"]?.jsonPrimitive?.long ?: 0L,
                        modified = o["modified"]?.jsonPrimitive?.long ?: 0L,
                        width = o["width"]?.jsonPrimitive?.int ?: 0,
                        height = o["height"]?.jsonPrimitive?.int ?: 0,
                        duration = o["duration"]?.jsonPrimitive?.long ?: 0L,
                        volumeName = text("volumeName"),
                        relativePath = text("relativePath"),
                        albumIds = o["albumIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.long },
                    )
                }
                return VaultIndex(entries)
            }
        }
    }
}
