package app.detection.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwsTokenTest {
    private static String part(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Test
    public void readsHeaderPayloadAndSignature() throws Exception {
        JwsToken token = new JwsToken(part("{\"alg\":\"RS256\"}") + "." + part("{\"ctsProfileMatch\":true}") + "." + part("sig"));
        assertEquals("RS256", token.header.getString("alg"));
        assertEquals(true, token.payload.getBoolean("ctsProfileMatch"));
        assertArrayEquals("sig".getBytes(), token.signature);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void tooFewPartsFail() throws Exception {
        new JwsToken(part("{}"));
    }
}
