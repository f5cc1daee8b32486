/*
 * Downloads each requested logo in the background into an app-private file. Only for a finished
 * download does it store the URL under the request's preference key, so a failed or skipped logo
 * still differs from the stored URL and is queued again by the next successful configuration.
 * After all requests, onPostExecute notifies the listener and restarts the scan service whatever
 * each download's outcome.
 */
package app.config;

import android.content.Context;
import android.os.AsyncTask;

import app.common.AppContext;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Async task to download the organization and custom page logos
 */
public class LogoDownloadTask extends AsyncTask<ConfigurationUpdater.LogoRequest, Void, Void> {
    public static final Logger logger = LoggerFactory.getLogger(LogoDownloadTask.class);

    public ConfigurationUpdater.UpdateListener callback;
    public RemoteConfig settings;

    public LogoDownloadTask(ConfigurationUpdater.UpdateListener callback, RemoteConfig settings) {
        super();
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public Void doInBackground(ConfigurationUpdater.LogoRequest... requests) {
        // Requests are independent: an exception on one is logged, and the loop goes on with the
        // next.
        for (ConfigurationUpdater.LogoRequest request : requests) {
            boolean succeed = false;

            try {
                URL url = new URL(request.url);

                // Only https URLs are fetched; any other scheme leaves succeed false, so nothing
                // is written or stored.
                if (url.getProtocol().toLowerCase().equals("https")) {
                    // MODE_PRIVATE replaces any earlier file of the same name.
                    FileOutputStream outputStream = AppContext.getContext().openFileOutput(request.fileName, Context.MODE_PRIVATE);
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    InputStream inputStream = urlConnection.getInputStream();
                    urlConnection.connect();

                    byte[] buffer = new byte[4096];
                    int len;
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.close();
                    urlConnection.disconnect();
                    succeed = true;
                }
            } catch (Exception e) {
                logger.error("Wasn't able to download Organization's picture!", e);
            }

            if (succeed) {
                settings.getConfigPreferences()
                        .edit()
                        .putString(request.prefKey, request.url)
                        .apply();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        if (callback != null)
            callback.onSuccess();

        settings.restartScanService();
    }
}
