package app.scan.files;

import com.lanretro.starmobile.dendrite.checks.files.scan.Detector;
import com.lanretro.starmobile.dendrite.checks.files.scan.FileScanner;
import com.lanretro.starmobile.dendrite.checks.files.store.FileDbHelper;
import com.lanretro.starmobile.dendrite.checks.files.store.model.FileMetadata;

import java.io.File;

public class FileInfoCollector extends FileScanner {
  public FileInfoCollector(Detector detector, FileDbHelper dbHelper) {
    super(dbHelper);
  }

  /**
   * Each File getter returns zero or false when the file is missing or unreadable, so such entries
   * are still recorded.
   */
  @Override public void onFileFound(File file) {
    FileMetadata fileMetaData = new FileMetadata();
    fileMetaData.length = file.length();
    fileMetaData.path = file.getPath();
    fileMetaData.name = file.getName();
    fileMetaData.lastModified = file.lastModified();
    fileMetaData.readable = file.canRead();
    fileMetaData.writable = file.canWrite();
    fileMetaData.executable = file.canExecute();

    // Keyed by path, so a second file with the same path replaces the earlier entry.
    snapshot.put(fileMetaData.path, fileMetaData);
  }
}
