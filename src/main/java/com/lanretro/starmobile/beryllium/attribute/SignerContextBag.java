/*
 * Gives AbstractPropertyBag's keyed storage the SecuritySignerContext type and adds no members of
 * its own.
 */
package com.lanretro.starmobile.beryllium.attribute;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.SecuritySignerContext;

public class SignerContextBag extends AbstractPropertyBag implements SecuritySignerContext {

}
