package com.lanretro.starmobile.common.protobuf;

import i.d.e.v;

public interface FilePayload {

    v toProtobuf();

    void fromProtobuf(v payload) throws ProtobufException;
}
