package app.detection.download;

import com.galrovio.galrovio.database.raw_object.SystemFile;

import i.d.c.a.g_2;

/**
 * Maps a SystemFile to its path, and null to null; the scanner argument is not kept.
 */
public class SystemFilePathFunction implements g_2 {
    public SystemFilePathFunction(SystemFilesScanner scanner) {}

    @Override
    public Object apply(Object o) {
        SystemFile from = (SystemFile) o;
        return (from != null) ? from.path : null;
    }
}
