/*
 * Wraps a SparseArray of integer-keyed display settings in a read-only view with typed getters.
 * Ints are read through intValue, floats through floatValue and booleans through booleanValue,
 * while Strings, an int array and an arbitrary payload come through objectValue.
 * VideoConfigBuilder writes the same keys, either from scratch or starting from an existing
 * config's values, and build() passes its SparseArray back through the constructor. Every getter
 * reads the key its setter writes, so values set on the builder come back from the built config.
 */
package com.bytedance.sdk.openadsdk.xd.values.config;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class VideoConfig {
    
    public final PluginValueSet values;

    public VideoConfig(SparseArray<Object> data) {
        this.values = new ValueSetBuilder(data).build();
    }

    public String getTitle() {
        // String getters pass String.class so that objectValue returns the stored object typed as
        // String; getPayload alone passes Object.class and so accepts any stored type.
        return values.objectValue(260014, String.class);
    }

    public int getCount() {
        return values.intValue(260015);
    }

    public int getOffset() {
        return values.intValue(260020);
    }

    public int getWidth() {
        return values.intValue(260006);
    }

    public int[] getSizes() {
        // Returns the int array that setSizes stored under 260017, with no check on its length or
        // contents.
        return values.objectValue(260017, int[].class);
    }

    public float getScale() {
        return values.floatValue(260008);
    }

    public int getHeight() {
        return values.intValue(260007);
    }

    public int getRank() {
        return values.intValue(260018);
    }

    public String getCaption() {
        return values.objectValue(260021, String.class);
    }

    public int getPriority() {
        return values.intValue(2600012);
    }

    public boolean isMuted() {
        return values.booleanValue(260010);
    }

    public boolean isAutoPlay() {
        return values.booleanValue(260011);
    }

    public int getRetries() {
        return values.intValue(260025);
    }

    public String getTag() {
        return values.objectValue(260022, String.class);
    }

    public boolean isVerified() {
        return values.booleanValue(260026);
    }

    public Object getPayload() {
        return values.objectValue(260023, Object.class);
    }

    public String getBadge() {
        return values.objectValue(260024, String.class);
    }

    public String getSummary() {
        return values.objectValue(260004, String.class);
    }

    public boolean isEnabled() {
        return values.booleanValue(260005);
    }

    public String getDescription() {
        return values.objectValue(260003, String.class);
    }

    public float getOpacity() {
        return values.floatValue(260009);
    }

    public String getFooter() {
        return values.objectValue(260019, String.class);
    }

    public String getSubtitle() {
        return values.objectValue(260002, String.class);
    }

    public int getLimit() {
        return values.intValue(260016);
    }

    public String getHint() {
        return values.objectValue(260013, String.class);
    }

    public String getLabel() {
        return values.objectValue(260001, String.class);
    }

    /**
     * Each setter writes one key and returns this for chaining, so setters can be called in any
     * order before build().
     */
    public static class VideoConfigBuilder {
        public final ValueSetBuilder builder;

        public VideoConfigBuilder() {
            this.builder = ValueSetBuilder.builder();
        }

        public VideoConfigBuilder(VideoConfig existing) {
            // This copy constructor starts from the existing config's values through
            // ValueSetBuilder.from, so only the fields set afterwards differ. The existing config
            // must not be null, because its values field is read.
            this.builder = ValueSetBuilder.from(existing.values);
        }

        public VideoConfigBuilder setTitle(String title) {
            // Object-typed fields (Strings, sizes and payload) go directly into builder.values,
            // while ints, floats and booleans use the typed builder methods, matching the
            // accessors the getters use.
            builder.values.put(260014, title);
            return this;
        }

        public VideoConfigBuilder setRank(int rank) {
            // Example: setRank(3).build().getRank() returns 3, because both the write and the read
            // use key 260018 through int accessors.
            builder.intValue(260018, rank);
            return this;
        }

        public VideoConfigBuilder setCaption(String caption) {
            builder.values.put(260021, caption);
            return this;
        }

        public VideoConfigBuilder setRetries(int retries) {
            builder.intValue(260025, retries);
            return this;
        }

        public VideoConfigBuilder setFooter(String footer) {
            builder.values.put(260019, footer);
            return this;
        }

        public VideoConfigBuilder setOffset(int offset) {
            builder.intValue(260020, offset);
            return this;
        }

        public VideoConfigBuilder setBadge(String badge) {
            builder.values.put(260024, badge);
            return this;
        }

        public VideoConfigBuilder setSummary(String summary) {
            builder.values.put(260004, summary);
            return this;
        }

        public VideoConfigBuilder setVerified(boolean verified) {
            builder.booleanValue(260026, verified);
            return this;
        }

        public VideoConfigBuilder setCount(int count) {
            builder.intValue(260015, count);
            return this;
        }

        public VideoConfigBuilder setHint(String hint) {
            builder.values.put(260013, hint);
            return this;
        }

        public VideoConfigBuilder setLimit(int limit) {
            builder.intValue(260016, limit);
            return this;
        }

        public VideoConfigBuilder setDescription(String description) {
            builder.values.put(260003, description);
            return this;
        }

        public VideoConfigBuilder setAutoPlay(boolean autoPlay) {
            builder.booleanValue(260011, autoPlay);
            return this;
        }

        public VideoConfigBuilder setPriority(int priority) {
            builder.intValue(2600012, priority);
            return this;
        }

        public VideoConfigBuilder setTag(String tag) {
            builder.values.put(260022, tag);
            return this;
        }

        public VideoConfigBuilder setSubtitle(String subtitle) {
            builder.values.put(260002, subtitle);
            return this;
        }

        public VideoConfigBuilder setMuted(boolean muted) {
            builder.booleanValue(260010, muted);
            return this;
        }

        public VideoConfigBuilder setOpacity(float opacity) {
            // Opacity and scale are stored through floatValue, and the reader reads them back with
            // floatValue.
            builder.floatValue(260009, opacity);
            return this;
        }

        public VideoConfigBuilder setHeight(int height) {
            builder.intValue(260007, height);
            return this;
        }

        public VideoConfigBuilder setPayload(Object payload) {
            // The payload is stored as given, with no type check, and getPayload returns it as a
            // plain Object.
            builder.values.put(260023, payload);
            return this;
        }

        public VideoConfigBuilder setLabel(String label) {
            builder.values.put(260001, label);
            return this;
        }

        public VideoConfigBuilder setEnabled(boolean enabled) {
            builder.booleanValue(260005, enabled);
            return this;
        }

        public VideoConfigBuilder setScale(float scale) {
            builder.floatValue(260008, scale);
            return this;
        }

        public VideoConfigBuilder setWidth(int width) {
            builder.intValue(260006, width);
            return this;
        }

        public VideoConfigBuilder setSizes(int[] sizes) {
            // Stores the array as passed; getSizes reads it back with int[].class.
            builder.values.put(260017, sizes);
            return this;
        }

        public VideoConfig build() {
            // Turns the builder's value set into its SparseArray and wraps it in a new
            // VideoConfig, whose constructor builds a separate value set from that array. The cast
            // requires builder.build() to return a ValueSetBuilder.BuiltValueSet.
            return new VideoConfig(((ValueSetBuilder.BuiltValueSet) builder.build()).sparseArray());
        }
    }
}
