package unnamed;

/**
 * Maps each ShareMode ordinal to switch case 1 to 3; other constants stay 0. A missing constant
 * is skipped rather than failing class init.
 */
public abstract class OutputModeMapping {
    public static final int[] $SwitchMap$unnamed$MetadataMode;

    static {
        int[] mapping = new int[ShareMode.values().length];
        try {
            mapping[ShareMode.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMode.STRIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMode.WITH_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MetadataMode = mapping;
    }
}
