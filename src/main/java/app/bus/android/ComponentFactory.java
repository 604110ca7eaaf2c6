/*
 * Abstract base for factories that carry a Logger and Options, plus one shared instance created by
 * reflection when an Android main looper is present. That instance is null if the looper is absent
 * or the implementation class cannot be loaded or constructed.
 */
package app.bus.android;

import org.greenrobot.eventbus.Logger;

public abstract class ComponentFactory {

    public final Logger logger;
    public final Options options;

    public ComponentFactory(Logger logger, Options options) {
        this.logger = logger;
        this.options = options;
    }

    public static final ComponentFactory androidComponents;
    static {
        ComponentFactory factory = null;
        if (Helpers.isAndroidMainLooperAvailable()) {
            try {
                // Looked up by name, so this class has no compile-time link to the implementation
                // class.
                Class<?> clazz = Class.forName("app.bus.android.AndroidComponentsImpl");
                factory = (ComponentFactory) clazz.getConstructor().newInstance();
            } catch (Throwable e) {
                // implementation not available; leave the factory unset
            }
        }
        androidComponents = factory;
    }
}
