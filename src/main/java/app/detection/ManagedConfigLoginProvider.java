package app.detection;

import android.content.Context;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import l.a.a;

public final class ManagedConfigLoginProvider implements a<ManagedConfigLogin> {
  public final a<ThreatCheck> loginHandlerProvider;
  public final a<SessionStore> userSettingsProvider;
  public final a<Context> contextProvider;
  public final a<CDMEnrollment> enrollmentProvider;

  public ManagedConfigLoginProvider(
      a<ThreatCheck> loginHandlerProvider,
      a<SessionStore> userSettingsProvider,
      a<Context> contextProvider,
      a<CDMEnrollment> enrollmentProvider) {
    this.loginHandlerProvider = loginHandlerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.contextProvider = contextProvider;
    this.enrollmentProvider = enrollmentProvider;
  }

  @Override
  public ManagedConfigLogin get() {
    return new ManagedConfigLogin(
        loginHandlerProvider, userSettingsProvider.get(), contextProvider.get(), enrollmentProvider.get());
  }
}
