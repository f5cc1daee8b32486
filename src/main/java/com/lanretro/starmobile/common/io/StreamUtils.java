package com.lanretro.starmobile.common.io;

import android.database.Cursor;

import com.lanretro.starmobile.common.Logxx;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.zip.ZipFile;

/**
 * Stream utility methods used by StarMobile
 */
public class StreamUtils {
    static {
        // quiet has no initializer, so this assignment survives the later field declaration;
        // adding "= false" there would reset it after this block. quiet is therefore true after
        // class load.
        if(isNotQuiet()) {
            setQuiet(true);
        }
    }

    public static boolean quiet;

    public static void setQuiet(boolean quietFlag){
        quiet = quietFlag;
    }

    public static boolean isQuiet(){
        return quiet;
    }
    public static boolean isNotQuiet(){
        return !quiet;
    }

    /**
     * Closes a CursorQuietly
     * Do not log errors
     *
     * @param cursor The cursor to close
     *
     */
    public static void closeQuietly(Cursor cursor){
        if(cursor != null){
            cursor.close();
        }
    }

    /**
     * This method will close the Closable in a Quiet mode. This is
     * a one stop close if you just need to close and do not 
     * want to do exception handling separately.
     * It will do logging as well. Hence no need to contain the
     * copy of similar login at different places in case exception
     * pops up
     *
     * @param closeable The object to be closed
     *
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught and logged; runtime exceptions from close still
                // propagate.
                closeable.close();
            } catch (IOException e) {
                Logxx.e("Unable to close closeable", e);
            }
        }
    }

    /**
     * This method will close the Socket in a Quiet mode. This is
     * a one stop close if you just need to close and do not
     * want to do exception handling separately.
     * It will do logging as well. Hence no need to contain the
     * copy of similar login at different places in case exception
     * pops up
     *
     * @param socket The object to be closed
     *
     */
    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logxx.e("Unable to close socket", e);
            }
        }
    }

    /**
     * This method will close the ZipFile in a Quiet mode. This is
     * a one stop close if you just need to close and do not
     * want to do exception handling separately.
     * It will do logging as well. Hence no need to contain the
     * copy of similar login at different places in case exception
     * pops up
     *
     * @param zipFile The ZipFile to be closed
     *
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                Logxx.e("Unable to close zipfile", e);
            }
        }
    }

    /**
     * Skips the stream's remaining contents, then closes it.
     *
     * @param input the stream
     */
    public static void skipAndCloseQuietly(InputStream input) {
        skipQuietly(input);
        closeQuietly(input);
    }

    /**
     * Skips the stream's remaining contents.
     *
     * @param input the stream
     */
    public static void skipQuietly(final InputStream input) {
        if(input == null) {
            return;
        }
        // Reads until end of stream, so this blocks on a stream that never ends; an IOException
        // stops the draining.
        byte[] buffer = new byte[8192];
        try {
            while (input.read(buffer) != -1);
        } catch (IOException e) {
            Logxx.e("Unable to skip stream", e);
        }
    }

    /**
     * Copies bytes from {@code src} to {@code dst}.
     *
     * @param src the input stream
     * @param dst the output stream
     * @throws IOException if any underlying I/O operation fails
     */
    public static void transferData(InputStream src, OutputStream dst) throws IOException {
        byte[] buffer = new byte[8192];
        int byteCnt;
        // Only the bytes read in each pass are written. Neither stream is flushed or closed; the
        // caller owns both. Read errors propagate directly.
        while ((byteCnt = src.read(buffer)) != -1) {
            try {
                dst.write(buffer, 0, byteCnt);
            } catch (IOException e) {
                throw passThroughIoException(e);
            }
        }
    }

    /**
     * Returns its argument unchanged; callers throw the result.
     */
    public static IOException passThroughIoException(IOException e) {
        return e;
    }
}
