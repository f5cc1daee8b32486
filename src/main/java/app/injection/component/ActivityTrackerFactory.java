package app.injection.component;

import app.apkinfo.ApplicationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityTrackerFactory implements Provider {

    @Override
    public Object get() {
        ApplicationRepository repository = new ApplicationRepository();
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    /**
     * Holder class. The shared instance is created only when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final ActivityTrackerFactory instance = new ActivityTrackerFactory();
    }

}
