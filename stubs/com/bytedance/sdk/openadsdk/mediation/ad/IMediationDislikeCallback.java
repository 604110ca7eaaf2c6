// Stand-in for the Pangle/GroMore SDK's dislike callback (not served by any registry): the app hears which reason a user
// chose, a cancel, or the dislike panel being shown.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
