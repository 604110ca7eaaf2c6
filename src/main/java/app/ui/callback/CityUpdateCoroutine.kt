/*
 * Replaces every stored city with the given list, deleting all first, then inserting each in
 * order.
 */
package app.ui.callback

import app.data.AppDatabase
import app.data.entity.CityEntity

/**
 * 更新城市信息到数据库
 */
suspend fun updateCities(cities: List<CityEntity>) {
    AppDatabase.getInstance().cityDao.deleteAllCities()
    for (city in cities) {
        AppDatabase.getInstance().cityDao.insertCity(city)
    }
}
