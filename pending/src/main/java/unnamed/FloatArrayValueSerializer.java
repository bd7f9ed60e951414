package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class FloatArrayValueSerializer implements KSerializer {
    public static final FloatArrayValueSerializer INSTANCE = new FloatArrayValueSerializer();
    /**
     * One required element, "value". Renaming the serial name or the element changes the encoded
     * form.
     */
    private static final ItemTree descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor(
                "androidx.savedstate.serialization.serializers.FloatArrayValue", INSTANCE, 1);
        generated.addElement("value", false);
        descriptor = generated;
    }

    @Override
    public final void serialize(AnimationSpecsKt encoder, Object value) {
        FloatArrayValue arrayValue = (FloatArrayValue) value;
        arrayValue.getClass();
        ItemTree descriptor = FloatArrayValueSerializer.descriptor;
        AnimationSpecsKt composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, FloatSerializer.INSTANCE, arrayValue.value);
        composite.endStructure(descriptor);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{FloatSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        ItemTree descriptor = FloatArrayValueSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        int seen = 0;
        float[] values = null;
        while (decoding) {
            // -1 ends the structure. Any index other than 0 is rejected with
            // MissingFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new MissingFieldException(index);
                }
                // The previously decoded array is passed in as the old value.
                values = (float[]) composite.decodeSerializableElement(descriptor, 0, FloatSerializer.INSTANCE, values);
                seen = 1;
                continue;
            }
            decoding = false;
        }
        composite.endStructure(descriptor);
        // seen is a bit mask of decoded elements. Input without "value" fails here.
        if (1 != seen) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, FloatArrayValueSerializer.descriptor);
            throw null;
        }
        FloatArrayValue result = new FloatArrayValue();
        result.value = values;
        return result;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }

    @Override
    public final ItemTree getDescriptor() {
        return descriptor;
    }
}
