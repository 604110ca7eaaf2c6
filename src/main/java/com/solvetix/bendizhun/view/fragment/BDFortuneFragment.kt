/*
 * The chosen sign starts as the first entry of SIGNS. Both initViews and the popup's callback call
 * loadFortune, which writes the label and then requests today's fortune for that sign. The answer
 * fills the scores, the lucky items and the summary.
 */
package com.solvetix.bendizhun.view.fragment

import android.widget.TextView
import app.request.DataLoader
import app.weather.core.network.client.ApiClient
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.bean.BDConstellationFortune
import com.solvetix.bendizhun.widget.FortuneConstellationPopup
import java.text.SimpleDateFormat
import java.util.Date

/** The fortune tab: today's fortune of the chosen sign; a tap on the sign opens the sign chooser. */
class BDFortuneFragment : BaseFragment() {

    private var sign = FortuneConstellationPopup.SIGNS[0]

    override fun getLayoutId(): Int = R.layout.fragment_fortune

    override fun initViews() {
        val signView = requireView().findViewById<TextView>(R.id.tv_constellation)
        signView.setOnClickListener {
            // The popup receives the current sign. Its callback stores the chosen sign and
            // reloads.
            FortuneConstellationPopup(requireActivity(), sign) {
                sign = it
                loadFortune()
            }.show()
        }
        loadFortune()
    }

    override fun clearViewCache() {}

    private fun loadFortune() {
        // The label changes before the request, so it shows the new sign even if the request
        // fails.
        requireView().findViewById<TextView>(R.id.tv_constellation).text = "$sign ▾"
        // The date is today's, formatted as yyyy-MM-dd.
        val params = mapOf("name" to sign, "date" to SimpleDateFormat("yyyy-MM-dd").format(Date()))
        DataLoader.load(ApiClient.instance.apiService.getConstellationFortune(params),
            object : DataLoader.Callback<BDConstellationFortune> {
                override fun onSuccess(data: BDConstellationFortune) {
                    // If the view is gone when the answer arrives, the answer is dropped.
                    val root = view ?: return
                    // The five scores are spread over two lines: three on the first, two on the
                    // second.
                    root.findViewById<TextView>(R.id.tv_fortune_scores).text =
                        "综合 ${data.all}  爱情 ${data.love}  事业 ${data.work}\n财运 ${data.money}  健康 ${data.health}"
                    root.findViewById<TextView>(R.id.tv_fortune_lucky).text =
                        "幸运色 ${data.luckyColor}  幸运数字 ${data.luckyNumber}"
                    root.findViewById<TextView>(R.id.tv_fortune_summary).text = data.summary
                }
            })
    }
}
