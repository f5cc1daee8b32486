/*
 * Guava function that maps a File to its path string and returns null for null input.
 */
package app.detection.download;

import com.google.common.base.Function;

import java.io.File;

public class FileToPathFunction implements Function {
    public FileToPathFunction(SystemIntegrityChecker scanner) {}

    @Override
    public Object apply(Object o) {
        File from = (File) o;
        return (from != null) ? from.getPath() : null;
    }
}
