package com.lanretro.starmobile.dendrite.network.connection;

/**
 * A change of the network connection state, recorded as telemetry: the state before and after
 * the change.
 */
public class ConnectionSnapshot {
    public String previousState;
    public String currentState;

    public ConnectionSnapshot(String previousState, String currentState) {
        this.previousState = previousState;
        this.currentState = currentState;
    }
}
