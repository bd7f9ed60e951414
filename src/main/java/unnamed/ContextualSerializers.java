package unnamed;

import androidx.savedstate.serialization.serializers.MutableStateFlowSerializer;
import androidx.savedstate.serialization.serializers.SparseArraySerializer;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * The contextual serializer providers of SerializerHolder's registries, chosen by kind: 0 a
 * MutableStateFlow, 1 a SparseArray, each over the serializer of its one type argument.
 */
public final class ContextualSerializers implements Function1 {
    public final byte kind;

    public ContextualSerializers(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        KSerializer element = (KSerializer) ((List) arg).get(0);
        switch (kind) {
            case 0:
                return new MutableStateFlowSerializer(element);
            default:
                return new SparseArraySerializer(element);
        }
    }
}
