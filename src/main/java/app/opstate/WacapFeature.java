package app.opstate;

import androidx.annotation.Keep;

import com.galrovio.galrovio.CDM.Opstate.OpstateFeature;

/**
 * Feature entry carrying the WACAPOpstate in a bulk opstate upload.
 */
@Keep
public class WacapFeature extends OpstateFeature {

    public WacapFeature(BaseOpstate opstate, String uuid) {
        this.opstate = opstate;
        this.uuid = uuid;
    }
}
