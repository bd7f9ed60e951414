package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

/** Gives the serializer for a list of type-argument serializers (ValueHolder2 ignores the list). */
public abstract class ListFunction {
    public abstract KSerializer resolve(List args);
}
