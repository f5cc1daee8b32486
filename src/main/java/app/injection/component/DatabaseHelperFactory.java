/*
 * Obtains the ORMLite DatabaseHelper for the provided context through OpenHelperManager on each
 * get() call.
 */
package app.injection.component;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.database.util.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseHelperFactory implements Provider {
    public final Provider<Context> contextProvider;

    public DatabaseHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // OpenHelperManager hands back one shared helper and counts each getHelper call, so every
        // get() here adds a use that has to be balanced by OpenHelperManager.releaseHelper.
        DatabaseHelper helper = OpenHelperManager.getHelper(this.contextProvider.get(), DatabaseHelper.class);
        Preconditions.checkNotNullFromProvides(helper);
        return helper;
    }
}
