/*
 * Accumulates a PageList message from an int count and a list of PageEntry items. Bit 0x1 marks
 * the count as set, and bit 0x2 marks items as a private list this builder may change. Merging
 * overwrites the count and appends entries, copying the list first only when it is still shared.
 * buildUnchecked makes the list read-only and hands it to the new PageList, and build rejects the
 * result if any entry fails isInitialized. Stream input is parsed into a PageList and merged
 * through the same path.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordListBuilder extends GeneratedMessageLite.Builder<PageList, RecordListBuilder> implements ReportOrBuilder {
    public int bits;
    /**
     * Backs getCount and setCode; its presence bit is 0x1.
     */
    public int code ;
    /**
     * Starts as the shared empty list and is not appended to while bit 0x2 is clear.
     */
    public List<PageEntry> items =
      Collections.emptyList();
    
    public RecordListBuilder() { init(); }

    private void init() {
    }
    
    public static
    RecordListBuilder newInstance() {
      return new RecordListBuilder();
    }

    public static RecordListBuilder create() { return newInstance(); }


    
    @Override
	public boolean hasCount() {
      return ((bits & 0x00000001) == 0x00000001);
    }
    @Override
	public int getCount() {
      return code;
    }
    public RecordListBuilder setCode(int value) {
      bits |= 0x00000001;
      code = value;
      
      return this;
    }

    @Override
    public RecordListBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      PageList parsedMessage = null;
      try {
        // On a parse error, the entries read before the failure are still merged in the finally
        // block before the exception propagates.
        parsedMessage = PageList.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PageList) e.getUnfinishedMessage();
        throw sneakyThrow(e);
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    
    @Override
	public List<PageEntry> getEntriesList() {
      // Returns a read-only view, which reflects later appends to the same list object.
      return Collections.unmodifiableList(items);
    }
    @Override
	public int getEntriesCount() {
      return items.size();
    }
    @Override
	public PageEntry getEntries(int index) {
      return items.get(index);
    }
   
  
    private void ensureItemsMutable() {
        // Copies items only when bit 0x2 is clear, so a list adopted from another PageList or
        // frozen by buildUnchecked is left untouched.
        if ((bits & 0x00000002) != 0x00000002) {
          items = new ArrayList<PageEntry>(items);
          bits |= 0x00000002;
         }
      }

    public PageList buildPartial() {
      return buildUnchecked();
    }




    @Override
    public RecordListBuilder clear() {
      super.clear();
      // count goes to 0 and items to the shared empty list, with both bits cleared, so hasCount is
      // false and a later merge copies before adding.
      code = 0;
      bits = (bits & ~0x00000001);
      items = Collections.emptyList();
      bits = (bits & ~0x00000002);
      return this;
    }


    @Override
    public RecordListBuilder clone() {
      // Building the snapshot freezes items, so the original and the clone share that list until
      // either one next appends.
      return newInstance().mergeFrom(buildUnchecked());
    }

    @Override
    public PageList getDefaultInstanceForType() {
      return PageList.getDefaultInstance();
    }
    
    @Override
	public final boolean isInitialized() {
      // Only the entries are checked, so an unset count or an empty list still counts as
      // initialized.
      for (int i = 0; i < getEntriesCount(); i++) {
        if (!getEntries(i).isInitialized()) {
          
          return false;
        }
      }
      
      return true;
    }
    @Override
    public RecordListBuilder mergeFrom(PageList other) {
        if(other == PageList.getDefaultInstance()) return this;
        // The count is overwritten when other has one: merging 4 into a builder holding 9 leaves 4
        // with bit 0x1 set.
        if (other.hasCount()) { setCode(other.getCount()); }
        
        if (!PageList.getPages(other).isEmpty()) {
          // With no entries of its own, the builder adopts other's list directly and clears bit
          // 0x2. Otherwise the entries are appended, so two entries merged onto three give five.
          if (items.isEmpty()) {
            items = PageList.getPages(other);
            bits = (bits & ~0x00000002);
          } else {
            ensureItemsMutable();
            items.addAll(PageList.getPages(other));
          }
          
        }
        return this;
      }
    @Override
    public PageList build() {
      PageList result = buildUnchecked();
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    public PageList buildUnchecked() {
      PageList result = new PageList(this, null);
      int from_bits = bits;
      int to_bits = 0;
      if (((from_bits & 0x00000001) == 0x00000001)) {
        to_bits |= 0x00000001;
      }
      result.count = code;
      // Wrapping the list read-only and clearing bit 0x2 lets the message and builder share it;
      // the builder copies it before its next append.
      if (((bits & 0x00000002) == 0x00000002)) {
        items = Collections.unmodifiableList(items);
        bits = (bits & ~0x00000002);
      }
      result.pages = items;
      // Only bit 0x1 reaches the message. For bits 0x3, the PageList gets bitField0 0x1 and the
      // builder's bits drop to 0x1.
      result.bitField0 = to_bits;
      return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
