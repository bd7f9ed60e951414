/*
 * Composable row content that shows up to two labeled tooltips, one chosen by showDetails and one
 * by showBadge, each wrapping a remembered composable lambda built from the captured fields. When
 * the composer declines to execute, it skips to the group end instead.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class StatusLabelContent implements Function3 {
	public boolean showDetails;
	public boolean highlighted;
	public boolean showBadge;
	public ResultMapper scope;
	public Function0 handler;

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {
		boolean showDetails = this.showDetails;
		boolean highlighted = this.highlighted;
		boolean showBadge = this.showBadge;
		ResultMapper scope = this.scope;
		Function0 handler = this.handler;
		RowScope receiver = (RowScope) p1;
		Composer composer = (Composer) p2;
		int changed = (Integer) p3;

		// The changed bitmask from p3 decides, through shouldExecute, whether this body runs or is
		// skipped.
		if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
			if (showDetails) {
				composer.startReplaceGroup(858043793);
				// The title resource depends on highlighted, so the tooltip text and TitleContent
				// change together.
				String title = ComposeForms.stringResource(!highlighted ? 2131427455 : 2131427453, composer);
				TitleContent content = new TitleContent((byte) 6);
				content.highlighted = highlighted;
				content.scope = scope;
				content.label = title;
				// The fence keeps the field writes above ordered before the content object is
				// handed to rememberComposableLambda.
				VarHandle.storeStoreFence();
				GalleryComposablesKt.LabeledTooltip(title, ComposableLambdaKt.rememberComposableLambda(-423753860, true, content, composer, 54), composer, 48);
				composer.endReplaceGroup();
			} else {
				// The empty group keeps the composer's group structure alike on both sides of the
				// branch.
				composer.startReplaceGroup(858446452);
				composer.endReplaceGroup();
			}
			if (showBadge) {
				composer.startReplaceGroup(858486969);
				String label = ComposeForms.stringResource(2131427443, composer);
				ButtonContent buttonContent = new ButtonContent((byte) 1);
				buttonContent.handler = handler;
				buttonContent.label = label;
				VarHandle.storeStoreFence();
				GalleryComposablesKt.LabeledTooltip(label, ComposableLambdaKt.rememberComposableLambda(728244837, true, buttonContent, composer, 54), composer, 48);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(858820436);
				composer.endReplaceGroup();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
