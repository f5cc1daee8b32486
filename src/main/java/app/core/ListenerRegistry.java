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
    synchronized (lock)
    {
      for (Callback callback : listeners) {
        callback.onNotify();
      }
      return;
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
