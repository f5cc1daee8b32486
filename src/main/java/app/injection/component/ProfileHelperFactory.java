/*
 * Creates a new PendingUploadConverter from a resolved SignatureDependencies on each get() call,
 * rejecting a null result.
 */
package app.injection.component;

import app.core2.PendingUploadConverter;
import app.di.dependencies.SignatureDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileHelperFactory implements Provider {
    public final Provider<SignatureDependencies> provider;

    public ProfileHelperFactory(Provider<SignatureDependencies> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        // The local named manager is the SignatureDependencies instance, resolved fresh per call
        // unless its binding is scoped.
        SignatureDependencies manager = provider.get();
        PendingUploadConverter converter = new PendingUploadConverter(manager);
        Preconditions.checkNotNullFromProvides(converter);
        return converter;
    }
}
