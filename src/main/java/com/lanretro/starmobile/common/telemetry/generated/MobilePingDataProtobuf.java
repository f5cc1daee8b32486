/*
 * Encodes and decodes a tree of protocol buffer lite messages. MobilePingData sits at the top and
 * holds repeated AvPing and MudPing entries; each AvPing holds repeated Detection entries, and
 * each MudPing holds repeated DecisionProperty entries. Bytes come in through each type's static
 * PARSER. Its parsing constructor reads tagged fields until the input ends, records each singular
 * field's presence in a bitField0_ mask, parses nested entries through their own PARSER, and
 * freezes repeated lists in a finally block. Output goes back through getSerializedSize, which
 * caches its result, and writeTo, which emits only fields whose presence bit is set. Each type has
 * a Builder that accumulates values, shares lists copy-on-write with the messages it builds, and
 * enforces required fields in build(); InstallType maps wire numbers 0 to 2 for both ping types.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobilePingDataProtobuf {

  public static MobConfigProtobuf[] mobConfigs;

  static {
    if (getMobConfigs() == null) {
      setMobConfigs(new MobConfigProtobuf[3]);
    }
  }

  public static void setMobConfigs(MobConfigProtobuf[] mobConfigs) {
    MobilePingDataProtobuf.mobConfigs = mobConfigs;
  }

  public static MobConfigProtobuf[] getMobConfigs() {
    return mobConfigs;
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Top-level message. Fields 1 to 3 are singular, and their presence is tracked by bits 0x1, 0x2
   * and 0x4 of bitField0_. Fields 4 and 5 are repeated nested messages held in lists, and an empty
   * list means the field is absent. The message has no required fields of its own, so
   * isInitialized depends only on the nested entries.
   */
  public static final class MobilePingData extends
      GeneratedMessageLite implements
      MobilePingDataOrBuilder {
    /**
     * Fills the fields straight from the stream and is reached through PARSER.parsePartialFrom.
     * initFields runs first so that a field missing from the input keeps its default instead of
     * null. The local mutable_bitField0_ records which lists were replaced by a fresh ArrayList
     * during this parse: 0x8 for avPings and 0x10 for mudPings.
     */
    public MobilePingData(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type. readTag returns 0 when the input or the
          // current length limit is used up, and that is the normal way out of the loop.
          int tag = input.readTag();
          // Java matches case labels by value, so placing default before the numbered cases does
          // not change which branch runs for a known tag.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are skipped and their content is not kept anywhere, so fields this
              // class does not know are gone after a parse and re-serialize. skipField returns
              // false on an end-group tag, which also ends this message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is (1 << 3) | 2, meaning field 1 with a length-delimited payload. The bytes
            // are stored as a ByteString with no check on their content.
            case 10: {
              bitField0_ |= 0x00000001;
              deviceId = input.readBytes();
              break;
            }
            // Tag 18 is (2 << 3) | 2. The raw ByteString goes into the Object field; decoding to
            // String is deferred to getHostPackageName.
            case 18: {
              bitField0_ |= 0x00000002;
              hostPackageName = input.readBytes();
              break;
            }
            // Tag 26 is (3 << 3) | 2. It is stored the same deferred way as the package name.
            case 26: {
              bitField0_ |= 0x00000004;
              hostVersionName = input.readBytes();
              break;
            }
            // Tag 34 is (4 << 3) | 2. The first avPings entry replaces the shared empty list with
            // a new ArrayList, and later entries append to it in wire order.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                avPings = new ArrayList<AvPing>();
                mutable_bitField0_ |= 0x00000008;
              }
              // readMessage reads a length prefix and parses exactly that many bytes through
              // AvPing.PARSER. A nested failure surfaces here as InvalidProtocolBufferException,
              // and the catch below then attaches this outer partial message.
              avPings.add(input.readMessage(AvPing.PARSER, extensionRegistry));
              break;
            }
            // Tag 42 is (5 << 3) | 2. A list is created lazily exactly as for avPings, under its
            // own bit 0x10.
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                mudPings = new ArrayList<MudPing>();
                mutable_bitField0_ |= 0x00000010;
              }
              mudPings.add(input.readMessage(MudPing.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attach the partially parsed message
        e.setUnfinishedMessage(this);
        // The partial message stays reachable through e.getUnfinishedMessage(). Builder.mergeFrom reads it back from
        // there, so fields read before the failure are not lost.
        throw rethrowUnchecked(e);
      } catch (IOException e) {
        // Any other IOException is converted so callers only ever see
        // InvalidProtocolBufferException, which carries the partial message in unfinishedMessage.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw rethrowUnchecked(wrapped);
      } finally {
        // Runs on success and on failure alike, so both the returned message and any partial
        // message attached to an exception expose unmodifiable lists. A list never replaced during
        // this parse is still the immutable empty list and is left as it is.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          avPings = Collections.unmodifiableList(avPings);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          mudPings = Collections.unmodifiableList(mudPings);
        }
        // Base-class finishing step for parsed messages. It sits in finally so that it also runs
        // for a partial message.
        makeExtensionsImmutable();
      }
    }

    /**
     * Used by Builder.buildPartial, which then assigns every field itself; this constructor copies
     * no field values from the builder.
     */
    public MobilePingData(GeneratedMessageLite.Builder builder) {
      super(builder);
    }

    /**
     * Leaves every field null or zero. The only use in this class is defaultInstance, whose fields
     * the static block fills right afterwards.
     */
    public MobilePingData(boolean noInit) {
    }

    /**
     * Sets defaults of empty bytes, empty strings and the immutable empty list. Presence bits are
     * not touched, so each has...() method still returns false afterwards.
     */
    private void initFields() {
      deviceId = ByteString.EMPTY;
      hostPackageName = "";
      hostVersionName = "";
      avPings = Collections.emptyList();
      mudPings = Collections.emptyList();
    }

    public static IOException passThrough(IOException e) {
      return e;
    }

    public static final long serialVersionUID = 0L;
    /**
     * Shared parser. parsePartialFrom skips the required-field check, while the parseFrom and
     * parseDelimitedFrom methods inherited from AbstractParser also check isInitialized and throw
     * when it is false.
     */
    public static Parser<MobilePingData> PARSER =
        new AbstractParser<MobilePingData>() {
          public MobilePingData parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              {
            // Any parse failure leaves this call as InvalidProtocolBufferException carrying the
            // partially filled message.
            return new MobilePingData(input, extensionRegistry);
          }
        };

    /**
     * Single shared default instance. Builder.mergeFrom compares against it by identity to skip
     * merging. The static block below must run after this field is created, and the declaration
     * order guarantees that.
     */
    public static final MobilePingData defaultInstance = new MobilePingData(true);

    static {
      // Gives the default instance its empty values, so clearX methods that read from
      // getDefaultInstance() get empty bytes or strings, not null.
      defaultInstance.initFields();
    }

    public static MobilePingData getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Returns a new empty Builder each time; builders are never shared.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    /**
     * Merges every present field of prototype into an empty builder, so each has...() on the
     * builder matches the prototype and the lists are shared until the first edit.
     */
    public static Builder newBuilder(MobilePingData prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Each parseFrom overload delegates to PARSER and differs only in input type and in whether an
     * ExtensionRegistryLite is passed. All of them throw if the data is malformed or a required
     * nested field is missing.
     */
    public static MobilePingData parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MobilePingData parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobilePingData parseFrom(ByteString data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MobilePingData parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobilePingData parseFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MobilePingData parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobilePingData parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MobilePingData parseFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can follow
     * one another in one stream. It returns null when the stream is already at its end.
     */
    public static MobilePingData parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public MobilePingData getDefaultInstanceForType() {
      return defaultInstance;
    }

    public Parser<MobilePingData> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the singular fields: 0x1 deviceId, 0x2 hostPackageName, 0x4
     * hostVersionName. They are set while parsing or copied over by Builder.buildPartial.
     */
    public int bitField0_;
    public static final int DEVICEID_FIELD_NUMBER = 1;
    public ByteString deviceId;

    /**
     * Reports whether field 1 was read or set, whatever its value. An explicitly present empty
     * ByteString still returns true.
     */
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getDeviceId() {
      return deviceId;
    }

    public static final int HOSTPACKAGENAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The getters switch it between the two forms on
     * demand, so read it through getHostPackageName or getHostPackageNameBytes rather than
     * directly.
     */
    public Object hostPackageName;

    public boolean hasHostPackageName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns a String in both storage cases.
     */
    public String getHostPackageName() {
      // The field holds either a String or the parsed ByteString. A decoded String replaces the
      // bytes only when bs.isValidUtf8() is true. Otherwise the bytes stay stored and each call decodes
      // again.
      Object ref = hostPackageName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostPackageName = s;
        }
        return s;
      }
    }

    /**
     * A stored String is encoded once, and the resulting ByteString replaces it, so repeated
     * serialization does not encode again. Together with getHostPackageName, the stored form can
     * flip back and forth; the two forms describe the same value only for valid UTF-8.
     */
    public ByteString
    getHostPackageNameBytes() {
      Object ref = hostPackageName;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        hostPackageName = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HOSTVERSIONNAME_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage as hostPackageName, read through its own pair of getters.
     */
    public Object hostVersionName;

    public boolean hasHostVersionName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Decodes lazily like getHostPackageName. Valid UTF-8 bytes are decoded once and the String is
     * kept; invalid bytes decode with replacement characters on every call and remain stored as
     * bytes.
     */
    public String getHostVersionName() {
      Object ref = hostVersionName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostVersionName = s;
        }
        return s;
      }
    }

    /**
     * Encodes a stored String once and keeps the bytes; writeTo and getSerializedSize both call
     * this.
     */
    public ByteString
    getHostVersionNameBytes() {
      Object ref = hostVersionName;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        hostVersionName = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AVPING_FIELD_NUMBER = 4;
    /**
     * Every assignment in this class gives it a non-null list: the immutable empty list, a parsed
     * list wrapped unmodifiable, or a builder's list.
     */
    public List<AvPing> avPings;

    /**
     * Returns the internal list itself, not a copy; it cannot be modified through this reference.
     */
    public List<AvPing> getAvPingList() {
      return avPings;
    }

    /**
     * The same list object, typed through the read-only OrBuilder interface.
     */
    public List<? extends AvPingOrBuilder>
    getAvPingOrBuilderList() {
      return avPings;
    }

    public int getAvPingCount() {
      return avPings.size();
    }

    /**
     * Indexes straight into the list, so an index outside 0 to getAvPingCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public AvPing getAvPing(int index) {
      return avPings.get(index);
    }

    public AvPingOrBuilder getAvPingOrBuilder(
        int index) {
      return avPings.get(index);
    }

    public static final int MUDPING_FIELD_NUMBER = 5;
    /**
     * Same rules as avPings: it is not null after construction and is unmodifiable once parsed or
     * built.
     */
    public List<MudPing> mudPings;

    /**
     * Returns the internal unmodifiable list without copying.
     */
    public List<MudPing> getMudPingList() {
      return mudPings;
    }

    public List<? extends MudPingOrBuilder>
    getMudPingOrBuilderList() {
      return mudPings;
    }

    public int getMudPingCount() {
      return mudPings.size();
    }

    public MudPing getMudPing(int index) {
      return mudPings.get(index);
    }

    public MudPingOrBuilder getMudPingOrBuilder(
        int index) {
      return mudPings.get(index);
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true. It is set on the first
     * isInitialized call and reused afterwards.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * True only when every AvPing has engineSequence and every MudPing has its four required
     * scalars, recursing into their nested entries. For example, one MudPing missing leafId makes
     * this false and makes Builder.build() throw.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Stops at the first entry that is not initialized and caches 0, so later calls skip the
      // walk.
      for (int i = 0; i < getAvPingCount(); i++) {
        if (!getAvPing(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getMudPingCount(); i++) {
        if (!getMudPing(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Emits fields in field-number order, each only if present. Repeated entries are written in
     * list order, each with its own tag.
     */
    public void writeTo(CodedOutputStream output) throws IOException
            {
      // The returned value is discarded. The call fills memoizedSerializedSize here and, through
      // computeMessageSize, in each nested message, so writeMessage reuses those cached sizes for
      // its length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, deviceId);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Goes through the bytes getter so that a String value is encoded once and kept as bytes
        // for later writes.
        output.writeBytes(2, getHostPackageNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getHostVersionNameBytes());
      }
      // An empty list writes nothing for field 4, which is how absence of a repeated field appears
      // on the wire.
      for (int i = 0; i < avPings.size(); i++) {
        output.writeMessage(4, avPings.get(i));
      }
      for (int i = 0; i < mudPings.size(); i++) {
        output.writeMessage(5, mudPings.get(i));
      }
    }

    /**
     * Stays -1 until the first computation. The fields are public and are not watched, so a value
     * changed after that first call is not reflected in the cached size.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Sums tag, length prefix and payload for each present field. For example, a 16-byte deviceId
     * adds 1 tag byte + 1 length byte + 16 = 18, and one AvPing whose own size is 40 adds 1 + 1 +
     * 40 = 42.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The presence bit decides inclusion, so an explicitly set empty deviceId still costs 2
      // bytes, the tag and a zero length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeBytesSize(1, deviceId);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, getHostPackageNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, getHostVersionNameBytes());
      }
      // Each entry pays its own tag and length, so n entries cost n tag bytes plus their sizes and
      // prefixes.
      for (int i = 0; i < avPings.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(4, avPings.get(i));
      }
      for (int i = 0; i < mudPings.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(5, mudPings.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Hands Java serialization the replacement object built by the base class instead of this
     * instance's fields.
     */
    public Object writeReplace() throws java.io.ObjectStreamException
            {
      return super.writeReplace();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // At each call site T is inferred as RuntimeException and the cast is erased, so the
      // original exception, checked or not, propagates unchanged. Declaring a RuntimeException
      // return lets callers write throw rethrowUnchecked(e) to satisfy flow analysis; the method
      // never returns normally.
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of MobilePingData. Its bitField0_ mixes presence bits 0x1 to 0x4 with
     * list-ownership bits 0x8 for avPings and 0x10 for mudPings, which say whether the builder
     * holds a private ArrayList it may edit in place. build() and buildPartial() hand the current
     * lists to the new message, so any later edit through the builder copies first.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MobilePingData, Builder> implements
            MobilePingDataOrBuilder {

      /**
       * Parses into a separate message, then merges it. If the parse fails with
       * InvalidProtocolBufferException, the partial message from e.getUnfinishedMessage() is still merged in finally
       * before the exception propagates. The builder keeps the fields read before the error. For
       * any other Throwable, parsedMessage stays null and nothing is merged.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              {
        MobilePingData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // Keep what was parsed before the failure
          if (e instanceof InvalidProtocolBufferException) {
            parsedMessage = (MobilePingData) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw rethrowUnchecked(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The field initializers already hold the defaults; initFields adds nothing on top of them.
       */
      public Builder() {
        initFields();
      }

      private void initFields() {
      }

      public static Builder create() {
        return new Builder();
      }

      public static Exception passThrough(Exception e) {
        return e;
      }

      /**
       * Restores every field to its default and clears all bits, including the list-ownership
       * bits, so the next list edit starts from a fresh copy of the empty list.
       */
      public Builder clear() {
        super.clear();
        deviceId = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        hostPackageName = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        hostVersionName = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        avPings = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        mudPings = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Side effect: buildPartial freezes this builder's lists and clears its ownership bits, so
       * both this builder and the clone copy before their next list edit. Entry messages and
       * ByteStrings are shared, not deep-copied.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MobilePingData getDefaultInstanceForType() {
        return MobilePingData.getDefaultInstance();
      }

      /**
       * For example, an avPings entry without engineSequence makes isInitialized false, so this
       * throws the exception made by newUninitializedMessageException instead of returning.
       */
      public MobilePingData build() {
        MobilePingData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
                  result);
        }
        return result;
      }

      /**
       * Copies only presence bits 0x1 to 0x4 into a fresh to_bitField0_ and assigns every value
       * regardless of its bit, so an unset field carries its default. The list bits are not copied
       * because, in the message, presence of a repeated field is just a non-empty list.
       */
      public MobilePingData buildPartial() {
        MobilePingData result = new MobilePingData(this);
        // The source bits are read once; the list branches below then clear ownership bits in this
        // builder's own bitField0_.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.deviceId = deviceId;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.hostPackageName = hostPackageName;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.hostVersionName = hostVersionName;
        // When this builder owns a mutable list, it wraps the list and gives up ownership. The
        // message and the builder then share the wrapped list, and the next builder edit copies it
        // through ensureAvPingsIsMutable.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          avPings = Collections.unmodifiableList(avPings);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        // Assigned even when no wrap happened, because the list is then already immutable: the
        // empty list or one adopted from another message.
        result.avPings = avPings;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          mudPings = Collections.unmodifiableList(mudPings);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.mudPings = mudPings;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Not cached, because the builder's contents can still change; it checks the same conditions
       * as the message version.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getAvPingCount(); i++) {
          if (!getAvPing(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getMudPingCount(); i++) {
          if (!getMudPing(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Singular fields present in other overwrite this builder's values, and absent ones leave
       * them untouched. Repeated fields append: a builder with 2 avPings merged with one holding 3
       * ends with 5, this builder's entries first.
       */
      public Builder mergeFrom(MobilePingData other) {
        try {
          // This is an identity check only. An equal but distinct empty message still goes through
          // the field checks, which then change nothing.
          if (other == MobilePingData.getDefaultInstance()) return this;
          if (other.hasDeviceId()) {
            setDeviceId(other.getDeviceId());
          }
          if (other.hasHostPackageName()) {
            // Copies the raw field, String or ByteString, without converting it, so merging does
            // no UTF-8 work.
            bitField0_ |= 0x00000002;
            hostPackageName = other.hostPackageName;
          }
          if (other.hasHostVersionName()) {
            bitField0_ |= 0x00000004;
            hostVersionName = other.hostVersionName;
          }
          // When this builder has no entries yet, it adopts other's unmodifiable list and clears
          // its ownership bit, so a later edit copies instead of writing into other's list.
          if (!other.avPings.isEmpty()) {
            if (avPings.isEmpty()) {
              avPings = other.avPings;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              // Otherwise this builder's list is made private first, and then other's entries are
              // appended in order.
              ensureAvPingsIsMutable();
              avPings.addAll(other.avPings);
            }
          }
          if (!other.mudPings.isEmpty()) {
            if (mudPings.isEmpty()) {
              mudPings = other.mudPings;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureMudPingsIsMutable();
              mudPings.addAll(other.mudPings);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      public int bitField0_;

      public ByteString deviceId = ByteString.EMPTY;

      public boolean hasDeviceId() throws Exception {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public ByteString getDeviceId() {
        return deviceId;
      }

      /**
       * Rejects null with NullPointerException. An empty ByteString is accepted and still marks
       * the field present.
       */
      public Builder setDeviceId(ByteString value)
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        deviceId = value;
        return this;
      }

      /**
       * Takes its value from the default instance, which is ByteString.EMPTY after that class's
       * static initializer.
       */
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        deviceId = getDefaultInstance().getDeviceId();
        return this;
      }

      /**
       * String-or-ByteString holder like the message field; it starts as an empty String.
       */
      public Object hostPackageName = "";

      public boolean hasHostPackageName() throws Exception {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      /**
       * Unlike the message getter, this caches the decoded String whenever the field held bytes,
       * with no bs.isValidUtf8() condition.
       */
      public String getHostPackageName() {
        Object ref = hostPackageName;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hostPackageName = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Encodes a String once and keeps the ByteString, so this and getHostPackageName alternate
       * the stored form.
       */
      public ByteString
      getHostPackageNameBytes() {
        Object ref = hostPackageName;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          hostPackageName = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Stores the String as given; encoding to UTF-8 waits until getHostPackageNameBytes or a
       * build followed by serialization.
       */
      public Builder setHostPackageName(String value)
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        hostPackageName = value;

        return this;
      }

      /**
       * Resets to the empty string taken through the default instance's getter, with the presence
       * bit cleared.
       */
      public Builder clearHostPackageName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        hostPackageName = getDefaultInstance().getHostPackageName();
        return this;
      }

      /**
       * Stores the bytes without checking them; invalid UTF-8 only shows when decoded, where it
       * becomes replacement characters.
       */
      public Builder setHostPackageNameBytes(
              ByteString value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        hostPackageName = value;

        return this;
      }

      /**
       * Same dual storage as hostPackageName, tracked by bit 0x4.
       */
      public Object hostVersionName = "";

      public boolean hasHostVersionName() throws Exception {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      /**
       * Caches the decoded String whenever the field held bytes, as the package-name getter does.
       */
      public String getHostVersionName() {
        Object ref = hostVersionName;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hostVersionName = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
      getHostVersionNameBytes() {
        Object ref = hostVersionName;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          hostVersionName = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected before the bit is set, so a failed call leaves both value and presence
       * unchanged.
       */
      public Builder setHostVersionName(String value)
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        hostVersionName = value;

        return this;
      }

      /**
       * Clears bit 0x4 and resets to the empty string from the default instance.
       */
      public Builder clearHostVersionName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        hostVersionName = getDefaultInstance().getHostVersionName();
        return this;
      }

      /**
       * Stores bytes as given; they reach the wire unchanged when the message is written.
       */
      public Builder setHostVersionNameBytes(
              ByteString value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        hostVersionName = value;

        return this;
      }

      /**
       * Starts as the shared immutable empty list. It becomes a private ArrayList only once
       * ensureAvPingsIsMutable sets bit 0x8.
       */
      public List<AvPing> avPings = Collections.emptyList();

      /**
       * Copy-on-write guard that every in-place list edit calls first. For example, after build()
       * bit 0x8 is clear and avPings is the list the built message also holds; addAvPing then
       * copies it into a new ArrayList and sets 0x8, and the built message keeps its old contents.
       */
      private void ensureAvPingsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          avPings = new ArrayList<AvPing>(avPings);
          bitField0_ |= 0x00000008;
        }
      }

      /**
       * Read-only view over the current list object. While the builder owns that list, later edits
       * show through the view; after a copy they do not.
       */
      public List<AvPing> getAvPingList() {
        return Collections.unmodifiableList(avPings);
      }

      public int getAvPingCount() {
        return avPings.size();
      }

      public AvPing getAvPing(int index) {
        return avPings.get(index);
      }

      /**
       * Replaces an existing entry. The index must be in 0 to count - 1, or List.set throws
       * IndexOutOfBoundsException after the list has already been copied.
       */
      public Builder setAvPing(
              int index, AvPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAvPingsIsMutable();
        avPings.set(index, value);

        return this;
      }

      /**
       * Calls builderForValue.build(), so an AvPing builder without engineSequence throws here
       * before anything is stored.
       */
      public Builder setAvPing(
              int index, AvPing.Builder builderForValue) {
        ensureAvPingsIsMutable();
        avPings.set(index, builderForValue.build());

        return this;
      }

      public Builder addAvPing(AvPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAvPingsIsMutable();
        avPings.add(value);

        return this;
      }

      /**
       * index may equal the current count to append; a larger index makes List.add throw.
       */
      public Builder addAvPing(
              int index, AvPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAvPingsIsMutable();
        avPings.add(index, value);

        return this;
      }

      public Builder addAvPing(
              AvPing.Builder builderForValue) {
        ensureAvPingsIsMutable();
        avPings.add(builderForValue.build());

        return this;
      }

      public Builder addAvPing(
              int index, AvPing.Builder builderForValue) {
        ensureAvPingsIsMutable();
        avPings.add(index, builderForValue.build());

        return this;
      }

      /**
       * Appends each element of values in iteration order through the library helper, after making
       * the list private.
       */
      public Builder addAllAvPing(
              Iterable<? extends AvPing> values) {
        ensureAvPingsIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, avPings);

        return this;
      }

      /**
       * Replaces the list instead of clearing it in place, since it may be shared with a built
       * message.
       */
      public Builder clearAvPing() {
        avPings = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);

        return this;
      }

      /**
       * Copies first if the list is shared, then removes the entry; later entries shift down by
       * one.
       */
      public Builder removeAvPing(int index) {
        ensureAvPingsIsMutable();
        avPings.remove(index);

        return this;
      }

      /**
       * Same ownership scheme as avPings, using bit 0x10.
       */
      public List<MudPing> mudPings = Collections.emptyList();

      /**
       * Copies the current list into a new ArrayList only when bit 0x10 is clear, so the shared or
       * adopted list is never edited in place.
       */
      private void ensureMudPingsIsMutable() throws Exception {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          mudPings = new ArrayList<MudPing>(mudPings);
          bitField0_ |= 0x00000010;
        }
      }

      /**
       * Read-only view; it reflects later edits only while no copy happens in between.
       */
      public List<MudPing>
      getMudPingList() {
        return Collections.unmodifiableList(mudPings);
      }

      public int getMudPingCount() {
        return mudPings.size();
      }

      public MudPing getMudPing(int index) {
        return mudPings.get(index);
      }

      public Builder setMudPing(
              int index, MudPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMudPingsIsMutable();
        mudPings.set(index, value);

        return this;
      }

      /**
       * MudPing.Builder.build() throws when a required scalar is missing, and the list is then
       * left unchanged.
       */
      public Builder setMudPing(
              int index, MudPing.Builder builderForValue) throws Exception {
        ensureMudPingsIsMutable();
        mudPings.set(index, builderForValue.build());

        return this;
      }

      public Builder addMudPing(MudPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMudPingsIsMutable();
        mudPings.add(value);

        return this;
      }

      public Builder addMudPing(
              int index, MudPing value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMudPingsIsMutable();
        mudPings.add(index, value);

        return this;
      }

      public Builder addMudPing(
              MudPing.Builder builderForValue) throws Exception {
        ensureMudPingsIsMutable();
        mudPings.add(builderForValue.build());

        return this;
      }

      public Builder addMudPing(
              int index, MudPing.Builder builderForValue) throws Exception {
        ensureMudPingsIsMutable();
        mudPings.add(index, builderForValue.build());

        return this;
      }

      /**
       * Makes the list private, then appends values in order.
       */
      public Builder addAllMudPing(
              Iterable<? extends MudPing> values) throws Exception {
        ensureMudPingsIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, mudPings);

        return this;
      }

      /**
       * Drops the reference instead of clearing in place, which keeps any built message's list
       * intact.
       */
      public Builder clearMudPing() {
        mudPings = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);

        return this;
      }

      /**
       * The index must be in range after the copy, or List.remove throws.
       */
      public Builder removeMudPing(int index) throws Exception {
        ensureMudPingsIsMutable();
        mudPings.remove(index);

        return this;
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Same unchecked rethrow as in the message class, used by this builder's throwing paths.
        throw (T) thrown;
      }
    }
  }

  /**
   * Entry in MobilePingData.avPings. Fields 1 to 6 are singular with presence bits 0x1 to 0x20,
   * and field 7 is a repeated Detection list. engineSequence is the one required field.
   */
  public static final class AvPing extends
      GeneratedMessageLite implements
      AvPingOrBuilder {
    /**
     * Follows the same read loop, skip and freeze steps as the MobilePingData constructor. Here
     * mutable_bitField0_ bit 0x40 tracks the detection list.
     */
    public AvPing(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              fullFileSha2 = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              sfSha2 = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              packageName = input.readBytes();
              break;
            }
            // Tag 32 is (4 << 3) | 0, a varint. InstallType.valueOf returns null for numbers other
            // than 0 to 2, and such a value is read and dropped. For example, raw 5 gives null, so
            // installType stays USER and hasInstallType() stays false.
            case 32: {
              int rawValue = input.readRawVarint32();
              InstallType value = InstallType.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000008;
                installType = value;
              }
              break;
            }
            // Tag 40 is field 5 as a varint, read at 64 bits so that values beyond int range are
            // kept.
            case 40: {
              bitField0_ |= 0x00000010;
              engineSequence = input.readRawVarint64();
              break;
            }
            // Tag 48 is field 6 as a varint; it has the same 64-bit handling as engineSequence.
            case 48: {
              bitField0_ |= 0x00000020;
              definitionSequence = input.readRawVarint64();
              break;
            }
            // Tag 58 is (7 << 3) | 2. Detection entries are parsed recursively and collected in
            // wire order.
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                detection = new ArrayList<Detection>();
                mutable_bitField0_ |= 0x00000040;
              }
              detection.add(input.readMessage(Detection.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attach the partially parsed message
        e.setUnfinishedMessage(this);
        throw rethrowUnchecked(e);
      } catch (IOException e) {
        // Non-protobuf I/O failures are converted here so that AvPing parsing also surfaces only
        // InvalidProtocolBufferException.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw rethrowUnchecked(wrapped);
      } finally {
        // Runs on every exit, so a partial AvPing attached to an exception also has an
        // unmodifiable detection list.
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          detection = Collections.unmodifiableList(detection);
        }
        makeExtensionsImmutable();
      }
    }

    public AvPing(GeneratedMessageLite.Builder builder) {
      super(builder);
    }

    public AvPing(boolean noInit) {
    }

    /**
     * installType defaults to USER, whose number is 0, and the two sequence numbers default to 0.
     * These are the values a reader sees when the fields are absent.
     */
    private void initFields() {
      fullFileSha2 = ByteString.EMPTY;
      sfSha2 = ByteString.EMPTY;
      packageName = "";
      installType = InstallType.USER;
      engineSequence = 0L;
      definitionSequence = 0L;
      detection = Collections.emptyList();
    }

    public static IOException passThrough(IOException e) {
      return e;
    }

    public static final long serialVersionUID = 0L;
    /**
     * Reached from MobilePingData's parse loop via readMessage, and from AvPing.parseFrom
     * directly.
     */
    public static Parser<AvPing> PARSER =
        new AbstractParser<AvPing>() {
          public AvPing parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              {
            return new AvPing(input, extensionRegistry);
          }
        };

    /**
     * Identity-compared in AvPing.Builder.mergeFrom; the static block fills its fields.
     */
    public static final AvPing defaultInstance = new AvPing(true);

    static {
      defaultInstance.initFields();
    }

    public static AvPing getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    /**
     * Copies every present field of prototype into a fresh builder, sharing the detection list
     * until the first edit.
     */
    public static Builder newBuilder(AvPing prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * The parseFrom overloads delegate to PARSER, which also rejects a result lacking
     * engineSequence or with an incomplete Detection.
     */
    public static AvPing parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static AvPing parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AvPing parseFrom(ByteString data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static AvPing parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AvPing parseFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static AvPing parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static AvPing parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static AvPing parseFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length and then the message; it returns null when the stream is already at
     * its end.
     */
    public static AvPing parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static AvPing parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Entry in AvPing.detection with three 32-bit varint fields. virusId and flags are required
     * and signatureId is optional. With no repeated fields, its parse constructor needs no local
     * list tracking.
     */
    public static final class Detection extends
        GeneratedMessageLite implements
        DetectionOrBuilder {
      /**
       * Same read loop as the other messages, without list bookkeeping.
       */
      public Detection(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) {
        initFields();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is (1 << 3) | 0, a varint for field 1.
              case 8: {
                bitField0_ |= 0x00000001;
                // readRawVarint32 keeps the low 32 bits, so a value above 2^31 - 1 written with
                // writeUInt32 comes back as a negative int with the same bits.
                virusId = input.readRawVarint32();
                break;
              }
              // Tag 16 is field 2 as a varint. It is stored as a plain int and not checked against
              // the Flags enum.
              case 16: {
                bitField0_ |= 0x00000002;
                flags = input.readRawVarint32();
                break;
              }
              // Tag 24 is field 3 as a varint; it is optional for isInitialized.
              case 24: {
                bitField0_ |= 0x00000004;
                signatureId = input.readRawVarint32();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attach the partially parsed message
          e.setUnfinishedMessage(this);
          throw rethrowUnchecked(e);
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw rethrowUnchecked(wrapped);
        } finally {
          // Runs on every exit; it is the only finally work, since there are no lists to freeze.
          makeExtensionsImmutable();
        }
      }

      public Detection(GeneratedMessageLite.Builder builder) {
        super(builder);
      }

      public Detection(boolean noInit) {
      }

      /**
       * All three values default to 0. The presence bits, not the values, tell whether they were
       * sent.
       */
      private void initFields() {
        virusId = 0;
        flags = 0;
        signatureId = 0;
      }

      public static IOException passThrough(IOException e) {
        return e;
      }

      public static final long serialVersionUID = 0L;
      /**
       * Used by AvPing's parse loop through readMessage for each tag-58 entry.
       */
      public static Parser<Detection> PARSER =
          new AbstractParser<Detection>() {
            public Detection parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                {
              return new Detection(input, extensionRegistry);
            }
          };

      /**
       * Shared default whose fields the static block sets to 0.
       */
      public static final Detection defaultInstance = new Detection(true);

      static {
        defaultInstance.initFields();
      }

      public static Detection getDefaultInstance() {
        return defaultInstance;
      }

      public static Builder newBuilder() {
        return Builder.create();
      }

      /**
       * Copies present fields of prototype into a new builder.
       */
      public static Builder newBuilder(Detection prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      public static Detection parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Detection parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Detection parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Detection parseFrom(ByteString data,
          ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Detection parseFrom(InputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }

      public static Detection parseFrom(InputStream input,
          ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Detection parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }

      public static Detection parseFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Detection parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input);
      }

      public static Detection parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public Detection getDefaultInstanceForType() {
        return defaultInstance;
      }

      public Parser<Detection> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x1 virusId, 0x2 flags, 0x4 signatureId.
       */
      public int bitField0_;
      public static final int VIRUSID_FIELD_NUMBER = 1;
      public int virusId;

      /**
       * Separates an explicit 0 from absence; isInitialized depends on this bit, not on the value.
       */
      public boolean hasVirusId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getVirusId() {
        return virusId;
      }

      public static final int FLAGS_FIELD_NUMBER = 2;
      public int flags;

      public boolean hasFlags() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getFlags() {
        return flags;
      }

      public static final int SIGNATUREID_FIELD_NUMBER = 3;
      public int signatureId;

      public boolean hasSignatureId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getSignatureId() {
        return signatureId;
      }

      public byte memoizedIsInitialized = -1;
      /**
       * Requires bits 0x1 and 0x2, while signatureId is optional. For example, a Detection parsed
       * from tag 8 alone reports false, so its AvPing and the enclosing MobilePingData report
       * false as well.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasVirusId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        if (!hasFlags()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public Builder newBuilderForType() {
        return newBuilder();
      }

      public Builder toBuilder() {
        return newBuilder(this);
      }

      /**
       * Fields are written in number order and only when present.
       */
      public void writeTo(CodedOutputStream output) throws IOException
              {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // writeUInt32 writes the int's bits as unsigned, so a negative int takes 5 varint bytes
          // instead of the 10 that writeInt32 would use.
          output.writeUInt32(1, virusId);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeUInt32(2, flags);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeUInt32(3, signatureId);
        }
      }

      public int memoizedSerializedSize = -1;
      /**
       * For example, virusId 300 costs 1 tag byte + 2 varint bytes = 3, and flags 1 costs 1 + 1 =
       * 2, so the total is 5 when signatureId is absent.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
                  .computeUInt32Size(1, virusId);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
                  .computeUInt32Size(2, flags);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
                  .computeUInt32Size(3, signatureId);
        }
        memoizedSerializedSize = size;
        return size;
      }

      public Object writeReplace() throws java.io.ObjectStreamException
              {
        return super.writeReplace();
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }

      /**
       * Builder for Detection. With no lists, its bitField0_ holds only the three presence bits.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<Detection, Builder> implements
              DetectionOrBuilder {

        /**
         * Same partial-merge behavior as MobilePingData.Builder.mergeFrom, using Detection.PARSER:
         * fields read before a failure are merged, then the exception propagates.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
          Detection parsedMessage = null;
          try {
            parsedMessage = Detection.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (Throwable e) {
            // Keep what was parsed before the failure
            if (e instanceof InvalidProtocolBufferException) {
              parsedMessage = (Detection) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrowUnchecked(e);
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public Builder() {
          initFields();
        }

        private void initFields() {
        }

        public static InvalidProtocolBufferException passThrough(InvalidProtocolBufferException e) {
          return e;
        }

        public static Builder create() {
          return new Builder();
        }

        /**
         * Zeros the three values and clears their presence bits.
         */
        public Builder clear() {
          super.clear();
          virusId = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          flags = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          signatureId = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        /**
         * Detection has no lists, so buildPartial has no side effect here and the clone is
         * independent of this builder.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Detection getDefaultInstanceForType() {
          return Detection.getDefaultInstance();
        }

        public Detection build() {
          Detection result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
                    result);
          }
          return result;
        }

        /**
         * Copies the three presence bits and all three values into the new message.
         */
        public Detection buildPartial() {
          Detection result = new Detection(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.virusId = virusId;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.flags = flags;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.signatureId = signatureId;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * Checks the same two required bits as the message, without caching.
         */
        public final boolean isInitialized() {
          if (!hasVirusId()) {
            return false;
          }
          if (!hasFlags()) {
            return false;
          }
          return true;
        }

        /**
         * Each present field of other overwrites this one. For example, a builder with virusId 7
         * merged with other holding only flags 2 ends with virusId 7 and flags 2.
         */
        public Builder mergeFrom(Detection other) {
          if (other == Detection.getDefaultInstance()) return this;
          if (other.hasVirusId()) {
            setVirusId(other.getVirusId());
          }
          if (other.hasFlags()) {
            setFlags(other.getFlags());
          }
          if (other.hasSignatureId()) {
            setSignatureId(other.getSignatureId());
          }
          return this;
        }

        public int bitField0_;

        public int virusId;

        public boolean hasVirusId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getVirusId() {
          return virusId;
        }

        /**
         * Any int is accepted, including 0 and negatives; setting marks the field present.
         */
        public Builder setVirusId(int value) {
          bitField0_ |= 0x00000001;
          virusId = value;

          return this;
        }

        /**
         * Clears presence and sets the value back to 0, which makes isInitialized false again.
         */
        public Builder clearVirusId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          virusId = 0;

          return this;
        }

        public int flags;

        public boolean hasFlags() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getFlags() {
          return flags;
        }

        public Builder setFlags(int value) {
          bitField0_ |= 0x00000002;
          flags = value;

          return this;
        }

        public Builder clearFlags() {
          bitField0_ = (bitField0_ & ~0x00000002);
          flags = 0;

          return this;
        }

        public int signatureId;

        public boolean hasSignatureId() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getSignatureId() {
          return signatureId;
        }

        public Builder setSignatureId(int value) {
          bitField0_ |= 0x00000004;
          signatureId = value;

          return this;
        }

        public Builder clearSignatureId() {
          bitField0_ = (bitField0_ & ~0x00000004);
          signatureId = 0;

          return this;
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
          throw (T) thrown;
        }
      }

      /**
       * Single-bit values 1, 2, 4 and 8. Detection stores flags as a plain int and does not pass
       * it through this enum.
       */
      public enum Flags
              implements Internal.EnumLite {
        SILENT_DETECTION(0, 1),
        ENGINE_BASED_DETECTION(1, 2),
        GREYWARE_DETECTION(2, 4),
        MALWARE_DETECTION(3, 8),
        ;

        public static final int SILENT_DETECTION_VALUE = 1;
        public static final int ENGINE_BASED_DETECTION_VALUE = 2;
        public static final int GREYWARE_DETECTION_VALUE = 4;
        public static final int MALWARE_DETECTION_VALUE = 8;

        public final int getNumber() {
          return number;
        }

        /**
         * Maps only the four exact numbers. Anything else, including 0 or a combination such as 3,
         * returns null.
         */
        public static Flags valueOf(int value) {
          switch (value) {
            case 1:
              return SILENT_DETECTION;
            case 2:
              return ENGINE_BASED_DETECTION;
            case 4:
              return GREYWARE_DETECTION;
            case 8:
              return MALWARE_DETECTION;
            default:
              return null;
          }
        }

        public static Internal.EnumLiteMap<Flags>
        internalGetValueMap() {
          return valueMap;
        }
        /**
         * Lookup the library uses for enum conversion; it delegates to valueOf, so unknown numbers
         * map to null.
         */
        public static Internal.EnumLiteMap<Flags>
                valueMap =
                new Internal.EnumLiteMap<Flags>() {
                  public Flags findValueByNumber(int number) {
                    return Flags.valueOf(number);
                  }
                };

        public final int number;

        private Flags(int index, int number) {
          this.number = number;
        }
      }

    }

    /**
     * Read-only view shared by Detection and Detection.Builder, so code can inspect either one
     * without building.
     */
    public interface DetectionOrBuilder extends MessageLiteOrBuilder {

      public MessageLite getDefaultInstanceForType();

      public int getFlags();

      public int getSignatureId();

      public int getVirusId();

      public boolean hasFlags();

      public boolean hasSignatureId();

      public boolean hasVirusId();

      public boolean isInitialized();
    }

    public AvPing getDefaultInstanceForType() {
      return defaultInstance;
    }

    public Parser<AvPing> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x20 for fields 1 to 6 in order. The detection list has no bit and
     * counts as present when non-empty.
     */
    public int bitField0_;
    public static final int FULLFILESHA2_FIELD_NUMBER = 1;
    public ByteString fullFileSha2;

    public boolean hasFullFileSha2() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getFullFileSha2() {
      return fullFileSha2;
    }

    public static final int SFSHA2_FIELD_NUMBER = 2;
    public ByteString sfSha2;

    public boolean hasSfSha2() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public ByteString getSfSha2() {
      return sfSha2;
    }

    public static final int PACKAGENAME_FIELD_NUMBER = 3;
    /**
     * String-or-ByteString holder, read through getPackageName or getPackageNameBytes.
     */
    public Object packageName;

    public boolean hasPackageName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Decodes stored bytes, and keeps the String only when the bytes are valid UTF-8; invalid
     * bytes decode again on each call.
     */
    public String getPackageName() {
      Object ref = packageName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          packageName = s;
        }
        return s;
      }
    }

    public ByteString
    getPackageNameBytes() {
      Object ref = packageName;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        packageName = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INSTALLTYPE_FIELD_NUMBER = 4;
    /**
     * Every assignment in this class gives a non-null value: USER from initFields, or a non-null
     * result of valueOf.
     */
    public InstallType installType;

    public boolean hasInstallType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public InstallType getInstallType() {
      return installType;
    }

    public static final int ENGINESEQUENCE_FIELD_NUMBER = 5;
    /**
     * AvPing's one required field. isInitialized checks its presence bit, not whether it is
     * nonzero.
     */
    public long engineSequence;

    public boolean hasEngineSequence() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public long getEngineSequence() {
      return engineSequence;
    }

    public static final int DEFINITIONSEQUENCE_FIELD_NUMBER = 6;
    public long definitionSequence;

    public boolean hasDefinitionSequence() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public long getDefinitionSequence() {
      return definitionSequence;
    }

    public static final int DETECTION_FIELD_NUMBER = 7;
    /**
     * Not null after construction; parsed or built lists are unmodifiable.
     */
    public List<Detection> detection;

    public List<Detection> getDetectionList() {
      return detection;
    }

    public List<? extends DetectionOrBuilder>
    getDetectionOrBuilderList() {
      return detection;
    }

    public int getDetectionCount() {
      return detection.size();
    }

    public Detection getDetection(int index) {
      return detection.get(index);
    }

    public DetectionOrBuilder getDetectionOrBuilder(
        int index) {
      return detection.get(index);
    }

    public byte memoizedIsInitialized = -1;
    /**
     * Cached like the other messages. It fails when engineSequence is missing or when any
     * Detection lacks virusId or flags.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasEngineSequence()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getDetectionCount(); i++) {
        if (!getDetection(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Writes present fields in number order, then one tag-7 record per Detection.
     */
    public void writeTo(CodedOutputStream output) throws IOException
            {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, fullFileSha2);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, sfSha2);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // The enum is written by its number, for example SYSTEM as 1.
        output.writeEnum(4, installType.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt64(5, engineSequence);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt64(6, definitionSequence);
      }
      for (int i = 0; i < detection.size(); i++) {
        output.writeMessage(7, detection.get(i));
      }
    }

    public int memoizedSerializedSize = -1;
    /**
     * For example, a 32-byte fullFileSha2 adds 1 + 1 + 32 = 34, engineSequence 300 adds 1 + 2 = 3,
     * and installType SYSTEM adds 1 + 1 = 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeBytesSize(1, fullFileSha2);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, sfSha2);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
                .computeEnumSize(4, installType.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
                .computeUInt64Size(5, engineSequence);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
                .computeUInt64Size(6, definitionSequence);
      }
      for (int i = 0; i < detection.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(7, detection.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public Object writeReplace() throws java.io.ObjectStreamException
            {
      return super.writeReplace();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Builder for AvPing. Bits 0x1 to 0x20 mark presence, and bit 0x40 marks ownership of a
     * mutable detection list.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AvPing, Builder> implements
            AvPingOrBuilder {

      /**
       * Same partial-merge behavior as the other builders' stream merges, parsing through
       * AvPing.PARSER.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              {
        AvPing parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // Keep what was parsed before the failure
          if (e instanceof InvalidProtocolBufferException) {
            parsedMessage = (AvPing) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw rethrowUnchecked(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public Builder() {
        initFields();
      }

      private void initFields() {
      }

      public static Builder create() {
        return new Builder();
      }

      public static Exception passThrough(Exception e) {
        return e;
      }

      /**
       * Resets all seven fields and clears every bit, including detection ownership 0x40.
       */
      public Builder clear() {
        super.clear();
        fullFileSha2 = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        sfSha2 = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        packageName = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        installType = InstallType.USER;
        bitField0_ = (bitField0_ & ~0x00000008);
        engineSequence = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        definitionSequence = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        detection = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * buildPartial freezes the detection list here and clears 0x40, so both builders copy before
       * their next list edit.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public AvPing getDefaultInstanceForType() {
        return AvPing.getDefaultInstance();
      }

      public AvPing build() {
        AvPing result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
                  result);
        }
        return result;
      }

      /**
       * Copies presence bits 0x1 to 0x20 and all values, then hands over the detection list.
       */
      public AvPing buildPartial() {
        AvPing result = new AvPing(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.fullFileSha2 = fullFileSha2;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sfSha2 = sfSha2;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.packageName = packageName;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.installType = installType;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.engineSequence = engineSequence;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.definitionSequence = definitionSequence;
        // Uses the live bitField0_ rather than from_bitField0_ because this step clears the
        // ownership bit after wrapping the list.
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          detection = Collections.unmodifiableList(detection);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.detection = detection;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * The try/catch is here because hasEngineSequence on this builder declares throws Exception;
       * rethrowUnchecked passes any such exception on without a throws clause.
       */
      public final boolean isInitialized() {
        try {
          if (!hasEngineSequence()) {
            return false;
          }
          for (int i = 0; i < getDetectionCount(); i++) {
            if (!getDetection(i).isInitialized()) {
              return false;
            }
          }
          return true;
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      /**
       * Overwrites singular fields present in other and appends other's detections after this
       * builder's.
       */
      public Builder mergeFrom(AvPing other) {
        if (other == AvPing.getDefaultInstance()) return this;
        if (other.hasFullFileSha2()) {
          setFullFileSha2(other.getFullFileSha2());
        }
        if (other.hasSfSha2()) {
          setSfSha2(other.getSfSha2());
        }
        // Copies the raw String or ByteString with no conversion.
        if (other.hasPackageName()) {
          bitField0_ |= 0x00000004;
          packageName = other.packageName;
        }
        if (other.hasInstallType()) {
          setInstallType(other.getInstallType());
        }
        if (other.hasEngineSequence()) {
          setEngineSequence(other.getEngineSequence());
        }
        if (other.hasDefinitionSequence()) {
          setDefinitionSequence(other.getDefinitionSequence());
        }
        // Adopts other's list when this one is empty, and appends after a private copy otherwise.
        if (!other.detection.isEmpty()) {
          if (detection.isEmpty()) {
            detection = other.detection;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureDetectionIsMutable();
            detection.addAll(other.detection);
          }
        }
        return this;
      }

      public int bitField0_;

      public ByteString fullFileSha2 = ByteString.EMPTY;

      public boolean hasFullFileSha2() throws Exception {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public ByteString
      getFullFileSha2() {
        return fullFileSha2;
      }

      /**
       * Null is rejected; an empty ByteString still marks presence.
       */
      public Builder setFullFileSha2(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        fullFileSha2 = value;

        return this;
      }

      /**
       * Resets to ByteString.EMPTY through the default instance and clears bit 0x1.
       */
      public Builder clearFullFileSha2() {
        bitField0_ = (bitField0_ & ~0x00000001);
        fullFileSha2 = getDefaultInstance().getFullFileSha2();
        return this;
      }

      public ByteString sfSha2 = ByteString.EMPTY;

      public boolean hasSfSha2() throws Exception {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public ByteString getSfSha2() {
        return sfSha2;
      }

      public Builder setSfSha2(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        sfSha2 = value;

        return this;
      }

      public Builder clearSfSha2() {
        bitField0_ = (bitField0_ & ~0x00000002);
        sfSha2 = getDefaultInstance().getSfSha2();
        return this;
      }

      public Object packageName = "";

      public boolean hasPackageName() throws Exception {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      /**
       * Caches the decoded String whenever bytes were stored, with no validity check.
       */
      public String getPackageName() {
        Object ref = packageName;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          packageName = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
      getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          packageName = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Stores the String and defers UTF-8 encoding to getPackageNameBytes.
       */
      public Builder setPackageName(String value)
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        packageName = value;

        return this;
      }

      public Builder clearPackageName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        packageName = getDefaultInstance().getPackageName();
        return this;
      }

      /**
       * Stores bytes unchecked; they are written as given.
       */
      public Builder setPackageNameBytes(
              ByteString value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        packageName = value;

        return this;
      }

      public InstallType installType = InstallType.USER;

      public boolean hasInstallType() throws Exception {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public InstallType getInstallType() {
        return installType;
      }

      /**
       * Null is rejected, so unlike parsing, a builder cannot hold a number outside the enum.
       */
      public Builder setInstallType(InstallType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        installType = value;

        return this;
      }

      /**
       * Resets to USER, the value with number 0, and clears presence.
       */
      public Builder clearInstallType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        installType = InstallType.USER;
        return this;
      }

      public long engineSequence;

      public boolean hasEngineSequence() throws Exception {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public long getEngineSequence() {
        return engineSequence;
      }

      /**
       * Any long is accepted, 0 included; only the bit matters to isInitialized.
       */
      public Builder setEngineSequence(long value) {
        bitField0_ |= 0x00000010;
        engineSequence = value;

        return this;
      }

      public Builder clearEngineSequence() {
        bitField0_ = (bitField0_ & ~0x00000010);
        engineSequence = 0L;

        return this;
      }

      public long definitionSequence;

      public boolean hasDefinitionSequence() throws Exception {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }

      public long getDefinitionSequence() {
        return definitionSequence;
      }

      public Builder setDefinitionSequence(long value) {
        bitField0_ |= 0x00000020;
        definitionSequence = value;

        return this;
      }

      public Builder clearDefinitionSequence() {
        bitField0_ = (bitField0_ & ~0x00000020);
        definitionSequence = 0L;

        return this;
      }

      /**
       * Immutable empty list until ensureDetectionIsMutable copies it and sets 0x40.
       */
      public List<Detection> detection = Collections.emptyList();

      /**
       * Copy-on-write guard: after build() the list is shared with the message, so the first edit
       * copies it and sets 0x40.
       */
      private void ensureDetectionIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          detection = new ArrayList<Detection>(detection);
          bitField0_ |= 0x00000040;
        }
      }

      /**
       * Read-only view; it shows later edits only while no copy happens in between.
       */
      public List<Detection>
      getDetectionList() {
        return Collections.unmodifiableList(detection);
      }

      public int getDetectionCount() {
        return detection.size();
      }

      public Detection getDetection(int index) {
        return detection.get(index);
      }

      public Builder setDetection(
              int index, Detection value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDetectionIsMutable();
        detection.set(index, value);

        return this;
      }

      /**
       * Detection.Builder.build() throws if virusId or flags is missing, and nothing is stored in
       * that case.
       */
      public Builder setDetection(
              int index, Detection.Builder builderForValue) {
        ensureDetectionIsMutable();
        detection.set(index, builderForValue.build());

        return this;
      }

      public Builder addDetection(Detection value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDetectionIsMutable();
        detection.add(value);

        return this;
      }

      public Builder addDetection(
              int index, Detection value) throws Exception
              {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDetectionIsMutable();
        detection.add(index, value);

        return this;
      }

      public Builder addDetection(
              Detection.Builder builderForValue) {
        ensureDetectionIsMutable();
        detection.add(builderForValue.build());

        return this;
      }

      public Builder addDetection(
              int index, Detection.Builder builderForValue) {
        ensureDetectionIsMutable();
        detection.add(index, builderForValue.build());

        return this;
      }

      /**
       * Makes the list private, then appends values in iteration order.
       */
      public Builder addAllDetection(
              Iterable<? extends Detection> values) {
        ensureDetectionIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, detection);

        return this;
      }

      /**
       * Replaces the list instead of clearing it in place, protecting any built message.
       */
      public Builder clearDetection() {
        detection = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);

        return this;
      }

      /**
       * Copies if the list is shared, then removes; later entries shift down by one.
       */
      public Builder removeDetection(int index) {
        ensureDetectionIsMutable();
        detection.remove(index);

        return this;
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Read-only view common to AvPing and AvPing.Builder.
   */
  public interface AvPingOrBuilder extends MessageLiteOrBuilder {

    public MessageLite getDefaultInstanceForType();

    public long getDefinitionSequence();

    public AvPing.Detection getDetection(int index);

    public int getDetectionCount();

    public List<AvPing.Detection>
    getDetectionList();

    public long getEngineSequence();

    public ByteString getFullFileSha2();

    public InstallType getInstallType();

    public String getPackageName();

    public ByteString getPackageNameBytes();

    public ByteString getSfSha2();

    public boolean hasDefinitionSequence() throws Exception;

    public boolean hasEngineSequence() throws Exception;

    public boolean hasFullFileSha2() throws Exception;

    public boolean hasInstallType() throws Exception;

    public boolean hasPackageName() throws Exception;

    public boolean hasSfSha2() throws Exception;

    public boolean isInitialized();
  }

  /**
   * Read-only view common to MobilePingData and its Builder.
   */
  public interface MobilePingDataOrBuilder extends MessageLiteOrBuilder {

    public AvPing getAvPing(int index);

    public int getAvPingCount();

    public List<AvPing> getAvPingList();

    public MessageLite getDefaultInstanceForType();

    public ByteString getDeviceId();

    public String getHostPackageName();

    public ByteString getHostPackageNameBytes();

    public String getHostVersionName();

    public ByteString getHostVersionNameBytes();

    public MudPing getMudPing(int index);

    public int getMudPingCount();

    public List<MudPing> getMudPingList();

    public boolean hasDeviceId() throws Exception;

    public boolean hasHostPackageName() throws Exception;

    public boolean hasHostVersionName() throws Exception;

    public boolean isInitialized();
  }

  /**
   * Read-only view common to MudPing and MudPing.Builder.
   */
  public interface MudPingOrBuilder extends MessageLiteOrBuilder {

    public MudPing.DecisionProperty getDecisionProperty(int index);

    public int getDecisionPropertyCount();

    public List<MudPing.DecisionProperty> getDecisionPropertyList();

    public MessageLite getDefaultInstanceForType();

    public long getEngineSequence();

    public ByteString getFullFileSha2();

    public InstallType getInstallType();

    public int getLeafId();

    public String getPackageName();

    public ByteString getPackageNameBytes();

    public int getScore();

    public ByteString getSfSha2();

    public long getTreeDataSequence();

    public boolean hasEngineSequence() throws Exception;

    public boolean hasFullFileSha2() throws Exception;

    public boolean hasInstallType() throws Exception;

    public boolean hasLeafId() throws Exception;

    public boolean hasPackageName() throws Exception;

    public boolean hasScore() throws Exception;

    public boolean hasSfSha2() throws Exception;

    public boolean hasTreeDataSequence() throws Exception;

    public boolean isInitialized();
  }

  /**
   * Entry in MobilePingData.mudPings. Fields 1 to 5 match AvPing in number and type, fields 6 to 8
   * are treeDataSequence, score and leafId, and field 9 is a repeated DecisionProperty list.
   * engineSequence, treeDataSequence, score and leafId are all required.
   */
  public static final class MudPing extends
          GeneratedMessageLite implements
          MudPingOrBuilder {
    /**
     * Same loop as AvPing's constructor. mutable_bitField0_ bit 0x100 tracks the decisionProperty
     * list.
     */
    public MudPing(CodedInputStream input,
                   ExtensionRegistryLite extensionRegistry) {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              fullFileSha2 = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              sfSha2 = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              packageName = input.readBytes();
              break;
            }
            case 32: {
              int rawValue = input.readRawVarint32();
              InstallType value = InstallType.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000008;
                installType = value;
              }
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              engineSequence = input.readRawVarint64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              treeDataSequence = input.readRawVarint64();
              break;
            }
            // Tag 56 is (7 << 3) | 0, the score varint.
            case 56: {
              bitField0_ |= 0x00000040;
              // readRawVarint32 also accepts the 10-byte form writeInt32 produces for negatives
              // and keeps the low 32 bits, so a negative score round-trips.
              score = input.readRawVarint32();
              break;
            }
            // Tag 64 is (8 << 3) | 0, the leafId varint.
            case 64: {
              bitField0_ |= 0x00000080;
              leafId = input.readRawVarint32();
              break;
            }
            // Tag 74 is (9 << 3) | 2. DecisionProperty entries are parsed recursively in wire
            // order.
            case 74: {
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                decisionProperty = new ArrayList<DecisionProperty>();
                mutable_bitField0_ |= 0x00000100;
              }
              decisionProperty.add(input.readMessage(DecisionProperty.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attach the partially parsed message
        e.setUnfinishedMessage(this);
        throw rethrowUnchecked(e);
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw rethrowUnchecked(wrapped);
      } finally {
        // Freezes the list on every exit, including for a partial MudPing attached to an
        // exception.
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          decisionProperty = Collections.unmodifiableList(decisionProperty);
        }
        makeExtensionsImmutable();
      }
    }

    public MudPing(GeneratedMessageLite.Builder builder) {
      super(builder);
    }

    public MudPing(boolean noInit) {
    }

    /**
     * Defaults are USER for installType and 0 for all numbers; the four required fields still
     * report absent until set.
     */
    private void initFields() {
      fullFileSha2 = ByteString.EMPTY;
      sfSha2 = ByteString.EMPTY;
      packageName = "";
      installType = InstallType.USER;
      engineSequence = 0L;
      treeDataSequence = 0L;
      score = 0;
      leafId = 0;
      decisionProperty = Collections.emptyList();
    }

    public static IOException passThrough(IOException e) {
      return e;
    }

    public static final long serialVersionUID = 0L;
    /**
     * Reached from MobilePingData's parse loop through readMessage for each tag-42 entry.
     */
    public static Parser<MudPing> PARSER =
            new AbstractParser<MudPing>() {
              public MudPing parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      {
                return new MudPing(input, extensionRegistry);
              }
            };

    /**
     * Shared default; the static block below fills its fields.
     */
    public static final MudPing defaultInstance = new MudPing(true);

    static {
      defaultInstance.initFields();
    }

    public static MudPing getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public static Builder newBuilder(MudPing prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * The parseFrom overloads delegate to PARSER and reject a result missing any of the four
     * required scalars.
     */
    public static MudPing parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MudPing parseFrom(byte[] data,
                                    ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MudPing parseFrom(ByteString data)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MudPing parseFrom(ByteString data,
                                    ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MudPing parseFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MudPing parseFrom(InputStream input,
                                    ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MudPing parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MudPing parseFrom(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MudPing parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static MudPing parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * A named property with optional boolean, int and long values; only property, field 1, is
     * required. The presence bits show which typed values were sent.
     */
    public static final class DecisionProperty extends
            GeneratedMessageLite implements
            DecisionPropertyOrBuilder {
      /**
       * Same read loop with no list bookkeeping.
       */
      public DecisionProperty(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry) {
        initFields();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1, length-delimited; the bytes are kept undecoded.
              case 10: {
                bitField0_ |= 0x00000001;
                property = input.readBytes();
                break;
              }
              // Tag 16 is (2 << 3) | 0. readBool treats any nonzero varint as true.
              case 16: {
                bitField0_ |= 0x00000002;
                boolValue = input.readBool();
                break;
              }
              // Tag 24 is field 3 as a varint; negative values arrive in 10-byte form and keep
              // their low 32 bits.
              case 24: {
                bitField0_ |= 0x00000004;
                intValue = input.readRawVarint32();
                break;
              }
              // Tag 32 is field 4, read as a full 64-bit varint.
              case 32: {
                bitField0_ |= 0x00000008;
                longValue = input.readRawVarint64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attach the partially parsed message
          e.setUnfinishedMessage(this);
          throw rethrowUnchecked(e);
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                  e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw rethrowUnchecked(wrapped);
        } finally {
          makeExtensionsImmutable();
        }
      }

      public DecisionProperty(GeneratedMessageLite.Builder builder) {
        super(builder);
      }

      public DecisionProperty(boolean noInit) {
      }

      /**
       * property defaults to the empty string and the typed values default to false, 0 and 0.
       */
      private void initFields() {
        property = "";
        boolValue = false;
        intValue = 0;
        longValue = 0L;
      }

      public static IOException passThrough(IOException e) {
        return e;
      }

      public static final long serialVersionUID = 0L;
      /**
       * Used by MudPing's parse loop for each tag-74 entry.
       */
      public static Parser<DecisionProperty> PARSER =
              new AbstractParser<DecisionProperty>() {
                public DecisionProperty parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        {
                  return new DecisionProperty(input, extensionRegistry);
                }
              };

      public static final DecisionProperty defaultInstance = new DecisionProperty(true);

      static {
        defaultInstance.initFields();
      }

      public static DecisionProperty getDefaultInstance() {
        return defaultInstance;
      }

      public static Builder newBuilder() {
        return Builder.create();
      }

      public static Builder newBuilder(DecisionProperty prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      public static DecisionProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static DecisionProperty parseFrom(byte[] data,
                                               ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static DecisionProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static DecisionProperty parseFrom(ByteString data,
                                               ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static DecisionProperty parseFrom(InputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }

      public static DecisionProperty parseFrom(InputStream input,
                                               ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static DecisionProperty parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }

      public static DecisionProperty parseFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static DecisionProperty parseDelimitedFrom(InputStream input)
              throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input);
      }

      public static DecisionProperty parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public DecisionProperty getDefaultInstanceForType() {
        return defaultInstance;
      }

      public Parser<DecisionProperty> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x1 property, 0x2 boolValue, 0x4 intValue, 0x8 longValue.
       */
      public int bitField0_;
      public static final int PROPERTY_FIELD_NUMBER = 1;
      /**
       * String-or-ByteString holder, read through the two getters below.
       */
      public Object property;

      public boolean hasProperty() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Same String/ByteString switching as the other string fields. The decoded String is kept
       * only when bs.isValidUtf8() is true.
       */
      public String getProperty() {
        Object ref = property;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            property = s;
          }
          return s;
        }
      }

      /**
       * Encodes a stored String once and keeps the bytes for writing.
       */
      public ByteString
      getPropertyBytes() {
        Object ref = property;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          property = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Meaningful only when hasBoolValue() is true, since false is also the default.
       */
      public static final int BOOL_VALUE_FIELD_NUMBER = 2;
      public boolean boolValue;

      public boolean hasBoolValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public boolean getBoolValue() {
        return boolValue;
      }

      /**
       * 0 is both the default and a valid value; hasIntValue() tells them apart.
       */
      public static final int INT_VALUE_FIELD_NUMBER = 3;
      public int intValue;

      public boolean hasIntValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getIntValue() {
        return intValue;
      }

      public static final int LONG_VALUE_FIELD_NUMBER = 4;
      public long longValue;

      public boolean hasLongValue() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public long getLongValue() {
        return longValue;
      }

      public byte memoizedIsInitialized = -1;
      /**
       * Requires only property. For example, an entry with just boolValue fails, which fails its
       * MudPing and the enclosing MobilePingData.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasProperty()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public Builder newBuilderForType() {
        return newBuilder();
      }

      public Builder toBuilder() {
        return newBuilder(this);
      }

      /**
       * Writes present fields in number order.
       */
      public void writeTo(CodedOutputStream output) throws IOException
              {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getPropertyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, boolValue);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          // Signed encodings sign-extend negatives: intValue -1 takes 1 tag byte + 10 varint
          // bytes.
          output.writeInt32(3, intValue);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeInt64(4, longValue);
        }
      }

      public int memoizedSerializedSize = -1;
      /**
       * For example, property "a" with boolValue true costs (1 + 1 + 1) + (1 + 1) = 5.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
                  .computeBytesSize(1, getPropertyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
                  .computeBoolSize(2, boolValue);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
                  .computeInt32Size(3, intValue);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
                  .computeInt64Size(4, longValue);
        }
        memoizedSerializedSize = size;
        return size;
      }

      public Object writeReplace() throws java.io.ObjectStreamException
              {
        return super.writeReplace();
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }

      /**
       * Builder for DecisionProperty with four presence bits and no lists.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<DecisionProperty, Builder> implements
              DecisionPropertyOrBuilder {

        /**
         * Merges whatever was parsed, even after a failure, then rethrows, as the other builders
         * do.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
        {
          DecisionProperty parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (Throwable e) {
            // Keep what was parsed before the failure
            if (e instanceof InvalidProtocolBufferException) {
              parsedMessage = (DecisionProperty) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrowUnchecked(e);
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public Builder() {
          initFields();
        }

        private void initFields() {
        }

        public static Builder create() {
          return new Builder();
        }

        public static Exception passThrough(Exception e) {
          return e;
        }

        /**
         * Resets all four values and clears their bits.
         */
        public Builder clear() {
          super.clear();
          property = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          boolValue = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          intValue = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          longValue = 0L;
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }

        /**
         * No lists here, so the clone is fully independent of this builder.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public DecisionProperty getDefaultInstanceForType() {
          return DecisionProperty.getDefaultInstance();
        }

        public DecisionProperty build() {
          DecisionProperty result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
                    result);
          }
          return result;
        }

        /**
         * Copies the four presence bits and all values into the new message.
         */
        public DecisionProperty buildPartial() {
          DecisionProperty result = new DecisionProperty(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.property = property;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.boolValue = boolValue;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.intValue = intValue;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.longValue = longValue;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * The try/catch exists because hasProperty on this builder declares throws Exception.
         */
        public final boolean isInitialized() {
          try {
            if (!hasProperty()) {
              return false;
            }
            return true;
          } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
          }
        }

        /**
         * Overwrites each field present in other; property is copied in its raw form.
         */
        public Builder mergeFrom(DecisionProperty other) {
          if (other == DecisionProperty.getDefaultInstance()) return this;
          if (other.hasProperty()) {
            // Sets the bit directly instead of calling setProperty, so a ByteString value is kept
            // as bytes.
            bitField0_ |= 0x00000001;
            property = other.property;
          }
          if (other.hasBoolValue()) {
            setBoolValue(other.getBoolValue());
          }
          if (other.hasIntValue()) {
            setIntValue(other.getIntValue());
          }
          if (other.hasLongValue()) {
            setLongValue(other.getLongValue());
          }
          return this;
        }

        public int bitField0_;

        public Object property = "";

        public boolean hasProperty() throws Exception {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Caches the decoded String unconditionally, so invalid bytes are replaced for good by a
         * String containing replacement characters.
         */
        public String getProperty() {
          Object ref = property;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            property = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        public ByteString
        getPropertyBytes() {
          Object ref = property;
          if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            property = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null is rejected and the String is stored unencoded.
         */
        public Builder setProperty(String value) throws Exception
                {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          property = value;

          return this;
        }

        /**
         * Resets to the empty string and clears presence, which makes isInitialized false.
         */
        public Builder clearProperty() {
          bitField0_ = (bitField0_ & ~0x00000001);
          property = getDefaultInstance().getProperty();
          return this;
        }

        /**
         * Stores bytes unchecked; the value is written as given.
         */
        public Builder setPropertyBytes(
                ByteString value) throws Exception
                {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          property = value;

          return this;
        }

        public boolean boolValue;

        public boolean hasBoolValue() throws Exception {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public boolean getBoolValue() {
          return boolValue;
        }

        /**
         * Setting false still marks presence, unlike leaving the default.
         */
        public Builder setBoolValue(boolean value) {
          bitField0_ |= 0x00000002;
          boolValue = value;

          return this;
        }

        public Builder clearBoolValue() {
          bitField0_ = (bitField0_ & ~0x00000002);
          boolValue = false;

          return this;
        }

        public int intValue;

        public boolean hasIntValue() throws Exception {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getIntValue() {
          return intValue;
        }

        /**
         * Negative values are allowed and cost 10 bytes when written.
         */
        public Builder setIntValue(int value) {
          bitField0_ |= 0x00000004;
          intValue = value;

          return this;
        }

        public Builder clearIntValue() {
          bitField0_ = (bitField0_ & ~0x00000004);
          intValue = 0;

          return this;
        }

        public long longValue;

        public boolean hasLongValue() throws Exception {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public long getLongValue() {
          return longValue;
        }

        /**
         * Any long is accepted; presence is marked either way.
         */
        public Builder setLongValue(long value) {
          bitField0_ |= 0x00000008;
          longValue = value;

          return this;
        }

        public Builder clearLongValue() {
          bitField0_ = (bitField0_ & ~0x00000008);
          longValue = 0L;

          return this;
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
          throw (T) thrown;
        }
      }
    }

    /**
     * Read-only view common to DecisionProperty and its Builder.
     */
    public interface DecisionPropertyOrBuilder extends MessageLiteOrBuilder {

      public boolean getBoolValue();

      public MessageLite getDefaultInstanceForType();

      public int getIntValue();

      public long getLongValue();

      public String getProperty();

      public ByteString getPropertyBytes();

      public boolean hasBoolValue() throws Exception;

      public boolean hasIntValue() throws Exception;

      public boolean hasLongValue() throws Exception;

      public boolean hasProperty() throws Exception;

      public boolean isInitialized();
    }

    public MudPing getDefaultInstanceForType() {
      return defaultInstance;
    }

    public Parser<MudPing> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x80 for fields 1 to 8. decisionProperty has no bit and counts as
     * present when non-empty.
     */
    public int bitField0_;
    public static final int FULLFILESHA2_FIELD_NUMBER = 1;
    public ByteString fullFileSha2;

    public boolean hasFullFileSha2() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getFullFileSha2() {
      return fullFileSha2;
    }

    public static final int SFSHA2_FIELD_NUMBER = 2;
    public ByteString sfSha2;

    public boolean hasSfSha2() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public ByteString getSfSha2() {
      return sfSha2;
    }

    public static final int PACKAGENAME_FIELD_NUMBER = 3;
    /**
     * String-or-ByteString holder, used like AvPing.packageName.
     */
    public Object packageName;

    public boolean hasPackageName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Keeps the decoded String only for valid UTF-8; invalid bytes are decoded again on each call.
     */
    public String getPackageName() {
      Object ref = packageName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          packageName = s;
        }
        return s;
      }
    }

    public ByteString
    getPackageNameBytes() {
      Object ref = packageName;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        packageName = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INSTALLTYPE_FIELD_NUMBER = 4;
    /**
     * Every assignment in this class gives a non-null value: USER by default, or a known parsed
     * value.
     */
    public InstallType installType;

    public boolean hasInstallType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public InstallType getInstallType() {
      return installType;
    }

    public static final int ENGINESEQUENCE_FIELD_NUMBER = 5;
    public long engineSequence;

    public boolean hasEngineSequence() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public long getEngineSequence() {
      return engineSequence;
    }

    public static final int TREEDATASEQUENCE_FIELD_NUMBER = 6;
    /**
     * Required; unsigned 64-bit on the wire like engineSequence.
     */
    public long treeDataSequence;

    public boolean hasTreeDataSequence() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public long getTreeDataSequence() {
      return treeDataSequence;
    }

    public static final int SCORE_FIELD_NUMBER = 7;
    /**
     * Required and signed 32-bit; it is written with writeInt32, so negative values cost 10 bytes.
     */
    public int score;

    public boolean hasScore() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public int getScore() {
      return score;
    }

    public static final int LEAF_ID_FIELD_NUMBER = 8;
    /**
     * Required and signed 32-bit, encoded like score.
     */
    public int leafId;

    public boolean hasLeafId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public int getLeafId() {
      return leafId;
    }

    public static final int DECISION_PROPERTY_FIELD_NUMBER = 9;
    /**
     * Not null after construction; parsed or built lists are unmodifiable.
     */
    public List<DecisionProperty> decisionProperty;

    public List<DecisionProperty> getDecisionPropertyList() {
      return decisionProperty;
    }

    public List<? extends DecisionPropertyOrBuilder>
    getDecisionPropertyOrBuilderList() {
      return decisionProperty;
    }

    public int getDecisionPropertyCount() {
      return decisionProperty.size();
    }

    public DecisionProperty getDecisionProperty(int index) {
      return decisionProperty.get(index);
    }

    public DecisionPropertyOrBuilder getDecisionPropertyOrBuilder(
            int index) {
      return decisionProperty.get(index);
    }

    public byte memoizedIsInitialized = -1;
    /**
     * Checks the four required scalars in order, then each DecisionProperty; the first failure
     * caches 0. For example, with all four set but one property-less DecisionProperty, it returns
     * false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasEngineSequence()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTreeDataSequence()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasScore()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLeafId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getDecisionPropertyCount(); i++) {
        if (!getDecisionProperty(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Writes present fields in number order, then one tag-9 record per DecisionProperty.
     */
    public void writeTo(CodedOutputStream output) throws IOException
            {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, fullFileSha2);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, sfSha2);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeEnum(4, installType.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt64(5, engineSequence);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt64(6, treeDataSequence);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Signed encoding: score -1 is written as 1 tag byte + 10 varint bytes.
        output.writeInt32(7, score);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, leafId);
      }
      for (int i = 0; i < decisionProperty.size(); i++) {
        output.writeMessage(9, decisionProperty.get(i));
      }
    }

    public int memoizedSerializedSize = -1;
    /**
     * For example, score -1 adds 1 + 10 = 11, leafId 5 adds 1 + 1 = 2, and treeDataSequence 200
     * adds 1 + 2 = 3.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeBytesSize(1, fullFileSha2);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, sfSha2);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
                .computeEnumSize(4, installType.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
                .computeUInt64Size(5, engineSequence);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
                .computeUInt64Size(6, treeDataSequence);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
                .computeInt32Size(7, score);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
                .computeInt32Size(8, leafId);
      }
      for (int i = 0; i < decisionProperty.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(9, decisionProperty.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public Object writeReplace() throws java.io.ObjectStreamException
            {
      return super.writeReplace();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Builder for MudPing. Bits 0x1 to 0x80 mark presence, and 0x100 marks ownership of a mutable
     * decisionProperty list.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MudPing, Builder> implements
            MudPingOrBuilder {

      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
      {
        MudPing parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // Keep what was parsed before the failure
          if (e instanceof InvalidProtocolBufferException) {
            parsedMessage = (MudPing) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw rethrowUnchecked(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public Builder() {
        initFields();
      }

      private void initFields() {
      }

      public static Builder create() {
        return new Builder();
      }

      public static Exception passThrough(Exception e) {
        return e;
      }

      /**
       * Resets all nine fields and clears every bit through 0x100.
       */
      public Builder clear() {
        super.clear();
        fullFileSha2 = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        sfSha2 = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        packageName = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        installType = InstallType.USER;
        bitField0_ = (bitField0_ & ~0x00000008);
        engineSequence = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        treeDataSequence = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        score = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        leafId = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        decisionProperty = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MudPing getDefaultInstanceForType() {
        return MudPing.getDefaultInstance();
      }

      public MudPing build() {
        MudPing result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
                  result);
        }
        return result;
      }

      /**
       * Copies presence bits 0x1 to 0x80 and all values, then hands over the list.
       */
      public MudPing buildPartial() {
        MudPing result = new MudPing(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.fullFileSha2 = fullFileSha2;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sfSha2 = sfSha2;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.packageName = packageName;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.installType = installType;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.engineSequence = engineSequence;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.treeDataSequence = treeDataSequence;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.score = score;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.leafId = leafId;
        // Reads the live bitField0_ because this step clears ownership bit 0x100 after wrapping
        // the list.
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          decisionProperty = Collections.unmodifiableList(decisionProperty);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.decisionProperty = decisionProperty;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * The try/catch is needed because this builder's has...() methods declare throws Exception.
       */
      public final boolean isInitialized() {
        try {
          if (!hasEngineSequence()) {
            return false;
          }
          if (!hasTreeDataSequence()) {
            return false;
          }
          if (!hasScore()) {
            return false;
          }
          if (!hasLeafId()) {
            return false;
          }
          for (int i = 0; i < getDecisionPropertyCount(); i++) {
            if (!getDecisionProperty(i).isInitialized()) {
              return false;
            }
          }
          return true;
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      /**
       * The try/catch lets the setters and ensureDecisionPropertyIsMutable, which declare throws
       * Exception, be called without this method declaring it.
       */
      public Builder mergeFrom(MudPing other) {
        try {
          if (other == MudPing.getDefaultInstance()) return this;
          if (other.hasFullFileSha2()) {
            setFullFileSha2(other.getFullFileSha2());
          }
          if (other.hasSfSha2()) {
            setSfSha2(other.getSfSha2());
          }
          if (other.hasPackageName()) {
            bitField0_ |= 0x00000004;
            packageName = other.packageName;
          }
          if (other.hasInstallType()) {
            setInstallType(other.getInstallType());
          }
          if (other.hasEngineSequence()) {
            setEngineSequence(other.getEngineSequence());
          }
          if (other.hasTreeDataSequence()) {
            setTreeDataSequence(other.getTreeDataSequence());
          }
          if (other.hasScore()) {
            setScore(other.getScore());
          }
          if (other.hasLeafId()) {
            setLeafId(other.getLeafId());
          }
          // Adopts other's list when this one is empty, and otherwise copies and then appends
          // other's entries.
          if (!other.decisionProperty.isEmpty()) {
            if (decisionProperty.isEmpty()) {
              decisionProperty = other.decisionProperty;
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              ensureDecisionPropertyIsMutable();
              decisionProperty.addAll(other.decisionProperty);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      public int bitField0_;

      public ByteString fullFileSha2 = ByteString.EMPTY;

      public boolean hasFullFileSha2() throws Exception {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public ByteString
      getFullFileSha2() {
        return fullFileSha2;
      }

      /**
       * Null is rejected before the bit changes.
       */
      public Builder setFullFileSha2(ByteString value) throws Exception {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        fullFileSha2 = value;

        return this;
      }

      public Builder clearFullFileSha2() {
        bitField0_ = (bitField0_ & ~0x00000001);
        fullFileSha2 = getDefaultInstance().getFullFileSha2();
        return this;
      }

      public ByteString sfSha2 = ByteString.EMPTY;

      public boolean hasSfSha2() throws Exception {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public ByteString getSfSha2() {
        return sfSha2;
      }

      public Builder setSfSha2(ByteString value) throws Exception {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        sfSha2 = value;

        return this;
      }

      public Builder clearSfSha2() {
        bitField0_ = (bitField0_ & ~0x00000002);
        sfSha2 = getDefaultInstance().getSfSha2();
        return this;
      }

      public Object packageName = "";

      public boolean hasPackageName() throws Exception {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public String getPackageName() {
        Object ref = packageName;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          packageName = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
      getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          packageName = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setPackageName(String value) throws Exception
      {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        packageName = value;

        return this;
      }

      public Builder clearPackageName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        packageName = getDefaultInstance().getPackageName();
        return this;
      }

      public Builder setPackageNameBytes(
              ByteString value) throws Exception
      {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        packageName = value;

        return this;
      }

      public InstallType installType = InstallType.USER;

      public boolean hasInstallType() throws Exception {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public InstallType getInstallType() {
        return installType;
      }

      /**
       * Null is rejected, so only the three enum values can be stored.
       */
      public Builder setInstallType(InstallType value) throws Exception {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        installType = value;

        return this;
      }

      /**
       * Resets to USER, number 0, and clears presence.
       */
      public Builder clearInstallType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        installType = InstallType.USER;
        return this;
      }

      public long engineSequence;

      public boolean hasEngineSequence() throws Exception {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public long getEngineSequence() {
        return engineSequence;
      }

      public Builder setEngineSequence(long value) {
        bitField0_ |= 0x00000010;
        engineSequence = value;

        return this;
      }

      public Builder clearEngineSequence() {
        bitField0_ = (bitField0_ & ~0x00000010);
        engineSequence = 0L;

        return this;
      }

      public long treeDataSequence;

      public boolean hasTreeDataSequence() throws Exception {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }

      public long getTreeDataSequence() {
        return treeDataSequence;
      }

      /**
       * Any long is accepted; setting it satisfies one of the four required checks.
       */
      public Builder setTreeDataSequence(long value) {
        bitField0_ |= 0x00000020;
        treeDataSequence = value;

        return this;
      }

      public Builder clearTreeDataSequence() {
        bitField0_ = (bitField0_ & ~0x00000020);
        treeDataSequence = 0L;

        return this;
      }

      public int score;

      public boolean hasScore() throws Exception {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }

      public int getScore() {
        return score;
      }

      /**
       * Any int is accepted, including negatives; setting it satisfies a required check.
       */
      public Builder setScore(int value) {
        bitField0_ |= 0x00000040;
        score = value;

        return this;
      }

      public Builder clearScore() {
        bitField0_ = (bitField0_ & ~0x00000040);
        score = 0;

        return this;
      }

      public int leafId;

      public boolean hasLeafId() throws Exception {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }

      public int getLeafId() {
        return leafId;
      }

      /**
       * Any int is accepted; this is the last of the four required scalars.
       */
      public Builder setLeafId(int value) {
        bitField0_ |= 0x00000080;
        leafId = value;

        return this;
      }

      public Builder clearLeafId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        leafId = 0;

        return this;
      }

      /**
       * Immutable empty list until ensureDecisionPropertyIsMutable copies it and sets 0x100.
       */
      public List<DecisionProperty> decisionProperty =
              Collections.emptyList();

      /**
       * Copy-on-write guard: after build() the list is shared with the message, so the first edit
       * copies it into a new ArrayList.
       */
      private void ensureDecisionPropertyIsMutable() throws Exception {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          decisionProperty = new ArrayList<DecisionProperty>(decisionProperty);
          bitField0_ |= 0x00000100;
        }
      }

      /**
       * Read-only view; it shows later edits only while no copy happens in between.
       */
      public List<DecisionProperty> getDecisionPropertyList() {
        return Collections.unmodifiableList(decisionProperty);
      }

      public int getDecisionPropertyCount() {
        return decisionProperty.size();
      }

      public DecisionProperty getDecisionProperty(int index) {
        return decisionProperty.get(index);
      }

      public Builder setDecisionProperty(
              int index, DecisionProperty value) throws Exception
      {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDecisionPropertyIsMutable();
        decisionProperty.set(index, value);

        return this;
      }

      /**
       * DecisionProperty.Builder.build() throws if property is missing, and nothing is stored in
       * that case.
       */
      public Builder setDecisionProperty(
              int index, DecisionProperty.Builder builderForValue) throws Exception {
        ensureDecisionPropertyIsMutable();
        decisionProperty.set(index, builderForValue.build());

        return this;
      }

      public Builder addDecisionProperty(DecisionProperty value) throws Exception
      {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDecisionPropertyIsMutable();
        decisionProperty.add(value);

        return this;
      }

      public Builder addDecisionProperty(
              int index, DecisionProperty value) throws Exception
      {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDecisionPropertyIsMutable();
        decisionProperty.add(index, value);

        return this;
      }

      /**
       * Building the value throws before append when property is unset.
       */
      public Builder addDecisionProperty(
              DecisionProperty.Builder builderForValue) throws Exception {
        ensureDecisionPropertyIsMutable();
        decisionProperty.add(builderForValue.build());

        return this;
      }

      public Builder addDecisionProperty(
              int index, DecisionProperty.Builder builderForValue) throws Exception {
        ensureDecisionPropertyIsMutable();
        decisionProperty.add(index, builderForValue.build());

        return this;
      }

      /**
       * Makes the list private, then appends values in iteration order.
       */
      public Builder addAllDecisionProperty(
              Iterable<? extends DecisionProperty> values) throws Exception {
        ensureDecisionPropertyIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, decisionProperty);

        return this;
      }

      /**
       * Replaces the list instead of clearing it in place, so a built MudPing keeps its entries.
       */
      public Builder clearDecisionProperty() {
        decisionProperty = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);

        return this;
      }

      /**
       * Copies if the list is shared, then removes; later entries shift down by one.
       */
      public Builder removeDecisionProperty(int index) throws Exception {
        ensureDecisionPropertyIsMutable();
        decisionProperty.remove(index);

        return this;
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Same unchecked rethrow as the other builders.
        throw (T) thrown;
      }
    }
  }

  /**
   * Wire numbers 0, 1 and 2. USER is what AvPing and MudPing hold when the field is absent or
   * carried an unknown number.
   */
  public enum InstallType
          implements Internal.EnumLite {
    USER(0, 0),
    SYSTEM(1, 1),
    NON_INSTALLED(2, 2),
    ;
    public static final int USER_VALUE = 0;
    public static final int SYSTEM_VALUE = 1;
    public static final int NON_INSTALLED_VALUE = 2;
    public final int getNumber() { return number; }
    /**
     * Returns null for any other number. The parse constructors rely on that null to drop unknown
     * values.
     */
    public static InstallType valueOf(int value) {
      switch (value) {
        case 0: return USER;
        case 1: return SYSTEM;
        case 2: return NON_INSTALLED;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<InstallType>
    internalGetValueMap() {
      return valueMap;
    }
    /**
     * Library lookup that delegates to valueOf, so unknown numbers map to null.
     */
    public static Internal.EnumLiteMap<InstallType>
            valueMap =
            new Internal.EnumLiteMap<InstallType>() {
              public InstallType findValueByNumber(int number) {
                return InstallType.valueOf(number);
              }
            };
    /**
     * Wire number returned by getNumber and written by writeEnum.
     */
    public final int number;
    private InstallType(int index, int number) {
      this.number = number;
    }
  }
}
