package unnamed

import androidx.compose.ui.unit.IntSize

/**
 * Layout-size callbacks chosen by kind. Kind 13 (TileUtils.DrawTiles, onSizeChanged of the map):
 * the projection learns the size of the view it maps into.
 */
class ProjectionSizeCallback(private val kind: Byte) : ResultMapper {
    @JvmField var projection: Projection? = null

    override fun map(input: Any?): Any? {
        projection!!.setSize((input as IntSize).packedValue)
        return Unit
    }
}
