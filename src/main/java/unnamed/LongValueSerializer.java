/*
 * kotlinx.serialization serializer for LongValue, encoded as a structure with one required long
 * element named value at index 0. serialize writes that element. deserialize reads elements until
 * the decoder signals the end, rejects any other index, and fails if value never appeared.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class LongValueSerializer implements GeneratedSerializer {

    public static final LongValueSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final LongValueSerializer instance = new LongValueSerializer();
        INSTANCE = instance;
        // The descriptor carries the serial name and declares exactly one element.
        final PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.LongValue", instance, 1);
        // false marks value as not optional, so deserialize requires it.
        d.addElement("value", false);
        descriptor = d;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final LongValue value = (LongValue) o;
        // Throws NullPointerException on a null value before anything is encoded.
        value.getClass();
        final SerialDescriptor descriptor = LongValueSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeLongElement(descriptor, 0, value.value);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = LongValueSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        long i = 0L;
        // n is the loop flag, and seen is a bitmask whose bit 0 is set once value has been read.
        int n = 1;
        int seen = 0;
        while (n != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (decodeElementIndex == -1) {
                n = 0;
            }
            else {
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // A repeated value element overwrites the earlier one, so the last one read wins.
                i = beginStructure.decodeLongElement(descriptor, 0);
                seen = 1;
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: input with no value element leaves seen at 0, so the missing-field exception is
        // thrown instead of returning 0L.
        if (1 != seen) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LongValueSerializer.descriptor);
            throw null;
        }
        final LongValue value = new LongValue();
        value.value = i;
        return value;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so there are no serializers for them.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return LongValueSerializer.descriptor;
    }
}
