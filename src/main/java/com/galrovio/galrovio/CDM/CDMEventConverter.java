/*
 * Turns a cached client event into a JSON string by choosing an event class from the event's type
 * and, for DETECTION_EVENT, from its "sub_type" data entry. Each chosen event is built with the
 * same device name, customer id, event time, device id and account id. The Bluetooth name is
 * preferred for the device name, and the session store's email address supplies the customer id.
 * The built event then passes through populateNetworkInfo and is serialized with Gson without its
 * clientEvent field. A null type, an unmapped or filtered case, or a serialization failure yields
 * null.
 */
package com.galrovio.galrovio.CDM;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityEvent;
import com.galrovio.galrovio.CDM.CDMEvents.DiagnosticStatusEvent;
import com.galrovio.galrovio.CDM.CDMEvents.MalwareDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

import app.apkinfo.ApkInfoDao;
import app.cdm.events.AdbDebuggingEvent;
import app.cdm.events.ArpSpoofingEvent;
import app.cdm.events.ContentManipulationEvent;
import app.cdm.events.DeveloperModeEvent;
import app.cdm.events.DeviceEncryptionEvent;
import app.cdm.events.DnsSpoofingEvent;
import app.cdm.events.ExecutionEnvironmentEvent;
import app.cdm.events.HostNetworkConnectionEvent;
import app.cdm.events.ManInTheMiddleEvent;
import app.cdm.events.PasscodePresentEvent;
import app.cdm.events.PortScanningEvent;
import app.cdm.events.RootDetectionEvent;
import app.cdm.events.SafetyNetCheckEvent;
import app.cdm.events.SecureBootCheckEvent;
import app.cdm.events.SecureCommunicationDowngradingEvent;
import app.cdm.events.SecureTrafficDecryptionEvent;
import app.cdm.events.SelinuxCheckEvent;
import app.cdm.events.ShellPrivilegeCheckEvent;
import app.cdm.events.StagefrightEvent;
import app.cdm.events.SuspiciousCorporateNetworkEvent;
import app.cdm.events.SuspiciousFileEvent;
import app.cdm.events.SuspiciousHardwareEvent;
import app.cdm.events.SystemPartitionCheckEvent;
import app.cdm.events.TlsDowngradeEvent;
import app.cdm.events.UnknownAppSourcesEvent;
import app.cdm.events.VerifyAppsEvent;
import app.cdm.events.WritableSystemPartitionEvent;
import app.device.DeviceIdentifier;
import app.protection.ProtectionStatus;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class CDMEventConverter {

    public static final Logger logger = LoggerFactory.getLogger(CDMEventConverter.class);

    /**
     * Supplies the model name, used only when the Bluetooth name is null or empty.
     */
    public DeviceInfo deviceUtils;
    /**
     * Read first for the device name on every call with a non-null type.
     */
    public DeviceIdentifier sepMdmUtils;
    /**
     * Its email address is passed as the customer id to whichever event gets built.
     */
    public SessionStore settings;
    /**
     * Used only by the STAPLER_SUSPICIOUS_APP_FOUND branch, where it is handed to
     * MalwareDetectionEvent.
     */
    public ApkInfoDao apkInfoManager;

    /**
     * Stores the four collaborators without checks; convertEvent touches them only after it has
     * seen a non-null event type.
     */
    public CDMEventConverter(DeviceInfo deviceUtils, DeviceIdentifier sepMdmUtils,
                             SessionStore settings, ApkInfoDao apkManager) {
        this.deviceUtils = deviceUtils;
        this.sepMdmUtils = sepMdmUtils;
        this.settings = settings;
        this.apkInfoManager = apkManager;
    }

    /**
     * The result is the serialized event, or null when nothing was built or serialization threw;
     * the last three arguments are passed unchanged to every event constructor or generator.
     */
    public String convertEvent(CachedEventData clientEvent, String eventTime, String deviceId, String bpAccountId) {
        BaseEpmpEvent epmpEvent = null;
        if (clientEvent.type != null) {
            // For example, a Bluetooth name of null or "" makes the device model name the device
            // name, while any non-empty Bluetooth name is kept.
            String deviceName = sepMdmUtils.getBluetoothName();
            if (deviceName == null || deviceName.isEmpty()) {
                deviceName = deviceUtils.getDeviceModelName();
            }
            String customerId = settings.getEmailAddress();
            switch (clientEvent.type) {
                case "NETWORK_CHANGE":
                    epmpEvent = new HostNetworkConnectionEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    break;
                case "PROTECTION_STATUS_EVENT":
                    Object o = clientEvent.data.get("current_state");
                    if (o != null) {
                        o.toString();
                        // current_state must be a decimal ordinal of ProtectionStatus; for example
                        // "2" parses to 2 and selects values()[2], so a non-number or an index
                        // outside the enum throws from here.
                        int state = Integer.parseInt(o.toString());
                        ProtectionStatus status = ProtectionStatus.values()[state];
                        // These three statuses leave epmpEvent null, so such protection events
                        // produce no JSON, while every other status is reported as a
                        // DiagnosticStatusEvent.
                        if (status != ProtectionStatus.NOT_SET
                                && status != ProtectionStatus.INCOMPATIBLE_OS_VERSION
                                && status != ProtectionStatus.NO_VPN_PROFILE) {
                            epmpEvent = new DiagnosticStatusEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                        }
                    }
                    break;
                case "PERMISSION_EVENT":
                // These three types always become a DiagnosticStatusEvent, without the state check
                // applied to PROTECTION_STATUS_EVENT.
                case "WIZARD_COMPLETED":
                case "RUN_IN_BACKGROUND_DISABLED":
                    epmpEvent = new DiagnosticStatusEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    break;
                case "FILE_REPUTATION":
                    epmpEvent = new SuspiciousFileEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    // events without file data are not sent
                    if (((SuspiciousFileEvent)(epmpEvent)).fileData == null)
                        epmpEvent = null;
                    break;
                case "UNSECURE_BOOT":
                    epmpEvent = new SecureBootCheckEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    break;
                case "SYSTEM_INTEGRITY_UPDATE":
                    epmpEvent = new SystemPartitionCheckEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    break;
                case "STAPLER_SUSPICIOUS_APP_FOUND":
                    // This is the only branch where the event is filled by generateEvent after
                    // construction rather than through constructor arguments.
                    MalwareDetectionEvent malwareEvent = new MalwareDetectionEvent(apkInfoManager);
                    epmpEvent = malwareEvent;
                    malwareEvent.generateEvent(deviceName, customerId, clientEvent,
                            eventTime, deviceId, bpAccountId);
                    break;
                case "DETECTION_EVENT":
                    Object subTypeObj = clientEvent.data.get("sub_type");

                    if (subTypeObj == null) {
                        logger.error("Detection event received with no subtype. {}", clientEvent.toString());
                        // Leaves the outer case with epmpEvent still null, so the method returns
                        // null after logging.
                        break;
                    }
                    String subtype = subTypeObj.toString();
                    // The string switch is case-sensitive and the labels mix upper and lower case;
                    // for example "ROOTED" would miss "rooted" and fall to the default warning.
                    switch (subtype) {
                        case "SSL_STRIP":
                            epmpEvent = new SecureCommunicationDowngradingEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "SSL_MITM":
                        // All three MITM-style subtypes map to the same event class.
                        case "SSL_MITM2":
                        case "TARGETED_SECURED_DOMAINS":
                            epmpEvent = new ManInTheMiddleEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "CONTENT_MANIPULATION":
                            epmpEvent = new ContentManipulationEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "UNTRUSTED_CA":
                            epmpEvent = new SecureTrafficDecryptionEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "SUSPICIOUS_DNS":
                            epmpEvent = new DnsSpoofingEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "ARP_SPOOFING":
                            epmpEvent = new ArpSpoofingEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "TLS_DOWNGRADE":
                            epmpEvent = new TlsDowngradeEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "PORT_SCANNING":
                            epmpEvent = new PortScanningEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "SUSPICIOUS_NETWORK_ACTIVITY":
                        case "CAPTIVE":
                            // These subtypes are deliberately dropped, at debug level, and return
                            // null.
                            logger.debug("client event type {} ignored for ICDm", subTypeObj);
                            break;
                        case "passcode_present":
                            epmpEvent = new PasscodePresentEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "google_play_protect_enabled":
                        case "verify_apps_enabled":
                            epmpEvent = new VerifyAppsEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "developer_mode_enabled":
                            epmpEvent = new DeveloperModeEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "encryption_inactive":
                            epmpEvent = new DeviceEncryptionEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "non_market_apps_allowed":
                            epmpEvent = new UnknownAppSourcesEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "adb_enabled":
                            epmpEvent = new AdbDebuggingEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "writable_system_partition":
                            epmpEvent = new WritableSystemPartitionEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "modified_execution_environment":
                            epmpEvent = new ExecutionEnvironmentEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "selinux_disabled":
                            epmpEvent = new SelinuxCheckEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "elevated_privilege_shell":
                            epmpEvent = new ShellPrivilegeCheckEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "rooted":
                            epmpEvent = new RootDetectionEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "safetynet_incompatible":
                            epmpEvent = new SafetyNetCheckEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        case "suspicious_files":
                            epmpEvent = new SuspiciousFileEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            // Same rule as FILE_REPUTATION: without file data the event is
                            // discarded and null is returned.
                            if (((SuspiciousFileEvent)(epmpEvent)).fileData == null)
                                epmpEvent = null;
                            break;

                        case "stagefright_active_exploit":
                            epmpEvent =
                                    new StagefrightEvent(deviceName, customerId, clientEvent,
                                            eventTime, deviceId, bpAccountId);
                            break;
                        case "SUSPICIOUS_NETWORK_HARDWARE":
                        case "SUSPICIOUS_HOTSPOT":
                            epmpEvent =
                                    new SuspiciousHardwareEvent(deviceName, customerId, clientEvent,
                                            eventTime, deviceId, bpAccountId);
                            break;
                        case "SUSPICIOUS_CORPORATE_HOTSPOT":
                            epmpEvent = new SuspiciousCorporateNetworkEvent(deviceName, customerId, clientEvent,
                                    eventTime, deviceId, bpAccountId);
                            break;
                        // Unmapped subtypes are logged as warnings and produce null.
                        default:
                            logger.warn("unknown detection type {} ignored for ICDm",
                                    subTypeObj);
                            break;
                    }
                    break;
                // Unmapped top-level types return null without any log entry.
                default:
                    break;
            }
        }
        if (epmpEvent != null) {
            // Runs before serialization so that the reputation it sets on the first network
            // appears in the JSON.
            populateNetworkInfo(epmpEvent);
            Gson gson = new Gson();
            try {
                // skip adding the ClientEvent JSON to the final out going json to EPMP
                epmpEvent.clientEvent = null;
                logger.debug("Sending event to ICDm {} {} {} {}", epmpEvent, epmpEvent.deviceId,
                        epmpEvent.deviceName, epmpEvent.deviceType);
                String json_data = gson.toJson(epmpEvent);
                logger.debug("event payload {}", json_data);
                // restore the clientEvent field
                epmpEvent.clientEvent = clientEvent;
                return json_data;
            } catch (Exception e) {
                // Any exception from logging or toJson is logged and falls through to the null
                // return.
                logger.error("Unable to convert event to string json {}: {}", epmpEvent, e.getMessage());
            }
        }

        // Reached for a null type, an unmapped or filtered event, or a failed serialization.
        return null;
    }

    /**
     * Acts only on network-integrity events and only on the first entry of deviceNetworks. For
     * example, a first entry with ssid "Home" and a non-empty bssid gets reputationScoreId set to
     * ReputationLevel.Unknown.value. A null or empty list, a null first entry, or an empty ssid or
     * bssid leaves the event unchanged.
     */
    public void populateNetworkInfo(BaseEpmpEvent epmpEvent) {
        // the first known network with SSID and BSSID gets the default reputation
        if (epmpEvent instanceof BaseNetworkIntegrityEvent) {
            BaseNetworkIntegrityEvent event = (BaseNetworkIntegrityEvent)epmpEvent;
            if (event.deviceNetworks != null && event.deviceNetworks.size() > 0
                    && event.deviceNetworks.get(0) != null && !event.deviceNetworks.get(0).ssid.isEmpty() && !event.deviceNetworks.get(0).bssid.isEmpty() ) {
                event.deviceNetworks.get(0).reputationScoreId =
                        BaseEpmpEvent.ReputationLevel.Unknown.value;
            }
        }
    }
}
