/*
 * Names the NDC and MIRule definition types and gathers them in validTypes for membership checks.
 */
package com.lanretro.starmobile.pluto;

import java.util.HashSet;
import java.util.Set;

public interface DefType {
    String NDC = "NDC";
    String MIRule = "MIRule";

    Set<String> validTypes = new HashSet<String>(){{
        add(NDC);
        add(MIRule);
    }};
}
