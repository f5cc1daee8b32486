/*
 * Gives AbstractPropertyBag's keyed storage the ReputationPerformanceAttribute type and adds no
 * members of its own.
 */
package com.lanretro.starmobile.beryllium.attribute;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.ReputationPerformanceAttribute;

public class PerformanceAttributeBag extends AbstractPropertyBag implements ReputationPerformanceAttribute {

}
