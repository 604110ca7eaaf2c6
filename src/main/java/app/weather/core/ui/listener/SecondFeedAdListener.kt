package app.weather.core.ui.listener

import android.app.Activity
import app.weather.core.ads.SecondFeedAdLoader
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/** The second feed ad of a weather page, shown in feed_container_one. */
class SecondFeedAdListener(fragment: BDWeatherItemFragment, activity: Activity) :
    FeedContainerListener(fragment, activity, SecondFeedAdLoader, R.id.feed_container_one)
