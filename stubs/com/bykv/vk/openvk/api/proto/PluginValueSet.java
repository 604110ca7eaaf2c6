// Stand-in for the ad SDK plug-in's typed value reader (not served by any registry): reads values
// stored under numeric keys; a missing or differently typed value reads as false, 0 or null.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet {
    boolean booleanValue(int key);

    int intValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
