// Stand-in for the Pangle/GroMore SDK's express render listener (not served by any registry): render result, click and show
// of an express (SDK-drawn) ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onRenderFail(View view, String message, int code);

    void onAdClick();

    void onAdShow();
}
