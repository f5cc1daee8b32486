/*
 * Reads and writes files laid out as the tag bytes, a big-endian int format version and a
 * big-endian long sequence. After that header come the 16 raw bytes of an AES key and then the
 * payload encrypted with that key. Writers call writeTo, which emits the header and calls
 * writePayload. Readers call fromStream, which checks the tag with verifyFileTag, reads the header
 * and, when asked, picks a parser by format version for readPayload. ProtobufFile carries the
 * header fields and payload between them.
 */
package com.lanretro.starmobile.common.protobuf;

import com.lanretro.starmobile.common.utils.CommonUtils;

import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility methods for serializing or deserializing protobuf-based files
 * These methods rely on the format version and payload parsers specified by the callers.
 */
public class ProtobufUtil {

    /**
     * Takes the 16 key bytes that writePayload placed ahead of the ciphertext, then lets the
     * parser read plaintext through a CipherInputStream; fewer than 16 bytes from one read call is
     * reported as end of file.
     */
    public static MessageLite readPayload(InputStream is, ProtobufParser parser) throws Exception {
        byte[] keyEncoded = new byte[16];
        if (is.read(keyEncoded) != 16) {
            throw new ProtobufException("Invalid definition file: unexpected end of file while reading AES key");
        }

        try {

            SecretKeySpec secret = new SecretKeySpec(keyEncoded, "AES");
            // The transformation string must match the one in writePayload, since both sides then
            // use the provider's same default mode and padding.
            Cipher decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secret);
            InputStream cis = new CipherInputStream(is, decryptCipher);
            return parser.parse(cis);

        } catch (GeneralSecurityException e) {
            throw new ProtobufException("Unexpected error while decrypting payload: " + e.getMessage(), e);
        }
    }

    /**
     * Reads as many bytes as the expected tag holds in one read call and compares them with
     * Arrays.equals; a short read or any differing byte throws ProtobufException.
     */
    public static void verifyFileTag(InputStream is, byte[] fileTag) throws Exception {
        int length = fileTag.length;
        byte[] tag = new byte[length];
        try {
            if (is.read(tag) != length) {
                throw new ProtobufException("Invalid definition file: unexpected end of file while reading file tag");
            }
        } catch (ProtobufException e) {
            throw e;
        }

        try {
            if (!Arrays.equals(tag, fileTag)) {
                throw new ProtobufException("Invalid definition file: tag does not match");
            }
        } catch (ProtobufException e) {
            throw e;
        }
    }

    /**
     * Reads from a file and returns a protobuf file.
     *
     * @param file          the input file.
     * @param fileTag       the expected file tag.
     * @param parsers       a map containing the supported protobuf parsers, keyed by the format version.
     * @param processPayload whether the payload is decrypted and parsed.
     * @return the protobuf file.
     */
    public static ProtobufFile fromFile(File file, byte[] fileTag, Map<Integer, ProtobufParser> parsers, boolean processPayload) throws Exception {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return fromStream(fis, fileTag, parsers, processPayload);
        } finally {
            CommonUtils.closeQuietly(fis);
        }
    }

    /**
     * Reads from a stream and returns a protobuf file.
     *
     * @param is any InputStream object.
     * @param fileTag       the expected file tag.
     * @param parsers       a map containing the supported protobuf parsers, keyed by the format version.
     * @param processPayload whether the payload is decrypted and parsed.
     * @return the protobuf file.
     */
    public static ProtobufFile fromStream(InputStream is, byte[] fileTag,
                                          Map<Integer, ProtobufParser> parsers, boolean processPayload) throws Exception {

        // The tag is checked first because the header integers follow it directly with no length
        // prefix.
        verifyFileTag(is, fileTag);

        int formatVersion;
        long sequence;
        try {
            // DataInputStream does no buffering, so after readInt and readLong consume 4 and 8
            // bytes, readPayload can continue on is exactly where the header ended.
            DataInputStream dis = new DataInputStream(is);
            formatVersion = dis.readInt();
            sequence = dis.readLong();
        } catch (EOFException e) {
            throw new ProtobufException("Invalid definition file: unexpected end of file while reading header", e);
        }

        ProtobufFile protobufFile = new ProtobufFile(formatVersion, sequence, fileTag);

        // When processPayload is false the payload stays null and the remaining bytes are left
        // unread, which is how ProtobufFileAbstract reads only the sequence.
        if (processPayload) {
            ProtobufParser parser = parsers.get(formatVersion);
            // For example, a file with version 3 read with parsers registered for only 1 and 2
            // fails here.
            if (parser == null) throw new ProtobufException("Invalid definition file: unsupported format version " + formatVersion);

            protobufFile.setPayload(readPayload(is, parser));
        }

        return protobufFile;
    }

    /**
     * Generates a fresh 128-bit AES key on every write and stores its 16 encoded bytes ahead of
     * the ciphertext, which is the layout readPayload expects.
     */
    public static void writePayload(OutputStream os, MessageLite payload) throws IOException {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128);

            Key secret = kgen.generateKey();
            byte[] encodedKey = secret.getEncoded();
            if (encodedKey.length != 16) {
                throw new IOException("Got unexpected encoded key size.  Expected " + 16 + ", got " + encodedKey.length);
            }
            os.write(encodedKey);

            Cipher encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secret);
            OutputStream cos = new CipherOutputStream(os, encryptCipher);
            payload.writeTo(cos);
            // Closing cos would also close os, so the final padded block is taken from doFinal on
            // the shared cipher and written straight to os, leaving the caller's stream open.
            os.write(encryptCipher.doFinal());
        } catch (GeneralSecurityException e) {
            throw new IOException("Unexpected error while encrypting content: " + e.toString());
        }
    }

    /**
     * Writes a protobuf payload into a file.
     *
     * @param file          the destination file.
     * @param protobufFile the protobuf file to write.
     * @throws IOException if there is an IO error.
     */
    public static void writeTo(File file, ProtobufFile protobufFile) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            writeTo(fos, protobufFile);
        } finally {
            CommonUtils.closeQuietly(fos);
        }
    }

    /**
     * Writes a protobuf payload into a stream.
     *
     * @param outputStream  a stream to write to.
     * @param protobufFile the protobuf file to write.
     * @throws IOException if there is an IO error.
     */
    public static void writeTo(OutputStream outputStream, ProtobufFile protobufFile) throws IOException {
        // The tag is written with no length prefix, so a reader must already know its length, as
        // verifyFileTag does.
        outputStream.write(protobufFile.fileTag);
        // DataOutputStream writes straight through without buffering, so the key and ciphertext
        // that writePayload writes to outputStream land after the header in order.
        DataOutputStream dos = new DataOutputStream(outputStream);
        dos.writeInt(protobufFile.formatVersion);
        dos.writeLong(protobufFile.sequence);

        writePayload(outputStream, protobufFile.getPayload());
    }

    /**
     * Mutable holder whose setters return this for chaining, as ProtobufFileAbstract.writeTo uses
     * them; the tag array is kept by reference, not copied.
     */
    public static class ProtobufFile {
        public int formatVersion;
        public long sequence;
        public MessageLite payload;
        public byte[] fileTag;

        public ProtobufFile() {
            //No arg constructor
        }

        public ProtobufFile(int formatVersion, long sequence, byte[] fileTag) {
            this.formatVersion = formatVersion;
            this.sequence = sequence;
            this.fileTag = fileTag;
        }

        public MessageLite getPayload() {
            return payload;
        }

        public long getSequence() {
            return sequence;
        }

        public ProtobufFile setFileTag(byte[] fileTag) {
            this.fileTag = fileTag;
            return this;
        }

        public ProtobufFile setFormatVersion(int formatVersion) {
            this.formatVersion = formatVersion;
            return this;
        }

        public ProtobufFile setPayload(MessageLite payload) {
            this.payload = payload;
            return this;
        }

        public ProtobufFile setSequence(long sequence) {
            this.sequence = sequence;
            return this;
        }
    }

}
