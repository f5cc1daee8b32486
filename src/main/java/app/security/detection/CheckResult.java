/*
 * Mutable holder that CheckRequest.CheckTask fills and passes to its callback.
 */
package app.security.detection;

import io.bits.Support;

public class CheckResult {

    public String packageName;
    public String apkSha256;
    public String errorMessage;
    public Support.Status status;
}
