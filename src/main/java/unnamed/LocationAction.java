package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The trailing content of the info panel's location row (PhotoInfoContent): a button that hands the
 * row's coordinates to handler (latitude, longitude); nothing without a handler.
 */
public final class LocationAction implements Function2 {
    public double latitude;
    public double longitude;
    public Function2 handler;

    @Override
    public final Object invoke(Object composer, Object changed) {
        InfoRows.locationButton(latitude, longitude, handler, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
