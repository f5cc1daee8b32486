/*
 * Base for checks that report a yes-or-no vulnerability state. runCheck binds the initiator and
 * passes the check to the context's handleResult. reportResult then raises or resolves the alert
 * through the IntensiveModeListener set by setReporter. It hands the data to persistDetection,
 * which sends an event only when the data changed and starts intensive mode on a new detection.
 * setReporter must run before reportResult, because reporter starts null.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.security_checks.BaseSecurityCheck;

import app.detection.SharedVarsCache;


import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StateCheck extends BaseSecurityCheck {
	public static final Logger LOG = LoggerFactory.getLogger(StateCheck.class);

	public IntensiveModeListener reporter = null;

	@Override
	public List<AbstractThreatAlert> getAlerts() {
		return Lists.newArrayList(new AbstractThreatAlert[]{getAlert()});
	}

	@Override
	public void runCheck(DetectionContext context) {
		// No hostname is passed, and startCheck does not use one.
		startCheck(context, null);
	}

	public void startCheck(DetectionContext context, String hostname) {
		bindInitiator(context);
		context.handleResult(this);
	}

	/**
	 * The alert is raised or resolved on every call, whether or not persistDetection sends an
	 * event.
	 */
	public void reportResult(boolean detected, HashMap<String, Serializable> data) {
		if (detected) {
			LOG.info("Found vulnerability: {}", getCheckName());
			reporter.onAlertDetected(this, getAlert());
		} else {
			reporter.onAlertResolved(this, getAlert());
		}
		persistDetection(detected, data, getCheckName());
	}

	public void setReporter(DetectionContext context) {
		if (context instanceof IntensiveModeListener) {
			reporter = (IntensiveModeListener) context;
		} else {
			throw new BaseSecurityCheck.WrongSecurityCheckInitiatorType();
		}
	}

	public abstract void bindInitiator(DetectionContext context);

	// Reports only when the data differs from the last stored state
	public void persistDetection(boolean detected, HashMap<String, Serializable> data, String checkName) {
		SharedVarsCache.VulnerabilityCache row = this.context.sharedVarsCache.getVulnerabilityCache(checkName);

		// Compares the hash codes of the data maps, so a repeat of the same content, e.g.
		// createEventData with the same sub type and value, sends nothing.
		if (row.hashcode != data.hashCode()) {
			// True only on a change from not detected to detected.
			boolean justDetected = detected && !row.detected;
			this.context.sharedVarsCache.setVulnerabilityCache(checkName, data.hashCode(), detected);
			reporter.reportEvent(this, data, getEventType());
			if (justDetected) {
				LOG.info("Newly detected: {}", getCheckName());
				reporter.startIntensiveMode(getCheckName());
			}
		}
	}

	public abstract String getCheckName();

	public abstract VulnerabilityAlert getAlert();

	public String getEventType() {
		return "DETECTION_EVENT";
	}

	public static HashMap<String, Serializable> createEventData(String subType, boolean value) {
		HashMap<String, Serializable> map = new HashMap<String, Serializable>();
		map.put("sub_type", subType);
		map.put("value", value);
		return map;
	}
}
