package com.solvetix.bendizhun.widget.titanic

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The large current-temperature text of the weather page (the page sets its clock font). */
class TitanicTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
