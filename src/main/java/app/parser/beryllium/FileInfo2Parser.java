package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileInfo2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new FileInfo2 from the input and the given registry.
 */
public final class FileInfo2Parser  extends c<FileInfo2> {
	
	@Override
    public FileInfo2 parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new FileInfo2(input, extensionRegistry, null);
    }

}
