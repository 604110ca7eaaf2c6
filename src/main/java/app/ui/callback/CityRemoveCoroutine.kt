/*
 * Deletes the city with the given id through the shared database's city DAO.
 */
package app.ui.callback

import app.data.AppDatabase

/**
 * 删除城市从数据库
 */
suspend fun removeCity(cityId: String) {
    AppDatabase.getInstance().cityDao.deleteCity(cityId)
}
