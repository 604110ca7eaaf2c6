// Stand-in for the ad SDK bridge's default call function (not served by any registry): the handler a
// proxy falls back to when it is given none. It answers every coded call with the zero value of the
// call's result type (stored under key -99999985): false, 0, or null for objects and Void.
package adbridge.api.core.base.call.function;

import android.util.SparseArray;

import java.util.function.Function;

public final class DefaultFunctions {
    public static final Function<SparseArray<Object>, Object> DEFAULT = call -> zeroOf(call.get(-99999985));

    private DefaultFunctions() {
    }

    private static Object zeroOf(Object type) {
        if (type == boolean.class || type == Boolean.class) return Boolean.FALSE;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        return null;
    }
}
