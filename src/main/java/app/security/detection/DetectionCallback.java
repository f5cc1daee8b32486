/*
 * Callback that receives a detection state, the manager that reported it, an optional integer code
 * and a map of extra data.
 */
package app.security.detection;

import com.galrovio.galrovio.security_checks.AbstractDetectionManager;

import java.util.Map;

public interface DetectionCallback {
    void onDetected(AbstractDetectionManager.DetectionState state, AbstractDetectionManager manager, Integer code, Map<String, Object> data);
}
