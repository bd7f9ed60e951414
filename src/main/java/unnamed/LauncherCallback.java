package unnamed;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Activity results of the root screen's launchers: kind 0 the documents picked for the vault
 * import (List of Uri), kind 1 the folder chosen for the vault export (tree Uri, null if none).
 */
public final class LauncherCallback implements Function1<Object, Unit> {
    public final byte kind;
    public GalleryViewModel first;

    public LauncherCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object result) {
        if (kind == 0) {
            first.onImportPicked((List) result);
        } else {
            first.exportTo((Uri) result);
        }
        return Unit.INSTANCE;
    }
}
