/*
 * Reads and writes one protobuf-lite message holding a timestamp, a label, a nested Report, two
 * doubles, a float, a repeated list of ReportBundle and a nested DeviceInfo2. The stream
 * constructor reads tags until end of input, fills the fields and records which optional fields
 * were seen in the bits mask. writeTo and getSerializedSize then emit only the flagged fields plus
 * every element of items, in field-number order, and the size is memoized. Builders create
 * instances through the builder constructor and set fields through the static accessors at the
 * end.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.proto.ProtoParser16;
import app.proto.UnusedHolder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationReport extends GeneratedMessageLite
	implements ProbeOrBuilder2
{
	public static final long serialVersionUID = 0L;
	public static Parser<LocationReport> PARSER = new ProtoParser16();
	/**
	 * Presence mask: 0x1 timestamp, 0x2 label, 0x4 header, 0x8 latitude, 0x10 longitude, 0x20
	 * accuracy, 0x40 summary; items has no bit and is written whenever it is non-empty.
	 */
	public int bits;
	public long timestamp;
	/**
	 * Holds either a String or a ByteString.
	 */
	public Object label;
	public Report header;
	public double latitude;
	public double longitude;
	public float accuracy;
	public List<ReportBundle> items;
	public DeviceInfo2 summary;
	/**
	 * Built without parsing and with bits left at 0, so it serializes to zero bytes and every has
	 * method on it returns false.
	 */
	public static final LocationReport defaultInstance;
	/**
	 * -1 means not yet computed; isInitialized stores 1 here on its first call.
	 */
	public byte memoizedInitialized;
	public int memoizedSize;

	static {
		defaultInstance = new LocationReport(true);
		LocationReport.defaultInstance.initFields();
	}

	/**
	 * The argument is ignored; fields stay at Java defaults until initFields runs, as the static
	 * block does for the default instance.
	 */
	public LocationReport(boolean noInit) {
		memoizedInitialized = -1;
		memoizedSize = -1;
	}

	public static LocationReport getDefaultInstance() {
		return defaultInstance;
	}

	public LocationReport getDefaultInstanceForType() {
		return defaultInstance;
	}

	public LocationReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
		memoizedInitialized = -1;
		memoizedSize = -1;
		// Runs before the loop so that fields absent from the input read as defaults rather than
		// null.
		initFields();
		boolean i = false;
		// Separate from bits: it tracks only whether items already holds a fresh ArrayList owned
		// by this parse.
		int mutable_bitField0_ = 0;
		try {
			while (!i) {
				// A tag is (field number << 3) | wire type, and readTag returns 0 at end of input.
				int k = input.readTag();
				DeviceInfoBuilder subBuilder = null;
				switch (k) {
				case 0: {
					i = true;
					break;
				}
				case 8: {
					bits |= 0x1;
					timestamp = input.readRawVarint64();
					break;
				}
				case 18: {
					bits |= 0x2;
					label = input.readBytes();
					break;
				}
				// A second occurrence of field 3 is merged onto the header read earlier rather
				// than replacing it.
				case 26: {
					RequestBuilder subBuilder2 = null;
					if ((bits & 0x4) == 4) {
						subBuilder2 = header.toBuilder();
					}
					header = input.readMessage( Report.PARSER,extensionRegistry);
					if (subBuilder2 != null) {
						subBuilder2.mergeFrom(header);
						header = subBuilder2.buildMessage();
					}
					bits |= 0x4;
					break;
				}
				// 33 is 4 << 3 | 1, so field 4 is a fixed 64-bit double; 41 is field 5 the same
				// way.
				case 33: {
					bits |= 0x8;
					latitude = input.readDouble();
					break;
				}
				case 41: {
					bits |= 0x10;
					longitude = input.readDouble();
					break;
				}
				// 53 is 6 << 3 | 5, so field 6 is a fixed 32-bit float.
				case 53: {
					bits |= 0x20;
					accuracy = input.readFloat();
					break;
				}
				case 58: {
					// The first item replaces the shared immutable empty list from initFields with
					// a list this parse can append to.
					if ((mutable_bitField0_ & 0x40) != 64) {
						items = new ArrayList();
						mutable_bitField0_ |= 0x40;
					}
					items.add( input.readMessage(ReportBundle.PARSER,extensionRegistry));
					break;
				}
				case 66: {
					if ((bits & 0x40) == 64) {
						subBuilder = summary.toBuilder();
					}
					summary = input.readMessage( DeviceInfo2.PARSER,extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(summary);
						summary = subBuilder.buildRaw();
					}
					bits |= 0x40;
					break;
				}
				// Unknown fields are skipped; skipField returns false on an end-group tag, which
				// also ends the loop.
				default: {
					if (!input.skipField(k)) {
						i = true;
					}
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception so a caller can see what was
			// read before the failure.
			e.setUnfinishedMessage(( this));
			throw e;
		} catch (IOException ioException) {
			InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
					ioException.getMessage());
			wrapped.setUnfinishedMessage(( this));
			throw wrapped;
		} finally {
			// The finally block runs on failure as well, so even the unfinished message exposes
			// items as unmodifiable.
			if ((mutable_bitField0_ & 0x40) == 64) {
				items = Collections.unmodifiableList(items);
			}
			makeExtensionsImmutable();
		}
	}

	public LocationReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder unused)
		throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	@Override
	public Parser<LocationReport> getParserForType() {
		return PARSER;
	}

	@Override
	public boolean hasEnabled() {
		return (bits & 0x1) == 0x1;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean hasStarted() {
		return (bits & 0x2) == 0x2;
	}

	/**
	 * label starts as the String "" from initFields or holds the ByteString from parsing; a String
	 * is encoded once as UTF-8 and the ByteString is cached in its place.
	 */
	@Override
	public ByteString getLabelBytes() {
		Object ref = label;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			label = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public boolean hasStopped() {
		return (bits & 0x4) == 0x4;
	}

	@Override
	public Report getState() {
		return header;
	}

	@Override
	public boolean hasPaused() {
		return (bits & 0x8) == 0x8;
	}

	@Override
	public double getRatio() {
		return latitude;
	}

	@Override
	public boolean hasClosed() {
		return (bits & 0x10) == 0x10;
	}

	@Override
	public double getWeight() {
		return longitude;
	}

	@Override
	public boolean hasOpen() {
		return (bits & 0x20) == 0x20;
	}

	@Override
	public float getScore() {
		return accuracy;
	}

	@Override
	public boolean hasReady() {
		return (bits & 0x40) == 0x40;
	}

	@Override
	public DeviceInfo2 getMode() {
		return summary;
	}

	private void initFields() {
		timestamp = 0L;
		label = "";
		header = Report.getDefaultInstance();
		latitude = 0.0;
		longitude = 0.0;
		accuracy = 0.0f;
		items = Collections.emptyList();
		summary = DeviceInfo2.getDefaultInstance();
	}

	@Override
	public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
		// Computes and memoizes the size before any bytes are written; writeMessage writes nested
		// messages with a length prefix taken from their sizes.
		getSerializedSize();
		if ((bits & 0x1) == 0x1) {
			codedOutputStream.writeUInt64(1, timestamp);
		}
		if ((bits & 0x2) == 0x2) {
			codedOutputStream.writeBytes(2, getLabelBytes());
		}
		if ((bits & 0x4) == 0x4) {
			codedOutputStream.writeMessage(3, header);
		}
		if ((bits & 0x8) == 0x8) {
			codedOutputStream.writeDouble(4, latitude);
		}
		if ((bits & 0x10) == 0x10) {
			codedOutputStream.writeDouble(5, longitude);
		}
		if ((bits & 0x20) == 0x20) {
			codedOutputStream.writeFloat(6, accuracy);
		}
		for (int i = 0; i < items.size(); ++i) {
			codedOutputStream.writeMessage(7, items.get(i));
		}
		if ((bits & 0x40) == 0x40) {
			codedOutputStream.writeMessage(8, summary);
		}
	}

	@Override
	public int getSerializedSize() {
		// Example: only timestamp 300 and latitude set gives 1 tag byte plus 2 varint bytes (3),
		// plus 1 tag byte plus 8 bytes (9), for 12.
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bits & 0x1) == 0x1) {
			size += CodedOutputStream.computeUInt64Size(1, timestamp);
		}
		if ((bits & 0x2) == 0x2) {
			size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
		}
		if ((bits & 0x4) == 0x4) {
			size += CodedOutputStream.computeMessageSize(3, header);
		}
		if ((bits & 0x8) == 0x8) {
			size += CodedOutputStream.computeDoubleSize(4, latitude);
		}
		if ((bits & 0x10) == 0x10) {
			size += CodedOutputStream.computeDoubleSize(5, longitude);
		}
		if ((bits & 0x20) == 0x20) {
			size += CodedOutputStream.computeFloatSize(6, accuracy);
		}
		for (int i = 0; i < items.size(); ++i) {
			size += CodedOutputStream.computeMessageSize(7, items.get(i));
		}
		if ((bits & 0x40) == 0x40) {
			size += CodedOutputStream.computeMessageSize(8, summary);
		}
		return memoizedSize = size;
	}

	@Override
	public final boolean isInitialized() {
		// The message has no required fields, so this always ends up true.
		byte isInitialized = memoizedInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		memoizedInitialized = 1;
		return true;
	}

	public static SnapshotBuilder newBuilder() {
		return SnapshotBuilder.newBuilder();
	}

	public SnapshotBuilder newBuilderForType() {
		return newBuilder();
	}

	public static SnapshotBuilder newBuilder(
			LocationReport prototype) {
		// Copies every field of the prototype into a new builder.
		return newBuilder().mergeFrom(prototype);
	}

	public SnapshotBuilder toBuilder() {
		return newBuilder(this);
	}

	public LocationReport(GeneratedMessageLite.Builder builder) {
		super(builder);
		memoizedInitialized = -1;
		memoizedSize = -1;
	}

	public LocationReport(GeneratedMessageLite.Builder builder, UnusedHolder unused) {
		this(builder);
	}

	@Override
	public Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	// Field accessors used by the builder.
	public static double setLatitude(LocationReport message, double value) {
		return message.latitude = value;
	}

	public static float setAccuracy(LocationReport message, float value) {
		return message.accuracy = value;
	}

	/**
	 * Replaces the whole mask, so the caller must include the bit of every field it wants
	 * serialized.
	 */
	public static int setBits(LocationReport message, int value) {
		return message.bits = value;
	}

	public static long setTimestamp(LocationReport message, long value) {
		return message.timestamp = value;
	}

	public static IOException checkIo(IOException ex) {
		return ex;
	}

	/**
	 * The value must be a String or a ByteString; getLabelBytes casts any other type to ByteString
	 * and throws.
	 */
	public static Object setLabel(LocationReport message, Object value) {
		return message.label = value;
	}

	public static Object getLabelRef(LocationReport message) {
		return message.label;
	}

	public static Report setHeader(LocationReport message, Report value) {
		return message.header = value;
	}

	public static double setLongitude(LocationReport message, double value) {
		return message.longitude = value;
	}

	public static DeviceInfo2 setSummary(LocationReport message, DeviceInfo2 value) {
		return message.summary = value;
	}

	public static Object getLabel(LocationReport message) {
		return message.label;
	}

	public static List setItems(LocationReport message, List value) {
		return message.items = value;
	}

	public static List getItems(LocationReport message) {
		return message.items;
	}
}
