/*
 * Represents one behavior from a definitions file, flattened out of its protobuf form and tagged
 * with the group and position numbers its caller assigns. The constructor parses the message into
 * an id passed through CommonUtils.toLowerCase, a severity, a list of categories, and an optional
 * leak object and requirements expression. toProtobuf rebuilds a Behavior message from those
 * fields and writes the optional ones only when they are set.
 */
package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import java.util.ArrayList;
import java.util.List;

public class GreywareBehavior {
    public int groupId;
    public int position; // inter-group identifier
    public String id;
    public int severity;
    public List<GreywareBehaviorCategory> categories;
    /**
     * Null when the message has no leak object; toProtobuf then omits the field.
     */
    public Integer leakObjectId;
    public MalwareDefsProtobuf.Expression permission;

    /**
     * Category codes unknown to GreywareBehaviorCategory become MISC, so an unlisted code such as
     * 9 is written back by toProtobuf as 0.
     */
    private void parseBehavior(MalwareDefsProtobuf.Behavior behavior) {
        id = CommonUtils.toLowerCase(behavior.getId());
        severity = behavior.getSeverity();
        categories = new ArrayList<>();
        for (Integer category : behavior.getCategorisList()) {
            categories.add(GreywareBehaviorCategory.valueOf(category.intValue()));
        }
        if (behavior.hasLeakObject()) {
            leakObjectId = behavior.getLeakObject();
        }
        if (behavior.hasRequirements()) {
            permission = behavior.getRequirements();
        }
    }

    /**
     * groupId and position come from the caller; GreywareBehaviors passes its shared group and
     * behavior counters.
     */
    public GreywareBehavior(MalwareDefsProtobuf.Behavior behavior, int groupId, int position) {
        parseBehavior(behavior);
        this.groupId = groupId;
        this.position = position;
    }

    /**
     * @return Behavior categories.
     */
    public List<GreywareBehaviorCategory> getCategories() {
        return categories;
    }

    /**
     * @return Behavior group ID.
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @return Behavior ID.
     */
    public String getId() {
        return id;
    }

    /**
     * @return Behavior leak object
     */
    public Integer getLeakObjectId() {
        return leakObjectId;
    }

    /**
     * @return Required permissions.
     */
    public MalwareDefsProtobuf.Expression getPermission() {
        return permission;
    }

    /**
     * @return Behavior inter-group position.
     */
    public int getPosition() {
        return position;
    }

    /**
     * @return Behavior severity.
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Convert to MalwareDefsProtobuf.Behavior.
     */
    public MalwareDefsProtobuf.Behavior toProtobuf() {
        MalwareDefsProtobuf.Behavior.Builder builder = MalwareDefsProtobuf.Behavior.newBuilder();

        // Writes the id as stored after CommonUtils.toLowerCase, not the id as it appeared in the
        // source message.
        builder.setId(id);
        builder.setSeverity(severity);
        for (GreywareBehaviorCategory category: categories) {
            builder.addCategoris(category.getValue());
        }
        if (leakObjectId != null) {
            builder.setLeakObject(leakObjectId);
        }

        if (permission != null) {
            builder.setRequirements(permission);
        }
        return builder.build();
    }
}
