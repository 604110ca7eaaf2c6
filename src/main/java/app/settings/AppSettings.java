package app.settings;

import app.settings.flags.Flags;

/**
 * Process-wide static settings; the fields are plain statics, not volatile, so cross-thread
 * visibility is not guaranteed.
 */
public final class AppSettings {
	public static boolean debugMode = false;

	public static Flags flags = new Flags();

	public static long lastTime = -1;

	/**
	 * The report server that crash and session uploads go to: the system property report.server,
	 * else the stand-in backend on this machine (stubs/backend, on the port of api_base_url).
	 */
	public static String reportServer = System.getProperty("report.server", "http://127.0.0.1:8787");
}
