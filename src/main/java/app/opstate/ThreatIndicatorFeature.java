package app.opstate;

import androidx.annotation.Keep;

import com.galrovio.galrovio.CDM.Opstate.OpstateFeature;

/**
 * Feature entry carrying the ThreatIndicatorOpstate in a bulk opstate upload.
 */
@Keep
public class ThreatIndicatorFeature extends OpstateFeature {

    public ThreatIndicatorFeature(BaseOpstate opstate, String uuid) {
        this.opstate = opstate;
        this.uuid = uuid;
    }
}
