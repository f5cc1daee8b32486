/*
 * GatewayValidator preset whose oui, "001337", is compared with the gateway MAC prefix.
 */
package com.lanretro.starmobile.accesspoint.network;

public final class Oui001337GatewayValidator extends GatewayValidator {

	public Oui001337GatewayValidator() {
		oui = "001337";
	}
}
