package unnamed;

import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.serialization.serializers.DefaultJavaSerializableSerializer;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a java.io.Serializable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails, as with CharSequenceSerializer.
 */
public final class SerializableSerializer {
    public static final SerializableSerializer INSTANCE = new SerializableSerializer();

    public final void encode(Encoder encoder, Serializable value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder be = (BundleEncoder) encoder;
            be.bundle.putSerializable(be.currentKey, value);
        } else {
            Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(DefaultJavaSerializableSerializer.INSTANCE.getDescriptor().getSerialName(), encoder));
        }
    }
}
