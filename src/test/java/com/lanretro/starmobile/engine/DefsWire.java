package com.lanretro.starmobile.engine;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes definitions messages in wire form for the tests: the app only parses threat
 * definitions, expressions and byte sequences, it has no builder setters for them.
 */
public final class DefsWire {
    private DefsWire() {
    }

    /** Field number / value pairs: Integer as int32, Long as int64, String, byte[] as bytes or a nested message. */
    public static byte[] fields(Object... numberValue) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < numberValue.length; i += 2) {
            int number = (Integer) numberValue[i];
            Object value = numberValue[i + 1];
            if (value instanceof Integer) {
                out.writeInt32(number, (Integer) value);
            } else if (value instanceof Long) {
                out.writeInt64(number, (Long) value);
            } else if (value instanceof String) {
                out.writeString(number, (String) value);
            } else {
                out.writeByteArray(number, (byte[]) value);
            }
        }
        out.flush();
        return bytes.toByteArray();
    }
}
