package unnamed;

import androidx.media3.common.Metadata;

/**
 * One application of a DVB application information table (DataParser kind 0): its control code
 * and its URL (base and initial path joined).
 */
public final class AppEntry implements Metadata.Entry {
    public int code;
    public String value;
}
