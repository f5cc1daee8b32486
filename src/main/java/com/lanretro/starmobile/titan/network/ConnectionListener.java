/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.lanretro.starmobile.titan.network;

public interface ConnectionListener {
}
