/*
 * Room data access for the cache table, storing and reading one row per key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.CacheEntity

@Dao
interface CacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCache(entity: CacheEntity): Long

    /**
     * Returns null when no row has this key.
     */
    @Query("select *from cache where `key`=:key")
    fun getCache(key: String): CacheEntity?
}
