/*
 * As a suspend function given a coroutine scope, reads the top_city string array resource into an
 * ArrayList and passes it to the add-city activity to display.
 */
package app.ui.callback

import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDAddCityActivity
import kotlinx.coroutines.CoroutineScope

class TopCityLoader(
    private val activity: BDAddCityActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topCities = activity.resources.getStringArray(R.array.top_city)
            .toCollection(ArrayList())

        BDAddCityActivity.showTopCities(activity, topCities)
    }
}
