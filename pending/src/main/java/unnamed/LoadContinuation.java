package unnamed;

import java.util.Collection;
import java.util.Iterator;

import sh.hnet.gallery.GalleryApplication;

public final class LoadContinuation extends Continuation2 {
    public Collection items;
    public Iterator iterator;
    public Object value;
    public int labelBits;
    public final GalleryApplication application;

    public LoadContinuation(GalleryApplication app, Continuation2 completion) {
        this.application = app;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.application.loadFactsByIds(null, this);
    }
}
