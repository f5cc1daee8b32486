package app.reputation.query;

import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.titan.messages.Report2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Its a callback class invoked when Reputation Query is made to the Server. It parses a
 * successful response into a {@link Report2} object and stores it.
 */
public class ReputationResponseConsumer implements UrlConnectionWrapper.ResponseConsumer {
    public Report2 response;
    public int responseCode = Integer.MIN_VALUE;
    public boolean consumed = false;

    public ReputationResponseConsumer(ReputationQueryHandler handler, ReputationConfig config) {
    }

    @Override
    public void consume(int responseCode, InputStream content) throws IOException {
        this.responseCode = responseCode;
        if (responseCode == 200) {
            response = Report2.parseFrom(content);
        } else {
            response = null;
            CommonUtils.consumeQuietly(content);
        }
        consumed = true;
    }

    @Override
    public Map<String, String> getInterestedHeaders() {
        return null;
    }
}
