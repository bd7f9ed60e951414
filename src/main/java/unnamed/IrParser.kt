/*
 * Converts a backup between BackupData and its JSON text in both directions. encode writes the
 * top-level fields and each entry by hand and passes only the settings to
 * BackupSettingsSerializer; parse reads them back under the same keys, so a key renamed on one
 * side must be renamed on the other. The failures parse catches come back as a ParseError carrying
 * the exception's message, and success comes back as a ParsedBackup. One Json instance handles the
 * settings in both directions.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Reads the JSON text of a backup file into [BackupData]: the fields of BackupData and
 * BackupEntry under their own names, the settings through [BackupSettingsSerializer]. Unknown
 * keys are skipped; malformed text or a file of another kind gives a [ParseError]. [encode]
 * writes the same form.
 */
object IrParser {
    /**
     * ignoreUnknownKeys only matters for the settings block; the top level and the entries are
     * read key by key, so keys they don't name are skipped anyway.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    /** The JSON text of a backup file (BackupRestorer.writeBackup); settings left null are left out. */
    @JvmStatic
    fun encode(data: BackupData): String = buildJsonObject {
        put("packageName", data.packageName)
        put("schemaVersion", data.schemaVersion)
        put("appVersion", data.appVersion)
        put("formatRevision", data.formatRevision)
        put("createdAt", data.createdAt)
        put("settings", json.encodeToJsonElement(BackupSettingsSerializer.INSTANCE, data.settings))
        // When entries is null the key is left out, and parse then gives null entries again, not
        // an empty list.
        data.entries?.let { entries ->
            putJsonArray("entries") {
                for (entry in entries) addJsonObject {
                    put("name", entry.name)
                    put("createdAt", entry.createdAt)
                    put("coverMediaId", entry.coverMediaId)
                    put("coverMediaName", entry.coverMediaName)
                    putJsonArray("items") { entry.items.forEach { add(JsonPrimitive(it)) } }
                }
            }
        }
    }.toString()

    @JvmStatic
    fun parse(text: String): ParsedResult = try {
        val tree = json.parseToJsonElement(text).jsonObject
        // getValue throws NoSuchElementException for an absent key; jsonPrimitive throws
        // IllegalArgumentException for an object or array, and int or long throw
        // NumberFormatException, a subclass of it, for non-numeric text.
        val packageName = tree.getValue("packageName").jsonPrimitive.content
        // The package name is checked before any other field, so JSON of another kind gets this
        // message rather than a missing-field error.
        if (packageName != "sh.hnet.gallery.backup") {
            ParseError().apply { message = "Not a gallery backup" }
        } else {
            // A missing settings key is decoded from an empty object instead of failing.
            ParsedBackup(
                BackupData(
                    packageName = packageName,
                    schemaVersion = tree.getValue("schemaVersion").jsonPrimitive.int,
                    appVersion = tree.getValue("appVersion").jsonPrimitive.content,
                    formatRevision = tree.getValue("formatRevision").jsonPrimitive.long,
                    createdAt = tree.getValue("createdAt").jsonPrimitive.content,
                    settings = json.decodeFromJsonElement(
                        BackupSettingsSerializer.INSTANCE,
                        tree["settings"] ?: JsonObject(emptyMap()),
                    ) as BackupSettings,
                    entries = (tree["entries"] as? JsonArray)?.map { element ->
                        val entry = element.jsonObject
                        // Only name and createdAt are required in an entry; a coverMediaId that is
                        // not a number gives null, a coverMediaName of JSON null (not a string)
                        // gives null, and a missing items array gives an empty list.
                        BackupEntry(
                            name = entry.getValue("name").jsonPrimitive.content,
                            createdAt = entry.getValue("createdAt").jsonPrimitive.long,
                            coverMediaId = entry["coverMediaId"]?.jsonPrimitive?.longOrNull,
                            coverMediaName = entry["coverMediaName"]?.jsonPrimitive?.takeIf { it.isString }?.content,
                            items = entry["items"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content },
                        )
                    },
                )
            )
        }
    } catch (e: IllegalArgumentException) {
        // Malformed JSON (SerializationException), a missing field or a value of the wrong kind.
        ParseError().apply { message = e.message }
    } catch (e: NoSuchElementException) {
        // NoSuchElementException is not an IllegalArgumentException, so missing keys need this
        // separate catch.
        ParseError().apply { message = e.message }
    }
}
