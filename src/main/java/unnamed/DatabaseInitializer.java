package unnamed;

import kotlin.jvm.functions.Function0;
import sh.hnet.gallery.facts.GalleryDatabase;

/** Builds one DAO of the gallery database on first use; kind picks which (0 fact, 1 source, 2 album). */
public final class DatabaseInitializer implements Function0<Object> {
    public final byte kind;
    public GalleryDatabase owner;

    public DatabaseInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FactDao(this.owner);
            case 1:
                return new GalleryRepository(this.owner);
            default:
                return new GalleryDao(this.owner);
        }
    }
}
