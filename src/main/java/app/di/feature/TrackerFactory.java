package app.di.feature;

import app.detection.MdmAutoLogin;
import app.detection.SessionStore;
import app.receiver.MdmConfigReceiver;

import i.d.c.i.a.k_2;

public final class TrackerFactory implements l.a.a {
    public final l.a.a<MdmAutoLogin> trackerProvider;
    public final l.a.a<SessionStore> configProvider;

    public TrackerFactory(l.a.a<MdmAutoLogin> trackerProviderPass,
                          l.a.a<SessionStore> configProviderPass) {
        trackerProvider = trackerProviderPass;
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        // trackerProvider is handed over unread, so building the receiver never obtains an
        // MdmAutoLogin; only the session is read now.
        l.a.a<MdmAutoLogin> trackerProvider = this.trackerProvider;
        SessionStore session = configProvider.get();
        MdmConfigReceiver receiver = new MdmConfigReceiver(trackerProvider, session);
        k_2.z(receiver);
        return receiver;
    }
}
