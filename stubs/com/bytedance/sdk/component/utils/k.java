// Stand-in for the Pangle SDK's internal logger (com.bytedance.sdk.component.utils.k): zw() logs a
// caught throwable.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class k {
    public static void zw(Throwable throwable) {
        Log.w("TTSdk", "caught", throwable);
    }
}
