package app.weather.main.city

import app.data.AppDatabase
import app.data.entity.CityEntity

/**
 * The user's saved cities, read from the database.
 */
class CityManager private constructor() {

    fun loadCities(): List<CityEntity> = AppDatabase.getInstance().cityDao.getAllCities()

    companion object {
        private val INSTANCE = CityManager()

        fun instance(): CityManager = INSTANCE
    }
}
