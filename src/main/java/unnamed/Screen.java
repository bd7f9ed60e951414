/*
 * There are seven destinations, each a stateless final subclass reached through its one static
 * INSTANCE. A destination carries no arguments and is identified only by which subclass it is.
 */
package unnamed;

/** The app's navigation destinations (sh.hnet.gallery.ui.Screen), serialized by SerializerFactory kinds 23 to 29. */
public abstract class Screen {

    /**
     * Every destination below follows this same pattern: a final subclass with no fields and one
     * shared INSTANCE.
     */
    public static final class Albums extends Screen {
        public static final Albums INSTANCE = new Albums();
    }

    public static final class NoLocation extends Screen {
        public static final NoLocation INSTANCE = new NoLocation();
    }

    public static final class Photos extends Screen {
        public static final Photos INSTANCE = new Photos();
    }

    public static final class Places extends Screen {
        public static final Places INSTANCE = new Places();
    }

    public static final class Search extends Screen {
        public static final Search INSTANCE = new Search();
    }

    public static final class Settings extends Screen {
        public static final Settings INSTANCE = new Settings();
    }

    public static final class SettingsAbout extends Screen {
        public static final SettingsAbout INSTANCE = new SettingsAbout();
    }
}
