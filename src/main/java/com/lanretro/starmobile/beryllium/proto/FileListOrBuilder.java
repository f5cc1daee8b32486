package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

import java.util.List;

/**
 * Declares only queries on the file list, its path, size, flags and signature; nothing here sets a
 * value.
 */
public interface FileListOrBuilder extends i.d.e.w {

  List<FileRecord> 
      getFilesList();

  FileRecord getFiles(int index);

  int getFilesCount();

  boolean hasPath();

  java.lang.String getPath();

  e_2
      getPathBytes();

  int getSize();

  boolean hasSize();

  boolean hasFlags();

  int getFlags();

  boolean hasSignature();

  java.lang.String getSignature();

  e_2
      getSignatureBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
