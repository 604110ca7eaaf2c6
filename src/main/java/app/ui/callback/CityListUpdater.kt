/*
 * Keeps only the city entities from a given list and passes them to updateCities in a global-scope
 * coroutine.
 */
package app.ui.callback

import app.data.entity.CityEntity
import com.solvetix.bendizhun.view.activity.BDCityManagerActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CityListUpdater(
    private val activity: BDCityManagerActivity
) : (List<*>) -> Unit {

    override fun invoke(data: List<*>) {
        GlobalScope.launch { updateCities(data.filterIsInstance<CityEntity>()) }
    }
}
