package app.injection.component;

import app.core2.AlertFactory;
import app.di.dependencies.ScanDependencies;

import i.d.c.i.a.k_2;

/**
 * Each get() wraps the current ScanDependencies in a new AlertFactory; nothing is cached.
 */
public final class CertificateCheckerFactory implements l.a.a {
    public final l.a.a<ScanDependencies> provider;

    public CertificateCheckerFactory(l.a.a<ScanDependencies> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        ScanDependencies injector = provider.get();
        AlertFactory factory = new AlertFactory(injector);
        k_2.z(factory);
        return factory;
    }
}
