// Stand-in for the ad SDK bridge's message helper (not served by any registry): marks a call array
// with its message code and its result type under the keys the caller names.
package adbridge.common.core.util;

import android.util.SparseArray;

public final class BridgeMessages {
    private BridgeMessages() {
    }

    public static void putMessage(int code, SparseArray<Object> call, int codeKey, int typeKey, Class<?> resultType) {
        call.put(codeKey, code);
        call.put(typeKey, resultType);
    }
}
