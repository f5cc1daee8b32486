/*
 * Holds the contents of a malware definitions file (its type, threat definitions, string tables
 * and behavior groups) and converts them to and from protobuf messages. Data comes in either as
 * one ThreatDefinitionsFile message or as three separate messages for definitions, behavior groups
 * and string tables, and goes out through the matching toProtobuf methods. Each load resolves the
 * type code first and only then clears and refills the lists, so a bad code leaves the payload
 * unchanged. Getters hand out the live lists, while constructors and setters copy their input into
 * new ArrayLists.
 */
package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.protobuf.FilePayload;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class DefinitionsFilePayload
    implements FilePayload {
    /**
     * Used by the no-argument constructor and restored by reset, so a payload loaded without a
     * definitions message reports RESPONSE_BLOCK_LIST.
     */
    public static final DefinitionFileType
        DEFAULT_TYPE = DefinitionFileType.RESPONSE_BLOCK_LIST;

    public DefinitionFileType type;
    public List<MalwareDefsProtobuf.ThreatDefinition> threatDefinitions;
    public List<MalwareDefsProtobuf.StringTable> stringTables;
    public List<MalwareDefsProtobuf.BehaviorGroup> behaviors;

    public DefinitionsFilePayload() {
        type = DEFAULT_TYPE;
        threatDefinitions = new ArrayList<>();
        stringTables = new ArrayList<>();
        behaviors = new ArrayList<>();
    }

    public DefinitionsFilePayload(DefinitionFileType type, List<MalwareDefsProtobuf.ThreatDefinition> definitions) {
        this.type = type;
        threatDefinitions = new ArrayList<>(definitions);
        stringTables = new ArrayList<>();
        behaviors = new ArrayList<>();
    }

    public DefinitionsFilePayload(DefinitionFileType type, List<MalwareDefsProtobuf.ThreatDefinition> definitions,
                                  List<MalwareDefsProtobuf.StringTable> stringTables, MalwareDefsProtobuf.BehaviorGroups behaviors) {
        this.type = type;
        this.threatDefinitions = new ArrayList<>(definitions);
        this.stringTables = new ArrayList<>(stringTables);
        // Only the group list is taken from the BehaviorGroups wrapper; passing a null wrapper
        // throws NullPointerException here.
        this.behaviors = new ArrayList<>(behaviors.getBehaviorGroupList());
    }

    /**
     * Clears the existing list objects in place rather than replacing them, so any list a caller
     * got from a getter is emptied as well.
     */
    private void reset() {
        type = DEFAULT_TYPE;
        threatDefinitions.clear();
        stringTables.clear();
        behaviors.clear();
    }

    @SneakyThrows
    public static DefinitionFileType readType(MalwareDefsProtobuf.ThreatDefinitions definitions) {
        try {
            return DefinitionFileType.valueOf(definitions.getType());
        } catch (IllegalArgumentException e) {
            throw new ProtobufException(e);
        }
    }

    @Override
    public void fromProtobuf(MessageLite protobuf)
        throws ProtobufException {
        DefinitionFileType newType;
        // The cast requires a ThreatDefinitionsFile; any other message type throws
        // ClassCastException.
        MalwareDefsProtobuf.ThreatDefinitionsFile definitionsFile =
            (MalwareDefsProtobuf.ThreatDefinitionsFile) protobuf;

        try {
            // The type is resolved before reset, so an invalid code throws while the old contents
            // are still in place.
            newType = DefinitionFileType.valueOf(definitionsFile.getType());
        } catch (IllegalArgumentException e) {
            throw new ProtobufException(e);
        }

        reset();
        type = newType;
        threatDefinitions.addAll(definitionsFile.getDefinitionsList());
        stringTables.addAll(definitionsFile.getStringTablesList());
        behaviors.addAll(definitionsFile.getBehaviorGroups().getBehaviorGroupList());
    }

    /**
     * Loads from the three messages produced by toProtobufDefinitions, getProtobufBehaviors and
     * toProtobufStringTables, and any of them may be null. The argument order puts behavior groups
     * before string tables. A null definitions message leaves the type at DEFAULT_TYPE with no
     * threat definitions, and a null string-table or behavior message leaves that list empty.
     */
    @SneakyThrows
    public void fromProtobuf(MessageLite definitionsMessage,
                             MessageLite behaviorGroupsMessage,
                             MessageLite stringTablesMessage) {
        DefinitionFileType newType = null;
        MalwareDefsProtobuf.ThreatDefinitions newDefinitions = null;
        if (definitionsMessage != null) {
            newDefinitions = (MalwareDefsProtobuf.ThreatDefinitions) definitionsMessage;
            // readType runs before reset, so an unknown type code throws without touching the
            // current contents.
            newType = readType(newDefinitions);
        }

        reset();
        if (newDefinitions != null) {
            type = newType;
            threatDefinitions.addAll(newDefinitions.getDefinitionsList());
        }
        if (stringTablesMessage != null) {
            stringTables.addAll(
                ((MalwareDefsProtobuf.StringTables) stringTablesMessage).getStringTablesList()
            );
        }
        if (behaviorGroupsMessage != null) {
            behaviors.addAll(
                ((MalwareDefsProtobuf.BehaviorGroups) behaviorGroupsMessage).getBehaviorGroupList()
            );
        }
    }

    /**
     * Returns the live list, so changes made through it show up in later toProtobuf output.
     */
    public List<MalwareDefsProtobuf.BehaviorGroup> getBehaviors() {
        return behaviors;
    }

    /**
     * Wraps the current behavior list in a BehaviorGroups message, the form accepted by
     * setBehaviors and by the three-argument fromProtobuf.
     */
    public MessageLite getProtobufBehaviors() {
        MalwareDefsProtobuf.BehaviorGroups.Builder builder =
                MalwareDefsProtobuf.BehaviorGroups.newBuilder();
        builder.addAllBehaviorGroup(getBehaviors());
        return builder.build();
    }

    public List<MalwareDefsProtobuf.StringTable> getStringTables() {
        return stringTables;
    }

    public List<MalwareDefsProtobuf.ThreatDefinition> getThreatDefinitions() {
        return threatDefinitions;
    }

    public DefinitionFileType getType() {
        return type;
    }

    public void setBehaviors(MalwareDefsProtobuf.BehaviorGroups behaviorGroups) {
        // Copying into an ArrayList keeps the field mutable, which reset and the fromProtobuf
        // methods rely on; protobuf repeated-field lists are unmodifiable.
        this.behaviors = new ArrayList<>(behaviorGroups.getBehaviorGroupList());
    }

    public void setStringTables(List<MalwareDefsProtobuf.StringTable> stringTables) {
        this.stringTables = new ArrayList<>(stringTables);
    }

    public void setThreatDefinitions(List<MalwareDefsProtobuf.ThreatDefinition> definitions) {
        this.threatDefinitions = new ArrayList<>(definitions);
    }

    public void setType(DefinitionFileType type) {
        this.type = type;
    }

    /**
     * @return MalwareDefsProtobuf.ThreatDefinitionsFile message.
     */
    @Override
    public MessageLite toProtobuf() {
        MalwareDefsProtobuf.ThreatDefinitionsFile.Builder builder =
            MalwareDefsProtobuf.ThreatDefinitionsFile.newBuilder();
        // The type must be non-null here or this throws NullPointerException, yet setType accepts
        // null.
        builder.setType(getType().getValue());
        builder.addAllDefinitions(getThreatDefinitions());
        builder.addAllStringTables(getStringTables());
        builder.setBehaviorGroups(
            MalwareDefsProtobuf.BehaviorGroups.newBuilder().addAllBehaviorGroup(getBehaviors())
        );
        return builder.build();
    }

    /**
     * Carries only the type and threat definitions; string tables and behavior groups must be
     * exported separately through toProtobufStringTables and getProtobufBehaviors.
     */
    public MessageLite toProtobufDefinitions() {
        MalwareDefsProtobuf.ThreatDefinitions.Builder builder =
            MalwareDefsProtobuf.ThreatDefinitions.newBuilder();
        builder.setType(getType().getValue());
        builder.addAllDefinitions(getThreatDefinitions());
        return builder.build();
    }

    public MessageLite toProtobufStringTables() {
        MalwareDefsProtobuf.StringTables.Builder builder =
            MalwareDefsProtobuf.StringTables.newBuilder();
        builder.addAllStringTables(getStringTables());
        return builder.build();
    }
}
