/*
 * Runs one of the GalleryViewModel's no-argument dialog methods on the bound receiver, chosen by
 * kind. The super constructor keeps the receiver, owner, name and signature that
 * FunctionReferenceImpl uses.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to a no-argument GalleryViewModel method (the root screen's dialog buttons),
 * by kind: 8 confirm, 9 dismiss, 10 dismissImport, 11 confirmExport, 12 dismissExport.
 */
public final class FunctionReference0 extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public FunctionReference0(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The reference must be bound to a GalleryViewModel, or this cast throws.
        GalleryViewModel viewModel = (GalleryViewModel) this.receiver;
        switch (kind) {
            case 8:
                viewModel.confirm();
                break;
            case 9:
                viewModel.dismiss();
                break;
            case 10:
                viewModel.dismissImport();
                break;
            case 11:
                viewModel.confirmExport();
                break;
            // Every kind outside 8 to 11, not just 12, ends here in dismissExport.
            default:
                viewModel.dismissExport();
                break;
        }
        return Unit.INSTANCE;
    }
}
