/*
 * kotlinx.serialization serializer for StringValue, written as a structure with a single required
 * string element named value at index 0. Encoding emits just that element. Decoding loops over
 * element indices until the end marker, treats any index except 0 as unknown, and refuses to build
 * a result without value.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class StringValueSerializer implements GeneratedSerializer {

    public static final StringValueSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final StringValueSerializer instance = new StringValueSerializer();
        INSTANCE = instance;
        // Names the serial type and reserves one element slot.
        final PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.StringValue", instance, 1);
        // The element is required, not optional.
        d.addElement("value", false);
        descriptor = d;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final StringValue value = (StringValue) o;
        // A null StringValue fails here with NullPointerException, before the structure is begun.
        value.getClass();
        final SerialDescriptor descriptor = StringValueSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeStringElement(descriptor, 0, value.value);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One child serializer, for the value element at index 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = StringValueSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        int n = 1;
        // Bit 0 of seen records that value was decoded.
        int seen = 0;
        String decodeStringElement = null;
        while (n != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE.
            if (decodeElementIndex == -1) {
                n = 0;
            }
            else {
                if (decodeElementIndex != 0) {
                    // Any index other than 0 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // If value appears twice, the later string replaces the earlier one.
                decodeStringElement = beginStructure.decodeStringElement(descriptor, 0);
                seen = 1;
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: an empty structure leaves decodeStringElement null and seen 0, so this throws
        // rather than build a StringValue holding null.
        if (1 != seen) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, StringValueSerializer.descriptor);
            throw null;
        }
        final StringValue value = new StringValue();
        value.value = decodeStringElement;
        return value;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return StringValueSerializer.descriptor;
    }
}
