package com.lanretro.starmobile.ahoy.proto;

/**
 * Read access to reputation counters. Each has method tells whether its counter is present.
 */
public interface ReputationStatsOrBuilder extends i.d.e.w {

    boolean hasNumberReports();

    int getNumberReports();

    boolean hasNumberBlocks();

    int getNumberBlocks();

    boolean hasNumberMisses();

    int getNumberMisses();

    boolean hasNumberRejects();

    FileReport getStatistics();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
