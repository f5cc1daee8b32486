package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationPrivacyDetails;

/**
 * Map-backed privacy details of a greyware behavior.
 */
public class ReputationPrivacyDetailsImpl extends AbstractPropertyBag implements ReputationPrivacyDetails {
}
