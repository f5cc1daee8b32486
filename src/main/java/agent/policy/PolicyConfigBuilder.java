/*
 * Turns an array of setting objects into one policy object holding "configuration", "properties"
 * and a fixed "hash". buildPolicy files each setting's properties by name, or by a fixed id, and
 * merges their configurations. It turns the configuration with that fixed id into a wss_config
 * entry through addWssConfig and getCtcDomain. It then overlays defaults read from the bundled
 * CDMPolicyTransform.json asset, using mergeUniqueStrings for list-valued keys. The class holds no
 * fields, so one instance can serve any number of calls.
 */
package agent.policy;

import app.common.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyConfigBuilder {

    /**
     * Appends to `to` each string from addme that `to` does not already hold, comparing
     * case-insensitively and keeping the spelling already present. Items appended earlier are
     * checked too, so duplicates inside addme are dropped as well. For example, adding [a, B, b]
     * to [A] gives [A, B].
     */
    public final void mergeUniqueStrings(JSONArray addme, JSONArray to) throws JSONException {
        for (int i = 0; i < addme.length(); i++) {
            String item = addme.getString(i);
            boolean alreadyInArray = false;
            for (int j = 0; j < to.length() && alreadyInArray == false; j++) {
                if (item.equalsIgnoreCase(to.getString(j))) {
                    alreadyInArray = true;
                }
            }
            if (alreadyInArray == false) {
                to.put(item);
            }
        }
    }

    /**
     * Maps an environment label to a gateway host. The match is exact and case-sensitive, and any
     * label not listed falls back to the same host as prod.
     */
    public final String getCtcDomain(String env) {
        switch (env) {
            case "prod":
                return "gateway.example";
            case "aln":
                return "gateway-1.example";
            case "stage":
                return "gateway-2.example";
            case "qa1":
                return "gateway-3.example";
            case "qa2":
                return "gateway-4.example";
            case "qa3":
                return "gateway-5.example";
            default:
                return "gateway.example";
        }
    }

    /**
     * Adds wss_config only when enabled is true and redirection_method is exactly FULL; a null
     * config does nothing. If enabled, redirection_method or wss_token is missing, the exception
     * is printed and addTo is left unchanged, because the put comes last.
     */
    public final void addWssConfig(JSONObject addTo, JSONObject singlePointConfig) {
        if (singlePointConfig != null)
            try {
                boolean enabled = singlePointConfig.getBoolean("enabled");
                String type = singlePointConfig.getString("redirection_method");

                if (enabled & type.compareTo("FULL") == 0) {
                    String wssToken = singlePointConfig.getString("wss_token");
                    String ctcDomain = "";
                    if (wssToken.indexOf(':') != -1) {
                        // The token is read as environment:customer; for example, stage:abc gives
                        // customer_id abc and ctc_domain gateway-2.example. Only the first two
                        // pieces are used, and a token with no colon is used whole and gets no
                        // ctc_domain.
                        String[] pieces = wssToken.split(":");
                        wssToken = pieces[1];
                        ctcDomain = getCtcDomain(pieces[0]);
                    }
                    JSONObject wss_config = new JSONObject();
                    wss_config.put("customer_id", wssToken);
                    wss_config.put("install_intercept_cert", true);
                    if (!ctcDomain.isEmpty())
                        wss_config.put("ctc_domain", ctcDomain);
                    if (singlePointConfig.has("bypass"))
                        wss_config.put("bypass", singlePointConfig.getJSONObject("bypass"));
                    addTo.put("wss_config", wss_config);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * When settings share a properties name, a later setting replaces an earlier one. Any
     * JSONException during merging or the overlay is swallowed, and the policy is built from
     * whatever had been merged up to that point.
     */
    public JSONObject buildPolicy(JSONArray incomingSettings) {
        JSONObject mergedConfiguration = new JSONObject();
        JSONObject mergedProperties = new JSONObject();
        try {
            JSONObject wssConfig = null;
            for (int i = 0; i < incomingSettings.length(); i++) {

                JSONObject setting = incomingSettings.getJSONObject(i);

                // getJSONObject throws when the key is missing, so a setting without properties
                // ends the loop for itself and for every later setting.
                JSONObject properties = setting.getJSONObject("properties");
                String name = null;
                String id = null;
                if (properties != null) {
                    name = properties.getString("name");
                    id = properties.getString("id");
                    // The id is upper-cased before it is compared with the fixed braced GUID. On a
                    // match, the properties are stored under the GUID without braces instead of
                    // under their name.
                    if (id != null && id.toUpperCase().compareTo("{0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48}") == 0) {
                        mergedProperties.put("0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48", properties);
                    } else {
                        if (name != null) {
                            mergedProperties.put(name, properties);
                        }
                    }
                }

                JSONObject configuration = setting.getJSONObject("configuration");
                if (configuration != null) {
                    // NETWORK_INTEGRITY configurations are flattened into the top level. The first
                    // one is adopted as the merged object itself if nothing has been merged yet;
                    // later ones copy their keys over it, so on a clash the later value wins.
                    // Other settings nest under their own name.
                    if (name.compareTo("NETWORK_INTEGRITY") == 0) {
                        if (mergedConfiguration.length() == 0) {
                            mergedConfiguration = configuration;
                        } else {
                            Iterator<String> keysIter = configuration.keys();
                            while (keysIter.hasNext()) {
                                String key = keysIter.next();
                                mergedConfiguration.put(key, configuration.get(key));
                            }
                        }

                    } else if (id != null && id.toUpperCase().compareTo("{0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48}") == 0) {
                        wssConfig = configuration;
                    } else {
                        mergedConfiguration.put(name, configuration);
                    }
                }
            }

            // Runs before the overlay so that a generated wss_config exists and gets its missing
            // sub-keys filled from the transform.
            addWssConfig(mergedConfiguration, wssConfig);

            InputStream is = null;
            String transform = null;
            try {
                is = AppContext.getContext().getAssets().open("CDMPolicyTransform.json");
                // The buffer is sized from available() and filled with a single read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                transform = new String(buffer, "UTF-8");

                // org.json only skips characters up to the plain space as whitespace, so a
                // non-breaking space between tokens would make the parse fail.
                if (transform.indexOf((char) 160) >= 0) {
                    // replace the non-breaking space with a regular space character
                    transform = transform.replace((char) 160, ' ');
                }
            } catch (IOException ex) {
            }
            // If the asset cannot be read, transform stays null and the policy goes out without
            // any defaults.
            if (transform != null) {
                JSONObject xform = new JSONObject(transform);
                Iterator<String> keysIter = xform.keys();
                while (keysIter.hasNext()) {
                    String key = keysIter.next();
                    Object value = xform.get(key);
                    // Transform keys missing from the policy are copied over as-is. For keys
                    // present in both, only the cases below merge; any other shared key keeps the
                    // incoming value.
                    if (mergedConfiguration.has(key) == true) {
                        switch (key) {
                            case "security_check_urls":
                                // Only suspicious_network_hardware_mac_prefixes inside
                                // security_check_urls is merged. Other fields of the transform's
                                // object are ignored when the policy has its own.
                                JSONObject defaultSecurityCheckUrls = xform.getJSONObject("security_check_urls");
                                JSONObject raisedSecurityCheckUrls = mergedConfiguration.getJSONObject("security_check_urls");
                                if (raisedSecurityCheckUrls != null) {
                                    mergeUniqueStrings(defaultSecurityCheckUrls.getJSONArray("suspicious_network_hardware_mac_prefixes"), raisedSecurityCheckUrls.getJSONArray("suspicious_network_hardware_mac_prefixes"));
                                }
                                break;
                            case "app_notifications":
                            case "whitelist_chain_hashes":
                            case "wss_config":
                                // For these object-valued keys the transform fills only sub-keys
                                // the policy lacks, so policy values win. For example, a transform
                                // of {a:1, b:2} over a policy of {a:5} gives {a:5, b:2}.
                                JSONObject wssXform = xform.getJSONObject(key);
                                JSONObject wssRaised = mergedConfiguration.getJSONObject(key);
                                Iterator<String> configKeysIter = wssXform.keys();
                                while (configKeysIter.hasNext()) {
                                    String wssKey = configKeysIter.next();
                                    if (wssRaised.has(wssKey) == false) {
                                        wssRaised.put(wssKey, wssXform.get(wssKey));
                                    }
                                }
                                break;
                            case "whitelist_detections":
                            case "galrovio_chain_hashes":
                                // Gives a union in which the policy's own entries keep their order
                                // and the transform's new entries follow them.
                                mergeUniqueStrings(xform.getJSONArray(key), mergedConfiguration.getJSONArray(key));
                                break;
                        }

                    } else {
                        // Just add it
                        mergedConfiguration.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
        }
        JSONObject policy = new JSONObject();
        try {
            policy.put("configuration", mergedConfiguration);
            policy.put("properties", mergedProperties);
            // The hash is a fixed literal and is not derived from the content.
            policy.put("hash", "oldhash");
        } catch (JSONException e) {
            // A JSONException here is rethrown unwrapped, even though buildPolicy declares no
            // checked exceptions.
            throw rethrow(e);
        }
        return policy;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e) to end a branch.
        throw (T) thrown;
    }
}
