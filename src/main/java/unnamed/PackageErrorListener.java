package unnamed;

import android.content.pm.PackageManager;

/** Told when a package lookup fails (DeferredFailure posts the call), with the request's code. */
public interface PackageErrorListener {
    void onError(byte code, PackageManager.NameNotFoundException error);
}
