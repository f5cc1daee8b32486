/*
 * Records whether an upload's HTTP response came back OK. consume sets uploaded when
 * isHttpSessionOk accepts the code, and it drains the body for every code. The flag only ever
 * moves from false to true, so an instance reports success if any response it consumed was OK.
 */
package app.telemetry.upload;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Its a call back class invoked when HTTP Upload is finished. It records whether
 * the upload succeeded.
 */
public final class StaplerUploadCallback implements UrlConnectionWrapper.ResponseConsumer {
    public boolean uploaded = false;
    public StaplerUploadCallback(UploadConfig config) {
    }

    @Override
    public void consume(int responseCode, InputStream content)
            throws IOException {
        if (UrlConnectionWrapperAbstract.isHttpSessionOk(responseCode)) {
            Logxx.i("200-OK Stapler uploading is done!");
            uploaded = true;
        }
        CommonUtils.consumeQuietly(content);
    }

    @Override
    public Map<String, String> getInterestedHeaders() {
        // Returns an empty, immutable map rather than null.
        return Collections.emptyMap();
    }
}
