package unnamed

import java.io.File
import java.io.IOException

/**
 * The error a failed read or write of a data file is reported as: the I/O error with the file
 * named.
 */
object FileErrors {
    @JvmStatic
    fun wrap(file: File, cause: IOException): IOException = IOException("I/O error on file $file", cause)
}
