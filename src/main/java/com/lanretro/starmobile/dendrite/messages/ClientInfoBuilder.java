/*
 * Collects the fields of a Detection message, tracks which ones were set with presence bits in
 * bitField, and turns them into a Detection through buildMessage. Each setter stores a value and
 * raises its bit. The mergeFrom methods copy only the fields another Detection reports as present,
 * and the stream variant parses that Detection first. Several builder fields land in Detection
 * slots with other names (version_ becomes tag, type_ becomes level, tag_ becomes detail, status_
 * becomes version, and so on), and mergeFrom applies the reverse mapping, so clone keeps every
 * value in its own builder field.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

/**
 * Builder for {@link Detection} messages.
 */
public final class ClientInfoBuilder extends GeneratedMessageLite.Builder<Detection, ClientInfoBuilder>
    implements
    MixedOrBuilder {

  // Presence bits of the fields below, one bit per field in declaration order.
  public int bitField;
  /**
   * Numeric fields use bits 0x8 (type_), 0x20 (latitude_), 0x40 (longitude_), 0x100 (width_),
   * 0x200 (timestamp_), 0x800 (status_), 0x1000 (duration_) and 0x2000 (flags_). The bits follow
   * the order used in clear and buildMessage, not the order of these declarations.
   */
  public int type_;
  public double latitude_;
  public double longitude_;
  public int width_;
  public long timestamp_;
  public int status_;
  public long duration_;
  public int flags_;
  /**
   * String fields hold either a String or its cached ByteString byte form, so readers must accept both
   * types.
   */
  public Object name_ = "";
  /**
   * String bits are 0x1 (name_), 0x2 (label_), 0x4 (version_), 0x10 (address_), 0x80 (summary_)
   * and 0x400 (tag_). Each starts as an empty String with its bit off.
   */
  public Object label_ = "";
  public Object version_ = "";
  public Object address_ = "";
  public Object summary_ = "";
  public Object tag_ = "";

  /**
   * A new builder has bitField 0, so every has method returns false until a setter or mergeFrom
   * runs.
   */
  public ClientInfoBuilder() {
    initFields();
  }
  private void initFields() {}

  public static ClientInfoBuilder newBuilder() {
    return new ClientInfoBuilder();
  }

  /**
   * Gives the same result as newBuilder, a fresh builder with all defaults.
   */
  public static ClientInfoBuilder newBuilderInstance(){
    return newBuilder();
  }

  @Override
  public ClientInfoBuilder clear() {
    // Runs the superclass clear first, then resets each of the fourteen fields to its default and
    // drops its bit. Afterwards buildMessage yields a Detection with bit field 0.
    super.clear();
    name_ = "";
    bitField &= ~0x1;
    label_ = "";
    bitField &= ~0x2;
    version_ = "";
    bitField &= ~0x4;
    type_ = 0;
    bitField &= ~0x8;
    address_ = "";
    bitField &= ~0x10;
    latitude_ = 0D;
    bitField &= ~0x20;
    longitude_ = 0D;
    bitField &= ~0x40;
    summary_ = "";
    bitField &= ~0x80;
    width_ = 0;
    bitField &= ~0x100;
    timestamp_ = 0L;
    bitField &= ~0x200;
    tag_ = "";
    bitField &= ~0x400;
    status_ = 0;
    bitField &= ~0x800;
    duration_ = 0L;
    bitField &= ~0x1000;
    flags_ = 0;
    bitField &= ~0x2000;
    return this;
  }

  @Override
  public ClientInfoBuilder clone() {
    // Goes through a built message. Only fields whose bits are set come back through mergeFrom,
    // and unset fields already hold defaults, so the copy matches this builder.
    return ClientInfoBuilder.newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public Detection getDefaultInstanceForType() {
    return Detection.getDefaultInstance();
  }

  @Override
  public Detection build() {
    // The built message's own isInitialized decides between returning it and throwing the
    // uninitialized-message exception.
    Detection result = buildMessage();
    if (result.isInitialized()) {
      return result;
    }
    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
  }

  /**
   * Skips the initialization check that build performs.
   */
  public MessageLite buildPartial() {
    return buildMessage();
  }

  // Copies every field into a new message and carries over the presence bits.
  public Detection buildMessage() {
    Detection result = new Detection(this) ;
    int oldBitField = bitField;
    // The message's bit field is rebuilt from scratch rather than shared. For example, bitField
    // 0x21 (name and latitude set) gives newBitField 0x21.
    int newBitField = 0;
    if(((oldBitField & 0x1) == 0x1)) {
      newBitField |= 0x1;
    }
    // Values are copied whether or not their bit is set. Unset fields pass their defaults, and
    // only the bit field tells the message which ones count as present.
    Detection.setName(result, name_);
    if(((oldBitField & 0x2) == 0x2)) {
      newBitField |= 0x2;
    }
    Detection.setLabel(result, label_);
    if(((oldBitField & 0x4) == 0x4)) {
      newBitField |= 0x4;
    }
    // version_ is stored in the message's tag slot. Later lines pair the other fields the same
    // way: type_ with level, address_ with code, latitude_ with ratio, longitude_ with score,
    // summary_ with source, width_ with count, tag_ with detail, status_ with version, duration_
    // with offset and flags_ with size.
    Detection.setTag(result, version_);
    if(((oldBitField & 0x8) == 0x8)) {
      newBitField |= 0x8;
    }
    Detection.setLevel(result, type_);
    if(((oldBitField & 0x10) == 0x10)) {
      newBitField |= 0x10;
    }
    Detection.setCode(result, address_);
    if(((oldBitField & 0x20) == 0x20)) {
      newBitField |= 0x20;
    }
    Detection.setRatio(result, latitude_);
    if(((oldBitField & 0x40) == 0x40)) {
      newBitField |= 0x40;
    }
    Detection.setScore(result, longitude_);
    if(((oldBitField & 0x80) == 0x80)) {
      newBitField |= 0x80;
    }
    Detection.setSource(result, summary_);
    if(((oldBitField & 0x100) == 0x100)) {
      newBitField |= 0x100;
    }
    Detection.setCount(result, width_);
    if(((oldBitField & 0x200) == 0x200)) {
      newBitField |= 0x200;
    }
    Detection.setTimestamp(result, timestamp_);
    if(((oldBitField & 0x400) == 0x400)) {
      newBitField |= 0x400;
    }
    Detection.setDetail(result, tag_);
    if(((oldBitField & 0x800) == 0x800)) {
      newBitField |= 0x800;
    }
    Detection.setVersion(result, status_);
    if(((oldBitField & 0x1000) == 0x1000)) {
      newBitField |= 0x1000;
    }
    Detection.setOffset(result, duration_);
    if(((oldBitField & 0x2000) == 0x2000)) {
      newBitField |= 0x2000;
    }
    Detection.setSize(result, flags_);
    // The bit field is written last, after all values are in place.
    Detection.setBitField0(result, newBitField);
    return result;
  }

  @Override
  public final boolean isInitialized() {
    // Always true, so build never throws for missing fields as far as this builder is concerned.
    return true;
  }

  public ClientInfoBuilder setName(String value) throws Exception {
    try {
      // The null check runs before the bit is raised, so a rejected call leaves the builder
      // unchanged. wrapException returns the same NullPointerException, which the caller receives.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x1;
      name_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public boolean hasName() throws Exception {
    try {
      // Reads only the bit, so a field set to an empty String still counts as present.
      return((bitField & 0x1 ) == 0x1);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  // Converts the stored string to bytes once and caches the result.
  @Override
  public ByteString getNameBytes() {
    // The cached ByteString stays in name_ until setName or mergeFrom stores a new value.
    Object ref = name_;
    // The first call replaces the String with its UTF-8 ByteString. For example, "é" becomes two
    // bytes. Later calls return the cached object, and buildMessage then passes the ByteString
    // form to the message.
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ClientInfoBuilder setLabel(String value) throws Exception {
    try {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x2;
      label_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public boolean hasLabel() throws Exception {
    try {
      return((bitField & 0x2 ) == 0x2);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public ByteString getLabelBytes() {
    Object ref = label_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ClientInfoBuilder setVersion(String value) throws Exception {
    try {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x4;
      version_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public boolean hasVersion() throws Exception {
    try {
      return((bitField & 0x4 ) == 0x4);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public ByteString getVersionBytes() {
    Object ref = version_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Primitive setters need no null check. They only raise the bit and store the value.
   */
  public ClientInfoBuilder setType(int value) {
    bitField |= 0x8;
    type_ = value;
    return this;
  }

  public boolean hasType() throws Exception {
    try {
      return((bitField & 0x8 ) == 0x8);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  /**
   * Returns the stored value even when hasType is false, in which case it is the default 0.
   */
  public int getType() {
    return type_;
  }

  public ClientInfoBuilder setAddress(String value) throws Exception {
    try {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x10;
      address_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public boolean hasAddress() throws Exception {
    try {
      return((bitField & 0x10 ) == 0x10);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public ByteString getAddressBytes() {
    Object ref = address_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      address_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Any double is accepted, including NaN and infinities. No range is checked here.
   */
  public ClientInfoBuilder setLatitude(double value) {
    bitField |= 0x20;
    latitude_ = value;
    return this;
  }

  public boolean hasLatitude() throws Exception {
    try {
      return((bitField & 0x20 ) == 0x20);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public double getLatitude() {
    return latitude_;
  }

  public ClientInfoBuilder setLongitude(double value) {
    bitField |= 0x40;
    longitude_ = value;
    return this;
  }

  public boolean hasLongitude() throws Exception {
    try {
      return((bitField & 0x40 ) == 0x40);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public double getLongitude() {
    return longitude_;
  }

  public ClientInfoBuilder setSummary(String value) throws Exception {
    try {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x80;
      summary_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public boolean hasSummary() throws Exception {
    try {
      return((bitField & 0x80 ) == 0x80);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public ByteString getSummaryBytes() {
    Object ref = summary_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      summary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ClientInfoBuilder setWidth(int value) {
    bitField |= 0x100;
    width_ = value;
    return this;
  }

  public boolean hasWidth() throws Exception {
    try {
      return((bitField & 0x100 ) == 0x100);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public int getWidth() {
    return width_;
  }

  /**
   * Any long is stored as given, and 0 still raises bit 0x200, so hasTimestamp separates an
   * explicit 0 from an unset field.
   */
  public ClientInfoBuilder setTimestamp(long value) {
    bitField |= 0x200;
    timestamp_ = value;
    return this;
  }

  @Override
  public boolean hasTimestamp() throws Exception {
    try {
      return((bitField & 0x200 ) == 0x200);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public long getTimestamp() {
    return timestamp_;
  }

  public ClientInfoBuilder setTag(String value) throws Exception {
    try {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x400;
      tag_ = value;
      return this;
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public boolean hasTag() throws Exception {
    try {
      return((bitField & 0x400 ) == 0x400);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  @Override
  public ByteString getTagBytes() {
    Object ref = tag_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      tag_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ClientInfoBuilder setStatus(int value) {
    bitField |= 0x800;
    status_ = value;
    return this;
  }

  public boolean hasStatus() throws Exception {
    try {
      return((bitField & 0x800 ) == 0x800);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public int getStatus() {
    return status_;
  }

  public ClientInfoBuilder setDuration(long value) {
    bitField |= 0x1000;
    duration_ = value;
    return this;
  }

  public boolean hasDuration() throws Exception {
    try {
      return((bitField & 0x1000 ) == 0x1000);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public long getDuration() {
    return duration_;
  }

  public ClientInfoBuilder setFlags(int value) {
    bitField |= 0x2000;
    flags_ = value;
    return this;
  }

  public boolean hasFlags() throws Exception {
    try {
      return((bitField & 0x2000 ) == 0x2000);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  public int getFlags() {
    return flags_;
  }

  // Copies every field that is set on the other message.
  @Override
  public ClientInfoBuilder mergeFrom(Detection other) {
    try{
      // Compares by identity with the default instance. The default reports no present fields, so
      // returning early gives the same result as running every check.
      if (other == Detection.getDefaultInstance()) return this;
      if (other.hasName()) {
        bitField |= 0x1;
        // String fields copy the raw stored object, so an already converted ByteString carries over
        // without re-encoding.
        name_ = Detection.getRawName(other);
      }
      if (other.hasLabel()) {
        bitField |= 0x2;
        label_ = Detection.getRawLabel(other);
      }
      if (other.hasTag()) {
        bitField |= 0x4;
        // The message's tag goes back into version_, which reverses the pairing in buildMessage so
        // a clone keeps each value in its own builder field.
        version_ = Detection.getRawTag(other);
      }
      // Numeric fields go through their setters, which raise the matching bit. String fields set
      // the bit directly and copy the raw stored object.
      if (other.hasLevel()) {
        setType(other.getLevel());
      }
      if (other.hasCode()) {
        bitField |= 0x10;
        address_ = Detection.getRawCode(other);
      }
      if (other.hasRatio()) {
        setLatitude(other.getRatio());
      }
      if (other.hasScore()) {
        setLongitude(other.getScore());
      }
      if (other.hasSource()) {
        bitField |= 0x80;
        summary_ = Detection.getRawSource(other);
      }
      if (other.hasCount()) {
        setWidth(other.getCount());
      }
      if (other.hasTimestamp()) {
        setTimestamp(other.getTimestamp());
      }
      if (other.hasDetail()) {
        bitField |= 0x400;
        tag_ = Detection.getRawDetail(other);
      }
      // The message's version slot feeds status_, again the reverse of buildMessage.
      if (other.hasVersion()) {
        setStatus(other.getVersion());
      }
      if (other.hasOffset()) {
        setDuration(other.getOffset());
      }
      if (other.hasSize()) {
        setFlags(other.getSize());
      }
    }
    catch(Throwable e){throw rethrowUnchecked(e);}
    // Fields absent from other keep their current values and bits. The merge only adds or
    // overwrites.
    return this;
  }

  // Parses a message from the stream; on a parse error the partly parsed message is still merged.
  @Override
  public ClientInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
  {
    // Starts as null so the finally block can tell whether there is anything to merge.
    Detection parsedMessage = null;
    try {
      parsedMessage = Detection.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (Exception e) {
      if (e instanceof InvalidProtocolBufferException) {
        // For a protobuf parse error, whatever was read before the failure is kept for merging.
        // For any other exception, parsedMessage stays null and nothing is merged.
        parsedMessage = (Detection) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
      }
      // rethrowUnchecked always throws. The throw keyword only satisfies the compiler's need for
      // an exit.
      throw rethrowUnchecked(e);
    } finally {
      // Runs before the exception propagates. Fields parsed before a malformed byte therefore stay
      // in the builder even though the caller sees the failure.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }


  /**
   * Returns the given exception unchanged.
   */
  public static Exception wrapException(Exception ex){
    // Returns its argument unchanged, so each catch block rethrows the original
    // NullPointerException.
    return ex;
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at runtime. A checked Throwable therefore leaves through mergeFrom
    // even though that method declares no checked exceptions.
    throw (T) thrown;
  }

}
