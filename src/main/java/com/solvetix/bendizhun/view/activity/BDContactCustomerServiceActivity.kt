/*
 * initView looks up the contact views first, builds the question adapter over the questions list,
 * and then sends the help-question and common-config requests. Their callbacks receive this
 * activity. They can reach its state only through the public members: questions,
 * setConfigList/getConfigList, contactEmailView, contactTvQq, contactTvMobile and questionAdapter.
 * Because the lateinit views are assigned before the requests go out, a callback can use them. A
 * tap stores the chosen question's id in selectedId. submit shows a loading dialog, keeps it in
 * popupView, and hands the activity to ContactServiceCallback.
 */
package com.solvetix.bendizhun.view.activity

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.callback.ad.LoadingDialog
import app.request.DataLoader
import app.ui.callback.ContactConfigCallback
import app.ui.callback.ContactServiceCallback
import app.ui.callback.HelpQuestionCallback
import app.weather.core.network.client.ApiClient
import com.google.gson.Gson
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.base.BaseAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.bean.BDHelpQuestionBean
import lib.app.module.listener.item.OnItemClickListener
import lib.app.module.util.ChannelUtils
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Customer service: the server's help questions (a tap opens one, and it becomes the form's
 * question), the contact email, QQ and phone of the common config, and the after-sales form, which
 * is posted with the selected question while a loading dialog shows.
 */
class BDContactCustomerServiceActivity : BaseActivity(), OnItemClickListener {

    /**
     * Replaced as a whole by setConfigList, not merged.
     */
    private var configs = ArrayList<BDCommonConfigBean>()
    /**
     * The adapter is given this same list instance, so filling it and notifying questionAdapter()
     * updates the rows.
     */
    val questions = ArrayList<BDHelpQuestionBean>()
    /**
     * Stays empty until a question is tapped. submit sends it as issueId either way.
     */
    var selectedId = ""
    /**
     * Null until the first submit. Each submit creates and shows a new dialog here.
     */
    var popupView: LoadingDialog? = null
    lateinit var contactTvQq: TextView
    lateinit var contactTvMobile: TextView
    private lateinit var contactTvEmail: TextView
    private lateinit var adapter: BaseAdapter<BDHelpQuestionBean>

    fun setConfigList(list: ArrayList<BDCommonConfigBean>) {
        configs = list
    }

    fun getConfigList(): ArrayList<BDCommonConfigBean> = configs

    fun contactEmailView(): TextView = contactTvEmail

    fun questionAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getLayoutId(): Int = R.layout.activity_contact_customer_service

    override fun initView() {
        contactTvEmail = findViewById(R.id.tv_contact_email)
        contactTvQq = findViewById(R.id.tv_contact_qq)
        contactTvMobile = findViewById(R.id.tv_contact_mobile)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        // A selected question gets a blue title and shows its content. Any other question gets a
        // grey title and its content is hidden.
        adapter = object : BaseAdapter<BDHelpQuestionBean>(this, R.layout.item_help_question, questions) {
            override fun bind(holder: ViewHolder, item: BDHelpQuestionBean, position: Int) {
                val title = holder.itemView.findViewById<TextView>(R.id.tv_question_title)
                title.text = item.title
                title.setTextColor(if (item.selected) Color.parseColor("#FF2F80ED") else Color.parseColor("#FF333333"))
                val content = holder.itemView.findViewById<TextView>(R.id.tv_question_content)
                content.text = item.content
                content.visibility = if (item.selected) View.VISIBLE else View.GONE
            }
        }
        // Taps are routed to onItemClick on this activity.
        adapter.setOnItemClickListener(this)
        val list = findViewById<RecyclerView>(R.id.rv_help_question)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        findViewById<View>(R.id.btn_submit).setOnClickListener { submit() }

        val api = ApiClient.instance.apiService
        // Both requests carry only the channel id.
        val params = mapOf("channel" to ChannelUtils.channelId())
        DataLoader.load(api.getHelpQuestions(params), HelpQuestionCallback(this))
        DataLoader.load(api.getCommonConfig(params), ContactConfigCallback(this))
    }

    /** A tap selects that question alone. */
    override fun onItemClick(position: Int, data: Any?) {
        // The comparison is by identity, so only the exact object passed as data becomes selected
        // and every other question is cleared. selectedId comes from position, so position and
        // data must refer to the same row.
        questions.forEach { it.selected = it === data }
        selectedId = "${questions[position].id}"
        adapter.notifyDataSetChanged()
    }

    private fun submit() {
        // Content and phone are sent exactly as typed, including when they are empty.
        val form = mapOf(
            "issueId" to selectedId,
            "content" to findViewById<EditText>(R.id.et_content).text.toString(),
            "phone" to findViewById<EditText>(R.id.et_phone).text.toString()
        )
        // The dialog is shown before the request is sent and is kept in popupView.
        popupView = LoadingDialog(this, "提交中...").apply { show() }
        // The map is serialized as a JSON object with the keys issueId, content and phone.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(form))
        DataLoader.load(ApiClient.instance.apiService.postAfterSalesForm(body), ContactServiceCallback(this))
    }
}
