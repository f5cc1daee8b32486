package app.detection.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.TreeSet;

import lombok.SneakyThrows;

/**
 * The class reads /proc/pid/maps file and returns the paths of all files mapped into app's process
 */
public class MemoryMapReader {

    /**
     * Parses /proc/pid/maps file and returns the paths of all files mapped into process memory
     * @return TreeSet consisting of the mapped files' full paths
     */
    @SneakyThrows
    public TreeSet<String> readMappedLibraries(){
        File maps = new File("/proc/" + android.os.Process.myPid() + "/maps");
        FileInputStream fis = new FileInputStream(maps);
        InputStreamReader inputStreamReader = new InputStreamReader(fis);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        // A TreeSet sorts the paths and drops duplicates, since one file is usually mapped in
        // several regions.
        TreeSet<String> soFiles = new TreeSet<>();
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            // The path is the last field. Lines without a file path, such as anonymous or
            // bracketed regions, fail the "/" check below.
            String[] splitStr = line.split("   ");
            String path = splitStr[splitStr.length - 1].trim();

            if (path.startsWith("/")) {
                soFiles.add(path);
            }
        }
        return soFiles;
    }
}
