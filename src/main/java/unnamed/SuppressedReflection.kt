package unnamed

import java.lang.reflect.Method

/**
 * Throwable.addSuppressed looked up by reflection, for runtimes whose Throwable may lack it
 * (null there).
 */
object SuppressedReflection {
    @JvmField
    val ADD_SUPPRESSED: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
