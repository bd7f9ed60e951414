package unnamed;

import androidx.savedstate.serialization.serializers.DefaultParcelableSerializer;
import android.os.Parcelable;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails (BundleEncoder.bundleOnly).
 */
public final class ParcelableSerializer {
    public static final ParcelableSerializer INSTANCE = new ParcelableSerializer();

    public final void encode(Encoder encoder, Parcelable value) {
        BundleEncoder be = BundleEncoder.bundleOnly(encoder, DefaultParcelableSerializer.INSTANCE);
        be.bundle.putParcelable(be.currentKey, value);
    }
}
