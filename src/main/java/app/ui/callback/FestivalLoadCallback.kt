/*
 * Appends each successful festival load to the activity's list and passes the whole list to the
 * adapter. Data of any other type is ignored.
 */
package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDFestivalsBean
import com.solvetix.bendizhun.view.activity.BDFestivalsActivity

/**
 * 节日加载回调
 */
class FestivalLoadCallback(private val activity: BDFestivalsActivity) : DataLoader.Callback<Any> {
    override fun onSuccess(data: Any) {
        if (data is BDFestivalsBean) {
            activity.festivalList.value.addAll(data.festivalVOList)
            activity.adapter?.setList(activity.festivalList.value)
        }
    }
}
