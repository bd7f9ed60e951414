package unnamed;

import java.io.IOException;

/** A file operation whose failure DeferredFailure posts to its listener, with the request's code. */
public final class FileTask {
    public Listener listener;

    public interface Listener {
        void onError(byte code, IOException error);
    }
}
