/*
 * Holds the arguments captured for one call to ProfileUtils.showRatingBar, and re-runs that call
 * with a given composer whenever the pair is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that re-invokes {@code ProfileUtils.showRatingBar} with its captured arguments. */
public final class BoundComposableInvoker implements Function2 {

  public MediaItem item;
  public int count;
  public boolean enabled;
  public RowState state;
  public float scale;
  public Function0 layout;
  public short flags;
  public byte mode;

  @Override
  public final Object invoke(Object composer, Object changed) {
    // Ignores the changed argument, ORs 1 into the stored flags and passes the result through
    // updateChangedFlags before the call.
    ProfileUtils.showRatingBar(
        this.item, this.count, this.enabled, this.state, this.scale, this.layout,
        (Composer) composer,
        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
        this.mode);
    return Unit.INSTANCE;
  }
}
