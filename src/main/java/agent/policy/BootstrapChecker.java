/*
 * Fetches the bootstrap configuration at most once per 24 hours and writes the SPOC and R3 server
 * addresses it returns into stored settings. check() gates on two preference keys.
 * fetchBootstrap() checks the customer, domain and region server, then issues an authenticated GET
 * through CdmAuthManager. checkBootstrapResponse() stores any changed addresses. An optional
 * listener gets a boolean result from whichever path is taken: the skip, a validation failure, or
 * the asynchronous reply.
 */
package agent.policy;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.BootstrapResponse;

import app.detection.SessionStore;

import java.util.Calendar;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BootstrapChecker {

	public interface CheckListener {
		void onResult(boolean success);
	}

	public static final Logger LOGGER = LoggerFactory.getLogger(BootstrapChecker.class);
	public SessionStore settings;
	public CheckListener listener;
	public CdmAuthManager manager;
	/**
	 * Optional region handed to the manager before the next fetch and cleared after a successful
	 * reply.
	 */
	public CdmAuthManager.Region region;

	public BootstrapChecker(SessionStore settings, CdmAuthManager manager) {
		this.settings = settings;
		this.manager = manager;
	}

	/**
	 * A fetch happens only when checking is enabled (default true) and the stored stamp is older
	 * than now minus 24 hours. A stamp of 0, meaning never checked, always qualifies. The stamp is
	 * written right after the request is issued, so a fetch that fails still waits a day. When no
	 * fetch happens, the listener is told success at once.
	 */
	public void check() {
		boolean foundCheck = false;
		if(settings.prefs.getBoolean("performSpocBootstrapCheck", true)) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR, -24);
			if(settings.prefs.getLong("lastSpocBootstrapCheck", 0L) < cal.getTimeInMillis()) {
				fetchBootstrap();
				settings.prefs.edit().putLong("lastSpocBootstrapCheck", System.currentTimeMillis()).apply();
				foundCheck = true;
			}
		}
		if(!foundCheck && listener != null) {
			listener.onResult(true);
		}
	}

	public final void fetchBootstrap() {
		String customerId = settings.getCustomerId();
		String domainId = settings.getDomainId();

		if(customerId == null || domainId == null || customerId.isEmpty() || domainId.isEmpty()) {
			LOGGER.warn("attempting to retrieve bootstrap response with empty customer or domain.");
			if(listener != null) {
				listener.onResult(false);
			}
		} else {
			// Setting the region first stores its R3 URL as the region server, which the null
			// check below then reads.
			if (region != null) {
				manager.setRegion(region);
			}

			if (settings.getRegionServer() == null) {
				LOGGER.warn("Attempting to retrieve bootstrap response with empty R3 server.");
				if (listener != null) {
					listener.onResult(false);
				}
				return;
			}
			// The params map passed to getWithAuth is sent as request headers, not query
			// parameters.
			HashMap<String, String> headers = new HashMap<>();
			headers.put("Accept", "application/json");
			headers.put("Content-Type", "application/json");
			String url = "v2/bootstrap/configuration?server-api-version=2&server-api-revision=2";
			manager.getWithAuth(url, headers, new CdmAuthManager.ResponseCallback() {
				@Override
				public void EpmpiRequestResponse(String response) {
					// The stamp is rewritten on success so that the 24-hour window counts from the
					// reply.
					settings.prefs.edit().putLong("lastSpocBootstrapCheck", System.currentTimeMillis()).apply();
					region = null;
					BootstrapResponse bootstrapResponse = new Gson().fromJson(response, BootstrapResponse.class);
					checkBootstrapResponse(bootstrapResponse);

					if(listener != null) {
						listener.onResult(true);
					}
				}

				@Override
				public void EpmpiRequestError(VolleyError error) {
					String errString = error.getMessage();
					if(listener != null) {
						listener.onResult(false);
					}
					LOGGER.error(errString);
				}
			});
		}
	}

	/**
	 * A null response leaves both stored servers unchanged.
	 */
	private void checkBootstrapResponse(BootstrapResponse response) {
		if(response != null) {
			String oldSpocServ = settings.prefs.getString("spocServer", null);
			// When no SPOC server is stored yet, the response value is written even if it is null.
			// A different address, compared ignoring case, also marks registration as not synced.
			if(oldSpocServ == null || (response.spocURL != null && oldSpocServ.compareToIgnoreCase(response.spocURL) != 0)) {
				LOGGER.info("changing spoc server to {} from {}", response.spocURL, oldSpocServ);
				settings.prefs.edit().putString("spocServer", response.spocURL).apply();
				settings.setRegistrationSynced(false);
			}

			// The R3 server is replaced only when the response names one that differs from the
			// current one, ignoring case.
			if(response.rootURL != null && response.rootURL.compareToIgnoreCase(settings.getRegionServer()) != 0) {
				LOGGER.info("changing R3 server from {} to {}", settings.getRegionServer(), response.rootURL);
				settings.setRegionServer(response.rootURL);
			}
		}
	}
}
