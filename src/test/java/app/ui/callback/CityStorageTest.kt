/*
 * Checks city storage through the database and CityManager: saved rows load back with every field,
 * a later updateCities call replaces the whole set, removeCity drops one id and ignores an unknown
 * one, and an empty list clears storage. A second test shows that a cityId repeated within one
 * update keeps the first row. The database is initialised before each test.
 */
package app.ui.callback

import app.data.AppDatabase
import app.data.entity.CityEntity
import app.weather.main.city.CityManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CityStorageTest {

    @Before
    fun openDatabase() {
        AppDatabase.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Compares ids as a set, so the order loadCities returns does not matter.
     */
    private fun loadedIds() = CityManager.instance().loadCities().map { it.cityId }.toSet()

    @Test
    fun savedCitiesAreLoadedBackReplacedAndRemovedById() = runBlocking {
        updateCities(listOf(CityEntity("101010100", "北京", true, "116.4,39.9"),
            CityEntity("101020100", "上海", false, "121.4,31.2")))
        val beijing = CityManager.instance().loadCities().first { it.cityId == "101010100" }
        assertEquals("北京", beijing.name)
        assertEquals(true, beijing.selected)
        assertEquals("116.4,39.9", beijing.location)
        assertEquals(setOf("101010100", "101020100"), loadedIds())

        // Beijing is missing from this list and gone afterwards, so an update replaces the stored
        // cities rather than merging.
        updateCities(listOf(CityEntity("101280101", "广州", false, ""),
            CityEntity("101020100", "上海", true, "")))
        assertEquals(setOf("101280101", "101020100"), loadedIds())

        removeCity("101280101")
        // Removing an id that is not stored must not throw or touch the remaining rows.
        removeCity("no-such-city")
        assertEquals(setOf("101020100"), loadedIds())

        updateCities(emptyList())
        assertEquals(emptySet<String>(), loadedIds())
    }

    @Test
    fun aRepeatedCityIdKeepsTheFirstRow() = runBlocking {
        // Both rows share one id; the row kept is the first, named 北京.
        updateCities(listOf(CityEntity("101010100", "北京", true, ""),
            CityEntity("101010100", "Beijing", false, "")))
        val cities = CityManager.instance().loadCities()
        assertEquals(1, cities.size)
        assertEquals("北京", cities[0].name)
    }
}
