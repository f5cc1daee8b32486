/*
 * Creates an MdmConfigReceiver from a provider of MdmAutoLogin and a resolved SessionStore on each
 * get() call.
 */
package app.di.feature;

import app.detection.MdmAutoLogin;
import app.detection.SessionStore;
import app.receiver.MdmConfigReceiver;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Provider {
    public final Provider<MdmAutoLogin> trackerProvider;
    public final Provider<SessionStore> configProvider;

    public TrackerFactory(Provider<MdmAutoLogin> trackerProviderPass,
                          Provider<SessionStore> configProviderPass) {
        trackerProvider = trackerProviderPass;
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        // Only the provider is passed, so MdmAutoLogin is not constructed here; the receiver
        // obtains it when it calls get(), possibly more than once depending on scope.
        Provider<MdmAutoLogin> trackerProvider = this.trackerProvider;
        SessionStore session = configProvider.get();
        MdmConfigReceiver receiver = new MdmConfigReceiver(trackerProvider, session);
        Preconditions.checkNotNullFromProvides(receiver);
        return receiver;
    }
}
