package app.bus.android;

/**
 * The Android components that ComponentFactory loads by name: a logger writing to the Android log
 * under the tag "EventBus".
 */
public class AndroidComponentsImpl extends ComponentFactory {

    public AndroidComponentsImpl() {
        super(new AndroidLogger("EventBus"), new Options());
    }
}
