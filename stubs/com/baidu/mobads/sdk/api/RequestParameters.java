// Stand-in for the Baidu ad SDK's native request parameters (not served by any registry): a plain
// holder passed to the mediation slot; the app sets nothing on it yet.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
