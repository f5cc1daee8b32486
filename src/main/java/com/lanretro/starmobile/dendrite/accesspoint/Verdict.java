/*
 * Scan verdict; BaseTask labels SAFE as negative, UNSAFE as positive and UNCERTAIN as neutral.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

public enum Verdict {
    UNCERTAIN, SAFE, UNSAFE;

	public static int level = 23;

	public static int getLevel() {
		return level;
	}

	public static int checkLevel() {
		return (getLevel() == 0) ? 112 : 0;
	}

	public static void setLevel(int level) {
		Verdict.level = level;
	}
}
