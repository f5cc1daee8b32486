package agent.policy;

import app.detection.SessionStore;

import l.a.a;

public final class BootstrapCheckerProvider implements a {
	public final a<SessionStore> settingsProvider;
	public final a<CdmAuthManager> managerProvider;

	public BootstrapCheckerProvider(a<SessionStore> settingsProvider,
	                                a<CdmAuthManager> managerProvider) {
		this.settingsProvider = settingsProvider;
		this.managerProvider = managerProvider;
	}

	@Override
	public Object get() {
		return new BootstrapChecker(settingsProvider.get(), managerProvider.get());
	}
}
