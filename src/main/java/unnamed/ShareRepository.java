package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The share service (ServiceFactory kind 8): copies for sharing go under shareDir
 * (cacheDir/share, served by the FileProvider authority <pkg>.files); state carries the copy
 * progress, null while no share is being prepared.
 */
public final class ShareRepository {
    public Context context;
    public ContentResolver resolver;
    public File shareDir;
    public MutableStateFlow mutableState;
    public StateFlow state;
}
