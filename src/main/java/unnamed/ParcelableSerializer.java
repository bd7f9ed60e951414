package unnamed;

import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.serialization.serializers.DefaultParcelableSerializer;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails, as with CharSequenceSerializer.
 */
public final class ParcelableSerializer {
    public static final ParcelableSerializer INSTANCE = new ParcelableSerializer();

    public final void encode(Encoder encoder, Parcelable value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            be.bundle.putParcelable(be.currentKey, value);
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(DefaultParcelableSerializer.INSTANCE.getDescriptor().getSerialName(), encoder));
        }
    }
}
