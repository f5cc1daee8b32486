package app.opstate;

import androidx.annotation.Keep;

import com.galrovio.galrovio.CDM.Opstate.OpstateFeature;

/**
 * Feature entry carrying the NetworkIntegrityOpstate in a bulk opstate upload.
 */
@Keep
public class NetworkIntegrityFeature extends OpstateFeature {

    public NetworkIntegrityFeature(BaseOpstate opstate, String uuid) {
        this.opstate = opstate;
        this.uuid = uuid;
    }
}
