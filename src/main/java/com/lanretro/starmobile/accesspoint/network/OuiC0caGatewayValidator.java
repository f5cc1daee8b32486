/*
 * GatewayValidator preset whose oui, "00c0ca", is compared with the gateway MAC prefix.
 */
package com.lanretro.starmobile.accesspoint.network;

public final class OuiC0caGatewayValidator extends GatewayValidator {

	public OuiC0caGatewayValidator() {
		oui = "00c0ca";
	}
}
