/*
 * Read-only protobuf-lite view of a statistics message and its builder: presence checks and values
 * for report, block and miss counters, plus a nested FileReport.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReputationStatsOrBuilder extends MessageLiteOrBuilder {

    boolean hasNumberReports();

    int getNumberReports();

    boolean hasNumberBlocks();

    int getNumberBlocks();

    boolean hasNumberMisses();

    int getNumberMisses();

    boolean hasNumberRejects();

    FileReport getStatistics();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
