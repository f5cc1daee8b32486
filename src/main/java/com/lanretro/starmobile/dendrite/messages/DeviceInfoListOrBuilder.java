package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to a {@link DeviceInfoList}: the count field and its presence.
 */
public interface DeviceInfoListOrBuilder extends MessageOrBuilder {

    boolean hasCount();

    int getCount();
}
