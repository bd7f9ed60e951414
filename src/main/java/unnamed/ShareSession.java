package unnamed;

import java.util.UUID;

/**
 * The share session of this process. The chooser's toggle intent carries token, and MainActivity
 * accepts a toggle only when it carries the same one, so a stale or forged intent from an earlier
 * process queues nothing.
 */
public final class ShareSession {
    public static final String token = UUID.randomUUID().toString();
}
