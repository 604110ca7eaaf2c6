/*
 * Empty options holder passed to ComponentFactory; it has no settings.
 */
package app.bus.android;

public class Options {

    public Options() {
    }
}
