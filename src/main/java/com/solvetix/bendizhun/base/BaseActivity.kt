package com.solvetix.bendizhun.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import lib.app.module.util.ConfigRepo
import ui.calendar.ActiveStatusObserver

/**
 * A screen that shows the layout of [getLayoutId], then sets up its views in [initView]. While it
 * exists it observes the config stream (ActiveStatusObserver).
 */
abstract class BaseActivity : AppCompatActivity() {
    private var activeStatus: Disposable? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        activeStatus = ConfigRepo.observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ActiveStatusObserver(this))
    }

    override fun onDestroy() {
        activeStatus?.dispose()
        super.onDestroy()
    }
}
