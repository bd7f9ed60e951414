package unnamed;

import androidx.savedstate.serialization.serializers.DefaultJavaSerializableSerializer;
import java.io.Serializable;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a java.io.Serializable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails (BundleEncoder.bundleOnly).
 */
public final class SerializableSerializer {
    public static final SerializableSerializer INSTANCE = new SerializableSerializer();

    public final void encode(Encoder encoder, Serializable value) {
        BundleEncoder be = BundleEncoder.bundleOnly(encoder, DefaultJavaSerializableSerializer.INSTANCE);
        be.bundle.putSerializable(be.currentKey, value);
    }
}
