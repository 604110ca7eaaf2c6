package com.solvetix.bendizhun.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK and hands it to the listener.
 */
public class MiitHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        Log.d("MiitHelper", "InitSdk code: " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // No supplier means the device gave no ids; the listener is not called then.
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        listener.onIdsValid(oaid == null ? "" : oaid);
    }
}
