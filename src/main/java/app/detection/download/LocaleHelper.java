package app.detection.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.galrovio.galrovio.R;

import java.util.Locale;

/**
 * Locale of the app's screens. The locale is the one GalrovioApp stored as "system_locale" in the
 * cached vars file (for example "en_US"); when none is stored, the default locale is used.
 */
public class LocaleHelper {
    private final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public Locale getSavedLocale() {
        String saved = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.cached_vars_file), Context.MODE_PRIVATE);
            saved = prefs.getString("system_locale", null);
        }
        if (saved == null || saved.isEmpty()) {
            return Locale.getDefault();
        }
        // "en_US" gives language "en" and country "US"; "en" gives the language only.
        int separator = saved.indexOf('_');
        if (separator < 0) {
            return new Locale(saved);
        }
        return new Locale(saved.substring(0, separator), saved.substring(separator + 1));
    }

    /**
     * Returns a context whose resources use the saved locale.
     */
    public Context createLocalizedContext() {
        Locale locale = getSavedLocale();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
