package app.injection.component;

import javax.inject.Provider;

public class BackoffPolicyFactory implements Provider<Object> {
    public final AppComponent.SplashSubcomponentInjector dependencies;

    public BackoffPolicyFactory(AppComponent.SplashSubcomponentInjector dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // The splash injector's component, then its self, go to a new
        // SplashFragmentSubcomponentFactory on each call.
        return new AppComponent.SplashFragmentSubcomponentFactory(dependencies.component, dependencies.self);
    }
}
