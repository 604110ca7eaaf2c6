// Stand-in for the ad SDK bridge's call reader (not served by any registry): wraps one coded call,
// a SparseArray of arguments under keys 0..n plus its code (-99999987) and result type (-99999985),
// so a handler reads the arguments back typed. The wrapped set is also the ValueSet that older
// plug-in versions take in place of the SparseArray itself.
package adbridge.api.core.base.call.function;

import android.util.SparseArray;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

public class MediationCallHelper {
    private final SparseArray<Object> call;

    public MediationCallHelper(SparseArray<Object> call) {
        this.call = call;
    }

    public Result wrap() {
        return new Result(call);
    }

    public static class Result extends ValueSetBuilder.BuiltValueSet {
        public Result(SparseArray<Object> call) {
            super(call);
        }
    }
}
