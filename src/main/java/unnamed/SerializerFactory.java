/*
 * A Function0 whose typeId, set at construction, chooses in invoke what to build or return. Codes
 * 23 to 28, and every code that no case matches, give object serializers for screen singletons.
 * Codes 20 and 21 give array and list serializers for saved-state values. Codes 10 to 12 build
 * fresh snapshot states, and the others give Unit, null, shared constants or new helper objects. A
 * negative byte always ends in the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.PathMeasure;
import android.os.Bundle;

import java.lang.annotation.Annotation;
import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.UUID;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.savedstate.serialization.serializers.SavedStateSerializer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import unnamed.Screen.Albums;
import unnamed.Screen.NoLocation;
import unnamed.Screen.Photos;
import unnamed.Screen.Places;
import unnamed.Screen.Search;
import unnamed.Screen.Settings;
import unnamed.Screen.SettingsAbout;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class SerializerFactory implements Function0 {
    public final byte typeId;

    public SerializerFactory(byte b) {
        typeId = b;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (typeId) {
            case 0:
                return new ItemFactory((byte) 0);
            case 1:
                // Each call makes a new random UUID.
                return UUID.randomUUID();
            case 2:
                // Codes 2 to 4 give Unit, so those factories serve only as actions with no value.
                return unit;
            case 3:
                return unit;
            case 4:
                return unit;
            case 5:
                return EmptyState.EMPTY;
            case 6:
                // A serializer for the NullValue singleton, known by its fully qualified serial
                // name.
                return new ObjectSerializer("androidx.savedstate.serialization.serializers.NullValue", NullValue.INSTANCE, new Annotation[0]);
            case 7:
                return new EntryRegistry();
            case 8: {
                // Builds a default spring and wraps it in a new SpecHolder. The fence makes sure
                // the spec is written before the holder is handed out.
                SpringSpec sizeAnimationSpec = ComposeHelpers.defaultSpring(0.0f, 3);
                SpecHolder holder = new SpecHolder();
                holder.spec = sizeAnimationSpec;
                VarHandle.storeStoreFence();
                return holder;
            }
            case 9: {
                // Each call makes a new PathMeasure in its own wrapper, so callers never share
                // measuring state.
                PathMeasure pathMeasure = new PathMeasure();
                PathMeasureWrapper wrapper = new PathMeasureWrapper();
                wrapper.pathMeasure = pathMeasure;
                VarHandle.storeStoreFence();
                return wrapper;
            }
            case 10:
                // Codes 10 and 11 each make a separate false boolean state that compares by
                // structural equality.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return null;
            case 14:
                CoroutineDispatcher context = DefaultScheduler.INSTANCE;
                // Always returns the shared INITIAL constant.
                return FactoryDefaults.INITIAL;
            case 15:
                return null;
            case 16:
                return null;
            case 17:
                return ComposeHelpers.defaultValue;
            case 18:
                // Wraps a new, empty insertion-ordered map on each call.
                return new MapWrapper(new LinkedHashMap());
            case 19:
                return null;
            case 20: {
                // Serializes arrays of Bundle, using the saved-state serializer for each element.
                KClass kClass = Reflection.getOrCreateKotlinClass(Bundle.class);
                SavedStateSerializer serializer = SavedStateSerializer.INSTANCE;
                return new ReferenceArraySerializer(kClass, serializer);
            }
            case 21: {
                SavedStateSerializer serializer = SavedStateSerializer.INSTANCE;
                return new ArrayListSerializer(serializer);
            }
            case 22:
                return new HashSet();
            case 23:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.Albums", Albums.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.NoLocation", NoLocation.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.Photos", Photos.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.Places", Places.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.Search", Search.INSTANCE, new Annotation[0]);
            case 28:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.Settings", Settings.INSTANCE, new Annotation[0]);
            // Every typeId not matched above gives the SettingsAbout serializer, including any
            // negative value.
            default:
                return new ObjectSerializer("sh.hnet.gallery.ui.Screen.SettingsAbout", SettingsAbout.INSTANCE, new Annotation[0]);
        }
    }
}
