/*
 * Creates a new AlertFactory from a resolved ScanDependencies on each get() call and rejects a
 * null result with NullPointerException.
 */
package app.injection.component;

import app.core2.AlertFactory;
import app.di.dependencies.ScanDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CertificateCheckerFactory implements Provider {
    public final Provider<ScanDependencies> provider;

    public CertificateCheckerFactory(Provider<ScanDependencies> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        // The ScanDependencies instance is resolved fresh per call unless its binding is scoped.
        ScanDependencies injector = provider.get();
        AlertFactory factory = new AlertFactory(injector);
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
