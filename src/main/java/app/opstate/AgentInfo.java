package app.opstate;

import androidx.annotation.Keep;

/**
 * Client (agent) part of a bulk opstate upload (OpstateFeatureList.client). Nothing fills it in
 * yet, so the upload carries it as null.
 */
@Keep
public class AgentInfo {
}
