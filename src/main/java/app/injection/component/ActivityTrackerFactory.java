package app.injection.component;

import app.apkinfo.ApplicationRepository;
import i.d.c.i.a.k_2;
import javax.inject.Provider;

public final class ActivityTrackerFactory implements Provider {

    @Override
    public Object get() {
        ApplicationRepository repository = new ApplicationRepository();
        k_2.z(repository);
        return repository;
    }

    /**
     * Holder class. The shared instance is created only when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final ActivityTrackerFactory instance = new ActivityTrackerFactory();
    }

}
