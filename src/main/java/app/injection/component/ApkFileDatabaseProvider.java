package app.injection.component;

import app.detection.download.ApkFileDatabase;

public final class ApkFileDatabaseProvider implements l.a.a {
    /**
     * Shared stateless instance; get() constructs a new ApkFileDatabase on each call.
     */
    public static final class InstanceHolder {
        public static final ApkFileDatabaseProvider INSTANCE = new ApkFileDatabaseProvider();
    }

    @Override // l.a.a
    public Object get() {
        return i.d.c.i.a.k_2.z(new ApkFileDatabase());
    }
}
