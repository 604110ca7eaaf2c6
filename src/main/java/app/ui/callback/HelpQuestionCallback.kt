package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDHelpQuestionBean
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity

/**
 * 帮助问题列表回调
 */
class HelpQuestionCallback(private val activity: BDContactCustomerServiceActivity) : DataLoader.Callback<Any> {
    /**
     * The cast assumes data is a list of BDHelpQuestionBean. The old questions are replaced, not
     * merged.
     */
    override fun onSuccess(data: Any) {
        activity.questions.clear()
        activity.questions.addAll(data as ArrayList<BDHelpQuestionBean>)
        // An empty result leaves nothing selected; the adapter is refreshed either way.
        if (activity.questions.size > 0) {
            activity.questions[0].selected = true
            activity.selectedId = "${activity.questions[0].id}"
        }
        activity.questionAdapter().notifyDataSetChanged()
    }

    override fun onFailure() {
    }
}
