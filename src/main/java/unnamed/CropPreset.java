package unnamed;

/**
 * Crop aspect presets; FREE and ORIGINAL have no fixed ratio (the image's own for ORIGINAL).
 */
public enum CropPreset {
    FREE(0, 0),
    ORIGINAL(0, 0),
    SQUARE(1, 1),
    FOUR_THREE(4, 3),
    THREE_TWO(3, 2),
    SIXTEEN_NINE(16, 9);

    private final int widthRatio;
    private final int heightRatio;

    CropPreset(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public final int widthRatio() {
        return widthRatio;
    }

    public final int heightRatio() {
        return heightRatio;
    }
}
