package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to the fields of {@link EntryList3}.
 */
public interface EntryList3OrBuilder extends MessageOrBuilder {
}
