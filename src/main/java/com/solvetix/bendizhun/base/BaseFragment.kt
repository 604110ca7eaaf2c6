package com.solvetix.bendizhun.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A page that inflates the layout of [getLayoutId] and sets up its views in [initViews]. */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    /** Runs once the view exists, so getView() finds the layout's views. */
    abstract fun initViews()

    /** Drops the views a page keeps for its current layout. */
    abstract fun clearViewCache()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
