/*
 * Accumulates the fields of a PageEntry message (two strings, two ints and a list of FileRecord
 * children) and turns them into a PageEntry. Each field has a presence bit in bits: 0x1 for label,
 * 0x2 for priority, 0x4 for rank and 0x8 for detail. Bit 0x10 means children is a private
 * ArrayList that this builder may change. buildUnchecked copies the presence bits into the message
 * and freezes the children list so the message and builder can share it, which forces a copy
 * before the next append. mergeFrom overlays the fields a message or parsed stream has set, and
 * build rejects results that fail isInitialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NodeBuilder  extends GeneratedMessageLite.Builder<PageEntry, NodeBuilder>
  implements FileListOrBuilder {
    /**
     * Presence and ownership flags. Only the low four bits are copied to a built message; bit 0x10
     * stays with the builder.
     */
    public int bits;
  /**
   * Holds either a String or a ByteString; getPath and getPathBytes swap one form for the other.
   */
  public Object label = "";
  public Object detail = "";
  public int priority;
  public int rank;
  /**
   * Starts as the shared empty list, which cannot be appended to until ensureChildrenMutable has
   * copied it.
   */
  public List<FileRecord> children =
    Collections.emptyList();

  
  public NodeBuilder() { init(); }
  
  private void init() {
  }

/**
 * Copies children into a new ArrayList unless bit 0x10 shows this builder already owns a private
 * copy, so a list shared with a built message or another PageEntry is not changed in place.
 */
private void ensureChildrenMutable() {
    
    if ((bits & 0x00000010) != 0x00000010) {
      children = new ArrayList<FileRecord>(children);
      bits |= 0x00000010;
     }
   }

  public static NodeBuilder newInstance() {
    return new NodeBuilder();
  }

public static NodeBuilder create() {
	    return newInstance();
    }

  public PageEntry buildPartial() {
    return buildUnchecked();
  }





  @Override
  public NodeBuilder clear() {
    super.clear();
    label = "";
    // Each field goes back to its default with its presence bit cleared. children returns to the
    // shared empty list with bit 0x10 cleared, so a later merge copies before adding.
    bits = (bits & ~0x00000001);
    priority = 0;
    bits = (bits & ~0x00000002);
    rank = 0;
    bits = (bits & ~0x00000004);
    detail = "";
    bits = (bits & ~0x00000008);
    children = Collections.emptyList();
    bits = (bits & ~0x00000010);
    return this;
  }

  @Override
  public NodeBuilder clone() {
    // Builds a snapshot and merges it into a fresh builder. Building freezes this builder's
    // children, so the original and the clone share that list until either one next appends.
    return newInstance().mergeFrom(buildUnchecked());
  }

  @Override
  public PageEntry getDefaultInstanceForType() {
    return PageEntry.getDefaultInstance();
  }

  @Override
  public PageEntry build() {
    PageEntry result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public PageEntry buildUnchecked() {
    // Presence bits 0x1 to 0x8 are copied one by one into to_bits. For example, bits 0x13 gives
    // the message bitField0 0x3, and the builder's own bits drop to 0x3 because the children list
    // is frozen below.
    PageEntry result = new PageEntry(this, null);
    int from_bits = bits;
    int to_bits = 0;
    if (((from_bits & 0x00000001) == 0x00000001)) {
      to_bits |= 0x00000001;
    }
    result.name = label;
    if (((from_bits & 0x00000002) == 0x00000002)) {
      to_bits |= 0x00000002;
    }
    result.id = priority;
    if (((from_bits & 0x00000004) == 0x00000004)) {
      to_bits |= 0x00000004;
    }
    result.flags = rank;
    if (((from_bits & 0x00000008) == 0x00000008)) {
      to_bits |= 0x00000008;
    }
    result.signature = detail;
    // Wrapping the list read-only and clearing bit 0x10 hands it to the message. The builder keeps
    // the same list object, but it must copy it before its next append.
    if (((bits & 0x00000010) == 0x00000010)) {
      children = Collections.unmodifiableList(children);
      bits = (bits & ~0x00000010);
    }
    result.modules = children;
    result.bitField0 = to_bits;
    return result;
  }

  @Override
  public NodeBuilder mergeFrom(PageEntry other) {
    // An identity check against the default instance skips the merge when there is nothing to
    // copy.
    if (other == PageEntry.getDefaultInstance()) return this;
    // Only fields that other has set are copied; unset ones leave this builder's values as they
    // were.
    if (other.hasPath()) {
      bits |= 0x00000001;
      label = other.name;
    }
    if (other.hasHash()) {
      // setHash stores into priority (bit 0x2), the field hasHash and getSize read here. setSize
      // below stores into rank (bit 0x4), read by hasSize and getFlags.
      setHash(other.getSize());
    }
    if (other.hasSize()) {
      setSize(other.getFlags());
    }
    if (other.hasSignature()) {
      bits |= 0x00000008;
      detail = other.signature;
    }
    // Children are appended, not replaced: merging a message with two files into a builder holding
    // three leaves five.
    if (!other.modules.isEmpty()) {
      if (children.isEmpty()) {
        // With no children of its own, the builder adopts other's list directly and clears bit
        // 0x10, so a later merge copies it before adding.
        children = other.modules;
        bits = (bits & ~0x00000010);
      } else {
        ensureChildrenMutable();
        children.addAll(other.modules);
      }
      
    }
    return this;
  }


  /**
   * Requires bit 0x4 (tested by hasHash) and the detail bit to be set, and requires every child
   * FileRecord to be initialized. An empty children list passes that last check.
   */
  @Override
public final boolean isInitialized() {
    if (!hasHash()) {
      return false;
    }
    if (!hasSignature()) {
      return false;
    }
    for (int i = 0; i < getFilesCount(); i++) {
      if (!getFiles(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public NodeBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    PageEntry parsedMessage = null;
    try {
      // A whole PageEntry is parsed first and merged afterwards. On a parse error, the finally
      // block still merges the fields read before the error, and then the exception propagates
      // unchanged.
      parsedMessage = PageEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PageEntry) e.getUnfinishedMessage();
      throw sneakyThrow(e);
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  @Override
public boolean hasSize() {
    return ((bits & 0x00000002) == 0x00000002);
  }
  @Override
public int getSize() {
    return priority;
  }
  public NodeBuilder setHash(int value) {
    bits |= 0x00000002;
    priority = value;
    
    return this;
  }

  @Override
public boolean hasHash() {
    // Tests bit 0x4, which setSize sets and isInitialized requires.
    return ((bits & 0x00000004) == 0x00000004);
  }
public int getHash() {
    return rank;
  }
  public NodeBuilder setSize(int value) {
    bits |= 0x00000004;
    rank = value;
    
    return this;
  }

  
  @Override
public boolean hasSignature() {
		return ((bits & 0x00000008) == 0x00000008);
	}
  
  @Override
public String getSignature() {
    Object ref = detail;
    // detail holds either a String or a ByteString. The converted String replaces it, so the next read
    // returns directly.
    if (ref instanceof String == false) {
      String s = ((ByteString) ref).toStringUtf8();
      detail = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  
  @Override
public ByteString getSignatureBytes() {
    // Converting to ByteString also replaces detail, so the stored form follows the last accessor used.
    Object ref = detail;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      detail = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  
  
  @Override
public List<FileRecord> getFilesList() {
    // Returns a read-only view, which reflects later appends to the same list object.
    return Collections.unmodifiableList(children);
  }
  @Override
public int getFilesCount() {
    return children.size();
  }
  @Override
public FileRecord getFiles(int index) {
    // An index outside 0 to getFilesCount()-1 makes the list throw IndexOutOfBoundsException.
    return children.get(index);
  }
 
  
  @Override
	public boolean hasPath() {
    return ((bits & 0x00000001) == 0x00000001);
  }
  
  @Override
	public String getPath() {
    // Uses the same String/ByteString caching as getSignature, applied to label.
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
	public ByteString getPathBytes() {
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

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
