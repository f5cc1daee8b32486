package app.response;

import com.lanretro.starmobile.ahoy.query.ReputationClient;
import com.lanretro.starmobile.ahoy.proto.ScanResult2;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * Response consumer for HTTP connections. It records the status code and parses the body of a
 * successful response; otherwise the stream is drained and the response is cleared.
 */
public final class HttpResponseConsumer implements UrlConnectionWrapper.ResponseConsumer {

    public ScanResult2 response;
    public int httpStatus;

    /**
     * Both arguments are ignored; response stays null and httpStatus 0 until consume runs.
     */
    public HttpResponseConsumer(ReputationClient client, ResponsePlaceholder phCon) {
    }

    @Override
    public Map<String, String> getInterestedHeaders() {
        return null;
    }

    @Override
    public void consume(int statusCode, final InputStream is) {
        try {
            this.httpStatus = statusCode;
            // A non-OK status or null stream clears response so no earlier result survives, and
            // the body is still drained.
            if (!UrlConnectionWrapperAbstract.isHttpSessionOk(httpStatus) || is == null) {
                this.response = null;
                CommonUtils.consumeQuietly(is);
                return;
            }
            // If parsing throws, response keeps its earlier value while httpStatus is already
            // updated.
            this.response = ScanResult2.parseFrom(is);
        } catch (Throwable e) {
            // Propagates any exception unchanged, including undeclared checked ones
            throw HttpResponseConsumer.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The cast is erased, so the original Throwable is rethrown unwrapped; the return type only
     * lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
