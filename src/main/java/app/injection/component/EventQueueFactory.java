/*
 * Creates a NetworkTypeResolver on each get() call from a lazily wrapped PendingEventsManager plus
 * an eagerly resolved NetworkTypeDetector and ProtectionManager.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.detection.download.NetworkTypeDetector;
import app.protection.ProtectionManager;
import app.core2.NetworkTypeResolver;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventQueueFactory implements Provider {
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<NetworkTypeDetector> settingsProvider;
    public final Provider<ProtectionManager> storageProvider;

    public EventQueueFactory(Provider<PendingEventsManager> pendingEventsProvider, Provider<NetworkTypeDetector> settingsProvider, Provider<ProtectionManager> storageProvider) {
        this.pendingEventsProvider = pendingEventsProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // The pending events manager is only resolved on first use.
        Lazy<PendingEventsManager> lazy = DoubleCheck.lazy(this.pendingEventsProvider);
        NetworkTypeDetector networkTypeDetector = this.settingsProvider.get();
        ProtectionManager protectionManager = this.storageProvider.get();
        // DoubleCheck.lazy returns a Lazy that calls pendingEventsProvider at most once and caches
        // the result under a lock. A new Lazy is built per get(), so that cache belongs to this
        // resolver alone and is not shared with other resolvers.
        NetworkTypeResolver networkTypeResolver = new NetworkTypeResolver(lazy, networkTypeDetector, protectionManager);
        Preconditions.checkNotNullFromProvides(networkTypeResolver);
        return networkTypeResolver;
    }
}
