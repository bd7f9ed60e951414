/*
 * Kotlin read-only property reference whose value comes from a Compose MutableState held as the
 * receiver. Both invoke and get return the state's current value, and the reflection data comes
 * from Kotlin's reflection factory.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class MutablePropertyReference extends PropertyReference0 implements KProperty0 {
  @Override
  public final Object invoke() {
    return get();
  }

  @Override
  public final KCallable computeReflected() {
    // The reflected property is obtained from the reflection factory.
    return Reflection.property0(this);
  }

  @Override
  public final Object get() {
    // The receiver must be a MutableState, or this cast throws.
    return ((MutableState) this.receiver).getValue();
  }

  public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }
}
