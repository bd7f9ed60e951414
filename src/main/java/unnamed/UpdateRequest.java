package unnamed;

/**
 * Runnable lambdas chosen by kind. Kind 1: the completion callback given to SurfaceSyncGroup.add
 * when the player surface joins the root surface's sync (LoadSettingsBlock 14); nothing is left to
 * do once the sync completes.
 */
public final class UpdateRequest implements Runnable {
    public final byte kind;

    public UpdateRequest(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1 (the only kind built) has no work after the sync.
    }
}
