/*
 * Base for security checks that must be driven by a NetworkDetection context: bindInitiator keeps
 * that context in initiator, and any other context type makes it throw
 * WrongSecurityCheckInitiatorType.
 */
package app.security.detection;

import com.galrovio.galrovio.security_checks.BaseSecurityCheck;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class InitiatedSecurityCheck extends BaseSecurityCheck {
	public static enum CheckOrigin { GALROVIO, EXTERNAL };

	public NetworkDetection initiator = null;

	private static final Logger LOG = LoggerFactory.getLogger(InitiatedSecurityCheck.class);
	
	public void bindInitiator(DetectionContext context) {
		if (context instanceof NetworkDetection) {
			initiator = (NetworkDetection) context;
		} else {
			throw new BaseSecurityCheck.WrongSecurityCheckInitiatorType();
		}
	}

	/**
	 * Returns null unless a subclass overrides it.
	 */
	public CheckOrigin getOrigin() {
		return null;
	}
}
