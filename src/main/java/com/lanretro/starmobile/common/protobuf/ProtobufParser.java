package com.lanretro.starmobile.common.protobuf;

import i.d.e.v;

import java.io.InputStream;

/**
 * Represents an interface to parse protobuf-serialized streams and return a protobuf payload.
 */
public interface ProtobufParser {

    /**
     * Parses the stream to a protobuf payload.
     *
     * @param inputStream the stream to parse.
     * @return the protobuf payload.
     */
    v parse(InputStream inputStream);
}
