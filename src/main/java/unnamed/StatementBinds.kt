package unnamed

import androidx.sqlite.SQLiteStatement

/** androidx.sqlite's SQLiteStatement.bindText(index, value), called with the value first and the index second (MultiEncoder.bind). */
object StatementBinds {
    @JvmStatic
    fun SQLiteStatement.bindText(value: String, index: Int) = bindText(index, value)
}
