package com.solvetix.bendizhun.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One row of the "my" menu: its icon and the string of its name. */
class BDPersonalCenterBean(@DrawableRes val icon: Int, @StringRes val name: Int)
