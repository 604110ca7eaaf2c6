/*
 * Appends the loaded history entries to the activity's list and gives the adapter the full list.
 * Data of any other type is dropped.
 */
package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDTodayHistoryBean
import com.solvetix.bendizhun.view.activity.BDTodayHistoryActivity

/**
 * 历史记录加载回调
 */
class TodayHistoryLoadCallback(private val activity: BDTodayHistoryActivity) : DataLoader.Callback<Any> {
    override fun onSuccess(data: Any) {
        if (data is BDTodayHistoryBean) {
            activity.historyList.value.addAll(data.result)
            activity.adapter?.setList(activity.historyList.value)
        }
    }
}
