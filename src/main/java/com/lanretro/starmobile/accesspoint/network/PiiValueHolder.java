/*
 * Mutable holder for a text value with a label and two flags; setText stores the text in the given
 * holder and returns it.
 */
package com.lanretro.starmobile.accesspoint.network;

public class PiiValueHolder {
    public String text = "";
    public String label = "";
    public boolean enabled = false;
    public boolean flagged = false;

    public static String setText(PiiValueHolder holder, String text) {
        holder.text = text;
        return text;
    }

    public String getText() {
        return text;
    }
}
