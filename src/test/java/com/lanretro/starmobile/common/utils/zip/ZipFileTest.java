package com.lanretro.starmobile.common.utils.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.SparseArray;

import com.lanretro.starmobile.beryllium.client.FilteredZipFile;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ZipFileExaminer;
import com.lanretro.starmobile.engine.ApkFileImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The zip reader the APK scan opens packages with, on zips the test writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] MANIFEST = "<manifest package=\"com.example\"/>".getBytes();
    private static final byte[] DEX = "dex\n035\0 code".getBytes();

    private static byte[] zip(String[] names, byte[][] contents, boolean storeSecond) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        for (int i = 0; i < names.length; i++) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(names[i]);
            if (storeSecond && i == 1) {
                CRC32 crc = new CRC32();
                crc.update(contents[i]);
                entry.setMethod(java.util.zip.ZipEntry.STORED);
                entry.setSize(contents[i].length);
                entry.setCrc(crc.getValue());
            }
            out.putNextEntry(entry);
            out.write(contents[i]);
            out.closeEntry();
        }
        out.close();
        return bytes.toByteArray();
    }

    private File file(byte[] content) throws Exception {
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }

    private static byte[] read(ZipFile zip, ZipEntry entry) throws Exception {
        InputStream in = zip.getInputStream(entry);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[7];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void apkEntriesAreListedCheckedAndRead() throws Exception {
        File apk = file(zip(new String[] {"AndroidManifest.xml", "classes.dex", "res/icon.png"},
                new byte[][] {MANIFEST, DEX, {1, 2, 3}}, true));

        FilteredZipFile zip = new FilteredZipFile(apk);
        try {
            assertTrue(ZipFileExaminer.isApk(zip));
            assertNull(zip.getEntry("res/icon.png"));
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            ZipEntry dex = zip.getEntry("classes.dex");
            assertEquals(8, manifest.getMethod());
            assertEquals(0, dex.getMethod());
            CRC32 crc = new CRC32();
            crc.update(MANIFEST);
            assertEquals(crc.getValue(), manifest.getCrc());
            assertEquals(MANIFEST.length, manifest.getSize());
            assertArrayEquals(MANIFEST, read(zip, manifest));
            assertArrayEquals(DEX, read(zip, dex));
            assertTrue(ZipFileExaminer.isEntriesReadable(zip, Collections.singletonList("classes.dex")));
            assertNull(zip.getNameLenException());
        } finally {
            zip.close();
        }
    }

    /** The APK as the definitions engine opens it (ApkFileImpl on the file's path). */
    private Apk apk(byte[] content) throws Exception {
        SparseArray<Object> properties = new SparseArray<>();
        properties.put(-33554432, file(content).getPath());
        return new ApkFileImpl(RuntimeEnvironment.getApplication(), properties);
    }

    @Test
    public void everyCopyOfASignatureFileIsHashed() throws Exception {
        byte[] bytes = zip(new String[] {"META-INF/CERT.SF", "META-INF/CERT.SG"},
                new byte[][] {"signed".getBytes(), "evil".getBytes()}, false);
        // Rename the second entry in its local header and the central directory.
        String text = new String(bytes, "ISO-8859-1").replace("CERT.SG", "CERT.SF");

        List<byte[]> sha2s = apk(text.getBytes("ISO-8859-1")).getProperty(Apk.SF_SHA2S);

        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        assertEquals(2, sha2s.size());
        assertArrayEquals(sha256.digest("signed".getBytes()), sha2s.get(0));
        assertArrayEquals(sha256.digest("evil".getBytes()), sha2s.get(1));
    }

    @Test
    public void nonLatinManifestNamesAreReadWhole() throws Exception {
        File manifest = tmp.newFile("AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.example\"><uses-feature android:name=\"com.example.камера\"/></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File apk = new File(tmp.getRoot(), "app.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());

        assertEquals(Collections.singleton("com.example.камера"),
                apk(Files.readAllBytes(apk.toPath())).getProperty(Apk.ANDROID_MANIFEST_REQUESTED_FEATURES));
    }

    @Test
    public void localHeaderNameLengthConflictMarksAMasterKeyApk() throws Exception {
        byte[] bytes = zip(new String[] {"classes.dex"}, new byte[][] {DEX}, false);
        bytes[26] = (byte) 0xff;   // file name length of the first local header
        bytes[27] = (byte) 0xff;

        assertEquals(Boolean.TRUE, apk(bytes).getProperty(Apk.IS_MASTER_KEY));
    }

    @Test
    public void notAZipIsRefused() throws Exception {
        Apk apk = apk("this is not a zip archive at all".getBytes());
        try {
            apk.getPropertyOrThrow(Apk.SF_SHA2S);
            fail();
        } catch (ApkException e) {
            assertTrue(e.getCause() instanceof ZipException);
        }
    }
}
