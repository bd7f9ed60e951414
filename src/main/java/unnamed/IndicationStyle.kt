package unnamed

/**
 * The state layers an IndicationNode shows (TitleUpdater kind 1); a null layer shows nothing
 * (alpha 0).
 */
class IndicationStyle(
    @JvmField val hoverLayer: HoverLayer?,
    @JvmField val focusLayer: FocusLayer?,
    @JvmField val dragLayer: DragLayer?,
)
