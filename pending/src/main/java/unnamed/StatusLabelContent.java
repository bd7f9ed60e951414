package unnamed;

import java.lang.invoke.VarHandle;

/**
 * Draws an optional title bar and an optional button bar from the captured flags.
 */
public final class StatusLabelContent implements SuspendFunction3 {
	public boolean showDetails;
	public boolean highlighted;
	public boolean showBadge;
	public ResultMapper scope;
	public ActionHandler handler;

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {
		boolean showDetails = this.showDetails;
		boolean highlighted = this.highlighted;
		boolean showBadge = this.showBadge;
		ResultMapper scope = this.scope;
		ActionHandler handler = this.handler;
		Receiver receiver = (Receiver) p1;
		Composer composer = (Composer) p2;
		int changed = (Integer) p3;

		// Bit 0, and bits 0 and 4 together, of changed decide whether to run or skip to the end of
		// the group.
		if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
			if (showDetails) {
				// Each branch opens its own group key. The empty group in the other branch keeps
				// the group structure the same either way.
				composer.startGroup(858043793);
				// The highlighted flag picks the other title string.
				String title = Pixels.stringResource(!highlighted ? 2131427455 : 2131427453, composer);
				TitleContent content = new TitleContent((byte) 6);
				content.highlighted = highlighted;
				content.scope = scope;
				content.label = title;
				// The fence makes the fields written above visible before content is handed on.
				VarHandle.storeStoreFence();
				GalleryComposablesKt.TitleBar(title, ComposableFactory.composable2(-423753860, content, composer), composer, 48);
				composer.endGroup(false);
			} else {
				composer.startGroup(858446452);
				composer.endGroup(false);
			}
			if (showBadge) {
				composer.startGroup(858486969);
				String label = Pixels.stringResource(2131427443, composer);
				ButtonContent buttonContent = new ButtonContent((byte) 1);
				buttonContent.handler = handler;
				buttonContent.label = label;
				VarHandle.storeStoreFence();
				GalleryComposablesKt.TitleBar(label, ComposableFactory.composable2(728244837, buttonContent, composer), composer, 48);
				composer.endGroup(false);
			} else {
				composer.startGroup(858820436);
				composer.endGroup(false);
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
