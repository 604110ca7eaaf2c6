/*
 * Holds a fixed shared table of device and app parameters, each entry pairing a key with an alias
 * and the Java type of its value, plus a reference to the owning AppLogInstance.
 */
package app.core;

/**
 * 设备参数
 * 
 */
public final class DeviceParams {
	/**
	 * 参数表.
	 */
	public static final ParamEntry[] params = {
			new ParamEntry("aid", "aid", String.class),
			new ParamEntry("google_aid", "google_aid", String.class),
			new ParamEntry("carrier", "carrier", String.class),
			new ParamEntry("mcc_mnc", "mcc_mnc", String.class),
			new ParamEntry("sim_region", "sim_region", String.class),
			new ParamEntry("device_id", "device_id", String.class),
			new ParamEntry("bd_did", "bd_did", String.class),
			new ParamEntry("install_id", "iid", String.class),
			new ParamEntry("clientudid", "clientudid", String.class),
			new ParamEntry("app_name", "app_name", String.class),
			new ParamEntry("app_version", "version_name", String.class),
			new ParamEntry("version_code", "version_code", Integer.class),
			new ParamEntry("manifest_version_code", "manifest_version_code", Integer.class),
			new ParamEntry("update_version_code", "update_version_code", Integer.class),
			new ParamEntry("sdk_version_code", "sdk_version_code", Integer.class)
		};

	/**
	 * Set once in the constructor; AppLogInstance passes itself before its own constructor has
	 * finished.
	 */
	public final AppLogInstance owner;

	public DeviceParams(final AppLogInstance owner) {
		this.owner = owner;
	}

	/**
	 * The alias differs from the key only for install_id, mapped to iid, and app_version, mapped
	 * to version_name; four version-code entries use Integer, and the other eleven use String.
	 */
	public static class ParamEntry {

		public final String key;

		public final String alias;

		public final Class valueType;

		public ParamEntry(final String key, final String alias,
				final Class valueType) {
			this.key = key;
			this.alias = alias;
			this.valueType = valueType;
		}
	}
}
