package com.lanretro.starmobile.androidcommonlibrary;

public final class R {
}
