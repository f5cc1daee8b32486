/*
 * Property-bag implementation of ChunkInfo; all of its state lives in AbstractPropertyBag.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.ChunkInfo;

public class ChunkInfoImpl extends AbstractPropertyBag implements ChunkInfo {
}
