package agent.policy;

import i.b.d.p.f_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionFactory extends f_2 {

    /**
     * The cast assumes an http or https URL. Other schemes throw ClassCastException.
     */
    @Override
    public HttpURLConnection e(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
