// MultiEncoder: the parts of the first commit that wait (see the README, "What waits under pending/"). Each is a library body the
// first commit copied; the build's MultiEncoder hands the same work on to the real library (named above each
// part). They stand here as the first commit wrote them, names as they were.

        // awaitFirst (the build: kotlinx.coroutines Flow.first())
        suspend fun awaitFirst(flow: SuspendAction): Any? {
            // The holder starts at this symbol rather than null, so a flow whose first element is
            // null can be told apart from a flow that emits nothing.
            val nullSymbol = CloseableKt.NULL
            val result = ResultHolder()
            result.value = nullSymbol
            // The collector gets the holder and nothing else, and the value read after collect
            // comes only from that holder, so whatever the collector stores there is the result.
            val collector = LongRef(7)
            collector.holder = result
            // Orders the field writes before the collector is handed to collect.
            VarHandle.storeStoreFence()
            try {
                // collect returns when the flow completes or throws when collection is aborted;
                // both paths go on to read the holder.
                flow.collect(collector)
            } catch (e: FlowAbortedException) {
                // Only an abort whose owner is this very collector is swallowed as the normal
                // stop. An abort raised for any other collector propagates unchanged.
                if (e.owner !== collector) throw e
            }
            val value = result.value
            // Any value other than the symbol is returned as is, including null.
            if (value !== nullSymbol) return value
            // Reaching this call means the holder was never written, that is, the flow completed
            // without emitting.
            Assertions.noSuchElement("Expected at least one element")
            return null
        }

        // awaitFirstMatching (the build: kotlinx.coroutines Flow.first(predicate))
        suspend fun awaitFirstMatching(flow: SuspendAction, predicate: SuspendFunction): Any? {
            // The same sentinel scheme applies: a matching null element is still returned, and
            // only "nothing stored" leads to the exception.
            val nullSymbol = CloseableKt.NULL
            val result = ResultHolder()
            result.value = nullSymbol
            // The predicate and the holder go to the same collector, so the holder only changes
            // through what that collector does with the predicate's answers.
            val collector = PredicateCollector(3)
            collector.predicate = predicate
            collector.holder = result
            VarHandle.storeStoreFence()
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedException) {
                // An abort from any other collector is rethrown, so an outer collection being
                // stopped is not mistaken for a match.
                if (e.owner !== collector) throw e
            }
            val value = result.value
            // An empty flow and a flow where no element matched both end here. The message embeds
            // the predicate's toString.
            if (value === nullSymbol) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return value
        }

        // selectRange (the build: foundation TextFieldBuffer.imeDelete)
        fun selectRange(buffer: ResultData, start: Int, end: Int) {
            buffer.edited = false
            // The composition is read before the replace, so it still holds the range as it stood
            // before the deletion and is adjusted against the removed span below.
            val composition = buffer.composition
            // start and end may arrive in either order. A call with (7, 3) deletes the same span
            // as (3, 7).
            val min = Math.min(start, end)
            val max = Math.max(start, end)
            // Deleting is done as replacing min..max with the empty string.
            buffer.replace("", min, max)
            if (composition != null) {
                // The old composition, kept as a packed range, is adjusted against the removed
                // span min..max.
                val adjusted = Clamp.adjustRange(min, max, 0, composition.packed)
                // An adjusted composition that collapsed to no length is not kept as an empty
                // range. commitComposition is called instead and the method returns.
                if (TextRange.collapsed(adjusted)) {
                    buffer.commitComposition(null)
                    return
                }
                // Otherwise the composition moves to the adjusted start and end.
                buffer.setComposition(TextRange.start(adjusted), TextRange.end(adjusted), null)
            }
        }

        // replaceRange (the build: foundation TextFieldBuffer.imeReplace)
        fun replaceRange(buffer: ResultData, start: Int, end: Int, sequence: CharSequence) {
            // text is read once before any edit, so both scans compare against the text as it was.
            val text = buffer.text
            val min = Math.min(start, end)
            var max = Math.max(start, end)
            // prefix counts matched characters in sequence while from advances in step through
            // text, starting at min.
            var prefix = 0
            var from = min
            // skip the part that is already equal at the start and the end
            while (from < max && prefix < sequence.length && sequence[prefix] == text[from]) {
                prefix++
                from++
            }
            // Example: text "abcdef", range 1..5 ("bcde"), sequence "bXe". The leading scan
            // matches 'b', giving prefix 1 and from 2. The trailing scan matches 'e', giving
            // length 2 and max 4. Only text 2..4 ("cd") is replaced with "X", giving "abXef".
            var length = sequence.length
            // max > from and length > prefix stop the trailing scan from reusing characters
            // already matched by the leading scan.
            while (max > from && length > prefix && sequence[length - 1] == text[max - 1]) {
                length--
                max--
            }
            // When nothing differs, the text is left alone and only the composition and
            // annotations are cleared.
            if (from == max && prefix == length) {
                // The composition is still committed and the annotations dropped even though no
                // text changes.
                buffer.commitComposition(null)
                buffer.annotations = null
            } else {
                // When neither scan trimmed anything, sequence itself is passed and no subSequence
                // copy is made.
                val replacement = if (prefix == 0 && length == sequence.length) sequence else sequence.subSequence(prefix, length)
                ResultData.replaceText(buffer, from, max, replacement, 0, false, 24)
            }
            // The cursor goes after the whole new sequence measured from min, whatever the
            // trimming skipped.
            val cursor = sequence.length + min
            // Continuing the example, the cursor is 3 + 1 = 4, just after "bXe", as a collapsed
            // range.
            buffer.setSelection(ResultUtils.packRange(cursor, cursor))
        }

        // mergeInto, the merge itself (the build: protobuf MapFieldLite.mergeFrom; its ensureMutable is private)
                merged.ensureMutable()
                /**
                 * ensureMutable runs even when other is empty; only the copy is skipped.
                 */
                if (!other.isEmpty()) merged.putAll(other)

        // parseFreeform, its result (the build: media3 InternalFrame(mean, name, value))
                val item = FreeformItem("----")
                /**
                 * The fields are written after construction. The fence below orders these three
                 * writes before the item is returned.
                 */
                item.mean = mean
                item.name = name
                item.value = value
                VarHandle.storeStoreFence()
                return item

        // ComposeOverlay, the remembered tooltip state (the build: material3 TooltipState(false, true, mutex))
                    val state = TooltipHolder()
                    /**
                     * remembered points at the holder before its mutex and visible state are set.
                     * The fence at the end orders those writes.
                     */
                    remembered = state
                    state.mutex = mutex
                    /**
                     * The one initial value, false, feeds the visible state.
                     */
                    val initial = false
                    state.visible = States.mutableStateOf(initial)
                    TransitionState(initial)
                    VarHandle.storeStoreFence()

        // TimelineContent (the build: foundation LazyVerticalGrid through ComposeCalls.lazyVerticalGrid, via TimelineItems)
        fun TimelineContent(layout: TimelineLayout, modifier: ViewModifier, state: ListState, contentPadding: Padding?, verticalArrangement: VerticalArrangement, horizontalAlignment: HorizontalAlignment, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, content: ResultMapper, composer: Composer, changed: Int) {
            composer.startRestartGroup(-2072102870)
            // Only layout, modifier, state and verticalArrangement are compared here, each giving
            // the higher value of its field when changed (4 against 2, 32 against 16). The rest of
            // dirty comes from changed and the two constants.
            val dirty = changed or (if (composer.changed(layout)) 4 else 2) or (if (composer.changed(modifier)) 32 else 16) or (if (composer.changed(state)) 256 else 128) or 27648 or (if (composer.changed(verticalArrangement)) 131072 else 65536) or 373293056
            // content has its own word, checked with changedInstance rather than changed.
            val dirty1 = if (composer.changedInstance(content)) 4 else 2
            // These locals start from the arguments and may be replaced by defaults. The restart
            // block at the end captures the locals, so a restarted call sees the resolved values.
            var padding = contentPadding
            var fling = flingBehavior
            var effect = overscroll
            var scrollEnabled = userScrollEnabled
            // The body runs when the first argument asks for it or when either dirty word differs
            // from the fixed all-unchanged pattern. Otherwise the group is skipped and the
            // previous output stays.
            if (composer.shouldExecute(dirty and 1, (306783379 and dirty) != 306783378 || (dirty1 and 3) != 2)) {
                composer.startDefaults()
                val empty = Marker.EMPTY
                val defaultsDirty: Int
                // With the low bit of changed set and the defaults still valid, the defaults block
                // is skipped and the argument values are kept.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    defaultsDirty = dirty and 0x8e3fffff.toInt()
                } else {
                    // In this branch the passed contentPadding, flingBehavior, overscroll and
                    // userScrollEnabled are all replaced: zero padding, a remembered fling, the
                    // default overscroll and scrolling on.
                    padding = Padding(0.0f, 0.0f, 0.0f, 0.0f)
                    val decay = DecayDefaults.rememberDecay(composer)
                    val decayChanged = composer.changed(decay)
                    var remembered = composer.rememberedValue()
                    // The fling behavior is rebuilt only when the decay changed or no value was
                    // remembered yet. Otherwise the same instance is reused across recompositions.
                    if (decayChanged || remembered === empty) {
                        remembered = FlingBehavior(decay)
                        composer.updateRememberedValue(remembered)
                    }
                    fling = remembered as FlingBehavior
                    effect = OverscrollDefaults.rememberOverscroll(composer)
                    defaultsDirty = dirty and 0x8e3fffff.toInt()
                    scrollEnabled = true
                }
                composer.endDefaults()
                // Moves state's field (bits 7–9) down to bits 1–3 and sets 48 in bits 4–5, so the
                // test below reads it like a first parameter.
                val stateDirty = defaultsDirty shr 6 and 14 or 48
                // Example: a changed state's field is 256, and 256 shr 6 is 4, so (stateDirty and
                // 6) == 4 holds without calling changed. An unchanged 128 gives 2, which fails
                // both tests. A field of 0 gives 0 xor 6 = 6 > 4, so composer.changed(state)
                // decides.
                val stateChanged = ((stateDirty and 14 xor 6) > 4 && composer.changed(state)) || (stateDirty and 6) == 4
                var provider = composer.rememberedValue()
                // The provider is rebuilt around the current state only when the state changed or
                // the slot is empty, so the lambda never keeps an old state.
                if (stateChanged || provider === empty) {
                    val lambda = StateLambda(19)
                    lambda.state = state
                    VarHandle.storeStoreFence()
                    provider = StateProvider(lambda)
                    composer.updateRememberedValue(provider)
                }
                // The lowest bit is cleared and the defaults word is 0, so TimelineItems treats
                // every parameter as passed and runs none of its own default branches.
                TimelineItems(layout, modifier, state, padding, verticalArrangement, horizontalAlignment, fling, scrollEnabled, effect, provider as StateProvider, content, composer, defaultsDirty and 0x7ffffffe, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // When a scope comes back, it receives a restart block holding the resolved values,
            // padding and fling included, rather than the raw arguments.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                val restart = TimelineRestart(0)
                restart.layout = layout
                restart.modifier = modifier
                restart.state = state
                restart.contentPadding = padding
                restart.verticalArrangement = verticalArrangement
                restart.horizontalAlignment = horizontalAlignment
                restart.flingBehavior = fling
                restart.userScrollEnabled = scrollEnabled
                restart.overscroll = effect
                restart.content = content
                VarHandle.storeStoreFence()
                scope.block = restart
            }
        }

        // TimelineItems (the build: foundation LazyVerticalGrid through ComposeCalls.lazyVerticalGrid)
        fun TimelineItems(spec: LayoutSpec, modifier: ViewModifier, state: ListState?, contentPadding: Padding?, verticalArrangement: VerticalArrangement, horizontalAlignment: HorizontalAlignment, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, provider: StateProvider?, content: ResultMapper, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-1784484862)
            // A field that changed already sets is used as given. Only a zero field leads to a
            // comparison, as the (changed and 6) == 0 test shows for spec.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(spec)) 4 else 2) or changed else changed
            if ((changed and 48) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var listState = state
            if ((changed and 384) == 0) {
                // A defaulted state is never compared and reports 128, unchanged. Fling,
                // overscroll and provider below follow the same rule.
                dirty = dirty or (if ((defaults and 4) == 0 && composer.changed(state)) 256 else 128)
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            // A set bit 16 in defaults forces that field to 24576 with no comparison. Otherwise a
            // constant false goes through changedBoolean.
            if ((defaults and 16) != 0) {
                dirty = dirty or 24576
            } else if ((changed and 24576) == 0) {
                dirty = dirty or (if (composer.changedBoolean(false)) 16384 else 8192)
            }
            if ((changed and 196608) == 0) {
                dirty = dirty or (if (composer.changed(verticalArrangement)) 131072 else 65536)
            }
            if ((changed and 1572864) == 0) {
                dirty = dirty or (if (composer.changed(horizontalAlignment)) 1048576 else 524288)
            }
            var fling = flingBehavior
            if ((changed and 12582912) == 0) {
                dirty = dirty or (if ((defaults and 128) == 0 && composer.changed(flingBehavior)) 8388608 else 4194304)
            }
            // scrollDefault is read once and used twice: for the fixed dirty bits here and for the
            // value set in the defaults block.
            val scrollDefault = defaults and 256
            var scrollEnabled = userScrollEnabled
            if (scrollDefault != 0) {
                dirty = dirty or 100663296
            } else if ((changed and 100663296) == 0) {
                dirty = dirty or (if (composer.changedBoolean(userScrollEnabled)) 67108864 else 33554432)
            }
            var effect = overscroll
            if ((changed and 805306368) == 0) {
                dirty = dirty or (if ((defaults and 512) == 0 && composer.changed(overscroll)) 536870912 else 268435456)
            }
            // provider and content share dirty1: provider takes 4 or 2 and content 32 or 16. A
            // defaulted provider is never compared.
            var dirty1 = (if ((defaults and 1024) == 0 && composer.changed(provider)) 4 else 2) or (if (composer.changedInstance(content)) 32 else 16)
            var resolvedProvider = provider
            if (composer.shouldExecute(dirty and 1, (dirty and 306783379) != 306783378 || (dirty1 and 19) != 18)) {
                composer.startDefaults()
                val empty = Marker.EMPTY
                // When defaults are skipped, the fields of defaulted parameters are still cleared
                // in dirty and dirty1, so later tests treat them as unknown rather than trusting
                // the bits set above.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 896.inv()
                    }
                    if ((defaults and 128) != 0) {
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    if ((defaults and 512) != 0) {
                        dirty = dirty and 0x8fffffff.toInt()
                    }
                    if ((defaults and 1024) != 0) {
                        dirty1 = dirty1 and 14.inv()
                    }
                } else {
                    if ((defaults and 4) != 0) {
                        // A defaulted state is remembered here, and its field is cleared just
                        // after, as in the skip branch.
                        listState = ListStates.rememberListState(0, 3, composer)
                        dirty = dirty and 896.inv()
                    }
                    if ((defaults and 128) != 0) {
                        val decay = DecayDefaults.rememberDecay(composer)
                        val decayChanged = composer.changed(decay)
                        var remembered = composer.rememberedValue()
                        if (decayChanged || remembered === empty) {
                            remembered = FlingBehavior(decay)
                            composer.updateRememberedValue(remembered)
                        }
                        fling = remembered as FlingBehavior
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    // Only scrolling takes its default without clearing any dirty bits; its field
                    // keeps the fixed value set above.
                    if (scrollDefault != 0) {
                        scrollEnabled = true
                    }
                    if ((defaults and 512) != 0) {
                        effect = OverscrollDefaults.rememberOverscroll(composer)
                        dirty = dirty and 0x8fffffff.toInt()
                    }
                    // A defaulted provider is built from listState, which may itself be the state
                    // just remembered.
                    if ((defaults and 1024) != 0) {
                        // Example: with a defaulted state, the state bits were cleared above, so
                        // stateDirty is 48. 48 and 14 is 0, 0 xor 6 is 6 > 4, so
                        // composer.changed(listState) decides whether the provider is rebuilt.
                        val stateDirty = dirty shr 6 and 14 or 48
                        val stateChanged = ((stateDirty and 14 xor 6) > 4 && composer.changed(listState)) || (stateDirty and 6) == 4
                        var remembered = composer.rememberedValue()
                        if (stateChanged || remembered === empty) {
                            val lambda = StateLambda(19)
                            lambda.state = listState
                            VarHandle.storeStoreFence()
                            remembered = StateProvider(lambda)
                            composer.updateRememberedValue(remembered)
                        }
                        resolvedProvider = remembered as StateProvider
                        dirty1 = dirty1 and 14.inv()
                    }
                }
                composer.endDefaults()
                // Packs spec's field (bits 1–3) and horizontalAlignment's field (bits 19–21,
                // shifted down by 15) into the first two field positions for the test below.
                val keyDirty = dirty and 14 or (dirty shr 15 and 112)
                // The Boolean or does not short-circuit, so both halves are always evaluated and
                // changed may be called for spec and for horizontalAlignment on the same pass.
                val policyChanged = (((keyDirty and 14 xor 6) > 4 && composer.changed(spec)) || (keyDirty and 6) == 4) or
                    (((keyDirty and 112 xor 48) > 32 && composer.changed(horizontalAlignment)) || (keyDirty and 48) == 32)
                var policy = composer.rememberedValue()
                // The measure policy is rebuilt only when spec or horizontalAlignment changed or
                // nothing is remembered. The lambda captures both, so neither can go stale.
                if (policyChanged || policy === empty) {
                    val lambda = ContentPairLambda(25)
                    lambda.first = spec
                    lambda.second = horizontalAlignment
                    VarHandle.storeStoreFence()
                    val holder = MeasurePolicyHolder()
                    policy = holder
                    holder.measure = lambda
                    holder.constraints = ConstraintsUtils.create(0, 0, 0, 0, 15)
                    VarHandle.storeStoreFence()
                    composer.updateRememberedValue(policy)
                }
                val measurePolicy = policy as MeasurePolicyHolder
                // Shifting by 3 moves each field down one parameter slot. modifier's field, bits
                // 4–6, lands in bits 1–3 and state's in bits 4–6, matching lazyList's first two
                // parameters.
                val shifted = dirty shr 3
                val shifted1 = dirty1 shl 3
                LazyLayouts.lazyList(modifier, listState, measurePolicy, contentPadding, fling, scrollEnabled, effect, verticalArrangement, horizontalAlignment, resolvedProvider, content, composer,
                    (shifted and 14) or 196608 or (shifted and 112) or (dirty and 7168) or (57344 and dirty) or (3670016 and shifted) or (29360128 and shifted) or (shifted and 234881024) or ((dirty shl 12) and 1879048192),
                    ((dirty shr 18) and 14) or (shifted1 and 112) or (shifted1 and 896))
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                val restart = TimelineItemsRestart()
                restart.spec = spec
                restart.modifier = modifier
                restart.state = listState
                restart.contentPadding = contentPadding
                restart.verticalArrangement = verticalArrangement
                restart.horizontalAlignment = horizontalAlignment
                // The restart keeps the resolved fling, effect, state and provider, so a restart
                // reuses the defaults chosen on this pass.
                restart.flingBehavior = fling
                restart.userScrollEnabled = scrollEnabled
                restart.overscroll = effect
                restart.provider = resolvedProvider
                restart.content = content
                // changed is kept raw, not the computed dirty, so a restart recomputes its flags
                // from the caller's original bits.
                restart.changed = changed
                // defaults is kept as a Short, so only its low 16 bits reach the restart. The
                // highest bit tested here is 1024.
                restart.defaults = defaults.toShort()
                VarHandle.storeStoreFence()
                scope.block = restart
            }
        }

        // VideoPlayer, the media source factory (the build: media3 ExoPlayer.Builder.setMediaSourceFactory)
                    ThrowUtils.checkState(!builder.built)
                    /**
                     * The factory is wrapped in a supplier and only the supplier is stored on the
                     * builder, after the fence.
                     */
                    val supplier = SourceSupplier(2)
                    supplier.factory = factory
                    VarHandle.storeStoreFence()
                    builder.sourceSupplier = supplier

        // VideoPlayer, the media item and its sources (the build: media3 MediaItem.fromUri and ExoPlayer.setMediaItems)
                    val clipping = ClippingConfigBuilder()
                    val streamKeys = Collections.EMPTY_LIST
                    val subtitles = ImmutableListImpl.EMPTY
                    val requestMetadata = RequestMetadata.EMPTY
                    val local = LocalConfig(uri, null, null, streamKeys, subtitles, -9223372036854775807L)
                    val clippingConfig = ClippingConfig(clipping)
                    val live = LiveConfig()
                    live.targetOffsetMs = -9223372036854775807L
                    live.minOffsetMs = -9223372036854775807L
                    live.maxOffsetMs = -9223372036854775807L
                    live.minPlaybackSpeed = -3.4028235E38f
                    live.maxPlaybackSpeed = -3.4028235E38f
                    VarHandle.storeStoreFence()
                    val itemMetadata = ItemMetadata.EMPTY
                    val item = MediaItemData()
                    item.mediaId = ""
                    item.localConfiguration = local
                    item.liveConfiguration = live
                    item.mediaMetadata = itemMetadata
                    item.clippingConfiguration = clippingConfig
                    item.requestMetadata = requestMetadata
                    VarHandle.storeStoreFence()
                    val items = ArrayUtils.of(item)
                    /**
                     * verifyThread runs before the sources are created and again before they are
                     * set on the player.
                     */
                    player.verifyThread()
                    val sources = player.createSources(items)
                    player.verifyThread()
                    player.setSources(sources, -1, -9223372036854775807L, true)

        // toIntArray (the build: Guava Ints.toArray)
        fun toIntArray(collection: Collection<*>): IntArray {
            // For this list type only the live window start..end of the backing array is copied,
            // so the result's length is end - start, whatever the array's capacity.
            if (collection is IntArrayList) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            // Any other collection is first copied to an array, then each element is cast to
            // Number. A null or non-numeric element fails the cast.
            val values = collection.toTypedArray()
            val length = values.size
            val result = IntArray(length)
            for (index in 0 until length) {
                val value = values[index]
                // toInt narrows without a range check: a Long 4294967297 gives 1 and a Double 3.9
                // gives 3.
                result[index] = (value as Number).toInt()
            }
            return result
        }

        // cornerRadiusToString, the text (the build: ui-geometry CornerRadius.toString)
            if (x == Float.fromBits(yBits)) {
                // When both radii are equal a single value is printed; otherwise both are printed,
                // x first.
                return Logger.concat3("CornerRadius.circular(", FloatFormat.format(Float.fromBits(xBits)), ")")
            }
            return Concat.join5("CornerRadius.elliptical(", FloatFormat.format(Float.fromBits(xBits)), ", ",
                FloatFormat.format(Float.fromBits(yBits)), ")")

        // parseIntOrNull (the build: Guava Ints.tryParse)
        fun parseIntOrNull(text: String): Int? {
            // result stays null on every failing path, and only the final range check turns it
            // into an Int.
            var result: Long? = null
            if (!text.isEmpty()) {
                // Only a leading '-' is treated as a sign; any other first character must be a
                // digit.
                val negative = text[0] == '-'
                val start = if (negative) 1 else 0
                // A lone "-" leaves start equal to the length and skips all parsing.
                if (start != text.length) {
                    var index = start + 1
                    val first = text[start]
                    // Characters at or above U+0080 are rejected without a table lookup. Only
                    // table values 0..9 count as digits.
                    val firstDigit: Byte = if (first < '\u0080') DigitTable.DIGITS[first.code] else -1
                    if (firstDigit >= 0 && firstDigit < 10) {
                        // accumulated negatively so that Long.MIN_VALUE fits
                        var accumulator = -firstDigit.toLong()
                        var failed = false
                        while (index < text.length) {
                            val ch = text[index]
                            index++
                            val digit: Byte = if (ch < '\u0080') DigitTable.DIGITS[ch.code] else -1
                            // Stopping once the accumulator is below Long.MIN_VALUE / 10 keeps the
                            // multiply by 10 from overflowing. The next check guards the
                            // subtraction.
                            if (digit < 0 || digit >= 10 || accumulator < -922337203685477580L) {
                                failed = true
                                break
                            }
                            val scaled = accumulator * 10L
                            val digitValue = digit.toLong()
                            if (scaled < Long.MIN_VALUE + digitValue) {
                                failed = true
                                break
                            }
                            accumulator = scaled - digitValue
                        }
                        if (!failed) {
                            if (negative) {
                                result = accumulator
                            } else if (accumulator != Long.MIN_VALUE) {
                                result = -accumulator
                            }
                        }
                    }
                }
            }
            // The Long must also fit an Int. "2147483648" parses but gives null, while
            // "-2147483648" returns Int.MIN_VALUE. Empty text and a lone "-" give null.
            if (result != null && result == result.toInt().toLong()) {
                return result.toInt()
            }
            return null
        }
