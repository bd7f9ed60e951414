package unnamed;

/**
 * One tile of a region-decoded image: the sample size it is decoded at, its column and row in the
 * tile grid, and the part of the image it covers, in image pixels.
 */
public final class TileKey {
    public final int sampleSize;
    public final int column;
    public final int row;
    public final Box region;

    public TileKey(int sampleSize, int column, int row, Box region) {
        this.sampleSize = sampleSize;
        this.column = column;
        this.row = row;
        this.region = region;
    }
}
