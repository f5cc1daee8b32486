/*
 * Volley HTTP stack whose connections come straight from URL.openConnection, cast to
 * HttpURLConnection.
 */
package agent.policy;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionFactory extends HurlStack {

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
