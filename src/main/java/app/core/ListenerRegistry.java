/*
 * Keeps a static list of callbacks guarded by one lock and calls all of them on notifyListeners.
 * Notification loops over a snapshot, so callbacks can add or remove listeners while it runs
 * without disturbing the loop. A callback removed after the snapshot is taken can still run once
 * more.
 */
package app.core;

import java.util.LinkedList;
import java.util.List;

public final class ListenerRegistry
{
  public static List<Callback> listeners = new LinkedList();
  public static Object lock = new Object();
  public static List<Callback> pendingListeners = new LinkedList();
  
  public static void addListener(Callback callback)
  {
    synchronized (lock)
    {
      listeners.add(callback);
      return;
    }
  }
  
  public static void notifyListeners()
  {
    List<Callback> callbacks;
    synchronized (lock)
    {
      callbacks = new LinkedList(listeners);
    }
    // Called outside the lock: a listener that takes a detection manager's lock would otherwise deadlock with
    // that manager's thread removing its listener here.
    for (Callback callback : callbacks) {
      callback.onNotify();
    }
  }
  
  public static void removeListener(Callback callback)
  {
    synchronized (lock)
    {
      pendingListeners.remove(callback);
      listeners.remove(callback);
      return;
    }
  }
  
  public static abstract interface Callback
  {
    public abstract void onNotify();
  }
}
