/*
 * Declares a class with a shared logger and a constructor that takes a gateway and remote
 * configuration.
 */
package app.detection.download;

import com.galrovio.galrovio.util.SafetyNetGateway;

import app.config.RemoteConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SafetyNetHandler {
	public static final Logger logger = LoggerFactory.getLogger(SafetyNetHandler.class);

	public SafetyNetHandler(SafetyNetGateway gateway, RemoteConfig settings) {
	}
}
