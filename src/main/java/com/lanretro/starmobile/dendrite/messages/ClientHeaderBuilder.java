package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

/**
 * Builder for {@link Info} messages.
 */
public final class ClientHeaderBuilder extends GeneratedMessageLite.Builder<Info, ClientHeaderBuilder>
    implements
    BytesPairOrBuilder {

  // Presence bits of the fields below, one bit per field in declaration order.
  public int bitField;
  /**
   * Each field holds either a String or its cached ByteString byte form; name uses bit 0x1 and label bit
   * 0x2.
   */
  public Object name_ = "";
  public Object label_ = "";

  public ClientHeaderBuilder() {
    initFields();
  }
  private void initFields() {}

  public static ClientHeaderBuilder newBuilder() {
    return new ClientHeaderBuilder();
  }

  public static ClientHeaderBuilder newBuilderInstance(){
    return newBuilder();
  }

  @Override
  public ClientHeaderBuilder clear() {
    // Both fields return to "" and lose their presence bits.
    super.clear();
    name_ = "";
    bitField &= ~0x1;
    label_ = "";
    bitField &= ~0x2;
    return this;
  }

  @Override
  public ClientHeaderBuilder clone() {
    // The copy goes through a built message and mergeFrom, so only fields the message reports as
    // present are copied.
    return ClientHeaderBuilder.newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public Info getDefaultInstanceForType() {
    return Info.getDefaultInstance();
  }

  @Override
  public Info build() {
    Info result = buildMessage();
    if (result.isInitialized()) {
      return result;
    }
    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
  }

  public MessageLite buildPartial() {
    return buildMessage();
  }

  // Copies every field into a new message and carries over the presence bits.
  public Info buildMessage() {
    Info result = new Info(this) ;
    int oldBitField = bitField;
    int newBitField = 0;
    // Values are always copied; the bits pass over unchanged, so newBitField equals bitField &
    // 0x3.
    if(((oldBitField & 0x1) == 0x1)) {
      newBitField |= 0x1;
    }
    Info.setName(result, name_);
    if(((oldBitField & 0x2) == 0x2)) {
      newBitField |= 0x2;
    }
    Info.setLabel(result, label_);
    Info.setBitField0(result, newBitField);
    return result;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  /**
   * A null value throws NullPointerException before the bit is set, leaving the builder unchanged.
   */
  public ClientHeaderBuilder setName(String value) throws Exception {
    try {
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
      return((bitField & 0x1 ) == 0x1);
    }
    catch(NullPointerException e){throw wrapException(e);}
  }

  // Converts the stored string to bytes once and caches the result.
  @Override
  public ByteString getNameBytes() {
    // The cached ByteString stays until setName or mergeFrom stores a new value.
    Object ref = name_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ClientHeaderBuilder setLabel(String value) throws Exception {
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

  // Copies every field that is set on the other message.
  @Override
  public ClientHeaderBuilder mergeFrom(Info other) {
    try{
      // Merging the default instance is a no-op.
      if (other == Info.getDefaultInstance()) return this;
      if (other.hasName()) {
        bitField |= 0x1;
        // The raw stored object is copied, so an already converted ByteString carries over without
        // re-encoding.
        name_ = Info.getRawName(other);
      }
      if (other.hasLabel()) {
        bitField |= 0x2;
        label_ = Info.getRawLabel(other);
      }
    }
    catch(Throwable e){throw rethrowUnchecked(e);}
    return this;
  }

  // Parses a message from the stream; on a parse error the partly parsed message is still merged.
  @Override
  public ClientHeaderBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
  {
    Info parsedMessage = null;
    try {
      parsedMessage = Info.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (Exception e) {
      if (e instanceof InvalidProtocolBufferException) {
        // A parse error carries the partly parsed message, which the finally block merges before
        // the exception propagates.
        parsedMessage = (Info) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
      }
      throw rethrowUnchecked(e);
    } finally {
      if (parsedMessage != null) {
        // Runs on success and on a parse error that carries a partial message; other errors leave
        // parsedMessage null and nothing is merged.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }


  /**
   * Returns the given exception unchanged.
   */
  public static Exception wrapException(Exception ex){
    return ex;
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The RuntimeException return type only lets callers write "throw rethrowUnchecked(e)"; the
    // method never returns normally.
    throw (T) thrown;
  }

}
