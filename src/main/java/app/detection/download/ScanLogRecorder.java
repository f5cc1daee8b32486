/*
 * Records a row per network in the app's ORM database, counting scans, threats and protected
 * scans, and counts distinct networks.
 */
package app.detection.download;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.ScanLog;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.common.AppContext;

import java.sql.SQLException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanLogRecorder {

	public static Logger logger = LoggerFactory.getLogger(ScanLogRecorder.class);

	public DatabaseHelper databaseHelper;

	public ScanLogRecorder() {
		databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
	}

	public long countDistinctBssids() throws SQLException {
		// The raw query returns one row with one string column, which is parsed as the count.
		String[] results = databaseHelper.getDaoWithCache(ScanLog.class).queryBuilder().selectRaw(String.format("COUNT(DISTINCT %s)", "bssid")).queryRawFirst();
		return Long.parseLong(results[0]);
	}

	/**
	 * The lookup binds ssid and bssid with SelectArg. A new row gets its first-seen date. Example:
	 * a row with scanCount 2 and threatCount 3, recorded with 4 issues, becomes 3 and 7.
	 * Synchronized so this read-modify-write is not interleaved on one instance.
	 */
	public synchronized void recordScan(String ssid, String bssid, Integer numberOfIssues, boolean hasProtection) throws SQLException {
		Dao dao = databaseHelper.getDaoWithCache(ScanLog.class);
		ScanLog scanLog = (ScanLog) dao.queryBuilder().where().eq("ssid", new SelectArg(ssid)).and().eq("bssid", new SelectArg(bssid)).queryForFirst();
		if (scanLog == null) {
			scanLog = new ScanLog();
			scanLog.bssid = bssid;
			scanLog.ssid = ssid;
			scanLog.firstSeen = new Date();
		}
		scanLog.lastSeen = new Date();
		scanLog.scanCount++;
		scanLog.threatCount += numberOfIssues;
		if (hasProtection) {
			scanLog.protectionCount++;
		}
		dao.createOrUpdate(scanLog);
	}
}
