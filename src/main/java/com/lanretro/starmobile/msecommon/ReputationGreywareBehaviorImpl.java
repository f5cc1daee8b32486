package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationGreywareBehavior;

import java.util.Map;

/**
 * Map-backed greyware behavior.
 */
public class ReputationGreywareBehaviorImpl extends AbstractPropertyBag implements ReputationGreywareBehavior {

    public ReputationGreywareBehaviorImpl() {
    }

    /**
     * Copies every tag of another behavior. Values are shared, not deep-copied.
     */
    public ReputationGreywareBehaviorImpl(ReputationGreywareBehavior other) {
        if (other != null) {
            for (Map.Entry<Integer, Object> entry : other.entrySet()) {
                set(entry.getKey(), entry.getValue());
            }
        }
    }
}
