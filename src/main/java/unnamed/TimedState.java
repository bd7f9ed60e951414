/*
 * Media3 DecoderInputBuffer that also carries a mutable long timestamp field.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public class TimedState extends DecoderInputBuffer {
    public long timestamp;

    public TimedState(int getter) {
        super(getter);
    }
}
