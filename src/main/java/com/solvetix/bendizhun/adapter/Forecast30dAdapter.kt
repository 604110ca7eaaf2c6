package com.solvetix.bendizhun.adapter

import android.content.Context
import com.solvetix.bendizhun.bean.BDWeatherBean

/** The 40-day screen's list: the columns of the 15-day list, for as many days as it holds. */
class Forecast30dAdapter(context: Context, list: List<BDWeatherBean.MonthDTO>) : Forecast15dAdapter(context, list)
