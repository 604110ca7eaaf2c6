package app.network.request;

import java.util.List;
import java.util.Map;

/**
 * Accessors describing one request: method, URL, body, header names, query parameters and extras.
 */
public interface RequestParams {
    Map<String, Object> getExtras();

    List<String> getHeaderNames();

    String getMethod();

    String getUrl();

    String getBody();

    Map<String, Integer> getStatusCodes();

    Map<String, Object> getQueryParams();
}
