/*
 * Empty class with no members, so it holds no constants yet.
 */
package app.detection.download;

public class PermissionConstants {
}
