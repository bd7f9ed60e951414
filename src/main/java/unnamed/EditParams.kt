package unnamed

/**
 * The image editor's state: quarter turns and flip, free rotation in degrees, the crop rect
 * (normalized), the aspect preset and whether it is swapped, the rect the rotation fit was taken
 * from, the markup drawn on the image and the tone edits. The no-argument form is an unedited
 * image.
 */
data class EditParams(
    @JvmField val quarterTurns: Int = 0,
    @JvmField val flipped: Boolean = false,
    @JvmField val rotation: Double = 0.0,
    @JvmField val cropRect: ScaleFactors = ScaleFactors(0.0, 0.0, 1.0, 1.0),
    @JvmField val aspectMode: CropPreset = CropPreset.FREE,
    @JvmField val aspectInverted: Boolean = false,
    @JvmField val baseRect: ScaleFactors? = null,
    @JvmField val annotations: List<Markup> = emptyList(),
    @JvmField val toneMode: ToneSettings = ToneSettings.NONE,
) {
    /** Whether anything was edited (the baseRect of a rotation fit alone does not count). */
    fun isModified(): Boolean = copy(baseRect = null) != EditParams()
}
