package unnamed;

import android.net.Uri;

/** One font to load (TimelineAdapter.buildFontFamily): a file uri or systemfont://name. */
public final class FontSpec {
    public Uri uri;
    public String variationSettings;
    public int weight;
    public boolean italic;
    public int ttcIndex;
}
