package unnamed

import sh.hnet.gallery.R

/**
 * The tone edit a slider of the editor's tone tab changes: its label, its range (exposure in
 * tenths of a stop, the others in percent) and how it reads and writes ToneSettings.
 */
enum class ToneControl(@JvmField val label: Int, @JvmField val min: Int, @JvmField val max: Int) {
    EXPOSURE(R.string.edit_tone_exposure, -20, 20),
    CONTRAST(R.string.edit_tone_contrast, -100, 100),
    HIGHLIGHTS(R.string.edit_tone_highlights, -100, 100),
    SHADOWS(R.string.edit_tone_shadows, -100, 100),
    SATURATION(R.string.edit_tone_saturation, -100, 100),
    WARMTH(R.string.edit_tone_warmth, -100, 100),
    SHARPNESS(R.string.edit_tone_sharpness, -100, 100);

    fun get(tone: ToneSettings): Int = when (this) {
        EXPOSURE -> tone.exposure
        CONTRAST -> tone.contrast
        HIGHLIGHTS -> tone.highlights
        SHADOWS -> tone.shadows
        SATURATION -> tone.saturation
        WARMTH -> tone.warmth
        SHARPNESS -> tone.sharpness
    }

    fun set(tone: ToneSettings, value: Int): ToneSettings = when (this) {
        EXPOSURE -> tone.copy(exposure = value)
        CONTRAST -> tone.copy(contrast = value)
        HIGHLIGHTS -> tone.copy(highlights = value)
        SHADOWS -> tone.copy(shadows = value)
        SATURATION -> tone.copy(saturation = value)
        WARMTH -> tone.copy(warmth = value)
        SHARPNESS -> tone.copy(sharpness = value)
    }
}
