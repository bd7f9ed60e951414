package unnamed;

import androidx.media3.common.Metadata;

/**
 * One emsg event message (DataParser's default kind): scheme id URI, value, duration, id and the
 * message payload.
 */
public final class EventRecord implements Metadata.Entry {
    public String scheme;
    public String value;
    public long duration;
    public long id;
    public byte[] payload;
}
