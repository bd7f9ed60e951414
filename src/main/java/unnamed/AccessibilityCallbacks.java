/*
 * Forwards Android system callbacks into one shared AccessibilityState held in host. Accessibility
 * and touch-exploration changes update its flags and can clear cachedState. Configuration and
 * window-focus changes are passed on, and low-memory or trim signals clear three caches. run
 * registers or unregisters the two manager listeners according to host.registrations.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityCallbacks implements Runnable, ComponentCallbacks2,
        ViewTreeObserver.OnWindowFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener,
        AccessibilityManager.AccessibilityStateChangeListener,
        AccessibilityManager.TouchExplorationStateChangeListener {
    /**
     * Must be set before any callback or run fires, because every method except onGlobalLayout
     * dereferences it.
     */
    public AccessibilityState host;

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AccessibilityState host = this.host;
        host.accessibilityEnabled = enabled;
        if (enabled) {
            // Enabling clears cachedState. Disabling leaves it as it is.
            host.cachedState = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        host.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onGlobalLayout() {}

    @Override
    public final void onLowMemory() {
        AccessibilityState host = this.host;
        host.cache.entries.clear();
        LayoutCache layoutCache = host.layoutCache;
        // The layout cache and the holder store are each cleared while holding their own lock.
        // cacheHolder may be null, in which case it is skipped.
        synchronized (layoutCache) {
            layoutCache.cache.clear();
        }
        CacheHolder holder = host.cacheHolder;
        if (holder != null) {
            synchronized (holder.lock) {
                holder.store.clear();
            }
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AccessibilityState host = this.host;
        host.touchExplorationEnabled = enabled;
        // Turning on touch exploration clears cachedState only while accessibility is also
        // enabled.
        if (enabled && host.accessibilityEnabled) {
            host.cachedState = null;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Clears the same caches as onLowMemory, whatever the level.
        AccessibilityState host = this.host;
        host.cache.entries.clear();
        LayoutCache layoutCache = host.layoutCache;
        synchronized (layoutCache) {
            layoutCache.cache.clear();
        }
        CacheHolder holder = host.cacheHolder;
        if (holder != null) {
            synchronized (holder.lock) {
                holder.store.clear();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        host.focusHolder.focused.setValue(hasFocus);
    }

    @Override
    public final void run() {
        AccessibilityState host = this.host;
        AccessibilityManager manager = host.managerHolder.manager;
        int registrations = host.registrations;
        // With a positive count, both flags are read fresh from the manager and both listeners are
        // added. Otherwise registered is cleared and both listeners are removed.
        if (registrations > 0) {
            host.registered = true;
            host.accessibilityEnabled = manager.isEnabled();
            // Touch exploration is reported as enabled only when accessibility itself is enabled.
            host.touchExplorationEnabled = host.accessibilityEnabled && manager.isTouchExplorationEnabled();
            if (host.accessibilityEnabled) {
                host.cachedState = null;
            }
            manager.addAccessibilityStateChangeListener(this);
            manager.addTouchExplorationStateChangeListener(this);
            return;
        }
        host.registered = false;
        manager.removeAccessibilityStateChangeListener(this);
        manager.removeTouchExplorationStateChangeListener(this);
    }
}
