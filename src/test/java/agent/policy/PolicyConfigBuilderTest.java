package agent.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.common.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * CDM policy job: the "features" of an agent-policy answer are turned into the configuration map that
 * PolicyResponseHandler hands to the config store (PolicyResponseHandler: buildPolicy(new
 * JSONObject(response).getJSONArray("features"))). The builder comes from the provider AppComponent uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolicyConfigBuilderTest {
    private static final String WSS_ID = "0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48";

    private PolicyConfigBuilder builder;

    @Before
    public void setUp() {
        // GalrovioApp.onCreate keeps the application context here; the asset defaults are read through it.
        AppContext.context = RuntimeEnvironment.getApplication();
        builder = PolicyConfigBuilderFactory.PolicyConfigBuilderHolder.instance.get();
    }

    private static JSONObject feature(String name, String id, String configuration) throws Exception {
        JSONObject properties = new JSONObject().put("name", name).put("id", id).put("policy", name + "-policy").put("version", 3);
        return new JSONObject().put("properties", properties).put("configuration", new JSONObject(configuration));
    }

    private JSONObject build(JSONObject... features) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject f : features) {
            array.put(f);
        }
        String response = new JSONObject().put("features", array).toString();
        return builder.buildPolicy(new JSONObject(response).getJSONArray("features"));
    }

    @Test
    public void policyResponseBecomesConfiguration() throws Exception {
        JSONObject policy = build(
                feature("MALWARE", "{11111111-0000-0000-0000-000000000000}", "{\"risk_level\":2}"),
                feature("NETWORK_INTEGRITY", "{22222222-0000-0000-0000-000000000000}",
                        "{\"stapler_malware_engine_on\":true,\"security_check_urls\":{\"suspicious_network_hardware_mac_prefixes\":[\"AA:BB:CC\"]}}"),
                feature("Web security", "{" + WSS_ID.toLowerCase() + "}",
                        "{\"enabled\":true,\"redirection_method\":\"FULL\",\"wss_token\":\"qa1:cust42\",\"bypass\":{\"domains\":[\"intranet.example\"]}}"));

        assertEquals("oldhash", policy.getString("hash"));
        JSONObject config = policy.getJSONObject("configuration");
        // NETWORK_INTEGRITY keys land at the top level, other features nest under their name
        assertTrue(config.getBoolean("stapler_malware_engine_on"));
        assertEquals(2, config.getJSONObject("MALWARE").getInt("risk_level"));
        assertEquals("AA:BB:CC", config.getJSONObject("security_check_urls")
                .getJSONArray("suspicious_network_hardware_mac_prefixes").getString(0));
        assertFalse(config.has("Web security"));
        // the web-security feature (fixed id, any case) becomes wss_config
        JSONObject wss = config.getJSONObject("wss_config");
        assertEquals("cust42", wss.getString("customer_id"));
        assertEquals("gateway-3.example", wss.getString("ctc_domain"));
        assertTrue(wss.getBoolean("install_intercept_cert"));
        assertEquals("intranet.example", wss.getJSONObject("bypass").getJSONArray("domains").getString(0));
        // keys the policy lacks come from the bundled CDMPolicyTransform.json
        assertTrue(config.has("galrovio_chain_hashes"));
        assertTrue(config.has("whitelist_detections"));
        // properties are kept per feature name, the web-security one under its id without braces
        JSONObject properties = policy.getJSONObject("properties");
        assertEquals("NETWORK_INTEGRITY-policy", properties.getJSONObject("NETWORK_INTEGRITY").getString("policy"));
        assertEquals(3, properties.getJSONObject(WSS_ID).getInt("version"));
        assertFalse(properties.has("Web security"));
    }

    @Test
    public void wssConfigOnlyForEnabledFullRedirection() throws Exception {
        String id = "{" + WSS_ID + "}";
        // not FULL (the comparison is case-sensitive), or not enabled: no customer is configured
        assertFalse(build(feature("WSS", id, "{\"enabled\":true,\"redirection_method\":\"full\",\"wss_token\":\"t\"}"))
                .getJSONObject("configuration").getJSONObject("wss_config").has("customer_id"));
        assertFalse(build(feature("WSS", id, "{\"enabled\":false,\"redirection_method\":\"FULL\",\"wss_token\":\"t\"}"))
                .getJSONObject("configuration").getJSONObject("wss_config").has("customer_id"));
        // a token without "env:" is used whole and gets no ctc_domain; an unknown env falls back to prod
        JSONObject plain = build(feature("WSS", id, "{\"enabled\":true,\"redirection_method\":\"FULL\",\"wss_token\":\"abc\"}"))
                .getJSONObject("configuration").getJSONObject("wss_config");
        assertEquals("abc", plain.getString("customer_id"));
        assertFalse(plain.has("ctc_domain"));
        // of two web-security features the last one counts
        JSONObject last = build(
                feature("WSS", id, "{\"enabled\":true,\"redirection_method\":\"FULL\",\"wss_token\":\"prod:first\"}"),
                feature("WSS", id, "{\"enabled\":true,\"redirection_method\":\"FULL\",\"wss_token\":\"dev:second\"}"))
                .getJSONObject("configuration").getJSONObject("wss_config");
        assertEquals("second", last.getString("customer_id"));
        assertEquals("gateway.example", last.getString("ctc_domain"));
    }

    @Test
    public void networkIntegrityAfterOtherFeaturesIsStillFlattened() throws Exception {
        JSONObject config = build(
                feature("MALWARE", "{1}", "{\"risk_level\":1}"),
                feature("NETWORK_INTEGRITY", "{2}", "{\"mitm_check\":false,\"MALWARE\":\"overridden\"}"))
                .getJSONObject("configuration");
        assertFalse(config.getBoolean("mitm_check"));
        // a flattened key of the same name replaces the nested feature
        assertEquals("overridden", config.getString("MALWARE"));
    }

    @Test
    public void malformedFeatureEndsTheMergeAndSkipsDefaults() throws Exception {
        JSONObject broken = new JSONObject().put("properties", new JSONObject().put("name", "X").put("id", "{3}"));
        JSONObject policy = build(
                feature("MALWARE", "{1}", "{\"risk_level\":1}"),
                broken,
                feature("PHISHING", "{2}", "{\"sms\":true}"));
        JSONObject config = policy.getJSONObject("configuration");
        assertTrue(config.has("MALWARE"));
        assertFalse(config.has("PHISHING"));
        assertFalse(config.has("galrovio_chain_hashes"));
        assertEquals("oldhash", policy.getString("hash"));
    }

    @Test
    public void chainHashListsMergeIgnoringCase() throws Exception {
        JSONArray to = new JSONArray("[\"AA\"]");
        builder.mergeUniqueStrings(new JSONArray("[\"aa\",\"BB\",\"bb\",\"cc\"]"), to);
        assertEquals(new JSONArray("[\"AA\",\"BB\",\"cc\"]").toString(), to.toString());
    }
}
