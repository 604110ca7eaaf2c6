// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): answers the device's OAID,
// one kept on the device (created on first use, then stored), to the listener on the caller's thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** Result code of a call whose answer was delivered. */
    public static final int INIT_OK = 0;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        SharedPreferences store = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        final String oaid;
        synchronized (MdidSdkHelper.class) {
            String stored = store.getString("oaid", null);
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                store.edit().putString("oaid", stored).commit();
            }
            oaid = stored;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return INIT_OK;
    }
}
