/*
 * Names the three kinds of definitions file and maps each one to the integer code stored in
 * protobuf messages. valueOf(int) reverses that mapping and rejects any unknown code with
 * IllegalArgumentException.
 */
package com.lanretro.starmobile.definitionsfiles;

public enum DefinitionFileType {
    RESPONSE_BLOCK_LIST(1),
    CUSTOM_BLOCK_LIST(2),
    CUSTOM_ALLOW_LIST(3);

    public int value;

    DefinitionFileType(int value) {
        this.value = value;
    }

    public static DefinitionFileType valueOf(int value) {
        for (DefinitionFileType type : DefinitionFileType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid DefinitionFileType value: " + value);
    }

    public int getValue() {
        return value;
    }
}
