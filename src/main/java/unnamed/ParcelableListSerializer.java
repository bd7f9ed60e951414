package unnamed;

import androidx.savedstate.SavedStateWriterKt;
import java.util.List;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a list of Parcelable only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails (BundleEncoder.bundleOnly).
 */
public final class ParcelableListSerializer {
    public static final ParcelableListSerializer INSTANCE = new ParcelableListSerializer();

    public final void encode(Encoder encoder, List value) {
        BundleEncoder be = BundleEncoder.bundleOnly(encoder, androidx.savedstate.serialization.serializers.ParcelableListSerializer.INSTANCE);
        be.bundle.putParcelableArrayList(be.currentKey, SavedStateWriterKt.toArrayListUnsafe(value));
    }
}
