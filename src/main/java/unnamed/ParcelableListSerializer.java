package unnamed;

import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.SavedStateWriterKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a list of Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails, as with CharSequenceSerializer.
 */
public final class ParcelableListSerializer {
    public static final ParcelableListSerializer INSTANCE = new ParcelableListSerializer();

    public final void encode(Encoder encoder, List value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            be.bundle.putParcelableArrayList(be.currentKey, SavedStateWriterKt.toArrayListUnsafe(value));
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(androidx.savedstate.serialization.serializers.ParcelableListSerializer.INSTANCE.getDescriptor().getSerialName(), encoder));
        }
    }
}
