package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import java.text.NumberFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Row content chosen by kind. Kind 1: a category row of the Albums screen (CaseLambda kind 7):
 * the category's title and item count (l category, m number format, o the AlbumsOverview state);
 * a tap hands the collection key c:NAME to n.
 */
public final class CategoryRowLambda implements Function3 {
    public final byte kind;
    public Object l;
    public Object m;
    public Object n;
    public Object o;

    public CategoryRowLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            MediaCategory category = (MediaCategory) this.l;
            AlbumsOverview overview = (AlbumsOverview) ((MutableState) this.o).getValue();
            Integer count = overview.counts.get(category);
            Function1 onItemClick = (Function1) this.n;
            Function0 onClick = () -> onItemClick.invoke("c:" + category.name());
            String title = StringResources_androidKt.stringResource(category.title, composer, 0);
            AlbumRows.collectionRow(title, count == null ? 0 : count, (NumberFormat) this.m, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
