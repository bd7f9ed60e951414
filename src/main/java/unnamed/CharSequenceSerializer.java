/*
 * Reads and writes a CharSequence directly in an Android Bundle during saved-state serialization,
 * without any element-by-element encoding. Both directions work only with the bundle-backed
 * encoder and decoder. Each takes the bundle and the key currently being processed from that
 * encoder or decoder. Any other encoder or decoder type is rejected with an
 * IllegalArgumentException whose message is built from the descriptor's serial name.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import androidx.savedstate.SavedStateReaderKt;
import androidx.savedstate.serialization.SavedStateDecoder;
import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.Unit;

public final class CharSequenceSerializer implements KSerializer {
    public static final CharSequenceSerializer INSTANCE;
    public static final SerialDescriptor DESCRIPTOR;

    /**
     * Looks the value up under the decoder's current key. A missing key and a stored null value
     * are treated the same way: both are reported through keyOrValueNotFoundError, so callers
     * never receive null from this path.
     */
    public static CharSequence decode(Decoder decoder) {
        if (decoder instanceof SavedStateDecoder) {
            SavedStateDecoder bd = (SavedStateDecoder) decoder;
            Bundle bundle = bd.getSavedState$savedstate_release();
            String key = bd.getKey$savedstate_release();
            CharSequence value = bundle.getCharSequence(key);
            if (value == null) {
                SavedStateReaderKt.keyOrValueNotFoundError(key);
                throw null;
            }
            return value;
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.decoderErrorMessage(DESCRIPTOR.getSerialName(), decoder));
            return null;
        }
    }

    /**
     * Writes the value under the encoder's current key, so the encoder must already have its key
     * set when this runs. A second write with the same key replaces the earlier value in the
     * bundle.
     */
    public static void encode(Encoder encoder, CharSequence value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            Bundle bundle = be.bundle;
            String key = be.currentKey;
            bundle.putCharSequence(key, value);
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(DESCRIPTOR.getSerialName(), encoder));
        }
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast to CharSequence is the only type check on this path, so any other value type
        // fails here with ClassCastException.
        encode(encoder, (CharSequence) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decode(decoder);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    static {
        CharSequenceSerializer cs = new CharSequenceSerializer();
        INSTANCE = cs;
        // Has no element descriptors. Only its serial name is used, inside the error messages of
        // decode and encode.
        DESCRIPTOR = SerialDescriptorsKt.buildClassSerialDescriptor("kotlin.CharSequence", new SerialDescriptor[0], builder -> Unit.INSTANCE);
    }
}
