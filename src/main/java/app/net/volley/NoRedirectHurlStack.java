/*
 * HTTP stack whose connections never follow redirects. A 3xx status therefore reaches Volley as a
 * response instead of being followed automatically.
 */
package app.net.volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NoRedirectHurlStack extends ProxyHurlStack {

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection httpURLConnection = super.createConnection(url);
        httpURLConnection.setInstanceFollowRedirects(false);
        return httpURLConnection;
    }
}
