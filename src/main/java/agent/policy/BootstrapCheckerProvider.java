/*
 * Injection provider that builds a new BootstrapChecker on every get(). It pulls the settings and
 * auth manager from their own providers at that moment, not at construction.
 */
package agent.policy;

import app.detection.SessionStore;

import javax.inject.Provider;

public final class BootstrapCheckerProvider implements Provider {
	public final Provider<SessionStore> settingsProvider;
	public final Provider<CdmAuthManager> managerProvider;

	public BootstrapCheckerProvider(Provider<SessionStore> settingsProvider,
	                                Provider<CdmAuthManager> managerProvider) {
		this.settingsProvider = settingsProvider;
		this.managerProvider = managerProvider;
	}

	@Override
	public Object get() {
		return new BootstrapChecker(settingsProvider.get(), managerProvider.get());
	}
}
