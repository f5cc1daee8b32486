/*
 * Groups five optional fields into one protocol buffer lite message: bytes field 1 (name), bytes
 * field 3 (token), and nested messages in field 2 (header, a ScanReport2), field 4 (stats, a
 * ScanReport) and field 5 (summary, a Summary). Presence is tracked in bitField0 with bits that do
 * not follow field order: header 1, stats 2, summary 4, name 8, token 16. The stream constructor
 * parses bytes, RecordBuilder2 fills instances through the static setters, and getSerializedSize
 * and writeTo emit only the fields whose bits are set. isInitialized requires header, checks each
 * nested message that is present, and caches its answer.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationTagParser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Report extends
	GeneratedMessageLite implements
	RecordOrBuilder {
    /**
     * The holder argument is not used; parsing is the same as in the two-argument constructor.
     */
    public Report(
	    CodedInputStream input, ExtensionRegistryLite extensionRegistry,
    	      ReputationEventHolder paramReputationEventHolder
    		) throws InvalidProtocolBufferException
    	    {

    		this(input, extensionRegistry);

    	    }

    public Report(
	    GeneratedMessageLite.Builder paramBuilder) 
	{
	super(paramBuilder);
	
    }
    

    public Report(
	    GeneratedMessageLite.Builder paramBuilder, ReputationEventHolder paramReputationEventHolder) 
    {

    this(paramBuilder);

    }
    
    /**
     * Leaves every reference field null; the static block builds the default instance this way and
     * calls initFields right after.
     */
    public Report(boolean paramBoolean) 
	{
	}
    

	private void initFields() {
		// Both bytes fields start as ByteString.EMPTY and the nested fields as their types'
		// default instances, so the getters return a non-null value even when the presence bit is
		// clear.
		token = name = ByteString.EMPTY;
		header = ScanReport2.getDefaultInstance();
		stats = ScanReport.getDefaultInstance();
		summary = Summary.getDefaultInstance();
    }
    
    public int memoizedSerializedSize = -1;
    
    public static Parser<Report> PARSER = new ReputationTagParser();
    public static final long serialVersionUID = 0L;
    public static final Report DEFAULT_INSTANCE;
    
    /**
     * Tri-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    public Summary summary;
    public ScanReport stats;
    public ScanReport2 header;
    public ByteString token;
    public ByteString name;
    public int bitField0;

    static {
    	
        DEFAULT_INSTANCE = new Report(true);
        DEFAULT_INSTANCE.initFields();
    }

    // Parses the message fields from the input stream.
    public Report(
		    CodedInputStream input,
		    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    	
    		initFields();
    		try {
    			boolean done = false;
    			while (!done) {
    				int tag = input.readTag();
    				switch (tag) {
    				case 0:
    					done = true;
    					break;
    				// Tag 10 is field 1 with wire type 2 (length-delimited); tags 18, 26, 34 and
    				// 42 are fields 2 to 5 in the same way.
    				case 10:
    					this.bitField0 |= 8;
    					this.name = input.readBytes();
    					break;
    				case 18: {
    					// A second occurrence of field 2 is merged into the earlier header instead
    					// of replacing it: the old value seeds a builder, the new value is merged
    					// on top, and buildPartial skips the required-field check.
    					RequestBuilder subBuilder = null;
    					if ((this.bitField0 & 1) == 1) {
    						subBuilder = this.header.toBuilder();
    					}
    					this.header = input.readMessage(ScanReport2.PARSER, extensionRegistry);
    					if (subBuilder != null) {
    						subBuilder.mergeFrom(this.header);
    						this.header = subBuilder.buildPartial();
    					}
    					// The bit is set after the read, so if readMessage throws, header keeps
    					// its earlier value and mark in the unfinished message.
    					this.bitField0 |= 1;
    					break;
    				}
    				case 26:
    					this.bitField0 |= 0x10;
    					this.token = input.readBytes();
    					break;
    				case 34: {
    					// Same merge rule as for field 2, applied to stats under bit 2.
    					GroupBuilder subBuilder = null;
    					if ((this.bitField0 & 2) == 2) {
    						subBuilder = this.stats.toBuilder();
    					}
    					this.stats = input.readMessage(ScanReport.PARSER, extensionRegistry);
    					if (subBuilder != null) {
    						subBuilder.mergeFrom(this.stats);
    						this.stats = subBuilder.buildPartial();
    					}
    					this.bitField0 |= 2;
    					break;
    				}
    				case 42: {
    					// Same merge rule again, for summary under bit 4.
    					SummaryBuilder subBuilder = null;
    					if ((this.bitField0 & 4) == 4) {
    						subBuilder = this.summary.toBuilder();
    					}
    					this.summary = input.readMessage(Summary.PARSER, extensionRegistry);
    					if (subBuilder != null) {
    						subBuilder.mergeFrom(this.summary);
    						this.summary = subBuilder.buildPartial();
    					}
    					this.bitField0 |= 4;
    					break;
    				}
    				default:
    					// Unrecognised tags are skipped; a false return, which comes on an
    					// end-group tag, stops the loop.
    					if (!input.skipField(tag)) {
    						done = true;
    					}
    					break;
    				}
    			}
    		} catch (InvalidProtocolBufferException e) {
    			e.setUnfinishedMessage(this);
    			throw e;
    		} catch (IOException e) {
    			// Plain IO failures are rethrown as InvalidProtocolBufferException carrying the
    			// partial message, so callers handle a single exception type.
    			InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
    			wrapped.setUnfinishedMessage(this);
    			throw wrapped;
    		} finally {
    			makeExtensionsImmutable();
    		}

    }
    

    public static RecordBuilder2 newBuilder() {
    	return RecordBuilder2.newBuilder();
    }

    
    @Override
    public RecordBuilder2 newBuilderForType() {
    	return newBuilder();
    }

    
    public static RecordBuilder2 newBuilderFrom(Report paramReport) {
    	return newBuilder().mergeFrom(paramReport);
    }
    
    @Override
    public RecordBuilder2 toBuilder() {
	return newBuilderFrom(this);
    }
    

    public static Report getDefaultInstance() {
	return DEFAULT_INSTANCE;
    }

    @Override
    public Report getDefaultInstanceForType() {
	return DEFAULT_INSTANCE;
    }
    
  
    public static Report parseFrom(
    	    byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    		
    		return PARSER.parseFrom(paramArrayOfByte);
    		
    	    }

    // Field setters used by the builder.
    public static int setBitField0(Report paramReport, int paramInt) {
    	paramReport.bitField0 = paramInt;
    	return paramInt;
    }

    public static ScanReport setStats(Report paramReport, ScanReport paramScanReport) {
    	paramReport.stats = paramScanReport;
    	return paramScanReport;
    }

    public static Summary setSummary(Report paramReport, Summary paramSummary) {
    	paramReport.summary = paramSummary;
    	return paramSummary;
    }

    public static ScanReport2 setHeader(Report paramReport, ScanReport2 paramScanReport2) {
    	paramReport.header = paramScanReport2;
    	return paramScanReport2;
    }

    public static ByteString setName(Report paramReport, ByteString paramName) {
    	paramReport.name = paramName;
    	return paramName;
    }

    public static ByteString setToken(Report paramReport, ByteString paramToken) {
    	paramReport.token = paramToken;
    	return paramToken;
    }


	@Override
	public Parser<Report> getParserForType() {
	    return PARSER;
	}


    @Override
    public boolean hasStatus() {
    	// Bit 8 marks name, field 1.
    	return (this.bitField0 & 0x8) == 8;
    }
    
    
    public ByteString getStatusBytes() {
    	return this.name;
    }

    @Override
    public boolean hasSummary() {
    	// Bit 1 marks header, field 2, which the getter below returns.
    	return (this.bitField0 & 0x1) == 1;
    }
    
    @Override
    public ScanReport2 getSummary() {
    	return this.header;
    }
    
    @Override
    public boolean hasInfo() {
    	return (this.bitField0 & 0x2) == 2;
    }

    @Override
    public ScanReport getInfo() {
    	return this.stats;
    }
    
    @Override
    public boolean hasAction() {
    	return (this.bitField0 & 0x4) == 4;
    }

    @Override
    public Summary getAction() {
    	return this.summary;
    }
    
    @Override
    public boolean hasPayload() {
    	// Bit 16 marks token, field 3.
    	return (this.bitField0 & 0x10) == 16;
    }

    public ByteString getPayloadBytes() {
    	return this.token;
    }
    


    @Override
    public final boolean isInitialized() {
    	byte b = this.memoizedIsInitialized;
    	
    	// A cached 1 or 0 is returned at once; -1 falls through to the checks.
    	if (b == 1)
    	{
    		return b == 1;
    	}
    	else if (b == 0)
    	{
    		return false;
    	}
	
	
	// Header is required, so a missing or uninitialized header fails the check, while stats and
	// summary are checked only when their bits are set.
	if (!hasSummary()) { 
		this.memoizedIsInitialized = 0;
		return false; 
		}
		else if (!getSummary().isInitialized()) { 
			this.memoizedIsInitialized = 0;
			return false; 
			}
			
			else if ((hasInfo()) && (!getInfo().isInitialized())) {
				
				this.memoizedIsInitialized = 0; return false; }
			
			else if ((hasAction()) && (!getAction().isInitialized())) {
				
				this.memoizedIsInitialized = 0; return false; 
				}
			
			this.memoizedIsInitialized = 1; 
			return true;
    }


	@Override
	public void writeTo(
			CodedOutputStream paramCodedOutputStream)
			throws IOException {
		// Computes and caches the sizes first, including the nested sizes that writeMessage uses
		// for length prefixes.
		getSerializedSize();
		if((
			this.bitField0 & 8
			) == 8) {
			// Fields are written in field-number order 1 to 5, not in bit order, matching
			// getSerializedSize.
			paramCodedOutputStream.writeBytes(1, this.name);
		}
		if((
			this.bitField0 & 1
			) == 1) {
			paramCodedOutputStream.writeMessage(2, this.header);
		}
		if((
			this.bitField0 & 16
			) == 16) {
			paramCodedOutputStream.writeBytes(3, this.token);
		}
		if((
			this.bitField0 & 2
			) == 2) {
			paramCodedOutputStream.writeMessage(4, this.stats);
		}
		if((
			this.bitField0 & 4
			) == 4) {
			paramCodedOutputStream.writeMessage(5, this.summary);
		}
	}
	

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if(size != -1) {
			return size;
		}

		size = 0;
		if((
			this.bitField0 & 8
			) == 8) {
			// Example: a 3-byte name adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
			size += CodedOutputStream.computeBytesSize(1, this.name);
		}
		if((
			this.bitField0 & 1
			) == 1) {
			// A nested field costs its tag, a length prefix and the nested message's own
			// getSerializedSize, which the nested message also caches.
			size += CodedOutputStream.computeMessageSize(2, this.header);
		}
		if((
			this.bitField0 & 16
			) == 16) {
			size += CodedOutputStream.computeBytesSize(3, this.token);
		}
		if((
			this.bitField0 & 2
			) == 2) {
			size += CodedOutputStream.computeMessageSize(4, this.stats);
		}
		if((
			this.bitField0 & 4
			) == 4) {
			size += CodedOutputStream.computeMessageSize(5, this.summary);
		}
		// Kept for the life of the instance; changing fields through the static setters afterwards
		// leaves this size stale.
		this.memoizedSerializedSize = size;
		return size;
	}
	

	@Override
	public Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}
    
}
