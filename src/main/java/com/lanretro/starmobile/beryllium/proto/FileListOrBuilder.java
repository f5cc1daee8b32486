/*
 * Declares read access to a file list message: a repeated list of FileRecord entries, plus an
 * optional path, size and signature, with path and signature readable as String or ByteString.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface FileListOrBuilder extends MessageLiteOrBuilder {

  /**
   * Repeated field; getFiles(index) and getFilesCount give indexed access to the same entries.
   */
  List<FileRecord> 
      getFilesList();

  FileRecord getFiles(int index);

  int getFilesCount();

  boolean hasPath();

  java.lang.String getPath();

  ByteString
      getPathBytes();

  int getSize();

  boolean hasSize();



  boolean hasSignature();

  java.lang.String getSignature();

  ByteString
      getSignatureBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    boolean hasHash();
}
