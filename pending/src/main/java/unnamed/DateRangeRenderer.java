/*
 * Emits one layout node per call and draws a chart inside it. invoke receives an item, a month
 * offset, the Composer and change flags. It first decides from the flags whether to skip. It then
 * moves the stored end date forward by the month offset, creates or reuses a node, sets the node's
 * measure policy, composition locals, key hash and modifier, and calls ChartRenderer.render inside
 * it with the public fields, which must be set before invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.LocalDate;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.Unit;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.Modifier;

// Renders a time-range chart content
public final class DateRangeRenderer implements Function4 {

    public CalendarHelper calendarHelper;
    public DateValue currentDate;
    public DispatcherHolder chartData;
    public DataSource dataHolder;
    public Long timestamp;
    public AxisConfig axisConfig;
    public LegendConfig legendConfig;
    public TooltipConfig tooltipConfig;
    public ColorScheme colorScheme;
    public Dimensions dimensions;
    public Function0 styleSpec;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ItemHolder item = (ItemHolder) p1;
        int month = (Integer) p2;
        Composer $composer = (Composer) p3;
        int $dirty = (Integer) p4;

        CalendarHelper helper = this.calendarHelper;
        DateValue endDate = this.currentDate;
        DispatcherHolder data = this.chartData;
        DataSource dataSource = this.dataHolder;
        Long timestamp = this.timestamp;
        AxisConfig axis = this.axisConfig;
        LegendConfig legend = this.legendConfig;
        TooltipConfig tooltip = this.tooltipConfig;
        ColorScheme colors = this.colorScheme;
        Dimensions dims = this.dimensions;
        Function0 styling = this.styleSpec;

        int dirty = $dirty;
        // When the caller has not recorded item's change state (bits 2 and 4 both clear), the
        // composer is asked: 4 marks it changed, 2 unchanged. Bits 16 and 32 do the same for month
        // below.
        if ((dirty & 6) == 0) {
            dirty |= $composer.changed(item) ? 4 : 2;
        }
        if ((dirty & 0x30) == 0) {
            dirty |= $composer.changed(month) ? 32 : 16;
        }
        // The body is skipped only if shouldExecute refuses; for example, dirty 146 (item and
        // month unchanged, bit 128 set, bit 1 clear) makes the first argument false.
        if (!$composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Throws NullPointerException here if calendarHelper is null, before any date work.
        helper.getClass();
        // A zero or negative offset keeps the stored date. A positive one reads it as a LocalDate
        // in CalendarHelper.ZONE and moves it forward; plusMonths clamps to month end, so January
        // 31 plus 1 becomes February 28 or 29.
        if (month > 0) {
            Instant instant = Instant.ofEpochMilli(endDate.epochMillis);
            LocalDate localDate = instant.atZone(CalendarHelper.ZONE).toLocalDate();
            endDate = helper.dateOf(localDate.plusMonths(month));
        }

        SizeState density = item.density;
        DensityOptions options = new DensityOptions();
        options.fraction = 1.0f;
        options.density = density;
        // Orders the writes to options before any later store that may publish it.
        VarHandle.storeStoreFence();
        Snapshot snapshot = ContentPresenter.policyFor(JobKey.DEFAULT_ALIGNMENT, false);
        // Long.hashCode folds the 64-bit key hash into an int by XOR of its two halves.
        int serializedId = Long.hashCode($composer.getCompositeKeyHashCode());
        CompositionLocalMap parentContext = $composer.getCurrentCompositionLocalMap();
        Modifier modifier = ComposedModifierKt.materializeModifier($composer, options);

        ComposeUiNode.Companion.getClass();
        $composer.startReusableNode();

        // A new node is created only while the composer is inserting; otherwise the node already
        // at this position is reused.
        if ($composer.getInserting()) {
            $composer.createNode(ComposeUiNode.Companion.getConstructor());
        } else {
            $composer.useNode();
        }

        NodeUpdates.set(ComposeUiNode.Companion.getSetMeasurePolicy(), $composer, snapshot);
        NodeUpdates.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), $composer, parentContext);
        NodeUpdates.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), $composer, serializedId);
        NodeUpdates.set(ComposeUiNode.Companion.getSetModifier(), $composer, modifier);

        ChartRenderer.render(
                endDate,
                data,
                dataSource.content,
                timestamp,
                axis,
                legend,
                tooltip,
                helper.calendarConfig,
                colors,
                dims,
                styling,
                $composer,
                221184);

        // Closes the node started above, so what render emitted becomes its content.
        $composer.endNode();
        return Unit.INSTANCE;
    }
}
