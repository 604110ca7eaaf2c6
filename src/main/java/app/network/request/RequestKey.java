package app.network.request;

/**
 * The kinds of report; tag names the kind in the crash mark.
 */
public enum RequestKey {
    JAVA("java"),
    CUSTOM_JAVA("custom_java"),
    ANR("anr");

    public final String tag;

    RequestKey(String tag) {
        this.tag = tag;
    }
}
