/*
 * Tracks, for the whole process, how many activities are started and which one is current, and
 * tells listeners when that count crosses between zero and one. onActivityStarted and
 * onActivityStopped must be called in pairs. The first start fires onEnterForeground, and the stop
 * that brings the count back to zero fires onEnterBackground. setCurrentActivity is called
 * separately, and a stop clears it only when the same activity stops. All state is static and the
 * mutating methods are synchronized on the class, so listeners run while that lock is held.
 */
package app.core;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ActivityLifecycleTracker
{
  public static final Logger LOG = LoggerFactory.getLogger(ActivityLifecycleTracker.class);
  /**
   * Stays balanced only if starts and stops are paired, because isInBackground tests for exactly
   * zero.
   */
  public static int activityCount = 0;
  public static Activity currentActivity = null;
  public static List<LifecycleListener> listeners = new LinkedList();
  
  public static synchronized void addListener(LifecycleListener listener)
  {
    listeners.add(listener);
  }
  
  public static Activity getCurrentActivity()
  {
    // Returns null in the background even if currentActivity still holds a reference.
    if (isInBackground()) {
      return null;
    }
    return currentActivity;
  }
  
  public static synchronized boolean isInBackground()
  {
    return activityCount == 0;
  }
  
  public static synchronized void onActivityStarted(Activity activity)
  {
    int count = activityCount + 1;
    activityCount = count;
    LOG.trace("Running activities: {} -> {}", Integer.valueOf(count - 1), Integer.valueOf(activityCount));
    // For example, 0 -> 1 notifies listeners, while 1 -> 2 does not.
    if (activityCount == 1)
    {
      LOG.trace("Entered foreground");
      for (LifecycleListener listener : listeners) {
        listener.onEnterForeground(activity);
      }
    }
  }
  
  public static synchronized void onActivityStopped(Activity activity)
  {
    int count = activityCount - 1;
    activityCount = count;
    LOG.trace("Running activities: {} -> {}", Integer.valueOf(count + 1), Integer.valueOf(activityCount));
    if (currentActivity == activity) {
      currentActivity = null;
    }
    String name = null;
    LOG.trace("Current activity: {}", currentActivity != null ? currentActivity.getClass().getSimpleName() : name);
    // For example, 2 -> 1 stays silent, while 1 -> 0 notifies and passes the activity that just
    // stopped.
    if (activityCount == 0)
    {
      LOG.trace("Entered background");
      for (LifecycleListener listener : listeners) {
        listener.onEnterBackground(activity);
      }
    }
  }
  
  public static synchronized void removeListener(LifecycleListener listener)
  {
    listeners.remove(listener);
  }
  
  public static synchronized void setCurrentActivity(Activity activity)
  {
    currentActivity = activity;
    // activity must not be null, because getClass would throw on it.
    LOG.trace("Current activity: {}", activity.getClass().getSimpleName());
  }
  
  public static abstract interface LifecycleListener
  {
    public abstract void onEnterBackground(Activity activity);
    
    public abstract void onEnterForeground(Activity activity);
  }
}
