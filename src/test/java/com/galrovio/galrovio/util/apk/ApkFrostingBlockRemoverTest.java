package com.galrovio.galrovio.util.apk;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stripping the Frosting entry out of an APK Signing Block, on an APK the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkFrostingBlockRemoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An APK with a Signing Block holding only a Frosting entry, an empty central directory and its end record.
     */
    private File apkWithFrosting() throws IOException {
        ByteBuffer apk = ByteBuffer.allocate(66).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(36L).putLong(4L).putInt(0x2146444e);                               // block header, Frosting entry
        apk.putLong(36L).putLong(0x20676953204b5041L).putLong(0x3234206b636f6c42L);  // block footer
        apk.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(44).putShort((short) 0);
        File file = folder.newFile("app.apk");
        Files.write(file.toPath(), apk.array());
        return file;
    }

    /** A copy that cannot be written (its folder is missing) is reported as a failure, not as stripped. */
    @Test
    public void anUnwritableCopyIsNotReportedAsStripped() throws IOException {
        File apk = apkWithFrosting();
        try {
            ApkFrostingBlockRemover.stripFrostingBlock(apk, new File(folder.getRoot(), "missing/stripped.apk"));
            fail("a copy that could not be written was reported as stripped");
        } catch (IOException expected) {
        }
    }
}
