package app.network.request;

import java.util.List;
import java.util.Map;

/**
 * What the app tells crash reports: common params, patches, device id, upload URL, session id,
 * plugins and custom info.
 */
public interface RequestParams {
    Map<String, Object> getCommonInfo();

    List<String> getPatchInfo();

    String getDeviceId();

    String getUrl();

    String getSessionId();

    Map<String, Integer> getPluginInfo();

    Map<String, Object> getCustomInfo();
}
