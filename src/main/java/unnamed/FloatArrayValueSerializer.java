/*
 * Encodes and decodes a FloatArrayValue as a kotlinx.serialization structure with one required
 * element, value, at index 0. The float array itself is delegated to FloatArraySerializer.
 * serialize opens the structure, writes element 0 and closes it. deserialize reads element indexes
 * until the decoder reports the end, then requires that element 0 was seen. Both directions share
 * the single descriptor built in the static block.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatArraySerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class FloatArrayValueSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already non-null when the descriptor receives it.
     */
    public static final FloatArrayValueSerializer INSTANCE = new FloatArrayValueSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor(
                "androidx.savedstate.serialization.serializers.FloatArrayValue", INSTANCE, 1);
        // false marks the element as not optional, so deserialize fails when it is absent.
        generated.addElement("value", false);
        descriptor = generated;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FloatArrayValue arrayValue = (FloatArrayValue) value;
        // A null value throws NullPointerException before anything is written.
        arrayValue.getClass();
        SerialDescriptor descriptor = FloatArrayValueSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, FloatArraySerializer.INSTANCE, arrayValue.value);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Lists the serializer of the single element, in index order.
        return new KSerializer[]{FloatArraySerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = FloatArrayValueSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        int seen = 0;
        float[] values = null;
        while (decoding) {
            // -1 ends the structure. Any index other than 0 is rejected with
            // UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // If index 0 appears more than once, the array decoded so far is passed as the
                // previous value.
                values = (float[]) composite.decodeSerializableElement(descriptor, 0, FloatArraySerializer.INSTANCE, values);
                // seen is a bit set of the elements read so far. With one element, 1 means value
                // was read.
                seen = 1;
                continue;
            }
            decoding = false;
        }
        composite.endStructure(descriptor);
        // A structure that ends without element 0 throws MissingFieldException. The throw null
        // after it is never reached, because that call always throws.
        if (1 != seen) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, FloatArrayValueSerializer.descriptor);
            throw null;
        }
        FloatArrayValue result = new FloatArrayValue();
        result.value = values;
        return result;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so this returns an empty array.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
