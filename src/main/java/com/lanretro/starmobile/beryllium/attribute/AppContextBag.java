/*
 * Gives AbstractPropertyBag's keyed storage the SecurityAppContext type and adds no members of its
 * own.
 */
package com.lanretro.starmobile.beryllium.attribute;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.SecurityAppContext;

public class AppContextBag extends AbstractPropertyBag implements SecurityAppContext {
}
