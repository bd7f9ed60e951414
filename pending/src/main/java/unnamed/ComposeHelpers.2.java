// ComposeHelpers: the first commit's forms of parts whose built forms hand on to the libraries
// they copy (see the README, "What waits under pending/"). Each part stands as the first commit wrote it.

    public static final SemanticsNodeSpec toStableValue(SemanticsNodeSpec spec) {
        // When h() on spec.e() returns true, the spec is returned unchanged. Otherwise it is
        // wrapped in a node whose name gains a trailing "?", so a node named "Int" yields "Int?".
        if (spec.e().h()) {
            return spec;
        }
        StableWrapper wrapper = new StableWrapper();
        wrapper.a = spec;
        Node node = spec.e();
        StableNode stableNode = new StableNode();
        stableNode.a = node;
        stableNode.b = node.getName() + "?";
        stableNode.c = DialogHelper.V(node);
        // storeStoreFence orders the field stores above before the next store, so a thread that
        // reads wrapper.b sees the node's fields filled in. The same fence comes before each
        // object below is linked or returned.
        VarHandle.storeStoreFence();
        wrapper.b = stableNode;
        VarHandle.storeStoreFence();
        return wrapper;
    }

    /**
     * The element keeps source, measurable, axis and the enabled flag in its fields k to n, in
     * that order, and is appended after the given modifier through then.
     */
    public static final Modifier withDrawParams(Modifier modifier, DrawParamsSource source, Measurable measurable, Axis axis, boolean enabled) {
        DrawParams params = new DrawParams();
        params.k = source;
        params.l = measurable;
        params.m = axis;
        params.n = enabled;
        VarHandle.storeStoreFence();
        return modifier.then(params);
    }

    public static final Modifier withDrawOverlay(Modifier modifier, DispatcherHolder onDraw) {
        DrawOverlay overlay = new DrawOverlay();
        overlay.k = onDraw;
        VarHandle.storeStoreFence();
        return modifier.then(overlay);
    }

    public static final Modifier withLayoutCallback(Modifier modifier, DispatcherHolder onLayout) {
        LayoutCallback callback = new LayoutCallback();
        callback.k = onLayout;
        VarHandle.storeStoreFence();
        return modifier.then(callback);
    }

    /**
     * Unlike its neighbours, this builds a bare element and returns it without chaining it onto
     * any modifier.
     */
    public static final Modifier createSideEffectModifier(SuspendFunction block) {
        SideEffectModifier effect = new SideEffectModifier();
        effect.k = block;
        VarHandle.storeStoreFence();
        return effect;
    }

    public static final Modifier withClip(Modifier modifier, ClipShape shape) {
        ClipModifier clip = new ClipModifier();
        clip.k = shape;
        VarHandle.storeStoreFence();
        return modifier.then(clip);
    }

    public static final Modifier withColorFilter(Modifier modifier, long color, ColorFilterSpec shape) {
        ColorFilterModifier filter = new ColorFilterModifier();
        filter.k = color;
        // The second field is fixed at 1.0f; only the color and the given spec vary from call to
        // call.
        filter.l = 1.0f;
        filter.m = shape;
        VarHandle.storeStoreFence();
        return modifier.then(filter);
    }

    public static final Modifier withLayoutOffset(Modifier modifier, PaddingSpec padding) {
        LayoutOffset offset = new LayoutOffset();
        offset.k = padding;
        VarHandle.storeStoreFence();
        return modifier.then(offset);
    }

    public static final Modifier withShape(Modifier modifier, ShapeSpec shape) {
        ShapeModifier shapeModifier = new ShapeModifier();
        shapeModifier.k = shape;
        VarHandle.storeStoreFence();
        return modifier.then(shapeModifier);
    }

    public static final Modifier withOptionalClip(Modifier modifier, boolean enabled, InteractionSource source) {
        Modifier element;
        // With enabled false, no new element is built and the shared PaddingHelperSpec.k is
        // appended instead, so the interaction source goes unused.
        if (enabled) {
            InteractionModifier interaction = new InteractionModifier();
            element = interaction;
            interaction.k = source;
            VarHandle.storeStoreFence();
        } else {
            element = PaddingHelperSpec.k;
        }
        return modifier.then(element);
    }

    // parseBoxes (media3's Mp4 sniffer): the rejection built inline, now
    // UnsupportedBrandsSniffFailure(majorBrand, compatibleBrands).
                                ParsedBox result = new ParsedBox((byte) 6);
                                result.l = majorBrand;
                                ParsedBoxes brands = ParsedBoxes.m;
                                /**
                                 * The brand set stays the shared ParsedBoxes.m for a null or empty
                                 * array. Otherwise the ints are copied, so later writes to
                                 * compatibleBrands do not reach the result; a two-brand array
                                 * gives a set of length 2.
                                 */
                                if (compatibleBrands != null && compatibleBrands.length != 0) {
                                    int[] brandsCopy = Arrays.copyOf(compatibleBrands, compatibleBrands.length);
                                    brands = new ParsedBoxes(brandsCopy.length, brandsCopy);
                                }
                                result.m = brands;
                                VarHandle.storeStoreFence();
                                return result;

    // ThemedTextBox: the remembered TextBoxState built inline, now
    // HandlePositionProvider(provider, state).
                TextBoxState boxState = new TextBoxState();
                boxState.a = provider;
                boxState.b = state;
                /**
                 * The third field starts at zero for every new state built here.
                 */
                boxState.c = 0L;
                VarHandle.storeStoreFence();

    // ScrimOverlay: the handle drawn through ScrimLambda kind 0, now foundation's
    // drawSelectionHandle.
            ScrimLambda draw = new ScrimLambda((byte) 0);
            draw.m = onClick;
            draw.l = visible;
            VarHandle.storeStoreFence();
            FloatMath.g(composer, IoUtils.p(sized, draw));

    // renderToBitmap: the shared canvas built inline, now CanvasKt.Canvas(bitmap).
            Canvas sharedCanvas = CanvasCache.a;
            /**
             * A new holder is made around a new Canvas built on the value ImageUtils.W returns for
             * the bitmap.
             */
            canvas = new CanvasHolder();
            canvas.a = new Canvas(ImageUtils.W(bitmap));

    // computeBestLayout: each candidate built inline, now the carousel Arrangement constructor.
                    GradientSet candidate = new GradientSet();
                    /**
                     * Fields a to g take index, startY, squareCount, middleSize, landscapeCount,
                     * endY and portraitCount in that order, and any code reading the candidate has
                     * to use the same mapping.
                     */
                    candidate.a = index;
                    candidate.b = startY;
                    candidate.c = squareCount;
                    candidate.d = middleSize;
                    candidate.e = landscapeCount;
                    candidate.f = endY;
                    candidate.g = portraitCount;
                    VarHandle.storeStoreFence();
