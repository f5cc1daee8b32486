/*
 * Keeps the def data file for one def type under filesDir/pluto/<defType>/def.dat, together with
 * ".prod" and ".prev" siblings whose paths are stored in preferences. On construction the bundled
 * def is copied in and a seed metadata row is inserted, but only when neither def.dat nor
 * def.dat.prod exists yet. getLatestDefPath promotes a freshly written def.dat to .prod after
 * backing up the old .prod to .prev. getPreviousDefPath copies .prev back over .prod.
 * getLatestMetaData reads metadata rows from the database, refreshing them first through the query
 * service when a network is on.
 */
package com.lanretro.starmobile.pluto.core;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.FileUtils;
import com.lanretro.starmobile.pluto.DefType;
import com.lanretro.starmobile.pluto.IPluto;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.db.MetaData;
import com.lanretro.starmobile.pluto.db.PlutoDbHelper;
import com.lanretro.starmobile.pluto.services.PlutoMetaDataQueryService;
import com.lanretro.starmobile.pluto.util.CommonUtils;
import com.lanretro.starmobile.common.shasta.util.NetworkUtils;
import com.lanretro.starmobile.pluto.util.PreferenceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlutoImpl implements IPluto {
    public String defType;
    public Context mContext;


    /**
     * Both fields must be assigned before initLocalDef, because it builds paths from defType and
     * reads files through mContext.
     */
    public PlutoImpl (Context context, String defType) {
        mContext = context;
        this.defType = defType;
        initLocalDef();
    }

    /**
     * Seeds a metadata row with fixed revision, version, timestamp, chunk size and chunk count. If
     * hashing the file throws, a one-byte hash is stored instead so the insert still happens. The
     * helper is closed even when the insert throws.
     */
    private void initDB(String defType, String filePath) {
        PlutoDbHelper dbHelper = new PlutoDbHelper(mContext);
        MetaData metaData = new MetaData();
        metaData.setDefRevision(1L);
        metaData.setDefVersion("initial_version");
        metaData.setTimestamp(0L);
        File defFile = new File(filePath);
        metaData.setTotalSize(defFile.getTotalSpace());
        metaData.setChunkSize(50000L);
        metaData.setNumOfChunks(6);
        metaData.setDefType(defType);

        try {
            metaData.setDefHash(CommonUtils.getFileSha2(defFile));
        } catch (Exception e) {
            metaData.setDefHash(new byte[]{0});
        }
        try {
            dbHelper.insert(metaData);
        } finally {
            dbHelper.close();
        }

    }


    private void initLocalDef() {

        InputStream defSource = PlutoImpl.class.getClassLoader().getResourceAsStream("res/raw/def.dat");
        String defDir = mContext.getFilesDir().getAbsolutePath() + File.separator + "pluto";
        String defTypeDir = defDir + File.separator + defType;

        String defPath = defTypeDir + File.separator + "def.dat";

        // The three preference paths are written before the directory check, so they are set even
        // when initialization returns early.
        setDefPath(defPath);

        FileOutputStream defTarget = null;

        try {
            if (!CommonUtils.createOrCheckDefDir(defDir, defTypeDir)) {
                Logxx.e("Failed to initialize the def directory");
                return;
            }

            // An existing current or prod def means local data is already present, so the bundled
            // copy and the seed row are skipped.
            if (FileUtils.isFileExist(defPath) || FileUtils.isFileExist(defPath + ".prod")) {
                return;
            }

            // Opening the file truncates def.dat, so the bundled def is written only when neither
            // a current nor a prod def exists yet.
            defTarget = new FileOutputStream(defPath);

            CommonUtils.copy(defSource, defTarget);
            initDB(defType, defPath);
        } catch (FileNotFoundException e) {
            Logxx.e("Failed to initialize def as file not exist or file cannot be created", e);
        } catch (IOException e) {
            Logxx.e("Failed to initialize def as met I/O exception", e);
        } catch (Exception e) {
            Logxx.e("Failed to initialize def as met unknown exception", e);
        } finally {
            // Both streams are closed on every path, including the early returns above.
            CommonUtils.closeQuietly(defTarget);
            CommonUtils.closeQuietly(defSource);
        }
    }

    private void setDefPath(String path) {
        PreferenceHelper prefs = new PreferenceHelper(mContext);
        prefs.putString("data_path", path);
        prefs.putString("data_path_prod", path + ".prod");
        prefs.putString("data_path_prev", path + ".prev");
    }

    @Override
    public String getLatestDefPath() {

            // Trace, assuming both files exist: .prod is copied to .prev, def.dat is copied to
            // .prod, and def.dat is deleted. A second call then finds only .prod and returns it
            // without copying.
            PreferenceHelper prefs = new PreferenceHelper(mContext);
            String current = prefs.getString("data_path");
            String prod = prefs.getString("data_path_prod");
            String previous = prefs.getString("data_path_prev");

            if (FileUtils.isFileExist(prod) || FileUtils.isFileExist(current)) {

                // Only prod exists, so nothing new needs promotion.
                if (FileUtils.isFileExist(prod) && !FileUtils.isFileExist(current)) {
                    return prod;
                }

                try {
                    // Skip copying prod to previous when the production def file does not exist
                    if (FileUtils.isFileExist(prod)) {
                        Logxx.d("copy prod path " + prod + "to previous path " + previous);
                        FileUtils.copyFile(new File(prod), new File(previous));
                    }

                    Logxx.d("copy current path " + current + "to prod path " + prod);
                    FileUtils.copyFile(new File(current), new File(prod));
                    new File(current).delete();

                } catch (IOException e) {
                    Logxx.e("Error met when copy current file to prod file path.", e);
                }

                // The prod path is returned even after a logged copy failure. Null is returned
                // only when neither file exists.
                return prod;
            }

        return null;
    }

    @Override
    public MetaDataInfo getLatestMetaData(String defType, String product) throws CommonException {
        // A null product is treated as empty, which gives the key "defType|".
        if (product == null) {
            product = "";
        }

        if (!DefType.validTypes.contains(defType)) {
            throw sneakyThrow(new CommonException("Invalid DefType " + defType));
        }

        String key = defType + "|" + product.trim();
        MetaData metaData = null;
        PlutoMetaDataQueryService plutoMetaDataQueryService = new PlutoMetaDataQueryService(mContext);
        // The remote refresh runs only while Wi-Fi or mobile data is on. Either way, the row is
        // then read from the local database.
        if (NetworkUtils.isWifiOn(mContext)|| NetworkUtils.isMobileDataOn(mContext)) {
            plutoMetaDataQueryService.execute(key);
        }
        metaData = (MetaData) plutoMetaDataQueryService.getDbHelper().getByPrimaryKey(key);

        if (metaData != null) {
            return metaData.toPropertyBag();
        } else {
            //fall back to default-version-metadata
            metaData = (MetaData) plutoMetaDataQueryService.getDbHelper().getByPrimaryKey(defType);
            if (metaData != null) {
                Logxx.d("getting default def into");
                return metaData.toPropertyBag();
            } else {
                return null;
            }
        }
    }

    @Override
    public String getPreviousDefPath() {
        PreferenceHelper prefs = new PreferenceHelper(mContext);
        String previousDefPath = prefs.getString("data_path_prev");
        // A rollback is possible only when a .prev file exists.
        if (previousDefPath == null || !FileUtils.isFileExist(previousDefPath)) {
            // previous file does not exist, can't rollback
            return null;
        }
        // The current .prod is deleted and replaced by a copy of .prev, and .prev itself is left
        // in place. The .prev path is returned even if the copy fails.
        String previousToProdDefPath = prefs.getString("data_path_prod");
        if (previousToProdDefPath != null) {
            File previousToProdFile = new File(previousToProdDefPath);
            if (previousToProdFile.exists()) {
                previousToProdFile.delete();
            }
            File previousFile = new File(previousDefPath);
            try {
                FileUtils.copyFile(previousFile, previousToProdFile);
            } catch (IOException e) {
                Logxx.e("error when copying previous def to production def");
            }
        }
        return previousDefPath;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes the cast, so the original Throwable is rethrown unchanged.
        // Declaring a RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
