package app.weather.core.ui.listener

import android.app.Activity
import app.weather.core.ads.ThirdFeedAdLoader
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/** The third feed ad of a weather page, shown in feed_container_two. */
class ThirdFeedAdListener(fragment: BDWeatherItemFragment, activity: Activity) :
    FeedContainerListener(fragment, activity, ThirdFeedAdLoader, R.id.feed_container_two)
