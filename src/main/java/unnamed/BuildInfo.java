package unnamed;

import android.os.Build;

/** Facts of the running build; sdkInt is the device's API level. */
public final class BuildInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
