package app.core;

import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

/** Listeners are notified without the registry's lock, so one that waits on another thread removing a listener goes on. */
public class ListenerRegistryTest {
    @After
    public void tearDown() {
        ListenerRegistry.listeners.clear();
    }

    @Test
    public void listenerWaitingOnARemovalDoesNotDeadlock() throws Exception {
        ListenerRegistry.Callback other = () -> { };
        ListenerRegistry.addListener(other);
        Thread[] remover = new Thread[1];
        ListenerRegistry.addListener(() -> {
            // as a detection manager finishing on its own thread while the dashboard waits for its lock
            remover[0] = new Thread(() -> ListenerRegistry.removeListener(other));
            remover[0].start();
            try {
                remover[0].join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ListenerRegistry.notifyListeners();
        assertFalse(remover[0].isAlive());
    }
}
