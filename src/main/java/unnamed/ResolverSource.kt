/*
 * Builds media3 data sources that stream a content uri from a fixed byte offset. The resolver must
 * be set before createDataSource. Each source copies the resolver and offset when it is made, so
 * later changes reach only sources made afterwards. A source opens an asset descriptor, seeks its
 * stream, serves reads until its remaining count runs out, then closes both.
 */
package unnamed

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import java.io.FileInputStream
import java.io.IOException

/**
 * Data sources that read a content uri through [resolver], starting [startPosition] bytes into the
 * file: the video of a motion photo sits behind the picture in the same file.
 */
class ResolverSource : DataSource.Factory {
    lateinit var resolver: ContentResolver
    var startPosition: Long = 0L

    override fun createDataSource(): DataSource = Source(resolver, startPosition)

    private class Source(private val resolver: ContentResolver, private val offset: Long) : BaseDataSource(false) {
        private var uri: Uri? = null
        private var descriptor: AssetFileDescriptor? = null
        private var input: FileInputStream? = null
        private var remaining = 0L

        override fun open(dataSpec: DataSpec): Long {
            uri = dataSpec.uri
            transferInitializing(dataSpec)
            val afd = resolver.openAssetFileDescriptor(dataSpec.uri, "r") ?: throw IOException("Cannot open " + dataSpec.uri)
            descriptor = afd
            val stream = FileInputStream(afd.fileDescriptor)
            input = stream
            // The absolute start adds the descriptor's own start, the factory offset and the
            // requested position; for example, 0 + 3,000,000 + 500 seeks to byte 3,000,500.
            val start = afd.startOffset + offset + dataSpec.position
            stream.channel.position(start)
            val fileEnd = if (afd.length == AssetFileDescriptor.UNKNOWN_LENGTH) stream.channel.size() else afd.startOffset + afd.length
            val available = fileEnd - start
            // An unset requested length reads to the end; otherwise the smaller of the requested
            // and available lengths is used.
            remaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) minOf(dataSpec.length, available) else available
            transferStarted(dataSpec)
            return remaining
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (length == 0) return 0
            if (remaining <= 0L) return C.RESULT_END_OF_INPUT
            // Each read is capped at the remaining count, so it never crosses the computed end.
            val read = input!!.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
            if (read == -1) return C.RESULT_END_OF_INPUT
            remaining -= read
            bytesTransferred(read)
            return read
        }

        override fun getUri(): Uri? = uri

        override fun close() {
            uri = null
            try {
                input?.close()
                descriptor?.close()
            } finally {
                input = null
                descriptor = null
                transferEnded()
            }
        }
    }
}
