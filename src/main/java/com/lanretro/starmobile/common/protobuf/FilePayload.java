/*
 * Lets a payload object convert itself to and from a protobuf message.
 */
package com.lanretro.starmobile.common.protobuf;

import com.google.protobuf.MessageLite;

public interface FilePayload {

    MessageLite toProtobuf();

    void fromProtobuf(MessageLite payload) throws ProtobufException;
}
