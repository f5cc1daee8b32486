/*
 * Provides the stateless byte readers that every chunk class builds on: little-endian 16- and
 * 32-bit reads, the variable-length size prefix of UTF-8 pool strings, and a string decoder for
 * both pool encodings.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class XmlParserUtil {
    public static final String NULL_ELEMENT_NAME = "null_element_name";

    public static final String FAKED_NAMESPACE_ELEMENT_NAME = "FakeElementNameForNamespaceChunk";

    public static final int FILE_HEADER_SIZE = 0x08;

    /**
     * A CharsetDecoder keeps internal state while decoding, so threads must not decode through
     * this shared instance at the same time.
     */
    public static final CharsetDecoder UTF8_DECODER = Charset.forName("UTF-8").newDecoder();

    public static int getPackageId(int resId) {
        // The unsigned shift keeps the top byte non-negative, so 0x8a010005 gives 0x8a rather than
        // a negative value.
        return resId >>> 24;
    }

    public static int[] readVarLength(byte[] xml, int offset) {
        int result = -1;
        int length = 0;
        // Takes one byte when its high bit is clear; otherwise that byte's low 7 bits form the
        // high part and the next byte the low part, so 0x81 0x2c gives 0x12c (300) with length 2.
        boolean isDoubleBytes = (xml[offset]&0x80) != 0;
        if(!isDoubleBytes) {
            result = (xml[offset] & 0xff);
            length = 1;
        }else {
            result = ((xml[offset] & 0x7f) << 8 | (xml[offset+1] & 0xff));
            length = 2;
        }
        return new int[]{result, length};
    }

    /*
        struct ResStringPool_header
        {
            struct ResChunk_header header;
            uint32_t stringCount;
            uint32_t styleCount;
            uint32_t flags;
  #define SORTED_FLAG  1<<0
  #define UTF8_FLAG         1<<8
            uint32_t stringsStart;
            uint32_t stylesStart;
        };
        struct ResStringPool_span
        {
        #define END   0xFFFFFFFF
            uint32_t name;
            uint32_t firstChar;
            uint32_t lastChar;
        };
    */
    public static String readXmlStringAt(byte[] xml, int stringDataOffset, boolean isUtf8) throws CharacterCodingException {
        String xmlString = null;
        // In the UTF-16 case this 16-bit prefix is the number of 16-bit units that follow.
        int stringLength = readLittleEndianInt16(xml, stringDataOffset);

        /*Skip general memory aligned string length part.*/
        if (!isUtf8) {
            char[] b = new char[stringLength];
            for(int j=0; j<stringLength; j++) {
                 b[j] = (char) readLittleEndianInt16(xml, stringDataOffset+ 0x2 + j*0x2);
            }
            xmlString = new String(b);
        } else {
            /*skip the step 1: read the character count for string length
             * the following byte is the bytes count for encoded string*/
            int encodedBytesSTart = stringDataOffset;
            // The first prefix is the character count, which is skipped; the second gives the byte
            // count that is actually decoded.
            encodedBytesSTart += readVarLength(xml, stringDataOffset)[1];

            int[] encoded = readVarLength(xml, encodedBytesSTart);
            int encodedLength = encoded[0];
            encodedBytesSTart += encoded[1];

            try {
                xmlString = UTF8_DECODER.decode(ByteBuffer.wrap(xml, encodedBytesSTart, encodedLength)).toString();
            } catch (CharacterCodingException e) {
                // Malformed UTF-8 yields an empty string instead of an exception.
                xmlString = "";
            }
        }
        return xmlString;
    }

    public static int readLittleEndianInt16(byte[] xml, int stringDataOffset) {
        // The result always lies between 0 and 0xffff.
        return ((xml[stringDataOffset + 1] << 8) & 0xff00) | (xml[stringDataOffset] & 0xff);
    }

    public static int readLittleEndianInt32(byte[] xml, int offset) {
        // Bytes 0x03 0x00 0x08 0x00 give 0x00080003; a top byte of 0x80 or more makes the result
        // negative, and four 0xff bytes give -1.
        int result = (xml[offset + 3] << 24) &0xff000000 | (xml[offset + 2] << 16) & 0xff0000 | (xml[offset + 1] << 8) & 0xff00 | (xml[offset] & 0xff);
        return result;
    }
}
