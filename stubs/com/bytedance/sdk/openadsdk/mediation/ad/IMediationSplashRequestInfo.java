// Stand-in for the Pangle/GroMore SDK's splash request info (not served by any registry): the fallback network, slot and
// app keys of a splash request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationSplashRequestInfo {
    String getAdnName();

    String getAdnSlotId();

    String getAppId();

    String getAppkey();
}
