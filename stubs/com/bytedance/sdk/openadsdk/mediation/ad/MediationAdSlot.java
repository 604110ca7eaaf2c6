// Stand-in for the Pangle/GroMore SDK's mediation slot settings (not served by any registry): a plain holder of what the
// app sets through its Builder.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the slot settings that the Builder writes straight into the one instance it creates, and
 * the getters read them back. build() returns that same instance each time, so setters called
 * after build() still change a slot already handed out. The shake view size, WeChat app id and
 * native-to-banner listener are fixed values here, not stored ones.
 */
public class MediationAdSlot implements IMediationAdSlot {
    private final Map<String, Object> extraObject = new HashMap<>();
    private boolean muted;
    private float volume;
    private boolean useSurfaceView;
    private boolean bidNotify;
    private String scenarioId;
    private boolean splashShakeButton;
    private boolean splashPreLoad;
    private String rewardName;
    private int rewardAmount;
    private boolean allowShowCloseBtn;
    private IMediationSplashRequestInfo splashRequestInfo;

    @Override
    public boolean isSplashShakeButton() {
        return splashShakeButton;
    }

    @Override
    public boolean isSplashPreLoad() {
        return splashPreLoad;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isUseSurfaceView() {
        return useSurfaceView;
    }

    @Override
    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    @Override
    public boolean isBidNotify() {
        return bidNotify;
    }

    @Override
    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    // The shake view size, the WeChat app id and the native-to-banner listener have no setter that
    // the app calls, so they keep their defaults.
    @Override
    public float getShakeViewWidth() {
        return 0f;
    }

    @Override
    public float getShakeViewHeight() {
        return 0f;
    }

    @Override
    public String getWxAppId() {
        return null;
    }

    @Override
    public IMediationNativeToBannerListener getMediationNativeToBannerListener() {
        return null;
    }

    @Override
    public IMediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    @Override
    public String getRewardName() {
        return rewardName;
    }

    @Override
    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            slot.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setScenarioId(String scenarioId) {
            slot.scenarioId = scenarioId;
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            slot.splashShakeButton = splashShakeButton;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            slot.splashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) {
            slot.allowShowCloseBtn = allowShowCloseBtn;
            return this;
        }

        public Builder setMediationSplashRequestInfo(IMediationSplashRequestInfo splashRequestInfo) {
            slot.splashRequestInfo = splashRequestInfo;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
