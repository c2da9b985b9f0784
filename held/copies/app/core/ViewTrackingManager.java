/*
 * Keeps one ViewTracker per tracked View and relays view events to its registered listeners.
 * trackView creates the tracker on first use and subscribes this manager to it. On every call it
 * also resets the tracker's timer timeout, from the override settings or from the default.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTrackingManager extends BaseActor implements ViewEventListener {
  /**
   * Weak keys let a tracker be dropped once its view is no longer referenced elsewhere.
   */
  public final WeakHashMap viewTrackers = new WeakHashMap(1);
  public final Context context;
  public final ContextHolder settings;

  public ViewTrackingManager(Context context, Set activatables, ContextHolder settings) {
    super(activatables);
    this.context = context;
    this.settings = settings;
  }

  @Override
  public final synchronized void onViewEvent(final ViewEvent listener) {
    forEachListener(new EventTask(10, listener));
  }

  public final synchronized void trackView(View view) {
    ViewTracker viewTracker = (ViewTracker) viewTrackers.get(view);
    if (viewTracker == null) {
      viewTracker = new ViewTracker(context, view);
      viewTracker.listeners.add(this);
      viewTracker.setState(3);
      viewTrackers.put(view, viewTracker);
    }
    // The override applies only when settings.enabled and the override flag are both on; otherwise
    // the default replaces any earlier override.
    if (settings.enabled
        && (Boolean) ConfigHolder2.INSTANCE.reader.read(AdsSettings.VIEW_TIMER_OVERRIDE_ENABLED)) {
      final long timeoutMs =
          (Long) ConfigHolder2.INSTANCE.reader.read(AdsSettings.VIEW_TIMER_OVERRIDE_MS);
      final ViewTimer viewTimer = viewTracker.timer;
      synchronized (viewTimer.lock) {
        viewTimer.timeoutMs = timeoutMs;
      }
    } else {
      final long timeoutMs = ViewTracker.DEFAULT_TIMEOUT_MS;
      final ViewTimer viewTimer = viewTracker.timer;
      synchronized (viewTimer.lock) {
        viewTimer.timeoutMs = timeoutMs;
      }
    }
  }

}
