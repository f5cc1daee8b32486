/*
 * Read accessors for file metadata: byte-string name, signature, digest, owner, hash and path plus
 * an int size, each with a has-check, and two repeated byte-string lists of names and paths.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface FileMetadataOrBuilder extends MessageLiteOrBuilder {

    boolean hasName();

    ByteString getName();

    boolean hasSignature();

    ByteString getSignature();

    List<ByteString> getNamesList();

    boolean hasSize();

    int getSize();

    MessageLite getDefaultInstanceForType();

    boolean hasDigest();

    ByteString getDigest();

    @Override
    boolean isInitialized();

    List<ByteString> getPathsList();

    boolean hasOwner();

    ByteString getOwner();

    boolean hasHash();

    ByteString getHash();

    boolean hasPath();
    ByteString getPath();
}
