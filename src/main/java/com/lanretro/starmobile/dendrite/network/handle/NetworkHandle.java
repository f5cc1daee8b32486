package com.lanretro.starmobile.dendrite.network.handle;

import android.net.Network;

/**
 * A handle on one network of the device.
 */
public class NetworkHandle {
    public final Network network;

    public NetworkHandle(Network network) {
        this.network = network;
    }

    public Network getNetwork() {
        return network;
    }
}
