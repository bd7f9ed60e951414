// ThemeDefaults: the first commit's copy of material3's theme entry points, whose built forms
// hand on to MaterialExpressiveTheme and MaterialTheme (see the README, "What waits under pending/").

    public static final LocalKey DefaultStyle;

    /**
     * Reads ThemeLocal to choose between two paths. If a theme is already provided, a null colors
     * or shape is taken from the ThemeValues under DefaultStyle and themedBody is called.
     * Otherwise ThemeLocal is provided as true around a lambda that captures the three arguments.
     */
    public static final void provideTheme(final ColorValue colors, final ShapeValue shape, final ComposableSlot content, Composer c, int changed) {
        c.startGroup(1317329884);
        // Each argument gets its own pair of bits: 4 or 2 for colors and 32 or 16 for shape,
        // depending on whether the composer saw a change. 3456 sets bits 128, 256, 1024 and 2048
        // outright.
        final int flags = changed | (c.changed(colors) ? 4 : 2) | (c.changed(shape) ? 32 : 16) | 3456;

        // The mask covers bits 1, 2, 16, 128, 1024 and 8192. For example, with changed 0 and
        // neither argument changed, flags is 3474, the masked value is 1170 rather than 9362, and
        // the second argument is true.
        if (c.shouldExecute(flags & 1, (flags & 9363) != 9362)) {
            final LocalKey theme = ThemeLocal;
            if ((Boolean) c.consume(theme)) {
                // already provided: missing values fall back to the current theme
                c.startInnerGroup(1458663246);
                final LocalKey defaults = DefaultStyle;

                final ColorValue themeColor;
                // Both branches of each null check open their own inner group with a distinct key,
                // even when the group is empty, so the group structure depends on which branch
                // ran.
                if (colors == null) {
                    c.startInnerGroup(-1061323065);
                    themeColor = ((ThemeValues) c.consume(defaults)).safeColor;
                    c.endGroup(false);
                } else {
                    c.startInnerGroup(-1061323964);
                    c.endGroup(false);
                    themeColor = colors;
                }

                final ShapeValue themeShape;
                if (shape == null) {
                    c.startInnerGroup(-1061320824);
                    themeShape = ((ThemeValues) c.consume(defaults)).safeShape;
                    c.endGroup(false);
                } else {
                    c.startInnerGroup(-1061321754);
                    c.endGroup(false);
                    themeShape = shape;
                }

                // The color scheme and typography are always read from the ThemeValues already
                // provided, never from the arguments.
                c.startInnerGroup(-1061318682);
                final ColorScheme colorScheme = ((ThemeValues) c.consume(defaults)).colorScheme;
                c.endGroup(false);

                c.startInnerGroup(-1061316862);
                final TypographyValue typo = ((ThemeValues) c.consume(defaults)).formats;
                c.endGroup(false);

                // 24576 sets both bits 8192 and 16384, so themedBody does not compare content
                // itself.
                themedBody(themeColor, themeShape, typo, colorScheme, content, c, 24576);
                c.endGroup(false);
            } else {
                // first entry: provide the theme flag over the content
                c.startInnerGroup(1458990389);
                // This path runs when ThemeLocal yields false, so the content below sees true.
                final ProvidedValue provided = theme.provides(Boolean.TRUE);
                final ThemeProviderLambda provider = new ThemeProviderLambda((byte) 0);
                provider.colors = colors;
                provider.shape = shape;
                provider.content = content;
                VarHandle.storeStoreFence();
                ContinuationUtils.provide(provided,
                        ComposableFactory.composableLambda(1535649272, provider, c), c, 56);
                c.endGroup(false);
            }
        } else {
            c.skip();
        }

        // When the composer returns a scope, a kind 1 lambda holding the same three arguments
        // becomes its block. Unlike themedBody's restart, this one stores no changed flags.
        final RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            final ThemeProviderLambda restart = new ThemeProviderLambda((byte) 1);
            restart.colors = colors;
            restart.shape = shape;
            restart.content = content;
            VarHandle.storeStoreFence();
            scope.block = restart;
        }
    }

    /**
     * Combines the five arguments into one ThemeValues and provides it under DefaultStyle. It also
     * provides a default StyleValue and a ContentColorState derived from color, then composes
     * content under them.
     */
    public static final void themedBody(final ColorValue color, final ShapeValue shape, final TypographyValue typography, final ColorScheme colorScheme, final ComposableSlot content, Composer c, int changed) {
        c.startGroup(904511636);
        int dirty;
        // For each argument, a pair of bits already set by the caller is trusted as given. Only a
        // zero pair leads to a comparison, and content is compared by instance.
        if ((changed & 6) == 0) {
            dirty = (c.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) dirty |= c.changed(shape) ? 32 : 16;
        if ((changed & 384) == 0) dirty |= c.changed(typography) ? 256 : 128;
        if ((changed & 3072) == 0) dirty |= c.changed(colorScheme) ? 2048 : 1024;
        if ((changed & 24576) == 0) dirty |= c.changedInstance(content) ? 16384 : 8192;

        if (c.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            c.startDefaults();
            // When bit 1 of changed is set and the defaults are still valid, the defaults section
            // is skipped.
            if ((changed & 1) != 0 && !c.getDefaultsInvalid()) {
                c.skip();
            }
            c.endDefaults();

            final ThemeValues values = new ThemeValues(color, colorScheme, typography, shape);
            final StyleValue style = StyleDefaults.create(false, 0.0f, 0L, null, 255);
            final long primary = color.value;
            // The remembered ContentColorState is rebuilt only when primary changes or nothing has
            // been remembered yet.
            final boolean primaryChanged = c.changed(primary);

            Object stateMapper = c.rememberedValue();
            if (primaryChanged || stateMapper == EmptyMarkers.EMPTY) {
                // The second color is primary with its alpha set to 0.4.
                stateMapper = new ContentColorState(primary, ColorMath.withAlpha(0.4f, primary));
                c.updateRemembered(stateMapper);
            }

            // All three values are provided together around one composable lambda that holds
            // colorScheme and content.
            final ProvidedValue[] arrayOfProvidedValues = new ProvidedValue[3];
            final ContentColorState state = (ContentColorState) stateMapper;
            arrayOfProvidedValues[0] = DefaultStyle.provides(values);
            arrayOfProvidedValues[1] = ContentLocals.ATTRIBUTES.provides(style);
            arrayOfProvidedValues[2] = ContentStates.STATE.provides(state);
            final ThemedContentLambda provider = new ThemedContentLambda((byte) 0);
            provider.colorScheme = colorScheme;
            provider.content = content;
            VarHandle.storeStoreFence();
            ContinuationUtils.provideAll(arrayOfProvidedValues,
                    ComposableFactory.composableLambda(-1750539308, provider, c), c, 48);
        } else {
            c.skip();
        }

        // The restart block also stores changed, so a restart passes the caller's original bits
        // back in.
        final RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            final RestartLambda restart = new RestartLambda((byte) 2);
            restart.color = color;
            restart.shape = shape;
            restart.typography = typography;
            restart.colorScheme = colorScheme;
            restart.content = content;
            restart.changed = changed;
            VarHandle.storeStoreFence();
            scope.block = restart;
        }
    }

    static {
        // Both locals get their default from a DefaultValueFactory, kind 23 for ThemeLocal and
        // kind 24 for DefaultStyle.
        ThemeLocal  = new LocalKey(new DefaultValueFactory((byte) 23));
        DefaultStyle = new LocalKey(new DefaultValueFactory((byte) 24));
    }
