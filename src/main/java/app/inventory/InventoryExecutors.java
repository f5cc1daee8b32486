package app.inventory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the inventory tasks (app listing, class-hash scanning).
 * Inventory work runs one task at a time, off the main thread.
 */
public final class InventoryExecutors {

    public static final Executor executor = Executors.newSingleThreadExecutor();

    private InventoryExecutors() {
    }
}
