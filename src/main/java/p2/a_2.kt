/*
 * Builds and reads table descriptions. The nested column, foreign key and index classes each wrap
 * the matching TableInfo part, and the secondary constructor unwraps them into one TableInfo. The
 * companion's a reads the live table, so a description built by hand and one read by a compare
 * through info's equality.
 */
package p2

import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's own table description under the shrunk name its databases use: it holds Room's
 * TableInfo and compares and prints as that.
 */
class a_2(val info: TableInfo) {
    /**
     * Foreign keys and indices go into HashSets, so their order does not affect equality and
     * duplicates collapse into one.
     */
    constructor(name: String, columns: Map<String, a_3>, foreignKeys: Set<b>, indices: Set<d_2>) : this(
        TableInfo(
            name,
            columns.mapValues { it.value.column },
            foreignKeys.mapTo(HashSet()) { it.foreignKey },
            indices.mapTo(HashSet()) { it.index },
        ),
    )

    class a_3(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
        val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
    }

    class b(referenceTable: String, onDelete: String, onUpdate: String, columnNames: List<String>, referenceColumnNames: List<String>) {
        val foreignKey = TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames)
    }

    class d_2(name: String, unique: Boolean, columns: List<String>, orders: List<String>) {
        val index = TableInfo.Index(name, unique, columns, orders)
    }

    /**
     * Two descriptions are equal exactly when their TableInfo values are; the wrapper adds nothing
     * of its own.
     */
    override fun equals(other: Any?): Boolean = other is a_2 && info == other.info

    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()

    companion object {
        /** Reads the table as it stands in the database (TableInfo.read). */
        @JvmStatic
        fun a(connection: SupportSQLiteDatabase, tableName: String): a_2 = a_2(TableInfo.read(connection, tableName))
    }
}
