package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

/**
 * Builder for Label. first and second each hold either a String or a ByteString, and the getters convert
 * on demand.
 */
public final class StringPairBuilder
    extends GeneratedMessageLite.Builder<Label, StringPairBuilder>
    implements StringPairOrBuilder {
  public int bitField;
  /**
   * Holds either a String or a ByteString, so the getters and buildPartialImpl must accept both forms.
   */
  public Object first = "";
  public Object second = "";

  public StringPairBuilder() {
    initFields();
  }

  // Create a new builder instance.
  public static StringPairBuilder create() {
    return new StringPairBuilder();
  }

  public static StringPairBuilder newBuilder() {
    return create();
  }


  private void initFields() {
  }

  
  @Override
  public StringPairBuilder clone() {
    return create().mergeFrom(buildPartialImpl());
  }

  
  @Override
  public Label getDefaultInstanceForType() {
    return Label.getDefaultInstance();
  }

  
  public boolean hasFirst() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  
  public ByteString getFirst() {
    Object recv = first;
    // A String is converted once and the ByteString result stored back, so later calls return that object
    // without converting again.
    if (recv instanceof String) {
      ByteString newRecv = ByteString.copyFromUtf8((String) recv);
      first = newRecv;
      return newRecv;
    } else {
      return (ByteString) recv;
    }
  }
  
  
  @Override
  public StringPairBuilder clear() {
    super.clear();
    // Resetting to a String returns the field to its unconverted form.
    first = "";
    bitField = (bitField & ~0x00000001);
    second = "";
    bitField = (bitField & ~0x00000002);
    return this;
  }

  
  public boolean hasSecond() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  
  public ByteString getSecond() {
    Object recv = second;
    if (recv instanceof String) {
      ByteString newRecv = ByteString.copyFromUtf8((String) recv);
      second = newRecv;
      return newRecv;
    } else {
      return (ByteString) recv;
    }
  }

  
  public final boolean isInitialized() {
    return true;
  }


  
  @Override
  public Label build() {
    Label result = buildPartialImpl();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public MessageLite buildPartial() {
    return buildPartialImpl();
  }

  
  public Label buildPartialImpl() {
    Label result = new Label(this);
    int to_bitField = 0;
    if ((bitField & 0x00000001) == 0x00000001) {
      to_bitField |= 0x00000001;
    }
    // Passes first in whichever form it currently holds.
    Label.setKey(result, first);
    if ((bitField & 0x00000002) == 0x00000002) {
      to_bitField |= 0x00000002;
    }
    Label.setValue(result, second);
    Label.setBitField(result, to_bitField);
    return result;
  }
  
  
  @Override
  public StringPairBuilder mergeFrom(Label other) {
    if (other == Label.getDefaultInstance()) {
      return this;
    }
    if (other.hasKey()) {
      bitField |= 0x00000001;
      // Copies the stored object, String or ByteString, without converting, and sets the bit directly.
      first = Label.getRawKey(other);
    }
    if (other.hasValue()) {
      bitField |= 0x00000002;
      second = Label.getRawValue(other);
    }
    return this;
  }
  
  
  @Override
  public StringPairBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      Label parsedMessage = null;
      try {
        parsedMessage = Label.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Label) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows a throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
