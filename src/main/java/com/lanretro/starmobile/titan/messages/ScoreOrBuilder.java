package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * weight and scale are floats. Each field, text or numeric, has its own has* check.
 */
public interface ScoreOrBuilder extends i.d.e.w {
    boolean hasLatitudeFlag();

    int getLatitudeFlag();

    boolean hasRegion();

    int getRegion();

    boolean hasLabel();

    e_2 getLabelBytes();

    boolean hasWeight();

    float getWeight();

    boolean hasScale();

    float getScale();

    boolean hasNote();

    e_2 getNoteBytes();

    boolean hasTag();

    e_2 getTagBytes();

    boolean hasAlias();

    e_2 getAliasBytes();

    boolean hasCode();

    e_2 getCodeBytes();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
