package app.settings.flags;

/**
 * All three flags default to on; one shared instance lives in AppSettings.flags.
 */
public final class Flags {
	public boolean logEnabled = true;

	public boolean cacheEnabled = true;

	public boolean trackEnabled = true;
}
