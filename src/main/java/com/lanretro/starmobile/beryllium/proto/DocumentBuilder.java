/*
 * Collects nine fields for a FileInfo2 message: two ints, two floats and five strings. Each field
 * owns one bit in bitFields, from 0x1 up to 0x100; setters raise it, has methods test it, and
 * clear drops it. buildPartialMessage passes every value into a new FileInfo2 but copies over only
 * the bits that are set, so an unset field arrives with its default value and no presence. Fields
 * come in either from another FileInfo2 or from a stream parsed into one, through mergeFrom, and
 * build rejects a result that fails isInitialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class DocumentBuilder extends
        GeneratedMessageLite.Builder<FileInfo2, DocumentBuilder>
        implements AppInfoOrBuilder {
  public DocumentBuilder() {
    // initFields has an empty body, so a new builder starts from the field initializers alone:
    // zero numbers, empty strings and bitFields equal to 0.
    initFields();
  }
  // Bit mask of the fields that have been set
  public int bitFields;

  /**
   * pageNumber owns bit 0x1 and is read back through getAppVersion and hasAppName; it is the one
   * field isInitialized requires.
   */
  public int pageNumber ;
  @Override
  public boolean hasAppName() {
    return ((bitFields & 0x00000001) == 0x00000001);
  }
  @Override
  public int getAppVersion() {
    return pageNumber ;
  }
  /**
   * Assigning the public field directly instead of calling this setter leaves bit 0x1 clear, so
   * hasAppName, isInitialized and buildPartialMessage treat the value as absent.
   */
  public DocumentBuilder setPageNumber(int value) {
    bitFields |= 0x00000001;
    pageNumber = value;

    return this;
  }

  /**
   * copies owns bit 0x2 and is read back through getAppPid and hasAppId.
   */
  public int copies ;
  @Override
  public boolean hasAppId() {
    return ((bitFields & 0x00000002) == 0x00000002);
  }
  @Override
  public int getAppPid() {
    return copies ;
  }
  public DocumentBuilder setCopies(int value) {
    bitFields |= 0x00000002;
    copies = value;

    return this;
  }

  // String fields hold either a String or a ByteString and cache the converted form
  public Object title = "";
  /**
   * title owns bit 0x4; no setter in this class raises it, only mergeFrom(FileInfo2) does, and
   * clear drops it.
   */
  @Override
  public boolean hasAppPath() {
    return ((bitFields & 0x00000004) == 0x00000004);
  }
  @Override
  public String getAppPathString() {
    // The first call after a ByteString was stored decodes it as UTF-8 and writes the String back,
    // so later calls skip the decoding.
    Object ref = title;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      title = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getAppPathBytes() {
    Object ref = title;
    // A String is encoded to UTF-8 and stored in its place, so alternating the String and bytes
    // getters converts the field back and forth on each switch.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      title = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * width owns bit 0x8 and is read through getWeight and hasVendor; height below uses bit 0x10
   * with getRatio and hasEnabled.
   */
  public float width ;
  @Override
  public boolean hasVendor() {
    return ((bitFields & 0x00000008) == 0x00000008);
  }
  @Override
  public float getWeight() {
    return width ;
  }
  public DocumentBuilder setWidth(float value) {
    bitFields |= 0x00000008;
    width = value;

    return this;
  }

  public float height ;
  @Override
  public boolean hasEnabled() {
    return ((bitFields & 0x00000010) == 0x00000010);
  }
  @Override
  public float getRatio() {
    return height ;
  }
  public DocumentBuilder setHeight(float value) {
    bitFields |= 0x00000010;
    height = value;

    return this;
  }

  /**
   * author (0x20, Label), subject (0x40, Detail), keywords (0x80, Summary) and creator (0x100,
   * Note) work like title: no setter, presence raised only by mergeFrom, and converting getters.
   */
  public Object author = "";
  @Override
  public boolean hasLabel() {
    return ((bitFields & 0x00000020) == 0x00000020);
  }
  @Override
  public String getLabelString() {
    Object ref = author;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      author = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getLabelBytes() {
    Object ref = author;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      author = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public Object subject = "";
  @Override
  public boolean hasDetail() {
    return ((bitFields & 0x00000040) == 0x00000040);
  }
  @Override
  public String getDetailString() {
    Object ref = subject;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      subject = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getDetailBytes() {
    Object ref = subject;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      subject = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public Object keywords = "";
  @Override
  public boolean hasSummary() {
    return ((bitFields & 0x00000080) == 0x00000080);
  }
  @Override
  public String getSummaryString() {
    Object ref = keywords;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      keywords = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getSummaryBytes() {
    Object ref = keywords;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      keywords = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public Object creator = "";
  @Override
  public boolean hasNote() {
    return ((bitFields & 0x00000100) == 0x00000100);
  }
  @Override
  public String getNoteString() {
    Object ref = creator;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      creator = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getNoteBytes() {
    Object ref = creator;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      creator = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
  }
  public static DocumentBuilder create() {
    return new DocumentBuilder();
  }

  public static DocumentBuilder newBuilder() {
    return create();
  }

  @Override
  public DocumentBuilder clear() {
    super.clear();
    pageNumber = 0;
    bitFields = (bitFields & ~0x00000001);
    copies = 0;
    bitFields = (bitFields & ~0x00000002);
    title = "";
    bitFields = (bitFields & ~0x00000004);
    width = 0F;
    bitFields = (bitFields & ~0x00000008);
    height = 0F;
    bitFields = (bitFields & ~0x00000010);
    author = "";
    bitFields = (bitFields & ~0x00000020);
    subject = "";
    bitFields = (bitFields & ~0x00000040);
    keywords = "";
    bitFields = (bitFields & ~0x00000080);
    creator = "";
    bitFields = (bitFields & ~0x00000100);
    return this;
  }

  @Override
  public DocumentBuilder clone() {
    // Copies through buildPartialMessage rather than build, so a builder without pageNumber can
    // still be cloned.
    return create().mergeFrom(buildPartialMessage());
  }

  @Override
  public FileInfo2 getDefaultInstanceForType() {
    return FileInfo2.getDefaultInstance();
  }

  @Override
  public FileInfo2 build() {
    // The check uses the built message's own isInitialized; on failure an
    // UninitializedMessageException is thrown and the message is not returned.
    FileInfo2 result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * No required-field check here, so a FileInfo2 without pageNumber can come out.
   */
  public FileInfo2 buildPartial() {
    return buildPartialMessage();
  }

  public FileInfo2 buildPartialMessage() {
    FileInfo2 result = new FileInfo2(this);
    // Bits are translated one at a time while values pass regardless of their bit. Example: after
    // setPageNumber(3) and setWidth(2.5f), bitFields is 0x9 and to_bitField ends as 0x9, while
    // copies goes over as 0 and title as an empty string, both marked absent.
    int from_bitField = bitFields;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    FileInfo2.setAppVersion(result, pageNumber);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    FileInfo2.setAppPid(result, copies);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    FileInfo2.setAppPath(result, title);
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    FileInfo2.setWeight(result, width);
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    FileInfo2.setRatio(result, height);
    if (((from_bitField & 0x00000020) == 0x00000020)) {
      to_bitField |= 0x00000020;
    }
    FileInfo2.setLabel(result, author);
    if (((from_bitField & 0x00000040) == 0x00000040)) {
      to_bitField |= 0x00000040;
    }
    FileInfo2.setDetail(result, subject);
    if (((from_bitField & 0x00000080) == 0x00000080)) {
      to_bitField |= 0x00000080;
    }
    FileInfo2.setSummary(result, keywords);
    if (((from_bitField & 0x00000100) == 0x00000100)) {
      to_bitField |= 0x00000100;
    }
    FileInfo2.setNote(result, creator);
    // The presence bits are stored only after all nine values are written.
    FileInfo2.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasAppName()) {
      return false;
    }
    return true;
  }

  @Override
  public DocumentBuilder mergeFrom(FileInfo2 other) {
    // The comparison is by reference to the shared default instance; in that case nothing is
    // merged.
    if (other == FileInfo2.getDefaultInstance()) return this;
    if (other.hasAppName()) {
      // Only fields that other reports present are written, so this builder keeps its own values
      // for the rest; scalars go through setters, which raise their bits.
      setPageNumber(other.getAppVersion());
    }
    if (other.hasAppId()) {
      setCopies(other.getAppPid());
    }
    if (other.hasAppPath()) {
      // With no setter for strings, the bit is raised by hand and the object from getAppPathRef is
      // stored without conversion.
      bitFields |= 0x00000004;
      title = FileInfo2.getAppPathRef(other);
    }
    if (other.hasVendor()) {
      setWidth(other.getWeight());
    }
    if (other.hasEnabled()) {
      setHeight(other.getRatio());
    }
    if (other.hasLabel()) {
      bitFields |= 0x00000020;
      author = FileInfo2.getLabelRef(other);
    }
    if (other.hasDetail()) {
      bitFields |= 0x00000040;
      subject = FileInfo2.getDetailRef(other);
    }
    if (other.hasSummary()) {
      bitFields |= 0x00000080;
      keywords = FileInfo2.getSummaryRef(other);
    }
    if (other.hasNote()) {
      bitFields |= 0x00000100;
      creator = FileInfo2.getNoteRef(other);
    }
    return this;
  }

  // Merges whatever was parsed, even when parsing fails partway
  @Override
  public DocumentBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    FileInfo2 parsedMessage = null;
    try {
      // parsePartialFrom does not enforce required fields; a missing pageNumber surfaces only at
      // build.
      parsedMessage = FileInfo2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (FileInfo2) e.getUnfinishedMessage();
      // The finally block merges the unfinished message before the rethrow reaches the caller, so
      // the builder already holds the fields read so far; a null unfinished message, or any other
      // exception, merges nothing.
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
