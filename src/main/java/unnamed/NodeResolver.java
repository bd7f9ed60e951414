/*
 * Media3 subtitle-parser source: checks whether it accepts a Format, ranks it, and creates a
 * parser.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

public interface NodeResolver {
    TimelineAdapter EMPTY = new TimelineAdapter((byte) 7);

    SubtitleParser createNode(Format request);

    boolean accepts(Format request);

    int priority(Format request);
}
