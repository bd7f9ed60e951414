/*
 * Places already measured children during a layout pass: an optional hub at the origin, each spoke
 * spaced by angleStep on a circle centred in the maximum constraints, and an optional footer
 * centred in the minimum constraints. The caller fills the public fields, then invokes map with a
 * placement scope; map only reads them and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import kotlin.Unit;
import kotlin.math.MathKt;

public final class CircularLayout
implements ResultMapper
{
    public Placeable hub;
    public ArrayList spokes;
    public Placeable footer;
    public float radius;
    public float angleStep;
    public long constraints;

    @Override
    public final Object map ( Object  scope )
    {
        Placeable hub = this.hub;  ArrayList spokes = this.spokes;
        Placeable footer = this.footer;
        long constraints = this.constraints;
        float radius = this.radius;
        float angleStep = this.angleStep;
        PlacementScope placement = (PlacementScope)scope;
        if ( hub != null ) { placement.place( hub, 0, 0, 0.0f ); }
        // Hub and footer are null-checked but spokes is not, so it must be set before map runs.
        int count = spokes.size();
        // spokes sit on a circle around the center, the first one at the top
        for ( int i = 0; i < count; i++ ) {
            Placeable spoke = (Placeable)spokes.get( i );
            int x = ConstraintsMath.maxWidth( constraints ) / 2 - spoke.getWidth() / 2;
            int y = ConstraintsMath.maxHeight( constraints ) / 2 - spoke.getHeight() / 2;
            // Example: maxWidth and maxHeight 400, a 40 by 40 spoke, radius 100 and angleStep π/2
            // give x = y = 180; for i = 1 the angle is 0, so px = 100, py = 180 and the spoke
            // lands at (280, 180), right of centre.
            double angle = i * angleStep - Math.PI / 2;
            double px = Math.cos( angle ) * (double)radius;
            double py = Math.sin( angle ) * (double)radius + (double)y;
            placement.place( spoke, MathKt.roundToInt( px + x ), MathKt.roundToInt( py ), 0.0f );
        }

        if ( footer != null ) { placement.place( footer, ( ConstraintsMath.minWidth( constraints ) - footer.getWidth()) / 2, ( ConstraintsMath.minHeight( constraints ) - footer.getHeight()) / 2, 0.0f ); }

        return Unit.INSTANCE;
    }
}
