// Stand-in for the ad SDK plug-in's value-set builder (not served by any registry): typed writes
// into a SparseArray, built into a value set that reads them back.
package plugin.core.api.proto.value.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetBuilder {
    public final SparseArray<Object> values;

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public static ValueSetBuilder builder() {
        return new ValueSetBuilder(null);
    }

    /** A builder seeded with a copy of the given set's values. */
    public static ValueSetBuilder from(PluginValueSet set) {
        return new ValueSetBuilder(set instanceof ValueSet ? ((ValueSet) set).sparseArray().clone() : null);
    }

    public ValueSetBuilder booleanValue(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder intValue(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder floatValue(int key, float value) {
        values.put(key, value);
        return this;
    }

    public PluginValueSet build() {
        return new BuiltValueSet(values);
    }

    public static class BuiltValueSet implements PluginValueSet, ValueSet {
        private final SparseArray<Object> values;

        public BuiltValueSet(SparseArray<Object> values) {
            this.values = values != null ? values : new SparseArray<>();
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return values;
        }

        @Override
        public boolean booleanValue(int key) {
            return values.get(key) instanceof Boolean && (Boolean) values.get(key);
        }

        @Override
        public int intValue(int key) {
            return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : 0;
        }

        @Override
        public float floatValue(int key) {
            return values.get(key) instanceof Number ? ((Number) values.get(key)).floatValue() : 0f;
        }

        @Override
        public double doubleValue(int key) {
            return values.get(key) instanceof Number ? ((Number) values.get(key)).doubleValue() : 0d;
        }

        public String stringValue(int key) {
            return objectValue(key, String.class);
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}
