/*
 * Room data access for the saved city table: list all rows, add one, or delete one or all.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.CityEntity

@Dao
interface CityDao {

    @Query("select * from city")
    fun getAllCities(): List<CityEntity>

    /**
     * IGNORE keeps any existing row with the same cityId, and Room then returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCity(city: CityEntity): Long

    @Query("delete from city where cityId=:id")
    fun deleteCity(id: String)

    @Query("delete from city")
    fun deleteAllCities()
}
