/*
 * Opens a file as a ZIP archive and gives access to its entries by name. findEntryNames lists the
 * entry names that fully match a regular expression. readEntry loads one entry completely into a
 * byte array wrapped in a ByteBuffer. Both return null on failure instead of throwing; only the
 * constructor throws, rethrowing the IOException from opening the archive unchecked.
 */
package app.detection.download;

import com.google.common.io.ByteStreams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipPackageReader {
    public static final Logger LOG = LoggerFactory.getLogger(ZipPackageReader.class);
    public ZipFile zipFile;

    public ZipPackageReader(File packageFile) {
        try {
            // An IOException from opening the archive reaches the caller even though the
            // constructor declares no checked exception.
            zipFile = new ZipFile(packageFile);
        } catch (IOException e) {
            // Rethrown without being declared by the constructor
            throw sneakyThrow(e);
        }
    }

    public ArrayList<String> findEntryNames(String pathRegEx) {
        ArrayList<String> entries = new ArrayList<String>();
        Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
        while (zipFileEntries.hasMoreElements()) {
            ZipEntry entry = zipFileEntries.nextElement();
            String entryName = entry.getName();
            try {
                // String.matches needs the whole name to match: "lib/.*\.so" matches
                // "lib/arm64/x.so", but "\.so" alone does not.
                if (entryName.matches(pathRegEx)) {
                    entries.add(entry.getName());
                }
            } catch (PatternSyntaxException e) {
                // An invalid pattern fails on the first entry, so the method returns null rather
                // than a partial list. An archive with no entries returns an empty list without
                // ever compiling the pattern.
                LOG.warn("Failed to run regex {} on package {}: {}", pathRegEx, zipFile.getName(), e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }
        return entries;
    }

    public ByteBuffer readEntry(String entryName) {
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null) {
            return null;
        }

        long entrySize = entry.getSize();
        // getSize returns -1 when the size is unknown. Sizes above Integer.MAX_VALUE - 8 are
        // refused because a single Java array cannot reliably hold them.
        if (entrySize < 0 || entrySize > Integer.MAX_VALUE - 8) {
            LOG.warn("Unsupported size {} of file {} in package {}", entrySize, entry.getName(), zipFile.getName());
            return null;
        }

        byte[] entryBytes;
        try {
            entryBytes = new byte[(int)entrySize];

            try {
                // readFully throws if the stream ends before the array is full; that case is
                // logged and null is returned.
                ByteStreams.readFully(zipFile.getInputStream(entry), entryBytes);
            } catch (IOException ex) {
                LOG.warn("Failed to read file {} from package {}: {}", entry.getName(), zipFile.getName(), ex.getMessage());
                return null;
            }
        } catch (OutOfMemoryError ex) {
            // A failed allocation for a large entry becomes a null result instead of propagating.
            LOG.warn("Failed to allocate memory for file {} from package {}: {}", entry.getName(), zipFile.getName(), ex.getMessage());
            return null;
        }

        return java.nio.ByteBuffer.wrap(entryBytes);
    }

    /**
     * Casting to the inferred type parameter lets a checked exception be thrown without being
     * declared. The RuntimeException return type only allows the call site to be written as a
     * throw statement.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
