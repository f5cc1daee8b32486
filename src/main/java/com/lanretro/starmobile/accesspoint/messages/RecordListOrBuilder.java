package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read access to the fields of {@link RecordList}.
 */
public interface RecordListOrBuilder extends MessageOrBuilder {
    List<String> getFirstList();
}
