package unnamed;

import java.util.ArrayList;
import kotlin.Unit;

public final class CircularLayout
implements ResultMapper
{
    public PlaceableItem hub;
    public ArrayList spokes;
    public PlaceableItem footer;
    public float radius;
    public float angleStep;
    public long constraints;

    @Override
    public final Object map ( Object  scope )
    {
        PlaceableItem hub = this.hub;  ArrayList spokes = this.spokes;
        PlaceableItem footer = this.footer;
        long constraints = this.constraints;
        float radius = this.radius;
        float angleStep = this.angleStep;
        Event2 placement = (Event2)scope;
        // The hub is placed at the origin without any centering.
        if ( hub != null ) { Event2.place( placement, hub, 0, 0 ); }
        int count = spokes.size();
        // spokes sit on a circle around the center, the first one at the top
        for ( int i = 0; i < count; i++ ) {
            PlaceableItem spoke = (PlaceableItem)spokes.get( i );
            // x and y center the spoke in the maximum constraints; the circle offset is added on
            // top.
            int x = ConstraintValues.maxWidth( constraints ) / 2 - spoke.width / 2;
            int y = ConstraintValues.maxHeight( constraints ) / 2 - spoke.height / 2;
            // Subtracting π/2 puts spoke 0 straight above the center. With angleStep π/2, spoke 1
            // lands to the right of it.
            double angle = i * angleStep - Math.PI / 2;
            double px = Math.cos( angle ) * (double)radius;
            double py = Math.sin( angle ) * (double)radius + (double)y;
            Event2.place( placement, spoke, LayoutMath.roundToInt( px + x ), LayoutMath.roundToInt( py ) );
        }

        // The footer is centered on the minimum constraints, while the spokes are centered on the
        // maximum ones.
        if ( footer != null ) { Event2.place( placement, footer, ( ConstraintValues.minWidth( constraints ) - footer.width) / 2, ( ConstraintValues.minHeight( constraints ) - footer.height) / 2 ); }

        return Unit.INSTANCE;
    }
}
