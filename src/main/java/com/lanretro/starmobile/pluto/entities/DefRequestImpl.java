/*
 * Property-bag implementation of QueryInfo with no members of its own.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.QueryInfo;

public class DefRequestImpl extends AbstractPropertyBag implements QueryInfo {
}
