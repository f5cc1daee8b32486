/*
 * Accumulates a FileRecord message from a string label, a nested FileInfo2 and an int rank,
 * tracking presence in bits (0x1 for label, 0x2 for details, 0x4 for rank). Once both sides hold
 * real content, the nested message is merged rather than replaced, while the scalar fields are
 * overwritten. buildUnchecked copies the fields and presence bits into a new FileRecord. build
 * also rejects the result if the id or version is unset, or if a present nested message is itself
 * uninitialized. Stream input is parsed into a FileRecord first and then merged through the same
 * path.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class RecordBuilder extends GeneratedMessageLite.Builder<FileRecord, RecordBuilder> implements ServiceIdentityOrBuilder {
    public int bits;
    public Object label = "";
    /**
     * Starts as the default instance, which mergeName treats as empty and replaces instead of
     * merging into.
     */
    public FileInfo2 details = FileInfo2.getDefaultInstance();
    /**
     * Backs the version accessors, with bit 0x4 as its presence bit.
     */
    public int rank;
    
    public RecordBuilder() { init(); }
    
    private void init() {
    }

    public static RecordBuilder newInstance() {
        return new RecordBuilder();
    }

    public static RecordBuilder create() {
	    return newInstance();
    }
    
    @Override
	public boolean hasId() {
        return ((bits & 0x00000001) == 0x00000001);
    }
    
    @Override
	public String getId() {
        // label holds either a String or a ByteString. The first String read converts and caches the
        // result, so later reads skip the conversion.
        Object ref = label;
        if (ref instanceof String == false) {
            String s = ((ByteString) ref).toStringUtf8();
            label = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    
    @Override
	public ByteString getIdBytes() {
        // Converts the String form to UTF-8 bytes once and keeps the bytes, so repeated byte reads
        // skip the conversion, but a later getId converts back.
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public FileRecord buildPartial() {
      return buildUnchecked();
    }

    @Override
    public RecordBuilder clear() {
      super.clear();
      // Resets all three fields and clears their bits, so hasId, hasName and hasVersion all return
      // false afterwards.
      label = "";
      bits = (bits & ~0x00000001);
      details = FileInfo2.getDefaultInstance();
      bits = (bits & ~0x00000002);
      rank = 0;
      bits = (bits & ~0x00000004);
      return this;
    }

    @Override
    public RecordBuilder clone() {
      // Snapshots this builder and merges the snapshot into a fresh one. The clone shares the
      // label and details objects.
      return newInstance().mergeFrom(buildUnchecked());
    }

    @Override
    public FileRecord getDefaultInstanceForType() {
      return FileRecord.getDefaultInstance();
    }
  
    @Override
    public FileRecord build() {
      FileRecord result = buildUnchecked();
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    public FileRecord buildUnchecked() {
      // The message receives references to label and details rather than copies. to_bits keeps
      // only bits 0x1, 0x2 and 0x4, so bits 0x5 gives bitField0_ 0x5.
      FileRecord result = new FileRecord(this, null);
      int from_bits = bits;
      int to_bits = 0;
      if (((from_bits & 0x00000001) == 0x00000001)) {
        to_bits |= 0x00000001;
      }
      result.name_ = label;
      if (((from_bits & 0x00000002) == 0x00000002)) {
        to_bits |= 0x00000002;
      }
      result.value_ = details;
      if (((from_bits & 0x00000004) == 0x00000004)) {
        to_bits |= 0x00000004;
      }
      result.rank = rank;
      result.bitField0_ = to_bits;
      return result;
    }

    @Override
    public RecordBuilder mergeFrom(FileRecord other) {
      // An identity check against the default instance skips the merge when there is nothing to
      // copy.
      if (other == FileRecord.getDefaultInstance()) return this;
      if (other.hasId()) {
        bits |= 0x00000001;
        // label is copied in whichever form other holds, String or ByteString, with no conversion.
        label = other.name_;
      }
      if (other.hasName()) {
        // Going through mergeName means a nested message already set here is combined with other's
        // instead of overwritten.
        mergeName(other.getKind());
      }
      if (other.hasVersion()) {
        // The version is overwritten: merging version 7 into a builder holding 3 leaves 7.
        setVersion(other.getVersion());
      }
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // id and version must both be set. The nested message is checked only when its bit is set,
      // so an absent details does not fail.
      if (!hasId()) {
        return false;
      }
      if (!hasVersion()) {
        return false;
      }
      if (hasName()) {
        if (!getKind().isInitialized()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public RecordBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      FileRecord parsedMessage = null;
      try {
        // On a parse error, the fields read before the failure are still merged in the finally
        // block before the exception propagates.
        parsedMessage = FileRecord.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (FileRecord) e.getUnfinishedMessage();
        throw sneakyThrow(e);
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
	public boolean hasVersion() {
      return ((bits & 0x00000004) == 0x00000004);
    }
    @Override
	public int getVersion() {
      return rank;
    }
    public RecordBuilder setVersion(int value) {
      bits |= 0x00000004;
      rank = value;
      
      return this;
    }
    
    @Override
	public boolean hasName() {
        return ((bits & 0x00000002) == 0x00000002);
    }
    
    @Override
	public FileInfo2 getKind() {
        return details;
    }

    public RecordBuilder mergeName(FileInfo2 value) {
        // Merges field by field only when details is both flagged and not the default instance. On
        // a fresh or cleared builder, value is stored as given.
        if (((bits & 0x00000002) == 0x00000002) &&
        		details != FileInfo2.getDefaultInstance()) {
            // Copies the existing details into a FileInfo2 builder, merges value on top and builds
            // the result without an initialization check.
            details =
        	FileInfo2.newBuilder(details).mergeFrom(value).buildPartialMessage();
        } else {
            details = value;
        }
        
        // The bit is set in both branches, so passing the default instance still marks the field
        // present.
        bits |= 0x00000002;
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  }
