package unnamed;

import androidx.savedstate.SavedStateWriterKt;
import java.util.List;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a list of CharSequence only through a BundleEncoder, with one Bundle put under the encoder's current key;
 * any other encoder fails (BundleEncoder.bundleOnly).
 */
public final class CharSequenceListSerializer {
    public static final CharSequenceListSerializer INSTANCE = new CharSequenceListSerializer();

    public final void encode(Encoder encoder, List value) {
        BundleEncoder be = BundleEncoder.bundleOnly(encoder, androidx.savedstate.serialization.serializers.CharSequenceListSerializer.INSTANCE);
        be.bundle.putCharSequenceArrayList(be.currentKey, SavedStateWriterKt.toArrayListUnsafe(value));
    }
}
