package app.detection.download;

import i.d.c.a.g_2;

import java.io.File;

/**
 * Maps a File to its path, and null to null; the scanner argument is not kept.
 */
public class FileToPathFunction implements g_2 {
    public FileToPathFunction(SystemFilesScanner scanner) {}

    @Override
    public Object apply(Object o) {
        File from = (File) o;
        return (from != null) ? from.getPath() : null;
    }
}
