package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 14: SideEffect handing the root screen's import and export launchers to the view model. */
public final class LauncherEffect implements Function0<Unit> {
    public final byte kind;
    public GalleryViewModel first;
    public ManagedActivityResultLauncher second;
    public ManagedActivityResultLauncher third;

    public LauncherEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        first.importLauncher = second;
        first.exportLauncher = third;
        return Unit.INSTANCE;
    }
}
