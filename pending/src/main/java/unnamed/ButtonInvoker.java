package unnamed;

/**
 * Fields are forwarded to ButtonLayouts.render in a different order than they are declared:
 * enabled goes fourth, and elevation comes before border and insets.
 */
public final class ButtonInvoker implements TwoArgAction {
    public boolean enabled;
    public ActionHandler content;
    public ComposableSlot modifier;
    public ComposableSlot contentModifier;
    public ComposableSlot trailingModifier;
    public InteractionState interactionState;
    public ShapeSpec colors;
    public ShapeSet shapes;
    public TypographySet typography;
    public BorderSpec border;
    public InsetSpec insets;
    public ElevationSpec elevation;

    @Override
    public final Object invoke(Object composer, Object flags) {
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) flags).getClass();
        ButtonLayouts.render(
                this.content,
                this.modifier,
                this.interactionState,
                this.enabled,
                this.contentModifier,
                this.trailingModifier,
                this.colors,
                this.shapes,
                this.typography,
                this.elevation,
                this.border,
                this.insets,
                composer2,
                FlagUtil.update(12779911)
        );
        return UnitValue.INSTANCE;
    }
}
