package unnamed;

import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.serialization.serializers.SparseParcelableArraySerializer;
import android.util.SparseArray;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a SparseArray of Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails, as with CharSequenceSerializer.
 */
public final class SparseArraySerializer {
    public static final SparseArraySerializer INSTANCE = new SparseArraySerializer();

    public final void encode(Encoder encoder, SparseArray value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            be.bundle.putSparseParcelableArray(be.currentKey, value);
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(SparseParcelableArraySerializer.INSTANCE.getDescriptor().getSerialName(), encoder));
        }
    }
}
