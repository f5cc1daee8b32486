/*
 * Holds the shared names, sizes and defaults of the def download and storage code as interface
 * constants, which implementing classes and callers read directly. DefWriter builds its directory
 * and file names from the path, suffix and buffer entries here.
 */
package com.lanretro.starmobile.pluto.common;

public interface MobdefConstants {
    String PLUTO = "mobdef";
    String DEF_ROOT_DIR = "pluto";

    /**
     * DefWriter's chunk merge reads in pieces of half this size, 2048 bytes.
     */
    int IO_BUFFER_SIZE = 4096;
    /**
     * Serves both as the suffix of temp files and, in DefWriter, as the name of the temp chunk
     * directory itself.
     */
    String FILE_TEMP_POSTFIX = ".tmp";
    String FILE_DECRPYT_POSTFIX = ".decrypt";

    /**
     * A downloaded chunk is named prefix, this delimiter and index, such as "abc_3", and gets
     * "_chunkfile" appended once it leaves the temp directory.
     */
    String CHUNK_FILE_NAME_DELIMITER = "_";
    String CHUNK_FILE_EXTENTION = "chunkfile";
    String DEF_DAT_FILE_NAME = "def.dat";
    String PREV_DEF_DAT_FILE_POSTFIX = ".prev";
    String PROD_DEF_DAT_FILE_POSTFIX = ".prod";

    long QUERY_SERVICE_WAKE_LOCK_TIMEOUT = 5 * 60 * 1000; // 5 mins

    int MAX_QUERY_DEF_SIZE = 2 * 1024 * 1024;  // max query no more than 2MB.
    String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    String DEFAULT_SERVER_ADDRESS = "https://server.example/pluto";
    String DEFAULT_SERVER_ADDRESS_DEBUG = "https://server-beta.example/pluto";
    int MAX_ATTEMPTS_PER_QUERY = 3;

    int DB_DEFAULT_CHUNK_SIZE = 50000;
    int DB_DEFAULT_NUM_OF_CHUNKS = 6;
    int MAX_NUM_OF_CHUNKS_PER_QUERY = 10;
    long DB_DEFAULT_REVISION = 1;
    long DB_DEFAULT_TIMESTAMP = 0;
    String DB_DEFAULT_VERSION = "initial_version";

    int MOD_BASE = 86400;
    int DEBUG_MOD_BASE = 5;
    /**
     * 12 * 3600 * 1000 is 43,200,000, well below the int limit, so the int product does not
     * overflow.
     */
    int MIN_QUERY_INTERVAL_MILLI = 12 * 3600 * 1000; // min query interval 12 hours
    int DEBUG_QUERY_INTERVAL_MILLI = 1000;

    String PLUTO_DOWNLOAD_INTENT = "com.lanretro.starmobile.pluto.DO_GET";
    int MOBDEF_VERSION = 0;

    int DEFAULT_QUERY_PAYLOAD_FORMAT_VERSION = 0;

    int SHA256_BYTE_ARRAY_LENGTH = 32;
    int AES_IV_SIZE = 16;

    String INTENT_KEY_BUNDLE = "KEY_BUNDLE";
    String INTENT_KEY_EXTRA_DEF_TYPE = "DATA_TYPE";
    String INTENT_KEY_EXTRA_META_DATA = "META_TYPE";


    // SharedPreference related data
    String SHARED_PREFERENCE_DB = "mobdefSettings";
    String SHARED_PREFERENCE_GUID_INT = "guid_int";
    String SHARED_PREFERENCE_DEF_PATH_PROD = "data_path_prod";
    String SHARED_PREFERENCE_DEF_PATH_PREV = "data_path_prev";
    String SHARED_PREFERENCE_DEF_PATH = "data_path";
    String SHARED_PREFERENCE_LAST_DEF_UPDATE_TIME = "last_def_time";
    String SHARED_PREFERENCE_SCHEDULED_DEF_UPDATE_TIME = "schedule_def_time";
    String SHARED_PREFERENCE_LAST_META_UPDATE_TIME = "last_meta_time";
}
