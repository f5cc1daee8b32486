/*
 * ReputationBag subtype that the reputation steps and database helper pass around.
 */
package com.lanretro.starmobile.accesspoint.wifi;

public class ReputationResponse extends ReputationBag {
}
