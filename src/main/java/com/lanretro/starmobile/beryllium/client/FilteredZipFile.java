package com.lanretro.starmobile.beryllium.client;

import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.File;
import java.io.IOException;

public class FilteredZipFile extends ZipFile {
    public FilteredZipFile(File file) throws IOException {
        super(file);
    }

    /**
     * Names are matched exactly, so "classes2.dex" or nested copies are dropped, while any entry
     * under META-INF is kept.
     */
    @Override
    public boolean keepEntry(String entryFileName) {
        // keep only the manifest, the dex code, the resource table and the signature entries.
        return entryFileName.equals("AndroidManifest.xml")
                || entryFileName.equals("classes.dex")
                || entryFileName.equals("resources.arsc")
                || entryFileName.startsWith("META-INF");
    }
}
