package unnamed;

/**
 * The colours of the media management offer (GalleryScreenLambda kind 0): the icon box's
 * container and content colours and the muted colour of its two text lines, as packed Color
 * values.
 */
public final class OfferColors {
    public final long containerColor;
    public final long contentColor;
    public final long mutedTextColor;

    public OfferColors(long containerColor, long contentColor, long mutedTextColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.mutedTextColor = mutedTextColor;
    }
}
