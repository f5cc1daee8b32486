package com.lanretro.starmobile.engine;

import android.content.Context;
import android.util.SparseArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ApkFileAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * apk implementation. The zip file is opened once and kept until {@link #close()}.
 */
public class ApkFileImpl extends ApkFileAbstract {
    /**
     * The open zip file, if this apk is legit.
     */
    public ZipFile zipFile = null;

    /**
     *  the {@code ApkException} when this is creating the {@code zipFile}.
     */
    public ApkException error = null;

    public static int counter;



    public ApkFileImpl(Context context, SparseArray<Object> properties) {
        super(context, properties);
    }

    // Reuses the prefilled feature properties, or copies the two basic entries into a new array.
    public static SparseArray<Object> buildProperties(Map<Integer, Object> prefilledProperties) {
        // A prefilled array under key 4 is returned as is. The cast throws ClassCastException if
        // that value has another type.
        SparseArray<Object> featureProperties = (SparseArray<Object>) prefilledProperties.get(4);
        if (featureProperties == null) {
            featureProperties = new SparseArray<>();
            // Otherwise only the entries under keys 1 and 2 are carried over.
            featureProperties.put(-33554432, prefilledProperties.get(1));
            featureProperties.put(-33554428, prefilledProperties.get(2));
        }

        return featureProperties;
    }

    @Override
    public void close() {
        CommonUtils.closeQuietly(zipFile);
        zipFile = null;
        // Clearing error lets a later getZipFile try to open the file again.
        error = null;
    }

    /**
     * Provide an zipFile instance for the subclass to use.
     * The zip file is created only once per ApkFile instance; a failure to create it
     * is remembered and thrown again on later calls.
     */
    @Override
    public synchronized ZipFile getZipFile() throws ApkException {
        if (error != null) {
            throw error;
        } else if (zipFile == null) {
            // Any exception from this lookup is not stored in error, so it occurs anew on each
            // call.
            File file = getPropertyOrThrow(Apk.FILE_OBJECT);
            try {
                zipFile = new ZipFile(file);
                Logxx.v("Created the ZipFile object: %s", file.getAbsolutePath());
            } catch (IOException e) {
                throw error = new ApkException("Failed to create ZipFile for " + file.getAbsolutePath() + ": " + e.getMessage(), e);
            }
        }

        return zipFile;
    }
}
