package app.config;

import java.util.Map;

/**
 * Callbacks of a configuration or policy fetch.
 */
public final class ConfigFetchListeners {
    private ConfigFetchListeners() {
    }

    /** Told the fetched configuration map, or the (localized) reason of a failure. */
    public interface Listener extends ConfigFetcher.Callback {
        void onSuccess(Map<String, Object> configurationMap);

        void onFailure(CharSequence errorMessage);
    }
}
