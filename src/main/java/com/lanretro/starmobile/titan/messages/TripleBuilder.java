/*
 * Collects three int fields for a Window message: first_, second_ and third_, tracked by bits 0x1,
 * 0x2 and 0x4. The first field is exposed through the interface as getCount, and the other two
 * through getSecond and getThird. buildUnchecked copies the values into Window's count, size and
 * offset together with the matching bits. build requires the first two to be present, while the
 * third is optional. mergeFrom maps the source's count, size and offset back onto setFirst,
 * setSecond and setThird.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class TripleBuilder extends
        GeneratedMessageLite.Builder<
          Window, TripleBuilder>
        implements RangeOrBuilder {
  public TripleBuilder() {
    maybeForceBuilderInitialization();
  }

  public static TripleBuilder create() {
    return new TripleBuilder();
  }

  public static TripleBuilder newBuilder() {
    return create();
  }

  @Override
  public TripleBuilder clear() {
    super.clear();
    // Each field goes back to 0 and loses its bit, so after clear build throws until both required
    // fields are set again.
    first_ = 0;
    bitField &= ~0x00000001;
    second_ = 0;
    bitField &= ~0x00000002;
    third_ = 0;
    bitField &= ~0x00000004;
    return this;
  }

  @Override
  public TripleBuilder clone() {
    return create().mergeFrom(buildUnchecked());
  }

  @Override
  public Window getDefaultInstanceForType() {
    return Window.getDefaultInstance();
  }

  @Override
  public Window build() {
    Window result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public Window buildPartial() {
    return buildUnchecked();
  }

  public Window buildUnchecked() {
    Window result = new Window(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // The bits carry over one-to-one. For example, bitField 0x3 yields to_bitField 0x3. The values
    // are copied even when their bit is clear.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Window.setCount(result, first_);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    Window.setSize(result, second_);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    Window.setOffset(result, third_);
    Window.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public TripleBuilder mergeFrom(Window other) {
    // The default instance has no fields set, so it is skipped.
    if (other == Window.getDefaultInstance()) return this;
    // Only fields set on other are applied, each overwriting the value here.
    if (other.hasCount()) {
      setFirst(other.getCount());
    }
    if (other.hasSize()) {
      setSecond(other.getSize());
    }
    if (other.hasOffset()) {
      setThird(other.getOffset());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Only the first two fields are required. bitField 0x3 passes, while 0x5 (first and third set)
    // fails because the second bit is clear.
    if (!hasCount()) {
      
      return false;
    }
    if (!hasSecond()) {
      
      return false;
    }
    return true;
  }

  @Override
  public TripleBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Window parsedMessage = null;
    try {
      parsedMessage = Window.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields parsed before the error are merged by the finally block, then the exception is
      // rethrown.
      parsedMessage = (Window) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  // Bit flags marking which fields have been set.
  public int bitField;

  public int first_ ;
  @Override
  public boolean hasCount() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public int getCount() {
    return first_;
  }
  public TripleBuilder setFirst(int value) {
    // Setting 0 still marks the field present, which counts toward the required check.
    bitField |= 0x00000001;
    first_ = value;
    
    return this;
  }

  public int second_ ;
  public boolean hasSecond() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public int getSecond() {
    return second_;
  }
  public TripleBuilder setSecond(int value) {
    bitField |= 0x00000002;
    second_ = value;
    
    return this;
  }

  public int third_ ;
  public boolean hasThird() {
    return ((bitField & 0x00000004) == 0x00000004);
  }
  public int getThird() {
    return third_;
  }
  public TripleBuilder setThird(int value) {
    bitField |= 0x00000004;
    third_ = value;
    
    return this;
  }

  private void maybeForceBuilderInitialization() { }
}
