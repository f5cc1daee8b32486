/*
 * Runs one URL lookup off the main thread and shows its outcome. doInBackground builds the request
 * URL from remote config and the device token, sends it through the pinned client and blocks for
 * the JSON reply, which parseResult turns into an AnalyzeUrlResult. onPostExecute then opens
 * either the error screen or a result fragment, depending on whether the result carries a URL.
 * Every failure path returns an empty AnalyzeUrlResult instead of null, so onPostExecute can
 * always cast and read it.
 */
package app.analyzeurl;

import androidx.fragment.app.FragmentTransaction;
import com.android.volley.toolbox.RequestFuture;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.fragments.AnalyzeUrlsResultFragment;


import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.BaseAsyncTask;
import app.net.volley.JsonRequest;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyzeUrlTask extends BaseAsyncTask {
    public static final Logger LOG = LoggerFactory.getLogger(AnalyzeUrlTask.class);

    public HttpClientFactory network;
    public SessionStore deviceInfo;
    public RemoteConfig config;
    public DeviceDiagnostics appContext;
    public AnalyzeUrlHost host;
    public Guard guard;

    public AnalyzeUrlTask(HttpClientFactory network, SessionStore deviceInfo,
                          RemoteConfig config, DeviceDiagnostics appContext, AnalyzeUrlHost host) {
        this.network = network;
        this.deviceInfo = deviceInfo;
        this.config = config;
        this.appContext = appContext;
        this.host = host;
        this.guard = new Guard();
    }

    /**
     * Expects {"result": {"risk": string, "categories": [strings]}}; a missing key or wrong type
     * throws JSONException and yields an empty result with a null url, which sends the user to the
     * error screen. The url stored in the result is the argument, not a value read from the reply.
     */
    public final AnalyzeUrlResult parseResult(JSONObject value, String url) {
        try {
            JSONObject result = value.getJSONObject("result");
            String risk = result.getString("risk");
            JSONArray categoriesJson = result.getJSONArray("categories");
            // Presized to the array length; an empty array gives an empty list, not a failure.
            List<String> categories = new ArrayList<>(categoriesJson.length());
            for (int i = 0; i < categoriesJson.length(); ++i) {
                categories.add(categoriesJson.getString(i));
            }
            AnalyzeUrlResult toReturn = new AnalyzeUrlResult(url, risk, categories);
            LOG.info("Got result for the URL: {}", toReturn);
            return toReturn;
        } catch (JSONException e) {
            LOG.error("Failed to parse server response", e);
            return new AnalyzeUrlResult();
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        // params must be a String[] whose first element is the URL, or the cast or index fails.
        String url = ((String[]) params)[0];
        DeviceDiagnostics dc = this.appContext;
        // Remote config may override the endpoint path; the built-in path applies only when the
        // key is absent.
        String segments = (String) config.getConfigurationMap().get("url_analyze_url");
        if (segments == null) {
            segments = "api/app/v1/analyze_url";
        }
        Pair[] params1 = new Pair[2];
        params1[0] = Pair.create("device_token", deviceInfo.getDeviceToken());
        params1[1] = Pair.create("url", url);
        // The device token and the URL are passed to buildUrl as query parameter pairs.
        String analyzeUrl = dc.buildUrl(segments, params1).toString();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The future is both the success and the error listener, so a request error surfaces from
        // future.get as ExecutionException.
        JsonRequest req = new JsonRequest(analyzeUrl, null, future, future);
        this.network.getPinnedClient().addRequest(req, 60000);
        try {
            // Waits at most 30 seconds; an interrupt, a request error or a timeout is logged and
            // falls through to the empty result.
            JSONObject response = future.get(30, TimeUnit.SECONDS);
            return this.parseResult(response, url);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOG.error("Failed to get a response", e);
        }
        return new AnalyzeUrlResult();
    }

    @Override
    public void onPostExecute(Object param) {
        // Assumes the host is an AnalyzeUrlsActivity; any other AnalyzeUrlHost implementation
        // makes this cast throw.
        AnalyzeUrlResult result = (AnalyzeUrlResult) param;
        AnalyzeUrlsActivity activity = (AnalyzeUrlsActivity) this.host;
        // A result without a URL means the lookup failed.
        if (result.url == null) {
            activity.startActivity(ErrorActivity.createIntent(activity, null, false));
            activity.finish();
        } else {
            // The fragment must read the result under the "Result" key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("Result", result);
            Fragment fragment = new AnalyzeUrlsResultFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Replacing the container's content means only one result fragment is shown at a time.
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    public static class Guard {
    }

    public interface AnalyzeUrlHost {
    }
}
