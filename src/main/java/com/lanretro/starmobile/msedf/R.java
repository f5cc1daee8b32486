package com.lanretro.starmobile.msedf;

public final class R {
}
