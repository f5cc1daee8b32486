/*
 * Empty class; StaplerUploadCallback's constructor accepts one and ignores it.
 */
package app.telemetry.upload;

public class UploadConfig {
}
