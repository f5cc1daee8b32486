/*
 * Collects field values for a ScanRecord2 message and turns them into message instances, following
 * the protobuf-lite builder pattern. Values arrive through individual setters, through a merge
 * from an existing ScanRecord2, or through a merge from a parsed input stream, and each field that
 * is set raises one bit in bitFlags. buildPartialRequest copies every field into a new message and
 * translates the builder's bits into the message's own presence bits. build does the same but
 * refuses a result that reports itself uninitialized. Two bits of bitFlags do not mark presence;
 * they record whether this builder owns a private mutable copy of the tags or items list, so built
 * messages can share those lists without later edits leaking into them.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Setters and merges return this so calls can be chained. Most methods wrap their body in a catch
 * that hands the same exception to rethrow, so any exception, checked or not, leaves the method
 * unchanged.
 */
public final class RequestBuilder extends GeneratedMessageLite.Builder<ScanRecord2, RequestBuilder> implements FieldsOrBuilder {
   /**
    * Bit layout: 1, 2, 4, 8, 16, 32, 64, 128 and 256 mark title, host, path, level, batchSize,
    * userAgent, referrer, token and locale as set. 512 means this builder owns a mutable tags
    * list. 1024, 2048 and 4096 mark region, window and fallbackWindow. 8192 means this builder
    * owns a mutable items list. 16384 and 0x8000 mark note and label.
    */
   public int bitFlags;
   /**
    * String fields hold either a String or a ByteString byte form. The getters convert between the two
    * lazily and cache the result in the same field.
    */
   public Object title = "";
   public Object host = "";
   public Object path = "";
   public int level;
   public int batchSize;
   public Object userAgent = "";
   public Object referrer = "";
   public Object token = "";
   public Object locale = "";
   /**
    * Starts as the shared empty list with bit 512 clear, so any add must copy it first rather than
    * write into the shared instance.
    */
   public LazyStringList tags = LazyStringArrayList.EMPTY;
   public Object region = "";
   /**
    * The Label default instance stands for "no value yet"; mergeWindow tests for it by identity.
    */
   public Label window = Label.getDefaultInstance();
   public Label fallbackWindow = Label.getDefaultInstance();
   /**
    * Follows the same ownership rule as tags, but uses bit 8192.
    */
   public List<Measurement> items = Collections.emptyList();
   public Object note = "";
   public Object label = "";

   /**
    * Empty, so a new builder holds only the field initializers above.
    */
   private void initFields() {
   }

   public RequestBuilder() {
      this.initFields();
   }

   /**
    * Any exception from the constructor passes through rethrow unchanged.
    */
   public static RequestBuilder create() {
      try {
         return new RequestBuilder();
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public static RequestBuilder newBuilder() {
      return create();
   }

   @Override
   public RequestBuilder clear() {
      try {
         super.clear();
         this.title = "";
         this.bitFlags &= -2;
         this.host = "";
         this.bitFlags &= -3;
         this.path = "";
         this.bitFlags &= -5;
         this.level = 0;
         this.bitFlags &= -9;
         this.batchSize = 0;
         this.bitFlags &= -17;
         this.userAgent = "";
         this.bitFlags &= -33;
         this.referrer = "";
         this.bitFlags &= -65;
         this.token = "";
         this.bitFlags &= -129;
         this.locale = "";
         this.bitFlags &= -257;
         this.tags = LazyStringArrayList.EMPTY;
         this.bitFlags &= -513;
         this.region = "";
         this.bitFlags &= -1025;
         this.window = Label.getDefaultInstance();
         this.bitFlags &= -2049;
         this.fallbackWindow = Label.getDefaultInstance();
         this.bitFlags &= -4097;
         this.items = Collections.emptyList();
         this.bitFlags &= -8193;
         this.note = "";
         this.bitFlags &= -16385;
         this.label = "";
         this.bitFlags &= -32769;
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public RequestBuilder clone() {
      try {
         // buildPartialRequest freezes this builder's lists and drops its ownership bits. After
         // that, both builders share the frozen lists, and each one copies them before its next
         // add.
         return create().mergeFrom(this.buildPartialRequest());
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public ScanRecord2 getDefaultInstanceForType() {
      try {
         return ScanRecord2.getDefaultInstance();
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public ScanRecord2 build() {
      try {
         // The check uses the message's own isInitialized, not the builder's, which always answers
         // true.
         ScanRecord2 result = this.buildPartialRequest();
         if (result.isInitialized()) {
            return result;
         } else {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ScanRecord2 buildPartialRequest() {
      try {
         ScanRecord2 result = new ScanRecord2(this, null);
         // The snapshot is taken once, before the list steps below clear bits 512 and 8192 in
         // this.bitFlags. The list checks themselves read this.bitFlags directly.
         int builderFlags = this.bitFlags;
         // The message has no presence bit for the list fields, so bits above 0x200 shift down by one.
         int messageFlags = 0;
         if ((builderFlags & 1) == 1) {
            messageFlags |= 1;
         }

         // Fields are handed over in their raw form, String or ByteString, without conversion.
         ScanRecord2.setNameRef(result, this.title);
         if ((builderFlags & 2) == 2) {
            messageFlags |= 2;
         }

         ScanRecord2.setTitleRef(result, this.host);
         if ((builderFlags & 4) == 4) {
            messageFlags |= 4;
         }

         ScanRecord2.setUrlRef(result, this.path);
         if ((builderFlags & 8) == 8) {
            messageFlags |= 8;
         }

         ScanRecord2.setTimeoutMillis(result, this.level);
         if ((builderFlags & 16) == 16) {
            messageFlags |= 16;
         }

         ScanRecord2.setRetryCount(result, this.batchSize);
         if ((builderFlags & 32) == 32) {
            messageFlags |= 32;
         }

         ScanRecord2.setSummaryRef(result, this.userAgent);
         if ((builderFlags & 64) == 64) {
            messageFlags |= 64;
         }

         ScanRecord2.setAuthorRef(result, this.referrer);
         if ((builderFlags & 128) == 128) {
            messageFlags |= 128;
         }

         ScanRecord2.setThumbnailUrlRef(result, this.token);
         if ((builderFlags & 256) == 256) {
            messageFlags |= 256;
         }

         ScanRecord2.setLanguageRef(result, this.locale);
         // Wrapping tags read-only and clearing bit 512 means the message keeps this list while
         // the builder no longer owns it. A later addAllTags therefore copies the list instead of
         // changing the message's.
         if ((this.bitFlags & 512) == 512) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
            this.bitFlags &= -513;
         }

         ScanRecord2.setTags(result, this.tags);
         // From here on, each bit moves down one position to skip the tags bit, for example
         // builder 1024 becomes message 512 and builder 4096 becomes message 2048.
         if ((builderFlags & 1024) == 1024) {
            messageFlags |= 512;
         }

         ScanRecord2.setDescriptionRef(result, this.region);
         if ((builderFlags & 2048) == 2048) {
            messageFlags |= 1024;
         }

         ScanRecord2.setLastUpdated(result, this.window);
         if ((builderFlags & 4096) == 4096) {
            messageFlags |= 2048;
         }

         ScanRecord2.setCreatedAt(result, this.fallbackWindow);
         // This step freezes items the same way tags was frozen above, and for the same reason.
         if ((this.bitFlags & 8192) == 8192) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitFlags &= -8193;
         }

         ScanRecord2.setEntries(result, this.items);
         // note and label skip both list bits, so they move down two positions. Builder 16384
         // becomes message 4096, and builder 0x8000 becomes message 8192. For example, builder
         // flags 0x8000|1 produce message flags 8192|1.
         if ((builderFlags & 16384) == 16384) {
            messageFlags |= 4096;
         }

         ScanRecord2.setAliasRef(result, this.note);
         if ((builderFlags & 0x8000) == 32768) {
            messageFlags |= 8192;
         }

         ScanRecord2.setDetailRef(result, this.label);
         // Presence is written only after every field has been set, as one combined value.
         ScanRecord2.setBitField0(result, messageFlags);
         return result;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This untyped entry point delegates to buildPartialRequest and has the same list-freezing side
    * effect.
    */
   public MessageLite buildPartial() {
      try {
         return this.buildPartialRequest();
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public RequestBuilder mergeFrom(ScanRecord2 other) {
      try {
         // This is an identity test against the shared default instance. A merge from it would
         // copy nothing, so it returns at once.
         if(other == ScanRecord2.getDefaultInstance()) {
            return this;
         } else {
            // String fields are copied in their stored form through the *Ref accessors, with no
            // decoding; the getters here convert lazily later. Each presence bit is set along with
            // its value.
            if(other.hasName()) {
               this.bitFlags |= 1;
               this.title = ScanRecord2.getNameRef(other);
            }

            if(other.hasTitle()) {
               this.bitFlags |= 2;
               this.host = ScanRecord2.getTitleRef(other);
            }

            if(other.hasUrl()) {
               this.bitFlags |= 4;
               this.path = ScanRecord2.getUrlRef(other);
            }

            if(other.hasTimeoutMillis()) {
               // This goes through setLevel so that bit 8 is raised as well; batchSize below does
               // the same with bit 16.
               this.setLevel(other.getTimeoutMillis());
            }

            if(other.hasRetryCount()) {
               this.setBatchSize(other.getRetryCount());
            }

            if(other.hasSummary()) {
               this.bitFlags |= 32;
               this.userAgent = ScanRecord2.getSummaryRef(other);
            }

            if(other.hasAuthor()) {
               this.bitFlags |= 64;
               this.referrer = ScanRecord2.getAuthorRef(other);
            }

            if(other.hasThumbnailUrl()) {
               this.bitFlags |= 128;
               this.token = ScanRecord2.getThumbnailUrlRef(other);
            }

            if(other.hasLanguage()) {
               this.bitFlags |= 256;
               this.locale = ScanRecord2.getLanguageRef(other);
            }

            // If this builder's list is empty, it adopts other's list by reference and clears bit
            // 512, so the first later add copies it rather than writing into other's list.
            // Otherwise it makes sure it owns a copy and appends, keeping its existing tags first.
            if(!ScanRecord2.getTags(other).isEmpty()) {
               if(this.tags.isEmpty()) {
                  this.tags = ScanRecord2.getTags(other);
                  this.bitFlags &= -513;
               } else {
                  this.ensureTagsIsMutable();
                  this.tags.addAll(ScanRecord2.getTags(other));
               }
            }

            if(other.hasDescription()) {
               this.bitFlags |= 1024;
               this.region = ScanRecord2.getDescriptionRef(other);
            }

            if(other.hasLastUpdated()) {
               // This combines with any window already set instead of always replacing it; see
               // mergeWindow.
               this.mergeWindow(other.getLastUpdated());
            }

            if(other.hasCreatedAt()) {
               this.mergeFallbackWindow(other.getCreatedAt());
            }

            // Uses the same adopt-or-append rule as tags, with ownership bit 8192.
            if(!ScanRecord2.getEntries(other).isEmpty()) {
               if(this.items.isEmpty()) {
                  this.items = ScanRecord2.getEntries(other);
                  this.bitFlags &= -8193;
               } else {
                  this.ensureItemsIsMutable();
                  this.items.addAll(ScanRecord2.getEntries(other));
               }
            }

            if(other.hasAlias()) {
               this.bitFlags |= 16384;
               this.note = ScanRecord2.getAliasRef(other);
            }

            if(other.hasDetail()) {
               this.bitFlags |= 0x8000;
               this.label = ScanRecord2.getDetailRef(other);
            }

            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public RequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         // parsed stays null if parsePartialFrom throws anything other than
         // InvalidProtocolBufferException; in that case nothing is merged.
         ScanRecord2 parsed = null;
         try {
            parsed = ScanRecord2.parser.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keep whatever was read before the failure.
            parsed = (ScanRecord2)e.getUnfinishedMessage();
            throw e;
         } finally {
            // The finally block runs on success and on a parse failure alike. On failure, the
            // fields read before the error are merged into this builder before the exception
            // propagates.
            if(parsed != null) {
               this.mergeFrom(parsed);
            }
         }

         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public final boolean isInitialized() {
      try {
         return true;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean hasName() throws Exception {
      try {
         return (this.bitFlags & 1) == 1;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public String getTitle() {
      try {
         Object value = this.title;
         if(!(value instanceof String)) {
            String str = ((ByteString)value).toStringUtf8();
            this.title = str;
            return str;
         } else {
            return (String)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * A null argument raises a NullPointerException, which wrapException returns unchanged. Any
    * non-null value, even "", raises bit 1, so an empty title still counts as set.
    */
   public RequestBuilder setTitle(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 1;
            this.title = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public ByteString getTitleBytes() {
      try {
         Object value = this.title;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.title = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This follows the same lazy String caching as getTitle, for the host field.
    */
   public String getHost() {
      try {
         Object value = this.host;
         if(!(value instanceof String)) {
            String str = ((ByteString)value).toStringUtf8();
            this.host = str;
            return str;
         } else {
            return (String)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public RequestBuilder setHost(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 2;
            this.host = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getHostBytes() {
      try {
         Object value = this.host;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.host = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Tests bit 2, which setHost and the merge of other's title reference set.
    */
   public boolean hasHost() throws Exception {
      try {
         return (this.bitFlags & 2) == 2;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public RequestBuilder setPath(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 4;
            this.path = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getPathBytes() {
      try {
         Object value = this.path;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.path = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Tests bit 4, which setPath and the merge of other's url reference set.
    */
   public boolean hasPath() throws Exception {
      try {
         return (this.bitFlags & 4) == 4;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public int getLevel() {
      try {
         return this.level;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Every int, zero and negatives included, is stored and marked present. hasLevel is therefore
    * the only way to tell an explicit 0 from an unset field.
    */
   public RequestBuilder setLevel(int value) {
      try {
         this.bitFlags |= 8;
         this.level = value;
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasLevel() throws Exception {
      try {
         return (this.bitFlags & 8) == 8;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public int getBatchSize() {
      try {
         return this.batchSize;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This follows the same rule as setLevel, but with bit 16: an explicit 0 is still marked
    * present.
    */
   public RequestBuilder setBatchSize(int value) {
      try {
         this.bitFlags |= 16;
         this.batchSize = value;
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasBatchSize() throws Exception {
      try {
         return (this.bitFlags & 16) == 16;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * setUserAgent, setReferrer, setToken and setLocale below follow the same pattern: they reject
    * null, store the String, and raise bits 32, 64, 128 and 256 respectively.
    */
   public RequestBuilder setUserAgent(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 32;
            this.userAgent = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getUserAgentBytes() {
      try {
         Object value = this.userAgent;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.userAgent = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasUserAgent() throws Exception {
      try {
         return (this.bitFlags & 32) == 32;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public RequestBuilder setReferrer(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 64;
            this.referrer = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getReferrerBytes() {
      try {
         Object value = this.referrer;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.referrer = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasReferrer() throws Exception {
      try {
         return (this.bitFlags & 64) == 64;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public RequestBuilder setToken(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 128;
            this.token = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getTokenBytes() {
      try {
         Object value = this.token;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.token = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasToken() throws Exception {
      try {
         return (this.bitFlags & 128) == 128;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public RequestBuilder setLocale(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 256;
            this.locale = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getLocaleBytes() {
      try {
         Object value = this.locale;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.locale = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasLocale() throws Exception {
      try {
         return (this.bitFlags & 256) == 256;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * The copy happens at most once per ownership period. After bit 512 is set, further adds write
    * straight into the copy, until a build or clear drops ownership again.
    */
   private void ensureTagsIsMutable() throws Exception {
      try {
         if((this.bitFlags & 512) != 512) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitFlags |= 512;
         }

      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public List<String> getTagsList() {
      try {
         return Collections.unmodifiableList(this.tags);
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Ownership is taken first, so the values are never appended to a list shared with a built
    * message or with another ScanRecord2.
    */
   public RequestBuilder addAllTags(Iterable<String> values) throws Exception {
      try {
         this.ensureTagsIsMutable();
         AbstractMessageLite.Builder.addAll(values, this.tags);
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This writes the region field and bit 1024, which getDescriptionBytes and hasDescription read.
    */
   public RequestBuilder setDescription(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 1024;
            this.region = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public ByteString getDescriptionBytes() {
      try {
         Object value = this.region;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.region = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean hasDescription() throws Exception {
      try {
         return (this.bitFlags & 1024) == 1024;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public Label getLastUpdated() {
      try {
         return this.window;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean hasLastUpdated() throws Exception {
      try {
         return (this.bitFlags & 2048) == 2048;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * If a window other than the default instance is already present, value is merged into it
    * through a Label builder, so fields set in value override and unset ones are kept. Otherwise
    * value simply replaces the window. In both cases bit 2048 is raised.
    */
   public RequestBuilder mergeWindow(Label value) throws Exception {
      try {
         if((this.bitFlags & 2048) == 2048 && this.window != Label.getDefaultInstance()) {
            this.window = Label.newBuilder(this.window).mergeFrom(value).buildPartialImpl();
         } else {
            this.window = value;
         }

         this.bitFlags |= 2048;
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public Label getCreatedAt() {
      try {
         return this.fallbackWindow;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean hasCreatedAt() throws Exception {
      try {
         return (this.bitFlags & 4096) == 4096;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This applies the same merge-or-replace rule as mergeWindow to fallbackWindow, using bit 4096.
    */
   public RequestBuilder mergeFallbackWindow(Label value) throws Exception {
      try {
         if((this.bitFlags & 4096) == 4096 && this.fallbackWindow != Label.getDefaultInstance()) {
            this.fallbackWindow = Label.newBuilder(this.fallbackWindow).mergeFrom(value).buildPartialImpl();
         } else {
            this.fallbackWindow = value;
         }

         this.bitFlags |= 4096;
         return this;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Copies into a new ArrayList and raises bit 8192. The copy is made only when the builder does
    * not already own the list.
    */
   private void ensureItemsIsMutable() throws Exception {
      try {
         if((this.bitFlags & 8192) != 8192) {
            this.items = new ArrayList<>(this.items);
            this.bitFlags |= 8192;
         }

      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This stores note and raises bit 16384, which buildPartialRequest passes on to the message as
    * bit 4096.
    */
   public RequestBuilder setNote(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 16384;
            this.note = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getNoteBytes() {
      try {
         Object value = this.note;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.note = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasNote() throws Exception {
      try {
         return (this.bitFlags & 16384) == 16384;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * This stores label and raises bit 0x8000, which becomes message bit 8192.
    */
   public RequestBuilder setLabel(String value) throws Exception {
      try {
         if(value == null) {
            throw wrapException(new NullPointerException());
         } else {
            this.bitFlags |= 0x8000;
            this.label = value;
            return this;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public ByteString getLabelBytes() {
      try {
         Object value = this.label;
         if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.label = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   public boolean hasLabel() throws Exception {
      try {
         // 0x8000 and 32768 are the same value, so this simply tests the label bit.
         return (this.bitFlags & 0x8000) == 32768;
      } catch (Exception e) {
         throw rethrow(e);
      }
   }

   /**
    * Returns its argument as-is; every caller throws the result itself.
    */
   public static Exception wrapException(Exception e) {
      return e;
   }

   /**
    * Because T is erased, the cast is never checked, and T is inferred as an unchecked type at
    * each call site, so a checked exception can be thrown without being declared. The method never
    * returns normally; its return type only lets callers write "throw rethrow(e)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
