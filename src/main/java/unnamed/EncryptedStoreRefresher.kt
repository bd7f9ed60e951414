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

        lock.lock()

        try {
            // Every file in the directory is deleted before the new key and index are written.
            vault.dir.mkdirs()
            val files = vault.dir.listFiles()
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
            with(vault) { vault.keyFile.writeBytes(combined) }
            // The in-memory key is replaced under the lock only after the key file has been
            // written.
            synchronized(vault.lock) {
                vault.keyBytes = rawKey
            }
            vault.index = VaultIndex()
            vault.saveIndex(vault.index, vault.requireKeySpec())
            vault.state.value = UnlockedState(vault.index.listEntries())
        } finally {
            lock.unlock()
        }
        return Unit
    }

    // Decrypts the stored key (after its 12-byte IV) and loads the index; locks the vault again on failure.
    private suspend fun refreshRead(): Any? {
        val vault = storage
        val lock = vault.mutex
        val cipher = keyCipher

        lock.lock()

        var success = false
        try {
            try {
                val combined = vault.keyFile.readBytes()
                // The read side treats the first 12 bytes as the IV and decrypts only the rest.
                val ivLength = 12
                val encrypted = combined
                val decryptedKey = cipher.doFinal(encrypted, ivLength, encrypted.size - ivLength)
                synchronized(vault.lock) {
                    vault.keyBytes = decryptedKey
                }
                vault.index = vault.loadIndex(vault.requireKeySpec())
                // Leftovers of unfinished writes are removed only when no operation is running.
                if (vault.operationCount.get() == 0) {
                    vault.deleteOrphans()
                }
                vault.state.value = UnlockedState(vault.index.listEntries())
                success = true
            } catch (_: Exception) {
                vault.lockVault()
            }
        } finally {
            lock.unlock()
        }

        return success
    }
}
