/*
 * Builds a metadata record for each file passed to onFileFound and stores it in the inherited
 * snapshot under the file's path. The record holds the file's size, path, name, modification time,
 * and read, write and execute permissions.
 */
package app.scan.files;

import com.lanretro.starmobile.dendrite.osinfo.FileSnapshotListener;
import com.lanretro.starmobile.dendrite.osinfo.OsTamperDetector;
import com.lanretro.starmobile.dendrite.ostamper.database.OsTamperDbHelper;
import com.lanretro.starmobile.dendrite.ostamper.database.model.FileMetaData;

import java.io.File;

public class FileInfoCollector extends FileSnapshotListener {
  public FileInfoCollector(OsTamperDetector detector, OsTamperDbHelper dbHelper) {
    super(dbHelper);
  }

  @Override public void onFileFound(File file) {
    // A new record is made for each call, and every field is read from the File when it is
    // reported.
    FileMetaData fileMetaData = new FileMetaData();
    fileMetaData.size = file.length();
    fileMetaData.path = file.getPath();
    fileMetaData.name = file.getName();
    fileMetaData.lastModified = file.lastModified();
    fileMetaData.readable = file.canRead();
    fileMetaData.writable = file.canWrite();
    fileMetaData.executable = file.canExecute();

    mSnapshot.put(fileMetaData.path, fileMetaData);
  }
}
