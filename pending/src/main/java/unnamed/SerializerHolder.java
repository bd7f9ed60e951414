package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

/**
 * Builds two registries, one for Bundle and bu2 and one for Size, SizeF and SparseArray, then
 * copies both into the one exposed as REGISTRY.
 */
public abstract class SerializerHolder {
    public static final GainmapCurves REGISTRY;

    static {
        GainmapCurves bundleBuilder = new GainmapCurves((byte) 10);
        bundleBuilder.e(em3.a(Bundle.class), wr3.a);
        bundleBuilder.f(em3.a(bu2.class), new gr3((byte) 0));
        GainmapCurves bundleRegistry = bundleBuilder.i();
        GainmapCurves sizeBuilder = new GainmapCurves((byte) 10);
        sizeBuilder.e(em3.a(Size.class), b74.a);
        sizeBuilder.e(em3.a(SizeF.class), y64.a);
        sizeBuilder.f(em3.a(SparseArray.class), new gr3((byte) 1));
        GainmapCurves sizeRegistry = sizeBuilder.i();
        GainmapCurves gainmapCurves = d34.a;
        GainmapCurves mergedBuilder = new GainmapCurves((byte) 10);
        // Both registries are copied into the same builder before i() builds the merged result.
        bundleRegistry.l(mergedBuilder);
        sizeRegistry.l(mergedBuilder);
        REGISTRY = mergedBuilder.i();
    }
}
