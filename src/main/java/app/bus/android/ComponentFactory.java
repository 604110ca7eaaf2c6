package app.bus.android;

import OooOOoo.OooO00o.OooO00o.OooOO0O_2;

public abstract class ComponentFactory {

    public final OooOO0O_2 logger;
    public final Options options;

    public ComponentFactory(OooOO0O_2 logger, Options options) {
        this.logger = logger;
        this.options = options;
    }

    /**
     * Stays null when no main looper exists or the implementation class cannot be loaded, built or
     * cast; any Throwable is swallowed.
     */
    public static final ComponentFactory androidComponents;
    static {
        ComponentFactory factory = null;
        boolean android = Helpers.isAndroidMainLooperAvailable();
        if (android) {
            try {
                Class<?> clazz = Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                factory = (ComponentFactory) clazz.getConstructor().newInstance();
            } catch (Throwable e) {
                // implementation not available; leave the factory unset
            }
        }
        androidComponents = factory;
    }
}
