/*
 * Guava function that maps a SystemFile to its path field and returns null for null input; any
 * other input type fails the cast.
 */
package app.detection.download;

import com.galrovio.galrovio.database.raw_object.SystemFile;

import com.google.common.base.Function;

public class SystemFilePathFunction implements Function {
    public SystemFilePathFunction(SystemIntegrityChecker scanner) {}

    @Override
    public Object apply(Object o) {
        SystemFile from = (SystemFile) o;
        return (from != null) ? from.path : null;
    }
}
