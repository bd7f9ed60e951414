package unnamed;

import androidx.compose.runtime.MutableState;

public final class MutablePropertyReference extends PropertyReferenceBase implements ReadableProperty {
  @Override
  public final Object invoke() {
    return get();
  }

  @Override
  public final ReflectedCallable getOwner() {
    // The reference reports itself as its own owner.
    ReflectionSupport.factory.getClass();
    return this;
  }

  @Override
  public final Object get() {
    // The receiver must be a MutableState. invoke and get both return its current value, not a
    // snapshot.
    return ((MutableState) this.receiver).getValue();
  }

  public MutablePropertyReference(Object obj, Class cls, String str, String str2, int i) {
    super(obj, cls, str, str2, i);
  }
}
