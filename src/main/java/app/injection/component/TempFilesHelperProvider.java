package app.injection.component;

import app.config.RemoteConfig;
import app.detection.download.TempFilesHelper;

public final class TempFilesHelperProvider implements l.a.a {
    public final l.a.a<RemoteConfig> clockProvider;

    public TempFilesHelperProvider(l.a.a<RemoteConfig> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override // l.a.a
    public Object get() {
        // clockProvider yields the RemoteConfig; a new TempFilesHelper is built on each call.
        return i.d.c.i.a.k_2.z(new TempFilesHelper(this.clockProvider.get()));
    }
}
