/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.lanretro.starmobile.ahoy.contract;

public interface ScanListener {
}
