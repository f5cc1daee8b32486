package com.lanretro.starmobile.common.io;

import android.util.Pair;

import com.lanretro.starmobile.common.Logxx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * File utility methods used by StarMobile
 */
public class FileUtils {

    /**
     * <p>This method creates all the ancestors/parent directories of the file
     * or file path supplied to it as argument if it doesn't exists.</p>
     *
     * @param wantedFile The file for which ancestors need to be created.
     * @return <code>true</code> if the all the ancestor directories were created OR they already exist,
     * <code>false</code> if the directory creation fails for any of the reasons.
     */
    public static boolean createParentDirectoriesIfRequired(File wantedFile) {
        // wantedFile must include a parent path; getParentFile returns null for a bare name.
        File parentFolder = wantedFile.getParentFile();
        return createDirectoriesIfRequired(parentFolder);
    }

    /**
     * <p>This method checks existence of the folder or folder path supplied to
     * this method as argument and creates if it is already not there.</p>
     *
     * @param folder The folder which needs to be checked for existence.
     * @return <code>true</code> if the folder was already there or it got created successfully, <code>false</code>
     * if the directory creation failure. Possible reasons for failure -
     * <ol>
     * <li>If the original is a file delete attempt of it was unsuccessful.</li>
     * <li>Non existent directory creation failed.</li>
     * </ol>
     */
    public static boolean createDirectoriesIfRequired(File folder) {
        boolean creationStatus = true;

        // A plain file at the path is deleted first, because mkdirs cannot create a directory
        // where a file exists.
        if (folder.isFile()) {
            //A file exists where the directory is wanted.
            //delete the same before attempting to create

            boolean delStatus = folder.delete();
            if (!delStatus) {
                Logxx.e("Unable to remove the file %s where directory creation was asked.", folder);
                creationStatus = false;
            }
        }

        //check if the directory that needs creation doesn't exist.

        if (!folder.exists() && creationStatus) {
            boolean statux = folder.mkdirs();
            if (!statux) {
                Logxx.e("Unable to create the required directories for path %s", folder);
                creationStatus = false;
            }
        }

        return creationStatus;
    }

    public static boolean removeDir(String dir) {
        if (dir != null) {
            return removeDir(new File(dir));
        }
        return false;
    }

    /**
     * Depth-first, since File.delete fails on a non-empty directory. Failures are ANDed into the
     * result without stopping. A null or missing path returns true.
     */
    public static boolean removeDir(File baseDir) {
        boolean res = true;

        if ( baseDir != null && baseDir.exists() ) {
            File[] children = baseDir.listFiles();
            if ( children != null && children.length != 0 ) {
                for ( File child : children ) {
                    res &= removeDir(child);
                }
            }
            res &= baseDir.delete();
        }

        return res;
    }

    public static boolean isFileExist(String file) {
        return new File(file).exists();
    }

    public static boolean isDirectoryEmpty(File directory) {
        // A null listing, from a non-directory or an I/O error, also counts as empty.
        String[] files = directory.list();
        return ((files == null) || (files.length == 0));
    }

    public static File createTempFolder(String prefix, String suffix, File dir)
            throws IOException {
        File result;
        try {
            result = File.createTempFile(prefix, suffix, dir);
            // The unique temp file name is reused: the file is deleted and a directory is made in
            // its place.
            if (!result.delete() || !result.mkdirs()) {
                throw new IOException("Unable to create the temporary directory");
            }
        } catch (IOException e) {
            throw passThroughIoException(e);
        }
        return result;
    }

    public static void copyFile(File original, File copy) throws IOException{
        FileInputStream   originalStream = null;
        FileOutputStream copyStream = null;
        try {
            originalStream = new FileInputStream(original);
            copyStream = new FileOutputStream(copy);
            FileChannel sourceCh = originalStream.getChannel();
            FileChannel destinationCh = copyStream.getChannel();
            // Copies from offset 0 up to the source's size at this moment; FileOutputStream has
            // already truncated any existing copy.
            long size = sourceCh.size();
            long position = 0;
            while (position < size) {
                long transferred = sourceCh.transferTo(position, size - position, destinationCh);
                if (transferred <= 0) {
                    throw new IOException("Unable to copy the whole file " + original);
                }
                position += transferred;
            }
        } finally {
            // Each close is null-safe, so a failed open of the output still closes the input.
            StreamUtils.closeQuietly(originalStream);
            StreamUtils.closeQuietly(copyStream);
        }
    }

    public static IOException passThroughIoException(IOException e) {
        return e;
    }

    public static String normalizeForFileName(String str) {
        // After lowercasing, anything but letters, digits and underscore is dropped: "My App-2.0"
        // becomes "myapp20".
        return str.toLowerCase(Locale.US).replaceAll("\\W+", "");
    }

    /**
     *
     * Traverse the directory and provide callbacks.
     * Listener Callback on pre directory happen when first encounter the directory.
     * Listener Callback on visit file happens for the first file chosen by the listener's accept method,
     * after which the traversal returns.
     * Listener Callback on post directory happen when finish iterating the whole current directory
     *
     *
     * @param dir the directory to iterate.
     * @param listener the call backs, passed in to listFiles also used to exit early.
     * @param stopTraversalFlag lets the caller stop the traversal
     * @return true if a file was visited, false otherwise.
     */
    public static boolean traverseDir(File dir, FileVisitListener listener, AtomicBoolean stopTraversalFlag) {
        if ( dir == null || !dir.exists() || !dir.isDirectory()
                || stopTraversalFlag == null || listener == null) {
            return false;
        }


        // Each entry pairs a directory with whether onPreDirectory already ran for it; a true
        // entry reaching the top is due for onPostDirectory.
        Stack<Pair<File, Boolean>> stack = new Stack<Pair<File, Boolean>>();

        stack.add(Pair.create(dir, false));
        while (!stack.isEmpty()) {
            Pair<File,Boolean> current = stack.peek();
            if (current.second) {
                // post
                listener.onPostDirectory(current.first);
                stack.pop();
                continue;
            }
            // The listener also filters the listing; a directory with nothing accepted gets
            // onPostDirectory without onPreDirectory.
            File[] children = current.first.listFiles(listener);

            if (children == null || children.length == 0) {
                // post
                listener.onPostDirectory(current.first);
                stack.pop();
                continue;
            }

            // The entry is re-pushed as done beneath its children, so its post callback runs only
            // after they are all handled.
            stack.pop();
            stack.push(Pair.create(current.first, true));
            // pre
            listener.onPreDirectory(current.first);

            for (File child : children) {
                if (stopTraversalFlag.get()) {
                    // Clearing the stack ends the loop with false and skips post callbacks of
                    // directories still open.
                    stack.clear();
                    break;
                }
                if (!child.isDirectory()) {
                    // The first accepted non-directory ends the whole traversal; subdirectories
                    // already pushed are not visited and no post callbacks follow.
                    listener.onFileVisit(child);
                    // exit after the first visited file
                    return true;
                }
                stack.add(Pair.create(child, false));
            }
        }

        return false;
    }

    public static boolean delFile(String file) {
        File f = new File(file);
        // Only regular files are deleted; directories and missing paths give false.
        if (f.isFile()) {
            return f.delete();
        }
        return false;
    }

    public static boolean removeDirectoryContents(File dir){
        File[] children = dir.listFiles();
        boolean result = true;
        // dir must be a listable directory; only its contents are removed, never dir itself.
        for(File child : children) result &= removeDir(child);
        return result;
    }

    public static interface FileVisitListener extends FilenameFilter {
        /**
         * Called before iterate this dir,
         * guaranteed to be called before any {@link #onFileVisit} is called
         */
        void onPreDirectory(File dir);

        /**
         * Called on a visit of a file that is not a directory
         */
        void onFileVisit(File child);

        /**
         * Called after iterating all files in this dir
         */
        void onPostDirectory(File dir);

    }
}
