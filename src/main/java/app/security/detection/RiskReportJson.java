/*
 * Builds a JSON object whose id, reason and risk_score keys take the constructor arguments, and
 * also keeps each value in a public final field for direct reading.
 */
package app.security.detection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskReportJson extends JSONObject {

    public final String threatId;
    public final JSONArray reasons;
    public final String riskScore;

    public RiskReportJson(MalwareDetectionManager tmp, String _threatId, JSONArray _reason, String _riskScore) throws JSONException {
        super();
        threatId = _threatId;
        reasons = _reason;
        riskScore = _riskScore;
        this.put("id", threatId);
        this.put("reason", reasons);
        this.put("risk_score", riskScore);
    }
}
