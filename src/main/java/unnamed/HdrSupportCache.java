package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Whether a decoder keeps the HDR colour transfer, per "mime/profile" key (ContentDecoderJob 1). */
public final class HdrSupportCache {
    public static final ConcurrentHashMap<String, Boolean> results = new ConcurrentHashMap<>();

    private HdrSupportCache() {
    }
}
