/*
 * Checked exception type with only the implicit no-argument constructor, carrying no message.
 */
package com.galrovio.galrovio.util.apk;

public class AndroidBinXmlParser$XmlParserException extends Exception {
}
