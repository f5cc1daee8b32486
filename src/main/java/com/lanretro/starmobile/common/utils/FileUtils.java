/*
 * Offers several ways to read a file or test that it exists: through a shell `cat` or `ls`
 * process, through plain Java streams, or through a native parser from the library loaded when the
 * class is first used. Each reader returns "" rather than null when it fails. fileExistDeep tries
 * File.exists first and falls back to listing the parent directory with `ls`. fileContentMatch
 * tests lines that a caller has already split from such content.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.Logxx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class FileUtils {
  static {
    // The native library must be loaded before parseFile can be called, so it is loaded once when
    // the class initializes.
    System.loadLibrary("StarMobileCommon");
  }

  public static String catFileContent(String filePath) {
    ProcessBuilder pb = new ProcessBuilder();
    pb.command("cat", filePath);
    try {
      Process process = pb.start();
      StringBuilder contentBuilder = new StringBuilder();
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        // Every line, the last one included, gets a trailing newline, so any non-empty result ends
        // with "\n".
        contentBuilder.append(line + "\n");
      }
      return contentBuilder.toString();
    } catch (IOException e){
      Logxx.e("There is IOException when get file content", e);
      return "";
    }
  }

  public static boolean fileContentMatch(String[] fileContent, String regexMatchedFileContent) {
    if (fileContent == null)
      return false;

    // The regex is compiled once and applied with find(), so a match anywhere in any line is
    // enough; a null array gives false.
    Pattern pattern = Pattern.compile(regexMatchedFileContent, Pattern.CASE_INSENSITIVE);
    for (String line: fileContent) {
      if (pattern.matcher(line).find())
        return true;
    }
    return false;
  }

  public static boolean fileExistDeep(String filePath) {
    java.io.File file = new java.io.File(filePath);
    if (file.exists()) {
      return true;
    }else {
      return fileExistLs(filePath);
    }
  }

  public static boolean fileExistLs(String filePath) {
    ProcessBuilder pb = new ProcessBuilder();
    // The path must contain a '/', or substring(0, -1) throws; for "/data/x/foo", path is
    // "/data/x" and fileName is "foo".
    String path = filePath.substring(0, filePath.lastIndexOf("/"));
    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
    pb.command("ls", path);

    // The file name is matched literally and case-insensitively against each whole listed name.
    Pattern pattern = Pattern.compile(Pattern.quote(fileName), Pattern.CASE_INSENSITIVE);

    try {
      Process process = pb.start();
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        if (pattern.matcher(line).matches())
          return true;
      }
    } catch (IOException e){
      // The failure is only logged, and the method then reports that the file does not exist.
      Logxx.e("There is IOException when get file content", e);
    }
    return false;
  }

  public static String nativeReadFileContent(String filePath) {
    String content = parseFile(filePath);
    // A null from the native side is turned into "", matching the other readers.
    return content == null ? "" : content;
  }

  public static native String parseFile(String filePath);

  public static String readFileContent(String filePath) {
    StringBuilder fc = new StringBuilder();
    try (FileInputStream fi = new FileInputStream(filePath)) {
      byte[] buf = new byte[1024];
      int len;
      while ((len = fi.read(buf)) != -1) {
        // Each chunk of up to 1024 bytes is decoded on its own with the platform default charset.
        fc.append(new String(buf, 0, len));
      }
    } catch (IOException e) {
      Logxx.e("There is an exception when read file.", e);
      return "";
    }
    return fc.toString();
  }
}
