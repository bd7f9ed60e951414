package unnamed

import android.content.Context
import android.view.TextureView

/** View factories for AndroidView chosen by kind. 15: the TextureView a player draws its video into. */
class ViewFactoryLambda(val kind: Byte) : ResultMapper {
    override fun map(value: Any?): Any? = TextureView(value as Context)
}
