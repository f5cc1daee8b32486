/*
 * Gives AbstractPropertyBag's keyed storage the ReputationPerformance type and adds no members of
 * its own.
 */
package com.lanretro.starmobile.beryllium.attribute;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationPerformance;

public class PerformanceBag extends AbstractPropertyBag implements ReputationPerformance {

}
