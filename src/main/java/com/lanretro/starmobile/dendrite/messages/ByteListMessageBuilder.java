/*
 * Collects a list of byte strings plus two optional boolean flags and turns them into a ScanDetail
 * message. Setters and addItem change the builder's fields and return the builder so calls can be
 * chained; buildPartialImpl copies those fields and their presence bits into a new ScanDetail.
 * mergeFrom folds another ScanDetail, or one parsed from a protobuf stream, into the current
 * fields. The items list is shared with built messages and merged sources until the builder copies
 * it, and bit 0x1 of bitField records whether that copy has been made.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;

public final class ByteListMessageBuilder
    extends GeneratedMessageLite.Builder<ScanDetail, ByteListMessageBuilder>
    implements ByteListOrBuilder {
  /**
   * Bit 0x1 means items is this builder's own mutable copy, not that items is present; bit 0x2
   * marks enabled as set and bit 0x4 marks verified as set.
   */
  public int bitField;
  /**
   * Starts as the shared immutable empty list, so the first add must go through
   * ensureItemsMutable.
   */
  public java.util.List<ByteString> items = java.util.Collections.emptyList();
  public boolean enabled;
  public boolean verified;

  public ByteListMessageBuilder() {
    initFields();
  }

  // Create a new builder instance.
  public static ByteListMessageBuilder create() {
    return new ByteListMessageBuilder();
  }

  public static ByteListMessageBuilder newBuilder() {
    return create();
  }

  public ByteListMessageBuilder setEnabled(boolean value) {
    bitField |= 0x00000002;
    enabled = value;
    return this;
  }

  // ensure the items list is mutable
  private void ensureItemsMutable() {
    // Copies the list only when bit 0x1 is clear, so a list adopted from another message or
    // already handed to a built result is never changed in place.
    if ((bitField & 0x00000001) != 0x00000001) {
      items = new ArrayList<ByteString>(items);
      bitField |= 0x00000001;
     }
  }

  
  public ByteListMessageBuilder addItem(ByteString value) throws Exception {
    // A null item is rejected before the list is copied or changed.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsMutable();
    items.add(value);
    return this;
  } 
  
  
  public ByteListMessageBuilder setVerified(boolean value) {
    bitField |= 0x00000004;
    verified = value;
    return this;
  }

  private void initFields() {
  }

  
  @Override
  public ByteListMessageBuilder clone() {
    // buildPartialImpl clears bit 0x1, so after a clone both builders share one unmodifiable list,
    // and whichever adds next makes its own copy.
    return create().mergeFrom(buildPartialImpl());
  }

  
  @Override
  public ScanDetail getDefaultInstanceForType() {
    return ScanDetail.getDefaultInstance();
  }

  
  public boolean hasEnabled() throws Exception {
    return (bitField & 0x00000002) == 0x00000002;
  }

  
  public boolean getEnabled() {
    return enabled;
  }

  
  @Override
  public ByteListMessageBuilder clear() {
    super.clear();
    items = java.util.Collections.emptyList();
    bitField = (bitField & ~0x00000001);
    enabled = false;
    bitField = (bitField & ~0x00000002);
    verified = false;
    bitField = (bitField & ~0x00000004);
    return this;
  }

  
  public java.util.List<ByteString> getItemsList() {
    return java.util.Collections.unmodifiableList(items);
  }

  
  public boolean hasVerified() throws Exception {
    return (bitField & 0x00000004) == 0x00000004;
  }

  
  public boolean getVerified() {
    return verified;
  }

  
  public final boolean isInitialized() {
    return true;
  }


  
  @Override
  public ScanDetail build() {
    ScanDetail result = buildPartialImpl();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public MessageLite buildPartial() {
    return buildPartialImpl();
  }

  
  public ScanDetail buildPartialImpl() {
    ScanDetail result = new ScanDetail(this, null);
    // The bits are saved before bit 0x1 is cleared below; only bits 0x2 and 0x4 are read from this
    // copy.
    int from_bitField = bitField;
    if ((bitField & 0x00000001) == 0x00000001) {
      // The built message receives this same list, so the bit is cleared to make the next addItem
      // copy it rather than change the message's data.
      items = java.util.Collections.unmodifiableList(items);
      bitField = (bitField & ~0x00000001);
    }
    ScanDetail.setValues(result, items);
    int to_bitField = 0;
    // Builder bits are renumbered for the message, 0x2 to 0x1 and 0x4 to 0x2; for example,
    // bitField 0x7 gives to_bitField 0x3, and bitField becomes 0x6.
    if ((from_bitField & 0x00000002) == 0x00000002) {
      to_bitField |= 0x00000001;
    }
    ScanDetail.setActive(result, enabled);
    if ((from_bitField & 0x00000004) == 0x00000004) {
      to_bitField |= 0x00000002;
    }
    ScanDetail.setHidden(result, verified);
    ScanDetail.setBitField0(result, to_bitField);
    return result;
  }
  
  
  @Override
  public ByteListMessageBuilder mergeFrom(ScanDetail other) {
    try {
      if (other == ScanDetail.getDefaultInstance()) {
        return this;
      }
      if (!ScanDetail.getValues(other).isEmpty()) {
        // An empty builder adopts the other message's list without copying, leaving bit 0x1 clear
        // so a later add copies it first.
        if (items.isEmpty()) {
          items = ScanDetail.getValues(other);
          bitField = (bitField & ~0x00000001);
        } else {
          ensureItemsMutable();
          items.addAll(ScanDetail.getValues(other));
        }
      }
      if (other.hasActive()) {
        setEnabled(other.getActive());
      }
      if (other.hasHidden()) {
        setVerified(other.getHidden());
      }
      return this;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  
  @Override
  public ByteListMessageBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ScanDetail parsedMessage = null;
      try {
        parsedMessage = ScanDetail.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Whatever was parsed before the error is kept, merged in the finally block, and only then
        // is the exception passed on.
        parsedMessage = (ScanDetail) e.getUnfinishedMessage();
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
    // Because of type erasure the cast is not checked, so the original throwable is thrown
    // unchanged; the RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
