/*
 * Keeps a raw version string and parses it into parts on the first getParts call; the parsed flag
 * caches the result, including null from a failed parse.
 */
package com.lanretro.starmobile.engine;

import java.util.List;

public class VersionInput {

    public List<Integer> parts;

    public boolean parsed;

    public String version;

    public VersionInput(String version) {
        parts = null;
        parsed = false;

        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public List<Integer> getParts() {
        if (!parsed) {
            parts = VersionConstraint.toParts(version);
            parsed = true;
        }

        return parts;
    }
}
