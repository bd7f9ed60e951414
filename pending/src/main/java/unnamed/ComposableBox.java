package unnamed;

public final class ComposableBox implements Lambda2 {
    public final byte mode;
    public float lower;
    public float upper;

    public ComposableBox(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            default: {
                UiComposer composer = (UiComposer) composerObject;
                if (composer.shouldRender(((Integer) changedObject) & 1, (((Integer) changedObject) & 3) != 2)) {
                    float low = lower;
                    float high = upper;
                    if (low == high) {
                        composer.startGroup(1991081181);
                        float size = 20.0f;
                        CardFactory.create(Fractions.loadResource(2130968594, 0, composer), null, Borders.withSize(Defaults.base, size), 0L, composer, 440, 8);
                    } else {
                        composer.startGroup(1594072491);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 0:
        }
        UiComposer composer = (UiComposer) composerObject;
        if (composer.shouldRender(((Integer) changedObject) & 1, (((Integer) changedObject) & 3) != 2)) {
            ContentPresenter.present(Borders.withRange(Defaults.base, lower, upper), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
