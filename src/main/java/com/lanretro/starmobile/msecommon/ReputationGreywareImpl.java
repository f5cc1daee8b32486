package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationGreyware;

/**
 * Map-backed greyware reputation.
 */
public class ReputationGreywareImpl extends AbstractPropertyBag implements ReputationGreyware {
}
