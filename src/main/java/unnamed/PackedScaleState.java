package unnamed;

/** A crop saved at a gesture's end, with the quarter turns and flip it belongs to. */
public final class PackedScaleState {
    public final ScaleFactors crop;
    public final int quarterTurns;
    public final boolean flipped;

    public PackedScaleState(ScaleFactors crop, int quarterTurns, boolean flipped) {
        this.crop = crop;
        this.quarterTurns = quarterTurns;
        this.flipped = flipped;
    }
}
