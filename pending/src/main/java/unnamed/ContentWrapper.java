package unnamed;

public final class ContentWrapper implements Lambda2 {
    public ResultMapper trailingIcon;
    public AnimationScope themeColors;
    public boolean darkTheme;
    public ActionHandler onClick;
    public ShapeSet shapes;
    public DoubleSize typography;
    public boolean enabled;
    public GradientSet gradients;
    public ResultMapper leadingIcon;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AnimationScope themeColors = this.themeColors;
        DoubleSize typography = this.typography;
        ShapeSet shapes = this.shapes;
        boolean darkTheme = this.darkTheme;
        GradientSet gradients = this.gradients;
        ActionHandler onClick = this.onClick;
        ResultMapper leadingIcon = this.leadingIcon;
        ResultMapper trailingIcon = this.trailingIcon;
        boolean enabled = this.enabled;
        // changedObject is never read. The renderer gets flags derived from a fixed constant on
        // every call.
        ThemeRenderer.render(themeColors, typography, shapes, darkTheme, gradients, onClick, leadingIcon, trailingIcon, enabled, (UiComposer) composerObject, Pixels.changedFlags(14385153));
        return UnitValue.INSTANCE;
    }
}
