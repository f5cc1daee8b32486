package app.apkinfo;

import com.galrovio.galrovio.database.raw_object.NetworkCache;

import app.detection.download.DeviceInfo;

import java.util.Date;

import org.slf4j.LoggerFactory;

/**
 * Looks up a network's cache row by type, SSID and BSSID. Decides between insert and update when
 * saving.
 */
public class NetworkCacheManager {

    public NetworkCacheDao cacheDao;

    static {
        LoggerFactory.getLogger(NetworkCacheManager.class);
    }

    public NetworkCacheManager(NetworkCacheDao database) {
        cacheDao = database;
    }

    public synchronized NetworkCache getOrCreate(DeviceInfo.NetworkDetails details) {
        NetworkCache cache = cacheDao.find(details.networkType, details.ssid, details.bssid);
        // Not found, or a failed lookup, yields a new cache with no id yet.
        if (cache == null) {
            cache = new NetworkCache(details);
        }
        return cache;
    }

    public synchronized boolean save(NetworkCache cache) {
        // A null id means the row was never stored, so it is inserted with the current time.
        if (cache.id == null) {
            return cacheDao.create(cache, new Date());
        }
        return cacheDao.update(cache);
    }
}
