/*
 * Base for objects persisted as protobuf files: subclasses supply the tag, format version,
 * per-version parsers and payload object, and this class routes them through ProtobufUtil. Reading
 * always takes the sequence from the header, but loads the payload into payload() only when verify
 * is true. Writing always serialises payload() under the current sequence.
 */
package com.lanretro.starmobile.common.protobuf;

import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a file which contains protobuf-serialized payload.
 * <p>
 * <b>This object is NOT meant to be thread safe.</b>
 */
public abstract class ProtobufFileAbstract implements ProtobufFile {

    /**
     * @see ProtobufFileAbstract#sequenceNumber()
     */
    public long sequence = -1;

    public ProtobufFileAbstract() {
        //No arg constructor
    }

    public ProtobufFileAbstract(long sequence) {
        this.sequence = sequence;
    }

    public void fromFile(File file, boolean verify) throws Exception {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fromStream(fis, verify);
        } finally {
            CommonUtils.closeQuietly(fis);
        }
    }

    /**
     * ProtobufExceptions from ProtobufUtil are wrapped in a new ProtobufException with the
     * original as cause; other exceptions such as IOException pass through unwrapped.
     */
    public void fromStream(InputStream is, boolean verify) throws Exception {
        ProtobufUtil.ProtobufFile protobufFile;
        try {
            protobufFile = ProtobufUtil.fromStream(is, fileTag(), parsers(), verify);
        } catch (ProtobufException e) {
            throw new ProtobufException(e);
        }
        try {
            // The sequence is stored even when verify is false, so a header-only read updates
            // sequenceNumber() while the payload object keeps its previous contents.
            sequence = protobufFile.getSequence();
            if (verify) {
                payload().fromProtobuf(protobufFile.getPayload());
            }
        } catch (ProtobufException e) {
            throw e;
        }
    }

    public long sequenceNumber() {
        return sequence;
    }

    public void writeTo(File file) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            writeTo(out);
        } finally {
            CommonUtils.closeQuietly(out);
        }
    }

    /**
     * The sequence written is the field's current value, which is -1 if it was never set or read.
     */
    public void writeTo(OutputStream outputStream) throws IOException {
        ProtobufUtil.ProtobufFile protobufFile = new ProtobufUtil.ProtobufFile();
        protobufFile.setFileTag(fileTag())
                .setFormatVersion(formatVersion())
                .setSequence(sequence)
                .setPayload(payload().toProtobuf());
        ProtobufUtil.writeTo(outputStream, protobufFile);
    }
}
