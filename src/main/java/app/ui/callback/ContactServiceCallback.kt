/*
 * Dismisses the activity's popup on either result and finishes the customer-service activity only
 * on success.
 */
package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity

class ContactServiceCallback(
    private val activity: BDContactCustomerServiceActivity
) : DataLoader.Callback<Any> {

    override fun onFailure() {
        activity.popupView?.dismiss()
    }

    override fun onSuccess(data: Any) {
        activity.popupView?.dismiss()
        activity.finish()
    }
}
