package com.lanretro.starmobile.ahoy.core;

import com.lanretro.starmobile.stapler.StaplerException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

/**
 * The implementation of logic for generating Client Authentication Token (CAT).
 *
 * It contains two parts. The counter shared by all instances and the generation logic.
 */
public final class AuthTokenGenerator {

  public byte[] initialToken;

  private byte lowByte(short v) {
    return (byte) (v & 0xFF);
  }

  private byte highByte(short v) {
    return (byte) ((v & 0xFF00) >> 8);
  }

  private void fillTimestamp(byte[] timestamp) {
    // Get the number of seconds from epoch.
    int now = (int) (System.currentTimeMillis() / 1000);

    // Convert the number of seconds into 4 bytes.
    timestamp[3] = (byte) ((now >> 24) & 0xFF);
    timestamp[2] = (byte) ((now >> 16) & 0xFF);
    timestamp[1] = (byte) ((now >> 8) & 0xFF);
    timestamp[0] = (byte) ((now) & 0xFF);
  }

  @SneakyThrows
  public static MessageDigest createSha256Digest() {
    final MessageDigest md;
    try {
      md = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      // A missing SHA-256 provider surfaces as StaplerException with code 2.
      throw new StaplerException(
          "Digest algorithm SHA-256 is not supported", e,
          2);
    }
    return md;
  }

  private byte[] sha256(byte[] data) {
    final MessageDigest digest = createSha256Digest();
    digest.update(data);
    return digest.digest();
  }

  public AuthTokenGenerator(byte[] initialToken) {
    this.initialToken = initialToken;
  }

  /**
   * Builds the token: the first 32 bytes are the initial token with a counter at bytes 2-3 and
   * a timestamp at bytes 4-7, the last 32 bytes are the SHA-256 of bytes 2-7 of that copy,
   * bytes 32-63 and bytes 32-48 of the initial token.
   * @return CAT
   */
  @SneakyThrows
  public byte[] generateToken() {
    if (initialToken == null) {
      throw new StaplerException("kitten genneration logic is going to use null initial token",
          2);
    }

    final int AF = 32;
    final int IMPORTANT_KEY = 32;
    final int TAIL = 17;
    final int RANDOM = 4;
    final int SHA256 = 32;
    final int TIME = 4;

    int sha256Thoroughfare = AF + TAIL;
    // the whole will contain two part 32bytes is the initial token, the second 32bytes is 
    // sha256(steps).
    final byte[] token = new byte[AF + SHA256];
    // a copy of the initial token.
    byte[] baseByte = initialToken.clone();
    // fill in the timestamp to TIME field.
    final byte[] timestamp = new byte[TIME];
    fillTimestamp(timestamp);

    // the largest size read from the arrays, checked to prevent an invalid arraycopy.
    int maxSize = Math.max(token.length, sha256Thoroughfare);
    // initialToken needs at least max(64, 49) = 64 bytes, or this throws. baseByte is a clone, so
    // it has the same length.
    if (initialToken.length < maxSize || baseByte.length < initialToken.length) {
      throw new StaplerException("kitten genneration logic is going to access " + maxSize
          + " bytes from array with length " + baseByte.length,
          2);
    }

    // fill2~3 as counter;
    baseByte[2] = lowByte(++counter);
    baseByte[3] = highByte(counter);

    // Fill timestamp.
    for (int i = 0; i < TIME; i++) {
      baseByte[i + RANDOM] = timestamp[i];
    }
    // input of the hash: counter and timestamp, then parts of the initial token.
    byte[] shaSource = new byte[RANDOM - 2 + TIME + IMPORTANT_KEY + TAIL];
    // counter and timestamp.
    System.arraycopy(baseByte, 2, shaSource, 0, RANDOM - 2 + TIME);
    // bytes 32~63 of the initial token.
    System.arraycopy(initialToken, AF, shaSource, RANDOM - 2 + TIME, IMPORTANT_KEY);
    // bytes 32~48 of the initial token.
    System.arraycopy(initialToken, AF, shaSource, RANDOM - 2 + TIME + IMPORTANT_KEY, TAIL);
    byte[] shaRsl = sha256(shaSource);
    // Only bytes 0-31 of the modified copy reach the token. Bytes 32-63 of the token are the
    // digest, not the initial token.
    System.arraycopy(baseByte, 0, token, 0, AF);
    System.arraycopy(shaRsl, 0, token, AF, SHA256);
    return token;
  }

  public static short counter;
}
