/*
 * Parses DeviceReport messages from a CodedInputStream, so that protobuf's parseFrom methods can
 * build them from bytes or streams.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.DeviceReport;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

    public final class DeviceReportParser extends AbstractParser<DeviceReport> {

        @Override
        public DeviceReport parsePartialFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                // Reads fields without checking required ones; AbstractParser's parseFrom wrappers
                // call this and then throw if the message is uninitialized.
                return new DeviceReport(input, extensionRegistry, null);
        }

}
