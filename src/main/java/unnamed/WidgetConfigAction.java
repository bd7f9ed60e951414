/*
 * Function2 lambdas whose kind picks one of eight jobs. They finish a widget frame configuration
 * screen, render a lazy grid, list or staggered-grid item from its interval, draw a number label,
 * re-render picker content, draw an action row, or show an icon on the selected row. The int field
 * and the target field are reused with a different meaning and type per kind. In the composable
 * kinds that test the low changed bits, a value of 2 lets the composer skip and any other value
 * runs the body.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Intent;

import sh.hnet.gallery.widget.FrameConfigActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WidgetConfigAction implements Function2 {
   /**
    * Widget id in kind 0; position, number, flag bits or value in the other kinds.
    */
   public int appWidgetId;
   /**
    * The activity, item provider, text colors, picker content, click handler or row, by kind.
    */
   public Object target;
   public final byte kind;

   public WidgetConfigAction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Modifier baseModifier = Modifier.Companion;
      boolean defaultFlag = false;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Activity activity = (FrameConfigActivity) this.target;
            int appWidgetId = this.appWidgetId;
            String source = (String) first;
            WidgetOption option = (WidgetOption) second;
            int stability = FrameConfigActivity.stability;
            // A null source or option fails here with a NullPointerException before anything is
            // saved.
            source.getClass();
            option.getClass();
            WidgetFrameStore store = WidgetFrameStore.INSTANCE;
            WidgetState saved = WidgetFrameStore.loadFrame(activity, appWidgetId);
            WidgetState updated;
            // The same source keeps the saved state and changes only the option; a new or changed
            // source starts from an empty list.
            if (saved != null && Intrinsics.areEqual(saved.source, source)) {
               updated = WidgetState.copyWith(saved, option.name(), null, null, 0L, 29);
            } else {
               updated = new WidgetState(source, option.name(), EmptyList.INSTANCE, null, 0L);
            }

            String previousOption;
            if (saved != null) {
               previousOption = saved.option;
            } else {
               previousOption = null;
            }

            // A missing saved state counts as a changed option, since null never equals the option
            // name.
            if (!Intrinsics.areEqual(previousOption, option.name())) {
               updated = WidgetState.copyWith(updated, null, null, null, 0L, 15);
            }

            // The state is saved before any widget refresh is requested.
            store.saveFrame(activity, appWidgetId, updated);
            WidgetUpdater updater = WidgetUpdater.INSTANCE;
            WidgetUpdater.requestRefresh(activity, null);
            // RESULT_OK with the widget id extra tells the host the configuration succeeded before
            // the screen closes.
            activity.setResult(-1, new Intent().putExtra("appWidgetId", appWidgetId));
            activity.finish();
            return unit;
         }
         case 1: {
            LazyItemProvider root = (LazyItemProvider) this.target;
            int position = this.appWidgetId;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2 ? true : defaultFlag, changed & 1)) {
               IntervalList.Interval entry = root.intervalContent.getIntervals().get(position);
               // Positions are global across intervals; with intervals starting at 0 and 5,
               // position 7 lands in the second interval at offset 2.
               int offset = position - entry.getStartIndex();
               Function4 item = ((LazyGridInterval) entry.getValue()).getItem();
               Integer relative = offset;
               Integer flags = 6;
               item.invoke(LazyGridItemScopeImpl.INSTANCE, relative, composer, flags);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 2: {
            LazyItemProvider holder = (LazyItemProvider) this.target;
            int position = this.appWidgetId;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IntervalList.Interval entry = holder.intervalContent.getIntervals().get(position);
               // Same lookup as the grid kind, but the item runs with the provider's own scope and
               // no changed flags.
               int offset = position - entry.getStartIndex();
               ((LazyListInterval) entry.getValue()).getItem().invoke(holder.scope, offset, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 3: {
            int number = this.appWidgetId;
            TextStyleSpec colors = (TextStyleSpec) this.target;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2 ? true : defaultFlag, changed & 1)) {
               String text = String.valueOf(number);
               // The text style comes from the theme's labelSmall typography, colored with the
               // spec's contentColor.
               TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
               long color = colors.contentColor;
               TextComposables.text(text, ComposeUtils.padding(baseModifier, 6.0F, 1.0F, 0), color, 0L, 0L, null, 0L, 0, false, 1, 0, style, composer, 48, 24576, 114680);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 4: {
            PickerContent content = (PickerContent) this.target;
            int flags = this.appWidgetId;
            Composer composer = (Composer) first;
            ((Integer) second).getClass();
            // The stored flags get bit 1 added and pass through updateChangedFlags before render.
            content.render(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer);
            return unit;
         }
         case 5: {
            LazyItemProvider provider = (LazyItemProvider) this.target;
            int position = this.appWidgetId;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IntervalList.Interval entry = provider.intervalContent.getIntervals().get(position);
               // Same interval lookup as the grid kind, but in the staggered-grid scope with zero
               // flags.
               int offset = position - entry.getStartIndex();
               Function4 item = ((LazyStaggeredGridInterval) entry.getValue()).getItem();
               Integer relative = offset;
               Integer flags = 0;
               item.invoke(LazyStaggeredGridItemScopeImpl.INSTANCE, relative, composer, flags);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 6: {
            int value = this.appWidgetId;
            Function0 handler = (Function0) this.target;
            Composer composer = (Composer) first;
            ((Integer) second).getClass();
            // The row is recomposed with the stored value and handler; the incoming flags are
            // ignored.
            ActionComposables.ActionRow(value, handler, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         }
         default: {
            int position = this.appWidgetId;
            TokenMatch row = (TokenMatch) this.target;
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Selected and unselected rows use different group keys, so switching the selection
               // replaces the group instead of reusing the icon's slots.
               if (position == row.selectedIndex) {
                  composer.startReplaceGroup(2052097017);
                  CardFactory.Icon(PainterResources_androidKt.painterResource(2130968594, composer, 0), null, ModifierFactory.size(baseModifier, 20.0F), 0L, composer, 440, 8);
               } else {
                  composer.startReplaceGroup(-809403889);
               }
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
