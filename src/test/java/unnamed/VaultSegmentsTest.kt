/*
 * Round-trips random data through ArrangementKind.encrypt into an in-memory byte array and back
 * through a VaultReader, whose callback copies the file's bytes at a given offset into the buffer
 * it is handed. One SecureRandom makes the fresh 32-byte AES keys, the plain data and the
 * randomness that encryption uses. The tests check the reported plain size and contents, and that
 * a different key or one changed byte raises VaultException.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The vault's file format (J12, J23): the data key wrapped by the vault key, 64 KiB AES-GCM segments. */
class VaultSegmentsTest {
    private val random = SecureRandom()
    private fun key() = SecretKeySpec(ByteArray(32).also(random::nextBytes), "AES")

    private fun encrypt(key: SecretKeySpec, data: ByteArray): ByteArray =
        ByteArrayOutputStream().also { ArrangementKind.encrypt(key, ByteArrayInputStream(data), it, random) }.toByteArray()

    /**
     * The callback fills all of the buffer's remaining space, starting at offset at of the
     * encrypted file.
     */
    private fun reader(key: SecretKeySpec, file: ByteArray) =
        VaultReader(key, file.size.toLong()) { at: Long, into: ByteBuffer -> into.put(file, at.toInt(), into.remaining()) }

    @Test
    fun readsBackAcrossSegmentBoundaries() {
        val key = key()
        // The sizes cover empty input, exactly 65536 bytes, one byte past that, and 200000 bytes
        // (three full 65536-byte spans plus 3392 bytes).
        for (size in listOf(0, 65536, 65537, 200_000)) {
            val data = ByteArray(size).also(random::nextBytes)
            val back = reader(key, encrypt(key, data))
            assertEquals(size.toLong(), back.plainSize)
            assertArrayEquals(data, back.readAll())
        }
    }

    @Test
    fun refusesAWrongKeyAndAChangedSegment() {
        val key = key()
        // At 70000 bytes, the data runs past the first 65536-byte span.
        val file = encrypt(key, ByteArray(70_000).also(random::nextBytes))
        // A fresh random key is expected to fail with the message "Wrong key" as soon as the
        // reader is built.
        assertEquals("Wrong key", assertThrows(VaultException::class.java) { reader(key(), file) }.message)
        // Adding one to a byte 100 from the end changes the file while keeping its size, so only
        // content authentication can catch it.
        file[file.size - 100] = (file[file.size - 100] + 1).toByte()
        assertThrows(VaultException::class.java) { reader(key, file).readAll() }
    }
}
