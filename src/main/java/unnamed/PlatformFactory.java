/*
 * Picks the Platform implementation once, when the class is initialized. The choice is kept in the
 * static platform field next to a shared PlatformInfo.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class PlatformFactory {
    public static final Platform platform;
    public static final PlatformInfo platformInfo = new PlatformInfo();

    static {
        Platform selected;
        Integer num = BuildInfo.sdkInt;
        // A known SDK level below 34 chooses LegacyPlatform; for example, 33 chooses it. A null
        // SDK value, or 34 and above, chooses ModernPlatform.
        if (num != null && num.intValue() < 34) {
            LegacyPlatform legacy = new LegacyPlatform();
            selected = legacy;
            legacy.handler = new ModeHandler((byte) 1);
            // The fence makes sure the handler is written before the legacy object is published
            // through the static field.
            VarHandle.storeStoreFence();
        } else {
            selected = new ModernPlatform();
        }

        platform = selected;
    }

    public PlatformFactory() {}

    public PlatformFactory(int i) {}
}
