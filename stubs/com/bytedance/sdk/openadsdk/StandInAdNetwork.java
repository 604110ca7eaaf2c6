// Stand-in for the Pangle/GroMore ad network behind TTAdNative (not served by any registry): a plain
// network on this device that fills every request and answers on the main looper.
// - Feed: one express ad; render() reports success with a placeholder view (a solid shape with the
//   word AD) sized from the slot, a show once that view is attached, a click on a tap.
// - Splash: load and render success; a placeholder view; a show once it is attached, then a close
//   after SPLASH_MILLIS (reason 2, countdown over) or at once on a tap (reason 1, skip).
// - Full-screen and reward: loaded, then cached; show(activity) reports show, then (reward) the
//   slot's reward verified, then close. An ad shows once.
// The mediation managers are the app's adapters (c, s, u) over a Placement answering their call
// ids; the slot's mediation settings are read through the app's AdSlotHandler, as the SDK would.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.handler.AdSlotHandler;
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ExpressRenderHandler;
import com.bytedance.sdk.openadsdk.mediation.ad.proxy.ExpressRenderProxy;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw.c;
import com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw.s;
import com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw.u;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

final class StandInAdNetwork implements TTAdNative {
    static final String NETWORK = "pangle";
    static final int NO_FILL = 20001;
    static final long SPLASH_MILLIS = 3000;
    static boolean failNext;

    private final Context context;

    StandInAdNetwork(Context context) {
        this.context = context;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Why this load fails: a test asked for it, or a placement that draws has no context; else null. */
    private String failure(boolean draws) {
        if (failNext) {
            failNext = false;
            return "no fill";
        }
        return draws && context == null ? "no context" : null;
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String error = failure(true);
        post(() -> {
            if (error != null) {
                listener.onError(NO_FILL, error);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            ads.add(new FeedAd(slot));
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        // The timeoutMillis argument is never read, so this load cannot time out, unlike the SDK,
        // which gives up a splash load that takes longer than that many milliseconds.
        String error = failure(true);
        post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, error));
                return;
            }
            SplashAd ad = new SplashAd(slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String error = failure(false);
        post(() -> {
            if (error != null) {
                listener.onError(NO_FILL, error);
                return;
            }
            FullScreenAd ad = new FullScreenAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            post(() -> {
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String error = failure(false);
        post(() -> {
            if (error != null) {
                listener.onError(NO_FILL, error);
                return;
            }
            RewardAd ad = new RewardAd(slot);
            listener.onRewardVideoAdLoad(ad);
            post(() -> {
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        });
    }

    private TextView placeholder(int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    private static void onFirstAttach(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Reads a mediation setting of the slot as the SDK does: a coded call to the app's AdSlotHandler. */
    private static Object askSlot(AdSlot slot, int code) {
        SparseArray<Object> call = new SparseArray<>(2);
        BridgeMessages.putMessage(code, call, -99999987, -99999985, Object.class);
        return new AdSlotHandler(slot.getMediationAdSlot()).handle(call);
    }

    /** One filled slot; answers the call ids (270001..270007) of the manager adapters c, s and u. */
    static final class Placement implements Function<SparseArray<Object>, Object> {
        private final String codeId;
        boolean shown;
        private boolean destroyed;

        Placement(AdSlot slot) {
            this.codeId = slot.getCodeId();
        }

        boolean ready() {
            return !shown && !destroyed;
        }

        /** The ecpm info read by the app's zw: network name, slot code id, ecpm. */
        private SparseArray<Object> ecpm() {
            SparseArray<Object> info = new SparseArray<>(3);
            info.put(272001, NETWORK);
            info.put(272002, codeId);
            info.put(272003, "0");
            return info;
        }

        private List<Object> ecpmList(boolean any) {
            List<Object> list = new ArrayList<>();
            if (any) list.add(ecpm());
            return list;
        }

        @Override
        public Object apply(SparseArray<Object> call) {
            Object id = call.get(-99999987);
            switch (id instanceof Integer ? (Integer) id : 0) {
                case 270001:
                    return ready();
                case 270002: // load infos and bids: the one network asked
                case 270003:
                    return ecpmList(true);
                case 270004:
                case 270006:
                    return ecpm();
                case 270005:
                    return ecpmList(ready());
                case 270007:
                    destroyed = true;
                    return null;
                default:
                    return DefaultFunctions.DEFAULT.apply(call);
            }
        }
    }

    /** The feed ad's manager: the app's adapter over the placement, and express ads only. */
    static final class FeedManager implements MediationNativeManager {
        private final MediationBaseManager base;

        FeedManager(Placement placement) {
            this.base = new u(placement);
        }

        @Override
        public boolean isExpress() {
            return true;
        }

        @Override
        public void destroy() {
            base.destroy();
        }

        @Override
        public List<MediationAdLoadInfo> getAdLoadInfo() {
            return base.getAdLoadInfo();
        }

        @Override
        public MediationAdEcpmInfo getBestEcpm() {
            return base.getBestEcpm();
        }

        @Override
        public List<MediationAdEcpmInfo> getCacheList() {
            return base.getCacheList();
        }

        @Override
        public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
            return base.getMultiBiddingEcpm();
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return base.getShowEcpm();
        }

        @Override
        public boolean isReady() {
            return base.isReady();
        }
    }

    final class FeedAd implements TTFeedAd {
        private final AdSlot slot;
        private final Placement placement;
        private final MediationNativeManager manager;
        private ExpressRenderProxy proxy = new ExpressRenderProxy(null);

        FeedAd(AdSlot slot) {
            this.slot = slot;
            this.placement = new Placement(slot);
            this.manager = new FeedManager(placement);
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }

        @Override
        public String getButtonText() {
            // This is a fixed label, unlike the SDK, which returns the call-to-action text of the
            // loaded ad.
            return "Open";
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            proxy = new ExpressRenderProxy(new ExpressRenderHandler(listener));
        }

        @Override
        public void render() {
            ExpressRenderProxy renderProxy = proxy;
            post(() -> {
                int width = slot.getImgAcceptedWidth() > 0
                        ? slot.getImgAcceptedWidth() : context.getResources().getDisplayMetrics().widthPixels;
                int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : width * 9 / 16;
                View view = placeholder(0xFF3F6FB5);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                view.setOnClickListener(v -> renderProxy.onAdClick());
                onFirstAttach(view, () -> {
                    placement.shown = true;
                    renderProxy.onAdShow();
                });
                renderProxy.onRenderSuccess(view, width, height, true);
            });
        }
    }

    final class SplashAd implements CSJSplashAd {
        private final Placement placement;
        private final MediationSplashManager manager;
        private final Handler countdown = new Handler(Looper.getMainLooper());
        private SplashAdListener listener;
        private View view;
        private boolean closed;

        SplashAd(AdSlot slot) {
            this.placement = new Placement(slot);
            this.manager = new c(placement);
        }

        @Override
        public MediationSplashManager getMediationManager() {
            return manager;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = placeholder(0xFFD9822B);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnClickListener(v -> close(1));
                onFirstAttach(view, () -> {
                    placement.shown = true;
                    if (listener != null) listener.onSplashAdShow(this);
                    countdown.postDelayed(() -> close(2), SPLASH_MILLIS);
                });
            }
            return view;
        }

        private void close(int reason) {
            if (closed) return;
            closed = true;
            countdown.removeCallbacksAndMessages(null);
            if (listener != null) listener.onSplashAdClose(this, reason);
        }
    }

    static final class FullScreenAd implements TTFullScreenVideoAd {
        private final Placement placement;
        private final MediationFullScreenManager manager;
        private FullScreenVideoAdInteractionListener listener;

        FullScreenAd(AdSlot slot) {
            this.placement = new Placement(slot);
            this.manager = new u(placement);
        }

        @Override
        public MediationFullScreenManager getMediationManager() {
            return manager;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            // The activity is never used and no video plays. onAdShow and onAdClose are posted one
            // after the other, with no onVideoComplete or onSkippedVideo between them. The SDK
            // instead plays the ad on a screen of its own, started from this activity.
            FullScreenVideoAdInteractionListener shown = listener;
            if (!placement.ready() || shown == null) return;
            placement.shown = true;
            post(shown::onAdShow);
            post(shown::onAdClose);
        }
    }

    static final class RewardAd implements TTRewardVideoAd {
        private final AdSlot slot;
        private final Placement placement;
        private final MediationRewardManager manager;
        private RewardAdInteractionListener listener;

        RewardAd(AdSlot slot) {
            this.slot = slot;
            this.placement = new Placement(slot);
            this.manager = new s(placement);
        }

        @Override
        public MediationRewardManager getMediationManager() {
            return manager;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            // As with the full-screen ad, the activity is unused and nothing plays. The reward is
            // always reported as verified with error code 0, and onVideoComplete is never called.
            // The SDK reports these from the actual playback on its own screen.
            RewardAdInteractionListener shown = listener;
            if (!placement.ready() || shown == null) return;
            placement.shown = true;
            String name = (String) askSlot(slot, 266103);
            Object amount = askSlot(slot, 266104);
            post(shown::onAdShow);
            post(() -> shown.onRewardVerify(true, amount instanceof Integer ? (Integer) amount : 0, name, 0, null));
            post(shown::onAdClose);
        }
    }
}
