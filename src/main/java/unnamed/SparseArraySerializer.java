package unnamed;

import androidx.savedstate.serialization.serializers.SparseParcelableArraySerializer;
import android.util.SparseArray;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a SparseArray of Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails (BundleEncoder.bundleOnly).
 */
public final class SparseArraySerializer {
    public static final SparseArraySerializer INSTANCE = new SparseArraySerializer();

    public final void encode(Encoder encoder, SparseArray value) {
        BundleEncoder be = BundleEncoder.bundleOnly(encoder, SparseParcelableArraySerializer.INSTANCE);
        be.bundle.putSparseParcelableArray(be.currentKey, value);
    }
}
