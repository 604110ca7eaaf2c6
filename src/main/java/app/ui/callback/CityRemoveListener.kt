/*
 * Removes the city at a list position by deleting it by id in a background coroutine, then
 * dropping it from the activity's list and notifying the adapter.
 */
package app.ui.callback

import app.data.entity.CityEntity
import com.solvetix.bendizhun.adapter.CityManagerAdapter
import com.solvetix.bendizhun.view.activity.BDCityManagerActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CityRemoveListener(
    private val activity: BDCityManagerActivity
) : CityManagerAdapter.OnRemoveListener {

    override fun onRemove(position: Int) {
        // 获取要删除的城市
        val cityEntity = activity.cityList[position]
        // The id is read before removeAt, because the entry at this position changes once it is
        // removed.
        val cityId = cityEntity.cityId
        
        // 通过协程删除城市
        GlobalScope.launch { removeCity(cityId) }
        
        // 从列表中删除
        activity.cityList.removeAt(position)
        activity.cityAdapter?.notifyItemRemoved(position)
    }
}
