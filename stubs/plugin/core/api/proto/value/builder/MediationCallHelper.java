// Stand-in for the ad SDK plug-in's SparseArray-to-ValueSet wrapper (not served by any registry):
// older plug-in versions take a ValueSet where newer ones take the SparseArray itself.
package plugin.core.api.proto.value.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class MediationCallHelper {
    private final SparseArray<Object> values;

    public MediationCallHelper(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSet build() {
        return new ValueSetBuilder.BuiltValueSet(values);
    }
}
