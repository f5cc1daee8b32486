/*
 * Checked exception for XML parsing errors, carrying a message and optionally the underlying
 * cause.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * General exception in XML parsing
 */

public class XmlParseException extends Exception {
    public static final long serialVersionUID = 7963048044891512920L;

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Exception cause) {
        super(message, cause);
    }
}
