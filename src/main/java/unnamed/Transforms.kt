package unnamed

import kotlin.math.cos
import kotlin.math.sin

object Transforms {
    /**
     * Rotation by degrees about center, in the same y-down pixel frame as Transform2D.
     */
    @JvmStatic
    fun rotationAbout(degrees: Double, center: PointD): Transform2D {
        val radians = Math.toRadians(degrees)
        val c = cos(radians)
        val s = sin(radians)
        return Transform2D(c, -s, center.x - c * center.x + s * center.y, s, c, center.y - s * center.x - c * center.y)
    }
}
