package unnamed

import java.util.Arrays
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 regenerates the key and index, and any other kind loads the existing ones. Both hold
 * vault.mutex for the whole operation and release it in finally.
 */
class EncryptedStoreRefresher(
    private val storage: VaultStorage,
    private val keyCipher: Cipher,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = if (kind.toInt() == 0) refreshWrite() else refreshRead()

    // Creates a new random key, stores it encrypted behind its IV and starts an empty index.
    private suspend fun refreshWrite(): Any? {
        val vault = storage
        val lock = vault.mutex
        val cipher = keyCipher

        lock.acquire()

        try {
            // Every file in the directory is deleted before the new key and index are written.
            vault.directory.mkdirs()
            val files = vault.directory.listFiles()
            if (files != null) {
                val iterator = files.iterator()
                while (iterator.hasNext()) {
                    iterator.next().delete()
                }
            }
            val rawKey = ByteArray(32)
            vault.random.nextBytes(rawKey)
            val encryptedKey = cipher.doFinal(rawKey)
            // The IV is read from the cipher after encryption. The file holds the IV followed by
            // the ciphertext. For example, a 12-byte IV and 48 bytes of ciphertext give 60 bytes,
            // with the ciphertext starting at offset 12.
            val iv = cipher.iv
            val combined = Arrays.copyOf(iv, iv.size + encryptedKey.size)
            System.arraycopy(encryptedKey, 0, combined, iv.size, encryptedKey.size)
            vault.writeFile(vault.keyFile, combined)
            // The in-memory key is replaced under keyLock only after the key file has been
            // written.
            synchronized(vault.keyLock) {
                vault.key = rawKey
            }
            vault.index = IndexFile()
            vault.writeIndex(vault.index, vault.indexPath())
            val publisher = vault.entries
            val snapshot = vault.index.items()
            val fileEvent = VaultSnapshot()
            fileEvent.items = snapshot
            publisher.publish(null, fileEvent)
        } finally {
            lock.release(null)
        }
        return Unit
    }

    // Decrypts the stored key (after its 12-byte IV) and loads the index; resets the vault on failure.
    private suspend fun refreshRead(): Any? {
        val vault = storage
        val lock = vault.mutex
        val cipher = keyCipher

        lock.acquire()

        var success = false
        try {
            try {
                val combined = vault.keyFile.readBytes()
                // The read side treats the first 12 bytes as the IV and decrypts only the rest.
                val ivLength = 12
                val encrypted = combined
                val decryptedKey = cipher.doFinal(encrypted, ivLength, encrypted.size - ivLength)
                synchronized(vault.keyLock) {
                    vault.key = decryptedKey
                }
                vault.index = vault.readIndex(vault.indexPath())
                // onIdle runs only when useCount is zero.
                if (vault.useCount.get() == 0) {
                    vault.onIdle()
                }
                val publisher = vault.entries
                val snapshot = vault.index.items()
                val fileEvent = VaultSnapshot()
                fileEvent.items = snapshot
                publisher.publish(null, fileEvent)
                success = true
            } catch (_: Exception) {
                vault.reset()
            }
        } finally {
            lock.release(null)
        }

        return success
    }
}
