// Stand-in for the ad SDK's default manager dispatcher (not served by any registry): the function a
// mediation manager adapter uses when it is given none; it answers like the bridge's default
// function (zero value of the call's result type).
package sdkbridge.dispatch.mediation.call.defaults.holder;

import android.util.SparseArray;

import java.util.function.Function;

import adbridge.api.core.base.call.function.DefaultFunctions;

public final class MediationCallHelper {
    public static final Function<SparseArray<Object>, Object> DEFAULT_DISPATCHER = DefaultFunctions.DEFAULT;

    private MediationCallHelper() {
    }
}
