/*
 * Stores a loaded config list on the customer-service activity, then copies the values of three
 * known config keys into its three contact text views; failures are ignored.
 */
package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity

class ContactConfigCallback(
    private val activity: BDContactCustomerServiceActivity
) : DataLoader.Callback<Any> {

    override fun onSuccess(data: Any) {
        @Suppress("UNCHECKED_CAST")
        activity.setConfigList(data as ArrayList<BDCommonConfigBean>)

        // An empty list updates no view, keys other than the three are skipped, and if a key
        // appears twice the later value wins.
        if (activity.getConfigList().size > 0) {
            for (configBean in activity.getConfigList()) {
                if (configBean.configKey.equals("vip_service_email")) {
                    activity.contactEmailView().text = configBean.configValue
                } else if (configBean.configKey.equals("vip_service_qq")) {
                    activity.contactTvQq.text = configBean.configValue
                } else if (configBean.configKey.equals("vip_service_phone")) {
                    activity.contactTvMobile.text = configBean.configValue
                }
            }
        }
    }

    override fun onFailure() {
    }
}
