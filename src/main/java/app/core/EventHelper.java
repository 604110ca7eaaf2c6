package app.core;

/**
 * The event side of one AppLogInstance.
 */
public final class EventHelper {
    public final AppLogInstance owner;

    public EventHelper(AppLogInstance owner) {
        this.owner = owner;
    }
}
