/*
 * Decides whether a permission and a group name fit an accepted configuration, in one of two modes
 * fixed by the constructor. With a group map, a permission is listed when it is a map key. Its
 * group name matches when the lowercased name starts with one of that key's strings. With flat
 * lists, the permission must be in the allowed list and the lowercased group name must start with
 * an allowed prefix.
 */
package app.detection.download;

import java.util.List;
import java.util.Map;

public class PermissionMatcher {

    public final List<String> allowedPermissions;
    public final List<String> allowedPrefixes;
    public final Map<String, List<String>> permissionGroups;

    public PermissionMatcher(List<String> allowedPermissions, List<String> allowedPrefixes) {
        this.allowedPermissions = allowedPermissions;
        this.allowedPrefixes = allowedPrefixes;
        this.permissionGroups = null;
    }

    public PermissionMatcher(Map<String, List<String>> permissionGroups) {
        this.allowedPermissions = null;
        this.allowedPrefixes = null;
        this.permissionGroups = permissionGroups;
    }

    public boolean isListed(String permission) {
        if (permissionGroups != null) {
            return permissionGroups.containsKey(permission);
        }

        return allowedPermissions.contains(permission);
    }

    /**
     * Null arguments return false before either mode is checked; in map mode a permission missing
     * from the map also returns false.
     */
    public boolean matches(String permission, String groupName) {
        if (permission == null || groupName == null) {
            return false;
        }

        if (permissionGroups != null) {
            List<String> relevantPermissions = permissionGroups.get(permission);
            if (relevantPermissions != null) {
                String groupNameLower = groupName.toLowerCase();
                for (String expectedGroupName : relevantPermissions) {
                    if (groupNameLower.startsWith(expectedGroupName)) {
                        return true;
                    }
                }
            }

            return false;
        }


        return isListed(permission) && matchesPrefix(groupName);
    }

    /**
     * In map mode this always returns false. Prefixes are compared against the lowercased name, so
     * a prefix with capital letters never matches.
     */
    public final boolean matchesPrefix(String groupName) {
        if (permissionGroups != null) {
            return false;
        }

        groupName = groupName.toLowerCase();
        for (String prefix : allowedPrefixes) {
            if (groupName.startsWith(prefix))
                return true;
        }

        return false;
    }
}
