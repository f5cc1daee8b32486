package app.network.probe;

import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.common.AppContext;
import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.galrovio.galrovio.database.raw_object.EventData;
import com.galrovio.galrovio.database.util.DatabaseHelper;


import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EventDataStore<T> {
  public DatabaseHelper databaseHelper;
  public static final Logger log = LoggerFactory.getLogger(EventDataStore.class);

  public abstract Class<T> getEntityClass();

  public EventDataStore(Context context) {
    databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
  }

  public void restoreFromFile(EventData event) throws IOException {
    if (event == null) {
      return;
    }

    HashMap<String, Serializable> data = event.getData();

    if (data.size() == 1 && data.containsKey("file_path")) {
      File eventFile = new File((String)data.get("file_path"));
      String json = Files.asCharSource(eventFile, Charset.defaultCharset()).read();
      HashMap<String, Serializable> extraData = new Gson().fromJson(json, HashMap.class);
      // merge file data with base data from the map
      extraData.putAll(data);
      event.setData(extraData);
    }
  }

  public void deleteFile(EventData event) {
    if (event == null) {
      return;
    }
    String path = (String)event.getData().get("file_path");
    if (path != null) {
      File f = new File(path);
      f.delete();
      log.info("Deleted large event data file: {}", path);
    }
  }

  public Dao<T, Integer> getDao() {
    return databaseHelper.getDaoWithCache(getEntityClass());
  }

  public boolean hasEvents() {
    T first;
    try {
      first = getDao().queryBuilder().queryForFirst();
    } catch (java.sql.SQLException ex) {
      log.error("Query failed", ex);
      FirebaseCrashlytics.getInstance().recordException(ex);
      return false;
    }
    return !(first == null);
  }

  public void spillToFile(EventData event) throws IOException {
    // stores data to file if the size exceeds a threshold
    long MAX_EVENT_SIZE = 768000L;
    if (event == null) {
      return;
    }
    HashMap<String, Serializable> data = event.getData();
    String path = (String)data.remove("file_path");
    String json = new Gson().toJson(data);
    if (json.length() > MAX_EVENT_SIZE) {
      File outFile;

      if (path == null) {
        Context context = AppContext.getContext();
        String fname = String.format("%d.%d.json", event.hashCode(), System.currentTimeMillis());
        outFile = new File(context.getFilesDir(), fname);
      }
      else {
        outFile = new File(path);
      }

      Charset charset = Charset.defaultCharset();
      FileWriteMode[] modes = new FileWriteMode[0];
      Files.asCharSink(outFile, charset, modes).write(json);
      log.info("Wrote large event data to file {}", outFile.getPath());
      HashMap<String, Serializable> outHashMap = new HashMap<>(1);
      outHashMap.put("file_path", outFile.getPath());
      event.setData(outHashMap);
    }
  }
}
