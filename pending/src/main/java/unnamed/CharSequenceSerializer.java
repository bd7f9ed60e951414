package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes CharSequence values only through a Bundle; any other encoder or decoder fails.
 */
public final class CharSequenceSerializer implements Serializer {
    public static final CharSequenceSerializer INSTANCE;
    public static final Descriptor DESCRIPTOR;

    public static CharSequence decode(Decoder decoder) {
        // The value is read from the bundle under the decoder's current key.
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bd = (BundleDecoder) decoder;
            Bundle bundle = bd.bundle;
            String key = bd.key;
            CharSequence value = bundle.getCharSequence(key);
            // A null from the bundle is treated the same as a missing key.
            if (value == null) {
                NoSuchKeyException.raise(key);
                // raise is expected to throw; if it returns, throw null still stops here with a
                // NullPointerException.
                throw null;
            }
            return value;
        } else {
            Intrinsics.throwIllegalArgument(ResultKt.x(DESCRIPTOR.serialName, decoder));
            return null;
        }
    }

    public static void encode(AnimationSpecsKt encoder, CharSequence value) {
        // Other encoders are rejected instead of having the value converted.
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            Bundle bundle = be.bundle;
            String key = be.currentKey;
            bundle.putCharSequence(key, value);
        } else {
            Intrinsics.throwIllegalArgument(ResultKt.A(DESCRIPTOR.serialName, encoder));
        }
    }

    @Override
    public void serialize(AnimationSpecsKt encoder, Object value) {
        encode(encoder, (CharSequence) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decode(decoder);
    }

    @Override
    public ItemTree getDescriptor() {
        return DESCRIPTOR;
    }

    static {
        CharSequenceSerializer cs = new CharSequenceSerializer();
        INSTANCE = cs;
        // The descriptor is named after the Kotlin type, so it matches serializers that use that
        // name.
        DESCRIPTOR = PolynomialFit.buildDescriptor("kotlin.CharSequence", new ItemTree[0]);
    }
}
