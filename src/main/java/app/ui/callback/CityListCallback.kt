/*
 * Casts a successful city-list response to a city list bean and hands its city list to the
 * add-city activity; failures are ignored.
 */
package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDCityListBean
import com.solvetix.bendizhun.view.activity.BDAddCityActivity

class CityListCallback(
    private val activity: BDAddCityActivity
) : DataLoader.Callback<Any> {

    override fun onFailure() {
    }

    override fun onSuccess(data: Any) {
        val bean = data as BDCityListBean
        val cityList = bean.cityList
        BDAddCityActivity.updateCityList(activity, cityList)
    }
}
