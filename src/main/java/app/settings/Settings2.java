package app.settings;

import app.settings.flags.Flags;

/**
 * Process-wide static settings; the fields are plain statics, not volatile, so cross-thread
 * visibility is not guaranteed.
 */
public final class Settings2 {
	public static boolean debugMode = false;

	public static Flags flags = new Flags();

	public static long lastTime = -1;
}
