package com.lanretro.starmobile.titan.messages;

/**
 * Presence checks exist for first through seventh. getEighth has no matching has* method.
 */
public interface DetailsOrBuilder extends i.d.e.w {
    Counter getFlag(int index);

    boolean hasFirst();

    int getFirst();

    boolean hasSecond();

    int getSecond();

    boolean hasThird();

    int getThird();

    boolean hasFourth();

    int getFourth();

    boolean hasFifth();

    int getFifth();

    int getSixth();

    boolean hasSixth();

    int getSeventh();

    boolean hasSeventh();

    i.d.e.v getDefaultInstanceForType();

    int getEighth();

    @Override
    boolean isInitialized();
}
