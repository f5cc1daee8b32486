/*
 * Builds a fresh ManagedConfigLogin on each get() from injected providers. The session store,
 * context and enrollment are resolved at that call, while the MdmAutoLogin provider is handed over
 * unresolved and kept as loginHandlerProvider.
 */
package app.detection;

import android.content.Context;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import javax.inject.Provider;

public final class ManagedConfigLoginProvider implements Provider<ManagedConfigLogin> {
  public final Provider<MdmAutoLogin> loginHandlerProvider;
  public final Provider<SessionStore> userSettingsProvider;
  public final Provider<Context> contextProvider;
  public final Provider<CDMEnrollment> enrollmentProvider;

  public ManagedConfigLoginProvider(
      Provider<MdmAutoLogin> loginHandlerProvider,
      Provider<SessionStore> userSettingsProvider,
      Provider<Context> contextProvider,
      Provider<CDMEnrollment> enrollmentProvider) {
    this.loginHandlerProvider = loginHandlerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.contextProvider = contextProvider;
    this.enrollmentProvider = enrollmentProvider;
  }

  @Override
  public ManagedConfigLogin get() {
    // The argument order must match the ManagedConfigLogin constructor, which takes the provider
    // first and the context third.
    return new ManagedConfigLogin(
        loginHandlerProvider, userSettingsProvider.get(), contextProvider.get(), enrollmentProvider.get());
  }
}
