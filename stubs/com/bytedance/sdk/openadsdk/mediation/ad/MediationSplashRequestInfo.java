// Stand-in for the Pangle/GroMore SDK's splash request info (not served by any registry): the app subclasses it with its
// fallback network, slot id, app id and app key.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo implements IMediationSplashRequestInfo {
    private final String adnName;
    private final String adnSlotId;
    private final String appId;
    private final String appkey;

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appkey) {
        this.adnName = adnName;
        this.adnSlotId = adnSlotId;
        this.appId = appId;
        this.appkey = appkey;
    }

    @Override
    public String getAdnName() {
        return adnName;
    }

    @Override
    public String getAdnSlotId() {
        return adnSlotId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppkey() {
        return appkey;
    }
}
