/*
 * Keeps an encrypted media vault in one directory, where each item is a UUID-named .data file with
 * an optional .thumb file, listed in an encrypted JSON index file. While the vault is unlocked,
 * the raw AES key is held in keyBytes and the decrypted index in index. Imports go through
 * importItems, which encrypts each source to files and then, under the mutex, appends the new
 * entries through commitIndex, which saves the index before publishing UnlockedState. Every file
 * is written to a .part file, synced and renamed, so leftovers are only .part files, which
 * deleteFiles and deleteOrphans remove. lockVault wipes the key, and updateState derives the state
 * from keyFile, keyBytes and the keystore alias "vault".
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.LruCache
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class VaultStorage {

    lateinit var scopeHolder: CoroutineScope
    lateinit var context: Context
    lateinit var resolver: ContentResolver

    lateinit var dir: File
    lateinit var keyFile: File
    lateinit var indexFile: File
    lateinit var random: SecureRandom
    lateinit var mutex: Mutex
    lateinit var state: MutableStateFlow<UnlockState>
    lateinit var configStore: StateFlow<Any?>

    /**
     * Null means locked. lockVault zero-fills this array in place, and getKeySpec and
     * requireKeySpec read it under lock.
     */
    @Volatile @JvmField var keyBytes: ByteArray? = null
    @JvmField var lock: Any = Any()
    @JvmField var operationCount = AtomicInteger(0)
    @Volatile @JvmField var lastTouched = 0L
    /**
     * Decrypted index, valid only while keyBytes is non-null. commitIndex replaces it and
     * lockVault resets it to empty.
     */
    @JvmField var index = VaultIndex()
    lateinit var cache: LruCache<Any, Any>
    /** The Handler VaultProvider serves its proxy file descriptors on (LazyBlock kind 15). */
    lateinit var lazyValue: Lazy<Any?>
    lateinit var sessionState: SessionState

    @Volatile @JvmField var locked: Boolean = false

    lateinit var sessionMonitor: SessionMonitor

    /** The delayed lock MainActivity.onStop schedules; onStart cancels it. */
    @JvmField var eventSink: Job? = null

    // Encrypts every source into its own files; the index is only updated once, for all items that succeeded.
    suspend fun importItems(
        secret: SecretKeySpec,
        sources: List<ImportSource>,
        strict: Boolean,
        onProgress: (Int) -> Unit
    ): Pair<List<IndexEntry>, List<String>> {
        // added holds only sources whose files were fully written, and errors holds one line per
        // failed source.
        val added = ArrayList<IndexEntry>()
        val errors = ArrayList<String>()
        try {
            var count = 0
            for (source in sources) {
                // Progress is 1-based and counts failed sources too, so after the third source
                // onProgress receives 3.
                count++
                coroutineContext.ensureActive()
                // One fresh UUID names both files and becomes the entry id.
                val id = UUID.randomUUID().toString()
                try {
                    // A source whose stream can't be opened counts as a failed item.
                    val input = source.openStream() ?: throw IOException("Can't be opened")
                    // size is whatever ArrangementKind.encrypt returns, and it is handed to
                    // createEntry.
                    val size = input.use { stream ->
                        File(dir, "$id.data").writeWith { out -> ArrangementKind.encrypt(secret, stream, out, random) }
                    }
                    // With no thumbnail bytes, no .thumb file is written.
                    source.loadThumbnail()?.let { thumb ->
                        File(dir, "$id.thumb").writeWith { out ->
                            ArrangementKind.encrypt(secret, ByteArrayInputStream(thumb), out, random)
                        }
                    }
                    added.add(source.createEntry(id, size))
                } catch (e: Exception) {
                    // Also removes .part names, so partial output of this source doesn't remain.
                    deleteFiles(id)
                    // In strict mode the outer catch then also deletes every earlier success,
                    // making the import all or nothing.
                    if (strict) throw e
                    // With the message "Can't be opened" the line reads "a.jpg: IOException –
                    // Can't be opened"; with a null message it ends at the class name.
                    val detail = e.message?.let { " \u2013 $it" } ?: ""
                    errors.add("${source.name}: ${e.javaClass.simpleName}$detail")
                }
                onProgress(count)
            }
            // The index file is only rewritten when at least one item succeeded.
            if (added.isNotEmpty()) {
                mutex.withLock {
                    // When unlocked, the in-memory index is current; otherwise it is decrypted
                    // from disk with the given secret.
                    val current = if (keyBytes != null) index else loadIndex(secret)
                    // If this write fails, the outer catch deletes the new files, so no item files
                    // exist without index entries.
                    commitIndex(current.copy(entries = current.entries + added), secret)
                }
            }
            return Pair(added, errors)
        } catch (e: Exception) {
            for (entry in added) deleteFiles(entry.id)
            if (strict) throw e
            // A failure after encryption reports every added item with that failure's class, e.g.
            // "a.jpg: IOException" for each.
            return Pair(emptyList(), errors + added.map { "${it.displayName}: ${e.javaClass.simpleName}" })
        }
    }

    suspend fun importUris(uris: List<Uri>, onProgress: (Int) -> Unit): Pair<List<IndexEntry>, List<String>> {
        @Suppress("UNCHECKED_CAST")
        val sources = withContext(Dispatchers.IO, LoadSettingsBlock(uris, this, null, 28) as suspend CoroutineScope.() -> List<ImportSource>)
        // Non-strict, so failed sources come back as error lines; requireKeySpec throws
        // IllegalStateException("Locked") when the vault is locked.
        return withContext(Dispatchers.IO) { importItems(requireKeySpec(), sources, false, onProgress) }
    }

    @Throws(IOException::class)
    suspend fun importMediaItems(
        items: List<MediaItem>,
        overrides: Map<Any, Any?>,
        entryFactory: EntryFactory,
        requireOriginal: Boolean,
        onProgress: (Int) -> Unit
    ): List<IndexEntry> {
        // Each item becomes a source that opens its content URI lazily, takes its thumbnail from
        // cache keyed by the item URI, and builds its entry with that URI's override.
        val sources = items.map { item ->
            ImportSource(
                item.displayName,
                {
                    val uri = Uri.parse(item.uri)
                    // setRequireOriginal asks MediaStore for the unredacted original bytes, such
                    // as location metadata.
                    resolver.openInputStream(if (requireOriginal) MediaStore.setRequireOriginal(uri) else uri)
                },
                { cache.get(item.uri) as? ByteArray },
                { id: String, size: Long -> entryFactory.create(item, id, size, overrides[item.uri]) }
            )
        }
        // Strict mode throws on the first failure, so the check below only turns any remaining
        // error line into an IOException.
        val (added, errors) = withContext(Dispatchers.IO) { importItems(requireKeySpec(), sources, true, onProgress) }
        if (errors.isNotEmpty()) throw IOException(errors.first())
        return added
    }

    // Move-in: the sources of the selected gallery items are encrypted all or nothing, since the
    // originals are deleted afterwards.
    suspend fun storeAll(entries: List<*>, key: SecretKeySpec) {
        // Any element that isn't an ImportSource throws ClassCastException before anything is
        // written.
        val sources = entries.map { it as ImportSource }
        withContext(Dispatchers.IO) { importItems(key, sources, true) {} }
    }

    suspend fun removeItems(names: List<String>, secret: SecretKey) {
        withContext(Dispatchers.IO) {
            // The index is rewritten first, so if saving it fails, no files are deleted; ids
            // absent from the index are simply skipped.
            mutex.withLock {
                val current = if (keyBytes != null) index else loadIndex(secret)
                commitIndex(current.copy(entries = current.entries.filterNot { it.id in names }), secret)
            }
            // delete ignores files that don't exist, so ids without a thumbnail or .part file are
            // fine.
            names.forEach { deleteFiles(it) }
        }
    }

    /**
     * Returns null while locked, whereas requireKeySpec throws IllegalStateException("Locked")
     * instead.
     */
    fun getKeySpec(): SecretKeySpec? = synchronized(lock) { keyBytes?.let { SecretKeySpec(it, "AES") } }
    fun requireKeySpec(): SecretKeySpec = synchronized(lock) { SecretKeySpec(keyBytes ?: error("Locked"), "AES") }

    fun lockVault() {
        // Zeroing under lock keeps getKeySpec from building a spec from half-wiped bytes.
        synchronized(lock) {
            val bytes = keyBytes
            keyBytes = null
            bytes?.also { Arrays.fill(it, 0.toByte()) }
        }
        index = VaultIndex()
        cache.evictAll()
        // The state is LockedState while the key file remains, and NoVaultState otherwise.
        state.value = if (keyFile.exists()) LockedState else NoVaultState
    }

    fun updateState() {
        // Order matters: a missing key file gives NoVaultState even if a key is still in memory.
        state.value = when {
            !keyFile.exists() -> NoVaultState
            keyBytes != null -> UnlockedState(index.listEntries())
            else -> {
                val keystoreReady = try {
                    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("vault")
                } catch (_: Exception) { true }
                // The count comes from the files DataFileFilter accepts; a missing directory makes
                // listFiles return null, which gives 0.
                if (!keystoreReady) PendingState(dir.listFiles(DataFileFilter())?.size ?: 0)
                else LockedState
            }
        }
    }

    /**
     * Returns null while locked and matches ids exactly.
     */
    fun findEntry(name: String): IndexEntry? = if (keyBytes == null) null else index.entries.firstOrNull { it.id.equals(name) }

    fun deleteFiles(name: String) = listOf("$name.data", "$name.thumb", "$name.data.part", "$name.thumb.part").forEach { File(dir, it).delete() }

    fun IndexEntry.toMediaItem(): MediaItem {
        // Negative ids derived from the entry's UUID
        val itemId = -(UUID.fromString(id).mostSignificantBits and Long.MAX_VALUE) - 1
        val isVideo = mimeType.startsWith("video/")
        val uri = "content://${context.packageName}.vault/$id"
        return MediaItem(itemId, isVideo, mimeType, dateTaken, displayName, 0L, "", "", size, width, height, duration, false, false, 0L, true, 0L, modified, uri)
    }

    /**
     * JSON is encoded to UTF-8 and encrypted through writeWith, so the old index is replaced only
     * by a complete file.
     */
    fun saveIndex(index: VaultIndex, secret: SecretKey) {
        val bytes = VaultIndex.json.encodeToString(VaultIndex.serializer(), index).toByteArray(Charsets.UTF_8)
        indexFile.writeWith { out -> ArrangementKind.encrypt(secret, ByteArrayInputStream(bytes), out, random) }
    }

    fun commitIndex(newIndex: VaultIndex, secret: SecretKey) {
        saveIndex(newIndex, secret)
        // Disk is written before memory. If the vault was locked meanwhile, index stays empty and
        // the state becomes LockedState.
        synchronized(lock) {
            if (keyBytes != null) index = newIndex
            state.value = if (keyBytes != null) UnlockedState(index.listEntries()) else LockedState
        }
    }

    fun loadIndex(secret: SecretKey): VaultIndex {
        // A missing index file means an empty vault. Otherwise the whole file is read into memory
        // and VaultReader pulls ranges from the array.
        if (!indexFile.exists()) return VaultIndex()
        val bytes = indexFile.readBytes()
        val plain = VaultReader(secret, bytes.size.toLong(), { position: Long, buffer: ByteBuffer ->
            buffer.put(bytes, position.toInt(), buffer.remaining())
        }).readAll()
        return VaultIndex.json.decodeFromString(VaultIndex.serializer(), String(plain, Charsets.UTF_8))
    }

    /**
     * The caller owns the returned stream and must close it; if building the reader fails, the
     * stream is closed here.
     */
    fun IndexEntry.openEncrypted(secret: SecretKey): Pair<VaultReader, FileInputStream> {
        val stream = File(dir, "$id.data").inputStream()
        try {
            val channel = stream.channel
            val reader = VaultReader(secret, channel.size(), { position: Long, buffer: ByteBuffer ->
                while (buffer.hasRemaining()) {
                    // A positional read may fill only part of the buffer, so it repeats at the
                    // advanced offset until the buffer is full; -1 means end of file.
                    if (channel.read(buffer, position + buffer.position()) < 0) throw EOFException()
                }
            })
            return reader to stream
        } catch (e: Exception) {
            stream.close()
            throw e
        }
    }

    fun File.writeBytes(bytes: ByteArray) {
        val tempFile = File(dir, "$name.part")
        // This is the same .part, sync and rename sequence as writeWith, without buffering or
        // mkdirs.
        FileOutputStream(tempFile).use { it.write(bytes); it.fd.sync() }
        if (!tempFile.renameTo(this)) throw IOException("Can't keep $name")
    }

    // Writes into a .part file, syncs it to disk and only then renames it over the target.
    fun <T> File.writeWith(series: (BufferedOutputStream) -> T): T {
        // Creates the vault directory on the first write.
        dir.mkdirs()
        val tempFile = File(dir, "$name.part")
        val result = FileOutputStream(tempFile).use { rawStream ->
            val out = BufferedOutputStream(rawStream, 8192)
            val value = series(out)
            // The flush must come before sync so buffered bytes reach the descriptor, and the sync
            // must come before rename so the renamed file holds its data on disk.
            out.flush()
            rawStream.fd.sync()
            value
        }
        // On failure the .part file stays behind for deleteFiles or deleteOrphans to remove.
        if (!tempFile.renameTo(this)) throw IOException("Can't keep $name")
        return result
    }

    fun deleteOrphans() {
        // Relies on index holding the loaded index: with an empty index, every item file is
        // deleted.
        val known = index.entries.flatMap { listOf("${it.id}.data", "${it.id}.thumb") }.toHashSet()
        // Everything except the key file, the index file and listed .data/.thumb files is removed,
        // including .part leftovers.
        dir.listFiles()?.forEach { if (it.name != keyFile.name && it.name != indexFile.name && it.name !in known) it.delete() }
    }

    companion object {

        /**
         * Creates the AES-256 GCM key under alias "vault", the alias updateState checks. A timeout
         * of 0 means every use needs strong biometric or device-credential authentication, and the
         * key survives new biometric enrollment.
         */
        @JvmStatic
        fun generateKey(strongBox: Boolean): SecretKey = KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply {
                init(
                    KeyGenParameterSpec.Builder(
                        "vault",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .setUserAuthenticationRequired(true)
                        .setUserAuthenticationParameters(
                            0,
                            KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
                        )
                        .setInvalidatedByBiometricEnrollment(false)
                        .setIsStrongBoxBacked(strongBox)
                        .build()
                )
            }
            .generateKey()
    }
}
