/*
 * Fetches live-update patches through URL connections from a configurable server. For each
 * component it builds an archive name from product id, version and language. It reads that archive
 * only as far as the catalog entry, loads it as Properties, and compares its ItemSeqData with the
 * installed sequence number. When the catalog is newer, the archive named by its FileName property
 * is unpacked into a subfolder named sequence_version_language_productId, the layout the installer
 * parses. Every outcome is reported to the listener per component, and one component's failure
 * does not stop the others.
 */
package com.lanretro.starmobile.common.liveupdate;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * Handles the LU patch downloads.
 */
public class LiveUpdatePatchDownloader {

    /**
     * Read once, when the object is built, from the LUServerAddressProperty system property.
     * getServerAddress appends a trailing slash lazily.
     */
    public String serverAddress = System.getProperty("LUServerAddressProperty", "http://update.example/");
    public final LiveUpdateListener listener;
    /**
     * Value in milliseconds, used for both the connect timeout and the read timeout. With
     * URLConnection, 0 means no timeout.
     */
    public int connectionTimeOut = 30000; // 30s

     /**
     * Gets an InputStream to the content link specified by urlString.
     *
     * @param urlString URL link to be opened
     * @return InputStream to the content link specified by urlString
     */
    private InputStream openUrl(String urlString) throws IOException {
        URLConnection conn;
        URL url;
        url = new URL(urlString);
        conn = url.openConnection();
        // Each timeout applies separately. A long transfer can run past 30 s in total as long as
        // every single read returns within the limit.
        conn.setConnectTimeout(getConnectionTimeOut());
        conn.setReadTimeout(getConnectionTimeOut());
        // With HTTP, a missing file usually surfaces here as FileNotFoundException.
        // downloadLiveUpdate maps that to the TRI_FILE_NOT_FOUND or UPDATE_FILE_NOT_FOUND status.
        return conn.getInputStream();
    }

    /**
     * Constructs the LU package name given the product Id, Version and Language. In this case
     * LU package means a zip file from the server repository.
     */
    private String buildPackageFileName(String productId, String version, String language) throws Exception {
        if (productId == null || language == null || version == null) {
            throw new IllegalArgumentException("Product id or version or language is null");
        }
        // Example: productId "My_App X", version "1.0" and language "EN" give
        // "my$5fapp$20x_1.0_en_livetri.zip". Only the product id is escaped, so underscores or
        // spaces in version or language pass through unchanged.
        StringBuilder url = new StringBuilder(productId.toLowerCase(Locale.ENGLISH));
        //"_" should be converted to "$5f".
        String productId_5F = url.toString().replace("_", "$5f");
        //" "(space) should be converted to "$20".
        url = new StringBuilder(productId_5F.replace(" ", "$20"));
        url.append("_").append(version.toLowerCase(Locale.US)).append("_");
        url.append(language.toLowerCase(Locale.US));
        url.append("_livetri.zip");
        return url.toString();
    }

    /**
     * Downloads the TRI file for the given component
     * @param component whose catalog has to be downloaded
     * @return TRI file properties for the given component
     */
    private Properties downloadCatalog(LiveUpdateComponent component) throws Exception {
        InputStream is = null;
        ZipInputStream zis = null;
        String packageName = null;
        String productId = component.getProductId();
        packageName = buildPackageFileName(productId, component.getVersion(), component.getLanguage());
        String urlString = getServerAddress() + packageName;
        Logxx.i("Downloading catalog TRI file for %s from %s", productId, urlString);
        try {
            is = openUrl(urlString);
            zis = new ZipInputStream(is);
            ZipEntry e1;
            // Entries are scanned in stream order, and reading stops at the first liveupdt.tri, so
            // the rest of the archive is never fetched.
            while ((e1 = zis.getNextEntry()) != null) {
                if ("liveupdt.tri".equals(e1.getName())) {
                    Logxx.d("Got the TRI file from the Zip. Trying to load it into properties.");
                    Properties prop = new Properties();
                    // Properties.load stops at the end of the current entry, because
                    // ZipInputStream reports end of stream at each entry boundary.
                    prop.load(zis);
                    return prop;
                }
            }
        } finally {
            StreamUtils.closeQuietly(zis);                     // also closes "is" underlying stream
        }
        // Reached when the archive has no catalog entry. The caller's prop.getProperty then throws
        // NullPointerException, which its generic catch reports as TRI_FILE_PARSE_ERROR.
        return null;
    }

    /**
     * Copies the remaining bytes of the specified InputStream to the specified OutputStream.
     * Neither stream is closed by this method.
     *
     * @param input input stream to be copied
     * @param output target where the input stream has to be written to
     */
    private void copyStream(InputStream input, OutputStream output) throws Exception {
        // Reads in 8 KB chunks until -1. With a ZipInputStream source, -1 marks the end of the
        // current entry, not of the whole archive.
        byte[] buf = new byte[8192];
        int bytesRead;
        while ((bytesRead = input.read(buf)) != -1) {
            try {
                output.write(buf, 0, bytesRead);
            } catch (IOException e) {
                throw e;
            }
        }
    }

    /**
     * Downloads the zip file associated with the pack file name to the given local folder. The zip file is an update package for a component.
     * @param packageFileName name of the update zip file
     * @param localFolder to download the zip file to
     */
    private void downloadUpdatePackage(String packageFileName, File localFolder) throws Exception {
        InputStream in = null;
        ZipInputStream zis = null;
        String urlString = getServerAddress() + packageFileName;
        Logxx.i("Downloading update package from %s to folder %s", urlString, localFolder.getAbsolutePath());
        in = openUrl(urlString);

        zis = new ZipInputStream(in);
        try {
            ZipEntry e1;
            while ((e1 = zis.getNextEntry()) != null) {
                String entryName = e1.getName();
                Logxx.d("Downloading file: %s", entryName);
                File destFile = new File(localFolder, entryName);
                // Refuse entries that would be written outside of the target folder
                if (!destFile.getCanonicalPath().startsWith(localFolder.getCanonicalPath() + File.separator)) {
                    throw new ZipException("Zip entry is outside of the target folder: " + entryName);
                }
                if (e1.isDirectory()) {
                    destFile.mkdirs();
                    continue;
                }
                // File entries may arrive before, or without, their directory entries, so parent
                // folders are created for every file.
                destFile.getParentFile().mkdirs();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(destFile);
                    // Copies only the current entry, and fos is closed before the loop moves on to
                    // the next entry.
                    copyStream(zis, fos);
                } finally {
                    StreamUtils.closeQuietly(fos);
                }
            }
        } finally {
            StreamUtils.closeQuietly(zis);                     // also closes "in" underlying stream
        }

    }

    /**
     * Creates a new instance of LiveUpdatePatchDownloader.
     * @param listener LiveUpdateListener to be used to report live update progress
     */
    public LiveUpdatePatchDownloader(LiveUpdateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Progress Handler cannot be null");
        }
        this.listener = listener;
    }

    /**
     * Downloads the TRI file and then the Update package (zip) for the given list of components.
     * TRI file contains meta information of the update package.
     * @param components set of components for which the latest update has to be downloaded
     * @param localFolder to download the zip file to
     */
    public void downloadLiveUpdate(Set<LiveUpdateComponent> components, File localFolder) throws Exception {
        // These checks run before any network access. Each failure is reported once against the
        // folder path and skips every component.
        if (!localFolder.exists()) {
            Logxx.e("Live update component folder %s does not exist", localFolder.getAbsolutePath());
            listener.reportProgress(localFolder.getAbsolutePath(), LiveUpdateStatus.UPDATE_PATH_NOT_EXISTS);
            return;
        }
        if (!localFolder.isDirectory()) {
            Logxx.e("Live update component folder %s is not a directory", localFolder.getAbsolutePath());
            listener.reportProgress(localFolder.getAbsolutePath(), LiveUpdateStatus.UPDATE_PATH_NOT_DIRECTORY);
            return;
        }
        // Requiring an empty folder means every subfolder the installer later finds was created by
        // this run.
        if (localFolder.list().length != 0) {
            Logxx.e("Live update component folder %s is not empty", localFolder.getAbsolutePath());
            listener.reportProgress(localFolder.getAbsolutePath(), LiveUpdateStatus.UPDATE_PATH_NOT_EMPTY);
            return;
        }
        for (LiveUpdateComponent c : components) {
            Properties prop = null;
            String newSequenceNo;
            long latestSequenceNumber;
            String productId = c.getProductId();
            String version = c.getVersion();
            String language = c.getLanguage();
            String componentName = c.getProductName();
            try {
                //      (1) Download the TRI file to the given local folder
                prop = downloadCatalog(c);
                // A missing ItemSeqData yields null, so parseLong throws NumberFormatException,
                // which the generic catch reports as TRI_FILE_PARSE_ERROR.
                newSequenceNo = prop.getProperty("ItemSeqData");
                latestSequenceNumber = Long.parseLong(newSequenceNo);
                Logxx.d("Product ID: %s. Old Sequence Number: %d. New Sequence Number: %s",
                        productId, c.getSequenceNo(), newSequenceNo);
            } catch (FileNotFoundException e) {
                // The specific catches must come before the general one. FileNotFoundException and
                // ZipException are both IOExceptions and would otherwise fall into the
                // TRI_FILE_PARSE_ERROR case.
                Logxx.e("FileNotFoundException while downloading catalog TRI for %s", e, productId);
                listener.reportProgress(componentName, LiveUpdateStatus.TRI_FILE_NOT_FOUND);
                continue;
            } catch (ZipException e) {
                Logxx.e("ZipException while downloading catalog TRI for %s", e, productId);
                listener.reportProgress(componentName, LiveUpdateStatus.TRI_FILE_UNZIP_ERROR);
                continue;
            } catch (Exception e) {
                Logxx.e("Exception while downloading catalog TRI for %s", e, productId);
                listener.reportProgress(componentName, LiveUpdateStatus.TRI_FILE_PARSE_ERROR);
                continue;
            }

            //      (2) Download the all the files in the TRI to a folder
            if (latestSequenceNumber > c.getSequenceNo()) {
                try {
                    // Example: sequence "13", version "1.0", language "en" and product "my_app"
                    // give the folder 13_1.0_en_my_app. The installer splits on the first three
                    // underscores, so the product id may contain underscores. For the parse to
                    // match, version and language must not contain any.
                    File updateLocalFolder = new File(localFolder, newSequenceNo + "_" + version + "_" + language + "_" + productId);
                    updateLocalFolder.mkdirs();

                    // The archive name comes from the catalog rather than being rebuilt here, so
                    // the patch archive can differ from the catalog archive.
                    downloadUpdatePackage(prop.getProperty("FileName"), updateLocalFolder);
                } catch (FileNotFoundException e) {
                    Logxx.e("Exception while downloading update for %s", e, productId);
                    listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_FILE_NOT_FOUND);
                    continue;
                } catch (ZipException e) {
                    Logxx.e("Exception while downloading update for %s", e, productId);
                    listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_UNZIP_ERROR);
                    continue;
                } catch (Exception e) {
                    Logxx.e("Exception while downloading update for %s", e, productId);
                    listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_DOWNLOAD_ERROR);
                    continue;
                }
                Logxx.i("Successfully downloaded new update for %s", productId);
                listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_DOWNLOAD_SUCCESS);
            } else {
                listener.reportProgress(componentName, LiveUpdateStatus.NO_UPDATE_AVAILABLE);
            }
        }
    }

    /**
     * Returns the ConnectionTimeOut variable
     *
     * @return the ConnectionTimeOut variable
     */
    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    /**
     * Returns the server address to be connected to
     */
    public String getServerAddress() throws Exception {
        // Normalises the field itself, so an address without a slash, including one from
        // setServerAddress, gains the slash on its first read.
        if (!serverAddress.endsWith("/")) {
            serverAddress = serverAddress + "/";
        }
        return serverAddress;
    }

    /**
     * Sets the connection time out used for http connections
     *
     * @param timeOut new value for connectionTimeOut
     */
    public void setConnectionTimeOut(int timeOut) {
        // Takes effect on the next openUrl call.
        connectionTimeOut = timeOut;
    }

    /**
     * Sets the server address to be connected to.
     *
     * @param address New address for liveupdate server
     */
    public void setServerAddress(String address) {
        // No slash is added here. getServerAddress appends it when the address is next read.
        serverAddress = address;
    }
}
