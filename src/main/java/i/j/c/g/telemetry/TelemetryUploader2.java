/*
 * Builds an SMRS telemetry data file in the app's private telemetry directory, compresses it into
 * a sibling zip, and uploads the zip to the URL taken from TelemetryConfig. uploadTelemetry drives
 * the sequence: buildSmrsFile writes the raw file, zipFiles packs it, and an upload client sends
 * it. Both files are deleted afterwards whether the upload succeeded or not. Any failure is logged
 * and reported as a false return rather than thrown.
 */
package i.j.c.g.telemetry;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.stapler.telemetry.TelemetryConfig;
import com.lanretro.starmobile.stapler.telemetry.data.SmrsDataWriter;
import com.lanretro.starmobile.stapler.telemetry.upload.TelemetryUploadClient;
import com.lanretro.starmobile.stapler.telemetry.upload.TelemetryUploadConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TelemetryUploader2 {
    /**
     * Locale.US keeps the timestamp digits ASCII regardless of the device locale.
     */
    public static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
    public Context context;

    public TelemetryUploader2(Context context) {
        this.context = context;
    }

    public boolean uploadTelemetry() {
        Logxx.d("upload telemetry");
        // Declared outside the try so the finally block can delete whichever files were created
        // before a failure.
        File rawFile = null;
        File zippedFile = null;
        boolean result = false;

        try {
            Logxx.d("Building SMRS upload data ...");
            rawFile = buildSmrsFile();
            if (rawFile == null) {
                Logxx.w("SMRS data building failed.");
                return false;
            }

            List<File> files = new LinkedList<File>();
            files.add(rawFile);
            // The zip sits beside the raw file, with ".zip" appended to the full name, giving
            // names ending in ".bin.zip".
            zippedFile = new File(rawFile.getPath() + ".zip");
            zipFiles(files, zippedFile);

            Logxx.d(String.format("Upload data built! Begin uploading... Raw: %d bytes, Zipped: %d bytes", rawFile.length(), zippedFile.length()));
            TelemetryUploadConfig telemetryConfig = new TelemetryUploadConfig();
            telemetryConfig.setEnabled(true);
            telemetryConfig.setUrl(TelemetryConfig.getUploadUrl());
            TelemetryUploadClient client = new TelemetryUploadClient(telemetryConfig);
            Logxx.i("Uploading using url:" + telemetryConfig.getUrl());
            // result stays false unless this call returns true; any exception thrown earlier
            // leaves it false.
            result = client.upload(zippedFile);
            if (result) {
                Logxx.i("SMRS data successfully uploaded!");
            } else {
                Logxx.e("Failed to upload to url:" + telemetryConfig.getUrl());
            }

        } catch (IOException e) {
            Logxx.e("IOException during uploading.", e);
        } catch (Exception e) {
            Logxx.e("Unknown error during uploading.", e);
        } finally {
            CommonUtils.deleteQuietly(rawFile);
            CommonUtils.deleteQuietly(zippedFile);
        }
        return result;
    }

    public final File buildSmrsFile() {
        String dataFilename = "smrs-" + fileNameFormat.format(new Date()) + ".bin";
        // getDir creates the private telemetry directory if it does not yet exist.
        File dataFile = new File(context.getDir("telemetry", Context.MODE_PRIVATE), dataFilename);
        FileOutputStream fos = null;
        Logxx.d(dataFile.getAbsolutePath());
        if (dataFile.exists()) {
            dataFile.delete();
        }

        try {

            fos = new FileOutputStream(dataFile);
            DataOutputStream outputStream = new DataOutputStream(fos);
            SmrsDataWriter stap = new SmrsDataWriter(context);
            // A false from the writer returns null; the finally block still closes the underlying
            // file stream.
            if (!stap.writeTo(outputStream)) {
                return null;
            }
            outputStream.flush();
            // Closing the data stream also closes fos; the finally block covers the paths that
            // leave before this line.
            outputStream.close();
        } catch (IOException e) {
            Logxx.e("Failed to build smrs data ..." + e);
            return null;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logxx.e("Error in closing file : " + dataFilename, e);
                }
            }
        }
        return dataFile;
    }

    /**
     * Writes each listed file as one entry named by its bare file name, copying in 32 KB chunks;
     * the archive's central directory is written when zos closes, so the zip is only complete once
     * the outer finally has run.
     */
    public final void zipFiles(List<File> files, File zippedFile) throws IOException {
        FileOutputStream os = null;
        ZipOutputStream zos = null;
        FileInputStream is = null;
        try {
            os = new FileOutputStream(zippedFile);
            zos = new ZipOutputStream(os);

            // On the Deflater scale of 0 to 9, level 8 is close to maximum compression.
            zos.setLevel(8);

            for (File f : files) {
                zos.putNextEntry(new ZipEntry(f.getName()));
                is = new FileInputStream(f);
                try {
                    int len;
                    byte[] buf = new byte[32768];

                    // read returns -1 at end of file, which ends the loop for the current entry.
                    while ((len = is.read(buf, 0, buf.length)) > 0) {
                        try {
                            zos.write(buf, 0, len);
                        } catch (IOException e) {
                            throw e;
                        }
                    }
                } finally {
                    // Closed per file so only one input is open at a time, even when a write
                    // throws.
                    is.close();
                }
                zos.flush();
            }

        } finally {
            if (zos != null) {
                // Closing zos also closes os; the separate close covers a failure inside the
                // ZipOutputStream constructor, when zos is still null.
                zos.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }
}
