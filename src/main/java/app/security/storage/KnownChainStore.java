package app.security.storage;

import com.google.gson.reflect.TypeToken;

import app.detection.SharedVarsCache;

import java.util.HashSet;
import java.util.Set;

/**
 * The certificate chains already reported as signed by an unexpected CA. A chain seen again
 * does not raise a new detection: it is let through as a known chain (a decrypting proxy the
 * user was already told about). The set lives in the shared preferences.
 */
public class KnownChainStore {
    public static final String KEY = "known_ca_chains";

    /**
     * Whether a chain is let through, and why.
     */
    public static class BypassResult {
        public final boolean bypassed;
        public final String reasonType;
        public final String reasonData;

        public BypassResult(boolean bypassed, String reasonType, String reasonData) {
            this.bypassed = bypassed;
            this.reasonType = reasonType;
            this.reasonData = reasonData;
        }
    }

    public final SharedVarsCache store;

    public KnownChainStore(SharedVarsCache store) {
        this.store = store;
    }

    public Set<String> getChains() {
        synchronized (store) {
            Set<String> chains = store.getJson(KEY, new TypeToken<HashSet<String>>() {
            }.getType());
            return chains != null ? chains : new HashSet<String>();
        }
    }

    public boolean contains(String chain) {
        return chain != null && getChains().contains(chain);
    }

    public void add(String chain) {
        synchronized (store) {
            Set<String> chains = getChains();
            if (chains.add(chain)) {
                store.putObject(KEY, chains);
            }
        }
    }

    /**
     * A known chain is let through; the network name goes with the reason.
     */
    public BypassResult checkBypass(String chain, String ssid) {
        if (contains(chain)) {
            return new BypassResult(true, "known_chain", ssid);
        }
        return new BypassResult(false, null, null);
    }
}
