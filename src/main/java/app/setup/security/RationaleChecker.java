/*
 * Answers, for each permission, whether a rationale should be shown; PermissionStep uses the
 * answer to choose between the system dialog and the settings screen.
 */
package app.setup.security;

public interface RationaleChecker {
    boolean shouldShowRequestPermissionRationale(String permission);
}
