package com.lanretro.starmobile.engine;

/**
 * Immutable data class describing a pair of threat flags. One for strict mode, one for inverted mode.
 */
public class FlagPair {

    /**
     * Whether or not to include the threat when running in strict mode.
     */
    public final boolean strict;

    /**
     * Whether or not to include the threat when running in inverted mode.
     */
    public final boolean inverted;

    /**
     * Initialize a pair of threat flags.
     * 
     * @param strict
     *            Whether or not to include the threat when running in strict mode.
     * @param inverted
     *            Whether or not to include the threat when running in inverted mode.
     */
    public FlagPair(boolean strict, boolean inverted) {
        // Both fields are final, so a pair never changes after construction. Build a new FlagPair
        // to change either flag.
        this.strict = strict;
        this.inverted = inverted;
    }
}
