/*
 * Options object holding an enabled flag and a shared default TimelineAdapter.
 */
package unnamed;

public final class ComposeOptions extends OptionsBase {
   public static final TimelineAdapter DEFAULT_OPTIONS = new TimelineAdapter((byte)26);
   public boolean enabled;

   public ComposeOptions() {
      super(0);
   }
}
