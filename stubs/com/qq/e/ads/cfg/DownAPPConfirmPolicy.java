// Stand-in for the GDT (Tencent) ad SDK's download-confirmation policy (not served by any registry):
// the one policy the app passes to the mediation slot.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
