// Stand-in for the ad SDK plug-in's value set as older plug-in versions pass it (not served by any
// registry): a set backed by a SparseArray, and the getter type those versions take for suppliers.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    SparseArray<Object> sparseArray();

    interface ValueGetter<T> {
        T get();
    }
}
