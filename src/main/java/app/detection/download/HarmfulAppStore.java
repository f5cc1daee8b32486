/*
 * Saves harmful-app records through the app's shared ORM database helper, keeping at most one
 * record per apk_sha1 when every save goes through saveHarmfulApp.
 */
package app.detection.download;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.galrovio.galrovio.database.raw_object.GooglePlayProtectHarmfulAppData;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.common.AppContext;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarmfulAppStore {

	private static final Logger logger = LoggerFactory.getLogger(HarmfulAppStore.class);

	public DatabaseHelper databaseHelper;

	public HarmfulAppStore() {
		this.databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
	}

	public final Dao<GooglePlayProtectHarmfulAppData, Integer> getDao() {
		return databaseHelper.getDaoWithCache(GooglePlayProtectHarmfulAppData.class);
	}

	/**
	 * Synchronized so two calls on this instance cannot both pass the empty check and insert
	 * duplicates. An existing sha1 is left unchanged, so the first record wins, and new records
	 * start with the flag false.
	 */
	public synchronized void saveHarmfulApp(String packageName, byte[] contents, String apk_sha1, Integer harmfulAppType) throws SQLException {
		List<GooglePlayProtectHarmfulAppData> res = getDao().queryBuilder().where().eq("apk_sha1", apk_sha1).query();
		if (res.isEmpty()) {
			GooglePlayProtectHarmfulAppData newApk = new GooglePlayProtectHarmfulAppData(packageName, contents, apk_sha1, harmfulAppType, false);
			getDao().create(newApk);
		}
	}
}
