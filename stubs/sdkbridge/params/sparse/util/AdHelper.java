// Stand-in for the ad SDK's manager-call helper (not served by any registry): marks a call array
// with its call id and its result type under the keys the caller names.
package sdkbridge.params.sparse.util;

import android.util.SparseArray;

public final class AdHelper {
    private AdHelper() {
    }

    public static void invoke(int callId, SparseArray<Object> call, int idKey, int typeKey, Class<?> resultType) {
        call.put(idKey, callId);
        call.put(typeKey, resultType);
    }
}
