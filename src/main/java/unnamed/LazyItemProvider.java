package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;

/**
 * A lazy layout's item provider: the intervals its items were declared in and, for a list, the item
 * scope handed to each item's content. Compose's own providers are not visible outside their
 * package, so the item lambdas (WidgetConfigAction kinds 1, 2 and 5) read this one.
 */
public final class LazyItemProvider {
   public final LazyLayoutIntervalContent intervalContent;
   public final LazyItemScope scope;

   public LazyItemProvider(LazyLayoutIntervalContent intervalContent, LazyItemScope scope) {
      this.intervalContent = intervalContent;
      this.scope = scope;
   }
}
