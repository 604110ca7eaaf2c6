/*
 * Room row for the cache table: a byte payload and a timestamp, keyed by a unique string.
 */
package app.data.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
class CacheEntity {

    @PrimaryKey(autoGenerate = false)
    @NonNull
    var key: String = ""

    var data: ByteArray? = null

    var timestamp: Long = 0
}
