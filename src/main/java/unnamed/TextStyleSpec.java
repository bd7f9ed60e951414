package unnamed;

/**
 * Colours of a number label (WidgetConfigAction kind 3): contentColor is the packed colour of its
 * text.
 */
public final class TextStyleSpec {
   public final long contentColor;

   public TextStyleSpec(long contentColor) {
      this.contentColor = contentColor;
   }
}
