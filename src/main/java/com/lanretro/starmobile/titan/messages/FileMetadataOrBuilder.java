package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

import java.util.List;

/**
 * Read accessors: each hasX pairs with a getX, but the names and paths lists carry no presence
 * flag.
 */
public interface FileMetadataOrBuilder extends i.d.e.w {

    boolean hasName();

    e_2 getName();

    boolean hasSignature();

    e_2 getSignature();

    List<e_2> getNamesList();

    boolean hasSize();

    int getSize();

    i.d.e.v getDefaultInstanceForType();

    boolean hasDigest();

    e_2 getDigest();

    @Override
    boolean isInitialized();

    List<e_2> getPathsList();

    boolean hasOwner();

    e_2 getOwner();

    boolean hasHash();

    e_2 getHash();

    boolean hasLocation();

    e_2 getLocation();
}
