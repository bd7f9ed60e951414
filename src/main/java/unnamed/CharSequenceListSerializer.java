package unnamed;

import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.SavedStateWriterKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a list of CharSequence only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails, as with CharSequenceSerializer.
 */
public final class CharSequenceListSerializer {
    public static final CharSequenceListSerializer INSTANCE = new CharSequenceListSerializer();

    public final void encode(Encoder encoder, List value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            be.bundle.putCharSequenceArrayList(be.currentKey, SavedStateWriterKt.toArrayListUnsafe(value));
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(androidx.savedstate.serialization.serializers.CharSequenceListSerializer.INSTANCE.getDescriptor().getSerialName(), encoder));
        }
    }
}
