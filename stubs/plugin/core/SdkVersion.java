// Stand-in for the ad SDK plug-in's version record (not served by any registry): the version of the
// running plug-in, which decides how values are wrapped when they cross to it. This stand-in
// plug-in is a current one (7000).
package plugin.core;

public final class SdkVersion {
    private static final SdkVersion CURRENT = new SdkVersion(7000);

    public int version;

    private SdkVersion(int version) {
        this.version = version;
    }

    public static SdkVersion get() {
        return CURRENT;
    }
}
