package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import java.io.InputStream;
import kotlin.jvm.functions.Function0;

/** Kind 21: opens the picked item of a vault import (captured MediaItemHelper: items = Uri, lookup = ContentResolver). */
public final class Provider implements Function0<InputStream> {
    public final byte kind;
    public MediaItemHelper captured;

    public Provider(byte kind) {
        this.kind = kind;
    }

    @Override
    public InputStream invoke() {
        MediaItemHelper helper = this.captured;
        try {
            return ((ContentResolver) helper.lookup).openInputStream((Uri) helper.items);
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }
}
