/*
 * Adapts an auth-manager response to a license listener. A reply is parsed as a bootstrap
 * response, and the raw text goes to the listener with a success flag. On an error the listener
 * gets failure with a null body, and the error message is logged.
 */
package agent.policy;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.BootstrapResponse;

public class BootstrapCallback implements CdmAuthManager.ResponseCallback {
	public final ServiceContext.ConfigCallback listener;

	public BootstrapCallback(ServiceContext serviceContext, ServiceContext.ConfigCallback listener) {
		this.listener = listener;
	}

	@Override
	public void EpmpiRequestResponse(String response) {
		BootstrapResponse bootstrapResponse = new Gson().fromJson(response, BootstrapResponse.class);
		if (listener != null) {
			((LicenseKeyHandler) listener).handleLicenseResponse(true, response);
		}
	}

	@Override
	public void EpmpiRequestError(VolleyError error) {
		String errString = error.getMessage();
		if (listener != null) {
			((LicenseKeyHandler) listener).handleLicenseResponse(false, null);
		}
		ServiceContext.logger.error(errString);
	}
}
