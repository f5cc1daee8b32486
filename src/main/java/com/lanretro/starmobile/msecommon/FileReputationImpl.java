package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.common.AbstractPropertyBag;

/**
 * Map-backed file reputation.
 */
public class FileReputationImpl extends AbstractPropertyBag implements FileReputationCacheable {
}
