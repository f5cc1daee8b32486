/*
 * Handles the reply to a reauthentication request. A body is saved as new tokens through
 * storeRefreshResponse before the pending action runs. A 401 AuthFailureError logs the user out
 * using the current activity instead of running the action. Every other error still runs the
 * action.
 */
package agent.policy;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import app.core.ActivityLifecycleTracker;

public class RefreshCallback implements CdmAuthManager.ResponseCallback {

	public final CdmAuthManager manager;
	public final CdmAuthManager.TokenRefreshAction action;

	public RefreshCallback(CdmAuthManager manager, CdmAuthManager.TokenRefreshAction action) {
		this.manager = manager;
		this.action = action;
	}

	@Override
	public void EpmpiRequestError(VolleyError e) {
		if (e instanceof AuthFailureError) {
			if (e.networkResponse != null && e.networkResponse.statusCode == 401) {
				Activity activity = ActivityLifecycleTracker.getCurrentActivity();
				manager.settings.logout(activity, manager.prefs);
			} else {
				action.run();
			}
			return;
		}
		action.run();
	}

	@Override
	public void EpmpiRequestResponse(String response) {
		CdmAuthManager.storeRefreshResponse(manager, response);
		action.run();
	}
}
