/*
 * Both createFromParcel forms end in the one taking a loader. It reads the value first and the
 * policy index second, so changing the order on either side breaks the restore. newArray makes a
 * typed array of the asked size, with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Parcel creators chosen by kind. 0: ParcelableMutableState.CREATOR, reading back the value and
 * the policy index its writeToParcel wrote (0 referential, 1 structural, 2 never equal).
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<ParcelableMutableState> {
    public final byte kind;

    public StateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ParcelableMutableState createFromParcel(Parcel parcel, ClassLoader loader) {
        // A null loader, which the one-argument form always passes, falls back to the loader of
        // this class, so values of the app's own classes can still be read.
        Object value = parcel.readValue(loader == null ? getClass().getClassLoader() : loader);
        int type = parcel.readInt();
        SnapshotMutationPolicy policy;
        if (type == 0) {
            policy = SnapshotStateKt.referentialEqualityPolicy();
        } else if (type == 1) {
            policy = SnapshotStateKt.structuralEqualityPolicy();
        } else if (type == 2) {
            policy = SnapshotStateKt.neverEqualPolicy();
        } else {
            // An index such as 3 fails the whole restore here instead of falling back to a default
            // policy.
            throw new IllegalStateException("Unsupported MutableState policy " + type + " was restored");
        }
        return new ParcelableMutableState(value, policy);
    }

    @Override
    public final ParcelableMutableState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final ParcelableMutableState[] newArray(int size) {
        return new ParcelableMutableState[size];
    }
}
