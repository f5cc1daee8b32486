/*
 * Indexes behaviors loaded from protobuf behavior groups by their lower-cased id and answers
 * lookups on them. addProtoBufBehaviors numbers each group and each behavior from two static
 * counters, so group ids and positions keep rising across calls and across every instance.
 * refineBehaviors uses those numbers to keep one highest-priority behavior per group. toProtbuf
 * regroups the stored behaviors into a BehaviorGroups message by their group ids.
 */
package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GreywareBehaviors {
    /**
     * Static and never reset in this class, so numbering continues from earlier loads; a
     * behavior's position is therefore its overall load order.
     */
    public static int groupIndex;
    public static int behaviorCounter;

    /**
     * LinkedHashMap keeps first-insertion order, which getAllBehavior and toProtbuf expose.
     */
    public final Map<String, GreywareBehavior> behaviorsById = new LinkedHashMap<>();

    /**
     * Consumes its argument: each group is removed from the list once its behaviors are added, so
     * the list ends up empty and must support Iterator.remove.
     */
    public void addProtoBufBehaviors(
            List<MalwareDefsProtobuf.BehaviorGroup> behaviorGroups
    ) {
        Iterator<MalwareDefsProtobuf.BehaviorGroup> itr = behaviorGroups.iterator();
        while (itr.hasNext()) {
            MalwareDefsProtobuf.BehaviorGroup group = itr.next();
            for (MalwareDefsProtobuf.Behavior behavior : group.getBehaviorList()) {
                GreywareBehavior gbehavior =
                        new GreywareBehavior(behavior, groupIndex, behaviorCounter);
                ++behaviorCounter;

                // Map "city" to "city".
                // Map "City" to "city".
                // These two behavior IDs are case-insensitively the same.
                // Only the latter BehaviorId pair
                // remains, to serve as the one-and-only version.
                String key = CommonUtils.toLowerCase(gbehavior.getId());
                // Replacing a value keeps the key's original slot in the LinkedHashMap, so the
                // later behavior takes over the earlier one's iteration position.
                behaviorsById.put(key, gbehavior);
            }
            ++groupIndex;
            itr.remove();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, GreywareBehavior> getAllBehavior() {
        return behaviorsById;
    }

    public GreywareBehavior getBehavior(String behavior) {
        String key = CommonUtils.toLowerCase(behavior);
        return this.behaviorsById.get(key);
    }

    /**
     * An undefined behavior yields the fixed-size list [0] (MISC) from Arrays.asList; a defined
     * one yields a new modifiable list of its category codes.
     */
    public List<Integer> getBehaviorCategories(String behavior) {
        String key = CommonUtils.toLowerCase(behavior);
        GreywareBehavior behaviorObj = this.behaviorsById.get(key);

        if (behaviorObj == null) {
            return Arrays.asList(GreywareBehaviorCategory.MISC.getValue());
        }
        List<Integer> catList = new ArrayList<>();
        for (GreywareBehaviorCategory cat : behaviorObj.getCategories()) {
            catList.add(cat.getValue());
        }
        return catList;
    }

    /**
     * Can return null for a defined behavior that has no leak object; an undefined behavior throws
     * instead.
     */
    public Integer getBehaviorLeakObjectId(String behavior) {
        String key = CommonUtils.toLowerCase(behavior);
        GreywareBehavior item = this.behaviorsById.get(key);
        if (item != null) {
            return item.getLeakObjectId();
        }
        throw new IllegalArgumentException("Behavior not defined: " + key);
    }

    public int getBehaviorSeverity(String behavior) {
        String key = CommonUtils.toLowerCase(behavior);
        GreywareBehavior item = this.behaviorsById.get(key);
        if (item != null) {
            return item.getSeverity();
        }
        throw new IllegalArgumentException("Behavior not defined: " + key);
    }

    /**
     * Example with a (group 0, position 0), b (group 0, position 1) and c (group 1, position 2):
     * the input [B, c, x, A] skips the undefined x, stores b for group 0 and then replaces it with
     * a, giving ["a", "c"]. The output follows the order in which each group first appears in the
     * input. The returned ids are the stored ones, not the caller's spelling.
     */
    public List<String> refineBehaviors(List<String> behaviors) {
        // Maps group ID to behaviors
        LinkedHashMap<Integer, GreywareBehavior> groupPriority = new LinkedHashMap<>();

        for (String behavior : behaviors) {
            // Lower-case the ID and skip behaviors that are not defined
            String key = CommonUtils.toLowerCase(behavior);
            GreywareBehavior gbehavior = this.behaviorsById.get(key);

            if (gbehavior == null) {
                continue; // Unsupported behavior for greyware classification
            }

            GreywareBehavior incumbent = groupPriority.get(gbehavior.getGroupId());
            if (incumbent == null ||
                    // Smaller position value means higher priority. Choose the highest priority
                    // behavior from the group.
                    gbehavior.getPosition() < incumbent.getPosition()) {
                // This behavior is higher priority than any other seen before in the group
                groupPriority.put(gbehavior.getGroupId(), gbehavior);
            }
        }

        List<String> result = new ArrayList<>();
        for (GreywareBehavior behavior : groupPriority.values()) {
            result.add(behavior.getId());
        }
        return result;
    }

    /**
     * Starts a new group whenever a behavior's group id differs from the previous one's, so ids
     * 0,0,1 give one group of two and one group of one. A group id that reappears after a
     * different one starts a separate group. The -1 sentinel assumes group ids are nonnegative, as
     * ids counted up from groupIndex's default of 0 are. An empty map yields a message with no
     * groups.
     */
    public MalwareDefsProtobuf.BehaviorGroups toProtbuf() {
        MalwareDefsProtobuf.BehaviorGroups.Builder builder =
                MalwareDefsProtobuf.BehaviorGroups.newBuilder();
        MalwareDefsProtobuf.BehaviorGroup.Builder groupBuilder =
                MalwareDefsProtobuf.BehaviorGroup.newBuilder();
        int previousGroupId = -1;
        for (GreywareBehavior behavior : behaviorsById.values()) {
            if (previousGroupId == -1) {
                previousGroupId = behavior.getGroupId();
            }
            if (behavior.getGroupId() != previousGroupId) {
                builder.addBehaviorGroup(groupBuilder.build());
                groupBuilder = MalwareDefsProtobuf.BehaviorGroup.newBuilder();
                previousGroupId = behavior.getGroupId();
            }
            groupBuilder.addBehavior(behavior.toProtobuf());
        }

        // Handle last group.
        if (previousGroupId != -1) {
            // previousGroupId is still -1 only when the map was empty, so this adds the pending
            // group in every other case.
            builder.addBehaviorGroup(groupBuilder.build());
        }
        return builder.build();
    }
}
