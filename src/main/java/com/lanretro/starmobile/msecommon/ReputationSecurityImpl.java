package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationSecurity;

/**
 * Map-backed security reputation.
 */
public class ReputationSecurityImpl extends AbstractPropertyBag implements ReputationSecurity {
}
