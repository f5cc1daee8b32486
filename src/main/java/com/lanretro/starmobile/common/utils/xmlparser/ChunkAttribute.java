/*
 * Parses one 20-byte attribute record of a binary XML start-element chunk into a name and a
 * display string. The name comes from the string pool, with the id from ChunkResourceMap appended
 * in hex. The value is the raw string when one is stored; otherwise it is the typed value,
 * converted according to its data type. All work happens in the constructor, so the pool and map
 * must already be parsed.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import com.lanretro.starmobile.common.Logxx;

import java.nio.charset.CharacterCodingException;

public class ChunkAttribute {
    public int attrId;
    public String attrName;
    public String attrValue;

    public ChunkAttribute(byte[] xml, int offset, ChunkStringPool stringPool, ChunkResourceMap resMap) throws CharacterCodingException {
        parse(xml, offset, stringPool, resMap);
    }

    /*
    ResXMLTree_attribute
       uint32_t ns;
       uint32_t name;
       uint32_t rawValue;
       Res_value typedValue {uint16_t size; uint8_t res0;uint8_t dataType;uint32_t data;}
    */
    private static final int AttrNameStringRefOffset = 0x4;
    /**
     * The typed value's 4-byte header sits at 0xc and its 32-bit data right after it, at 0x10.
     */
    private static final int AttrRawValueStringRefOffset = 0x8;
    private static final int AttrParsedValueResIdOffset = 0xc;

    private void parse(byte[] xml, int offset, ChunkStringPool stringPool, ChunkResourceMap resMap) throws CharacterCodingException {
        // The namespace word at offset 0 is never read.
        int attrNameStringRef = XmlParserUtil.readLittleEndianInt32(xml, offset + AttrNameStringRefOffset);
        int attrRawValueStringRef = XmlParserUtil.readLittleEndianInt32(xml, offset + AttrRawValueStringRefOffset);

        // This word packs the size in its low 16 bits, then a zero byte, then the data type as the
        // top byte, which is why the type is later taken with getPackageId; size 8 with type 0x03
        // reads as 0x03000008 and gives 3, TYPE_STRING, while an unlisted type byte makes
        // ResValueDataType.valueOf throw.
        int attrParsedValueResId = XmlParserUtil.readLittleEndianInt32(xml, offset + AttrParsedValueResIdOffset);
        int attrParsedValue = XmlParserUtil.readLittleEndianInt32(xml, offset + AttrParsedValueResIdOffset + 4);
        Logxx.v(", attrNameStrRef == 0x"+Integer.toHexString(attrNameStringRef)+
                ", attrRawValueRef == 0x"+Integer.toHexString(attrRawValueStringRef)+
                ", attrResId = 0x"+Integer.toHexString(attrParsedValueResId)+
                ", parsedValue = 0x"+Integer.toHexString(attrParsedValue));


        // The name's string-pool index doubles as the index into the resource map; if the map
        // holds 4 entries and the index is 6, getResIdentifier falls back to 6 and the name ends
        // in "(0x6)".
        attrId = resMap.getResIdentifier(attrNameStringRef);
        attrName = stringPool.readXmlString(attrNameStringRef);
        attrName += "(0x"+Integer.toHexString(attrId)+")";

        attrValue = "";
        // A raw index of 0xFFFFFFFF reads back as -1 and means no raw string is stored.
        if (attrRawValueStringRef != -1) {
            // raw value string stored in string pool, read it.
            attrValue = stringPool.readXmlString(attrRawValueStringRef);
        } else {
            // raw value is not available, check the type of typedValue
            ResValueDataType type = ResValueDataType.valueOf(XmlParserUtil.getPackageId(attrParsedValueResId));
            Logxx.v("type is "+type.toString()+"(0x"+Integer.toHexString(type.getValue())+
                    "), paredValue is 0x"+Integer.toHexString(attrParsedValue));
            switch(type) {
                case TYPE_STRING:
                    attrValue = stringPool.readXmlString(attrParsedValue);
                    break;
                case TYPE_REFERENCE:
                    attrValue = "@0x" + Integer.toHexString(attrParsedValue);
                    Logxx.v("this is a reference into another resource table, resid is of format 0xpptteeee: "+attrValue);
                    break;
                case TYPE_INT_DEC:
                case TYPE_INT_HEX:
                    // Decimal and hex integers are both rendered in decimal, so data 0x1f becomes
                    // "31".
                    attrValue = Integer.toString(attrParsedValue);
                    break;
                case TYPE_INT_BOOLEAN:
                    // Any non-zero data word counts as true.
                    attrValue = (attrParsedValue != 0) ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
                    break;
                // Other types, such as floats, dimensions and colors, leave attrValue as the empty
                // string.
                default:
                    Logxx.d("ingored typed value, type "+type.toString()+", parsed value "+attrParsedValue);
                    break;
            }
            Logxx.v("attrResId is 0x"+Integer.toHexString(attrParsedValueResId)+", type is "+type.toString()+", parsed attrValue is "+attrValue);
        }
    }

    public int getAttrId() {
        return attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
