package unnamed;

import androidx.compose.runtime.Composer;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content of a lazy list, chosen by kind. Kind 0: a user album row of the Albums screen
 * (CaseLambda kind 7): the album's name and item count (l albums, m counts by album id, n number
 * format); a tap hands the collection key u:ID to o. Kind 1 (the file rows of CaseLambda kind 8)
 * is not in the build: nothing constructs CaseLambda kind 8 yet.
 */
public final class ListRowLambda implements Function4 {
    public final byte kind;
    public Object l;
    public Object m;
    public Object n;
    public Object o;

    public ListRowLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object indexObject, Object composerObject, Object changedObject) {
        if (this.kind != 0) {
            throw new IllegalStateException("ListRowLambda kind " + this.kind + " is not in the build");
        }
        Composer composer = (Composer) composerObject;
        int index = (Integer) indexObject;
        int changed = (Integer) changedObject;
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((changed & 145) != 144, changed & 1)) {
            TimestampedEntry album = (TimestampedEntry) ((List) this.l).get(index);
            Integer count = (Integer) ((Map) this.m).get(album.id);
            Function1 onItemClick = (Function1) this.o;
            Function0 onClick = () -> onItemClick.invoke("u:" + album.id);
            AlbumRows.collectionRow(album.name, count == null ? 0 : count, (NumberFormat) this.n, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
