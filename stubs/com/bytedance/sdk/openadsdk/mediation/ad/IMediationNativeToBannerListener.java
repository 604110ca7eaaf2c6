// Stand-in for the Pangle/GroMore SDK's native-to-banner listener (not served by any registry): the app builds a banner
// view from a native ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.bridge.handler.nativead.MediationNativeAdWrapper;

public interface IMediationNativeToBannerListener {
    View getMediationBannerViewFromNativeAd(MediationNativeAdWrapper nativeAd);
}
