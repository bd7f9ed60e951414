/*
 * Maps each DelayOption ordinal to switch case 1 to 3, leaving other constants at 0; each
 * NoSuchFieldError is caught so a constant absent at run time is skipped without failing class
 * init.
 */
package unnamed;

public abstract class SyncIntervalMapping {
    public static final int[] $SwitchMap$unnamed$DelayOption;

    static {
        int[] mapping = new int[DelayOption.values().length];
        try {
            mapping[DelayOption.AT_ONCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DelayOption.ONE_MINUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DelayOption.FIVE_MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DelayOption = mapping;
    }
}
