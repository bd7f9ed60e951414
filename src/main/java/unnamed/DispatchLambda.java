/*
 * One result-mapper class whose kind byte, fixed at construction, picks one of fifteen behaviours
 * in map. The fields first and second hold the two captured values and must be set to the types
 * that branch casts them to before map runs. Several branches register something and return a
 * disposer or disposable; others update state, forward values, or place a measured child. Kinds 0
 * to 13 have their own branches, and any other kind takes the default placement branch.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.math.MathKt;

import java.lang.invoke.VarHandle;

import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DispatchLambda implements ResultMapper {
    public final byte kind;
    public Object first;
    public Object second;

    public DispatchLambda(byte type) {
        this.kind = type;
    }

    @Override
    public final Object map(Object obj) {
        switch (this.kind) {
            case 0: {
                // Adds the holder to the registry's list and returns a disposer that captures the
                // same two objects, so disposal can act on exactly what was added.
                Registry registry = (Registry) this.first;
                StateHolder2 stateHolder2 = (StateHolder2) this.second;
                registry.items.add(stateHolder2);
                DisposeLambda disposer = new DisposeLambda((byte) 19);
                disposer.first = registry;
                disposer.second = stateHolder2;
                // Publishes the disposer's fields before it is handed out; later branches use the
                // same fence for the same reason.
                VarHandle.storeStoreFence();
                return disposer;
            }
            case 1: {
                final Thread thread = (Thread) this.first;
                final CoroutineScope coroutineScope = (CoroutineScope) this.second;
                Function0 handler = (Function0) obj;
                // Runs the handler inline only on the captured thread; from any other thread it is
                // launched in the captured coroutine scope instead.
                if (thread == Thread.currentThread()) {
                    handler.invoke();
                } else {
                    Async.launch(coroutineScope, null, new LaunchBlock(handler, null, (byte) 3), 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final PolicyOwner lazyValueHolder = (PolicyOwner) this.first;
                final Object lazyKey = this.second;
                final FlaggedContent contentHolder = (FlaggedContent) obj;
                // Holds the holder's lock, so choosing and applying the policy happens as one step
                // relative to other users of that lock.
                synchronized (lazyValueHolder.lock) {
                    boolean hasContent = contentHolder.flag;
                    EntryPolicy policy = lazyValueHolder.policy;
                    if (hasContent) {
                        policy.applyTo(lazyKey, contentHolder);
                    } else {
                        policy.applyDefault(lazyKey);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AtomicSum accumulator = (AtomicSum) this.first;
                LongSink asyncWriter = (LongSink) this.second;
                // Reads and then zeroes the pending amount before forwarding, so each amount is
                // passed on once. For example, 2.5 pending sends 2.5, and an immediate second call
                // sends 0.
                float pending = accumulator.pending;
                accumulator.pending = 0.0F;
                asyncWriter.add(pending);
                return Unit.INSTANCE;
            }
            case 4: {
                final Context activity = (Activity) this.first;
                final MutableState state = (MutableState) this.second;
                KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
                // True only when a KeyguardManager is available and reports the device secure; a
                // missing service gives false.
                state.setValue(keyguardManager != null && keyguardManager.isDeviceSecure());
                EmptyDisposable disposable = new EmptyDisposable();
                VarHandle.storeStoreFence();
                return disposable;
            }
            case 5: {
                Throttle throttle = (Throttle) this.first;
                final DragState dragState = (DragState) this.second;
                Long l = (Long) obj;
                // The drag state gets every value, while the player seek below is throttled.
                dragState.update(l);
                throttle.latest = l;
                // Forward at most one seek per 500 ms while a seek is pending
                if (!throttle.pending || System.currentTimeMillis() - throttle.lastTime > 500L) {
                    // Example: with pending set and the last seek at 1000 ms, a call at 1300 ms
                    // only stores the value. A call at 1600 ms (600 > 500) seeks to the newest
                    // stored value and clears it.
                    Long latest = throttle.latest;
                    if (latest != null) {
                        long longValue = latest;
                        throttle.latest = null;
                        throttle.pending = true;
                        throttle.lastTime = System.currentTimeMillis();
                        throttle.player.seekTo(longValue);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final GalleryApplication app = (GalleryApplication) this.first;
                final String actionType = (String) this.second;
                DisposeLambda disposer = new DisposeLambda((byte) 21);
                disposer.first = app;
                disposer.second = actionType;
                VarHandle.storeStoreFence();
                return disposer;
            }
            case 7: {
                Placeable placeable = (Placeable) this.first;
                FloatRect contentMatrix = (FloatRect) this.second;
                PlacementScope event3 = (PlacementScope) obj;
                // Rounds the rectangle's left and top to whole pixels, so 3.6 and 2.4 place the
                // child at (4, 2), with z-index 0.
                event3.place(placeable, MathKt.roundToInt(contentMatrix.left), MathKt.roundToInt(contentMatrix.top), 0.0F);
                return Unit.INSTANCE;
            }
            case 8: {
                final Tracker tracker = (Tracker) this.first;
                MutableState _position = (MutableState) this.second;
                Long l2 = (Long) obj;
                // Updates the position state first, then records the same value to the tracker's
                // sink.
                _position.setValue(l2);
                tracker.sink.record(l2);
                return Unit.INSTANCE;
            }
            case 9: {
                final ResultMapper onSeekTick = (ResultMapper) this.first;
                final MutableState isDragging = (MutableState) this.second;
                Long l3 = (Long) obj;
                // Clears the dragging flag before the callback runs, so the callback already sees
                // dragging as false.
                isDragging.setValue(Boolean.FALSE);
                onSeekTick.invoke(l3);
                return Unit.INSTANCE;
            }
            case 10: {
                Geometry nativeView = (Geometry) this.first;
                View oldView = (View) this.second;
                // Attaches the view now and returns a disposer holding the same geometry and view
                // for later disposal.
                nativeView.attach(oldView);
                DisposeLambda disposer = new DisposeLambda((byte) 23);
                disposer.first = nativeView;
                disposer.second = oldView;
                VarHandle.storeStoreFence();
                return disposer;
            }
            case 11: {
                Offsetter initialPosition = (Offsetter) this.first;
                DragInfo state2 = (DragInfo) this.second;
                AnimationState3 valueHolder = (AnimationState3) obj;
                // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits
                float dx = Float.intBitsToFloat((int) (((PackedOffset) valueHolder.valueState.getValue()).packed >> 32))
                        - Float.intBitsToFloat((int) (state2.lastOffset >> 32));
                MutableState valueState = valueHolder.valueState;
                initialPosition.offsetBy(dx, Float.intBitsToFloat((int) (((PackedOffset) valueState.getValue()).packed & 0xffffffffL))
                        - Float.intBitsToFloat((int) (state2.lastOffset & 0xffffffffL)));
                // Saving the current offset means the next call moves only by the change since
                // now. For example, last x 10 and current x 14 give dx 4, and the next call
                // measures from 14.
                state2.lastOffset = ((PackedOffset) valueState.getValue()).packed;
                return Unit.INSTANCE;
            }
            case 12: {
                final Observer observer = (Observer) this.first;
                final ComposableLambda slot = (ComposableLambda) this.second;
                AccessibilityState extractor = (AccessibilityState) obj;
                // Does nothing once the observer is attached.
                if (!observer.attached) {
                    LifecycleOwner lifecycleOwner = extractor.getLifecycleOwner();
                    final View view = extractor.view;
                    final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                    observer.content = slot;
                    // With no owner yet, the observer is added to the lifecycle on the view's
                    // looper thread: directly when already on that thread, otherwise by posting to
                    // the view.
                    if (observer.lifecycleOwner == null) {
                        if (!Intrinsics.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                            ViewPoster poster = new ViewPoster((byte) 6);
                            poster.first = observer;
                            poster.second = lifecycle;
                            VarHandle.storeStoreFence();
                            view.post(poster);
                        } else {
                            observer.lifecycleOwner = lifecycle;
                            lifecycle.addObserver(observer);
                        }
                    } else if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                        ContentScheduler scheduler = observer.scheduler;
                        Callback callback = new Callback((byte) 3);
                        callback.first = observer;
                        callback.second = extractor;
                        callback.third = slot;
                        VarHandle.storeStoreFence();
                        scheduler.post(new ComposableLambdaImpl(-1723985096, true, callback));
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Placeable placeable = (Placeable) this.first;
                HeightOffsetProvider offsetProvider = (HeightOffsetProvider) this.second;
                ((PlacementScope) obj).place(placeable, 0, 0, offsetProvider.highHeight);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 13 lands here and places the child at the origin, using the
            // provider's fallback height as z-index.
            default: {
                Placeable placeable = (Placeable) this.first;
                SizeProvider sizeProvider = (SizeProvider) this.second;
                ((PlacementScope) obj).place(placeable, 0, 0, sizeProvider.fallbackHeight);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Convenience constructor that fixes the kind to 9 and fills both captured values, so map
     * clears the dragging flag and then forwards each value to the callback.
     */
    public DispatchLambda(ResultMapper onSeekTick, MutableState _isDragging) {
        this.kind = 9;
        this.first = onSeekTick;
        this.second = _isDragging;
    }
}
