package app.injection.component;

import app.core2.PendingUploadConverter;
import app.di.dependencies.SignatureDependencies;

import i.d.c.i.a.k_2;

/**
 * Each get() builds a new PendingUploadConverter from the current SignatureDependencies; nothing
 * is cached.
 */
public final class ProfileHelperFactory implements l.a.a {
    public final l.a.a<SignatureDependencies> provider;

    public ProfileHelperFactory(l.a.a<SignatureDependencies> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        SignatureDependencies manager = provider.get();
        PendingUploadConverter converter = new PendingUploadConverter(manager);
        k_2.z(converter);
        return converter;
    }
}
