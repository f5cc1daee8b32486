/*
 * Builds every alert type the scanner raises and gives each one the shared ScanDependencies
 * through setInjector before returning it. Most methods forward their arguments to the matching
 * constructor, then inject. The two MalwareAlert builders also call initAppName, and they call it
 * after setInjector. createFromData rebuilds a stored alert from an AlertData record: it loads the
 * class named in objectType and calls that class's AlertData constructor reflectively, returning
 * null instead of throwing when the class or constructor cannot be used.
 */
package app.core2;

import com.galrovio.galrovio.alerts_management.alerts.AppUpgradeRequiredAlert;
import com.galrovio.galrovio.alerts_management.alerts.ArpSpoofingAlert;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.CADetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.ContentManipulationAlert;
import com.galrovio.galrovio.alerts_management.alerts.CustomAlert;
import com.galrovio.galrovio.alerts_management.alerts.DeveloperModeAlert;
import com.galrovio.galrovio.alerts_management.alerts.ElevatedPrivilegeShellAlert;
import com.galrovio.galrovio.alerts_management.alerts.EncryptionInactiveAlert;
import com.galrovio.galrovio.alerts_management.alerts.GooglePlayProtectDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.ModifiedExecutionEnvironmentAlert;
import com.galrovio.galrovio.alerts_management.alerts.OSUpgradeRequiredAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodeNotSetAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;
import com.galrovio.galrovio.alerts_management.alerts.PortScanningAlert;
import com.galrovio.galrovio.alerts_management.alerts.RiskyHostsFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.RootAlert;
import com.galrovio.galrovio.alerts_management.alerts.SELinuxAlert;
import com.galrovio.galrovio.alerts_management.alerts.SSLMitMDetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.SSLStripDetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.SafetyNetIncompatibleAlert;
import com.galrovio.galrovio.alerts_management.alerts.StagefrightExploitAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousBehaviorAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousCorporateHotspotAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousHotspotAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousNetworkAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousNetworkHardwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.SystemIntegrityAlert;
import com.galrovio.galrovio.alerts_management.alerts.TLSDowngradeAlert;
import com.galrovio.galrovio.alerts_management.alerts.UnknownSourcesAlert;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.galrovio.galrovio.alerts_management.alerts.VerifyAppDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.WritableSystemPartitionAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.di.dependencies.ScanDependencies;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The point of this factory is to make sure that all of the dependencies the Alerts need are injected into the alert objects.
 */
public class AlertFactory {
    /**
     * Used only by createFromData, to log the reflective failures that it turns into a null
     * result.
     */
    public static final Logger logger = LoggerFactory.getLogger(AlertFactory.class);

    /**
     * The one ScanDependencies instance handed to every alert built here. The field is public and
     * mutable, so replacing it changes what alerts created afterwards receive.
     */
    public ScanDependencies injector;

    /**
     * The injector is stored as given with no null check, so a null here is passed on to every
     * alert.
     */
    public AlertFactory(ScanDependencies injector) {
        this.injector = injector;
    }

    /**
     * Takes ssid before bssid; the network and network-hardware builders below use the same order.
     */
    public SuspiciousCorporateHotspotAlert createSuspiciousCorporateHotspotAlert(String ssid, String bssid) {
        SuspiciousCorporateHotspotAlert alert = new SuspiciousCorporateHotspotAlert(ssid, bssid);
        alert.setInjector(injector);
        return alert;
    }
    /**
     * Unlike the other hotspot and network builders, this one takes the package name first, ahead
     * of ssid and bssid.
     */
    public SuspiciousHotspotAlert createSuspiciousHotspotAlert(String packageName, String ssid, String bssid) {
        SuspiciousHotspotAlert alert = new SuspiciousHotspotAlert(packageName, ssid, bssid);
        alert.setInjector(injector);
        return alert;
    }
    public SuspiciousNetworkAlert createSuspiciousNetworkAlert(String ssid, String bssid) {
        SuspiciousNetworkAlert alert = new SuspiciousNetworkAlert(ssid, bssid);
        alert.setInjector(injector);
        return alert;
    }
    public SuspiciousNetworkHardwareAlert createSuspiciousNetworkHardwareAlert(String ssid, String bssid) {
        SuspiciousNetworkHardwareAlert alert = new SuspiciousNetworkHardwareAlert(ssid, bssid);
        alert.setInjector(injector);
        return alert;
    }
    /**
     * Alerts from no-argument constructors like this one get nothing from the factory except the
     * injector.
     */
    public SystemIntegrityAlert createSystemIntegrityAlert() {
        SystemIntegrityAlert alert = new SystemIntegrityAlert();
        alert.setInjector(injector);
        return alert;
    }
    /**
     * The order here is domain, then serverIp, which is the reverse of
     * createBadReputationFileAlert; swapping them at a call site still compiles because both are
     * strings.
     */
    public TLSDowngradeAlert createTLSDowngradeAlert(String domain, String serverIp) {
        TLSDowngradeAlert alert = new TLSDowngradeAlert(domain, serverIp);
        alert.setInjector(injector);
        return alert;
    }
    public UnknownSourcesAlert createUnknownSourcesAlert() {
        UnknownSourcesAlert alert = new UnknownSourcesAlert();
        alert.setInjector(injector);
        return alert;
    }
    public UsbDebuggingAlert createUsbDebuggingAlert() {
        UsbDebuggingAlert alert = new UsbDebuggingAlert();
        alert.setInjector(injector);
        return alert;
    }
    public VerifyAppDisabledAlert createVerifyAppDisabledAlert() {
        VerifyAppDisabledAlert alert = new VerifyAppDisabledAlert();
        alert.setInjector(injector);
        return alert;
    }
    public WritableSystemPartitionAlert createWritableSystemPartitionAlert() {
        WritableSystemPartitionAlert alert = new WritableSystemPartitionAlert();
        alert.setInjector(injector);
        return alert;
    }

    /**
     * Returns null for a null record and also whenever reflection fails, so callers must handle
     * null in both cases.
     */
    public Alert createFromData(AlertData data) {
        if (data == null) {
            return null;
        }

        // objectType must be a fully qualified class name that Class.forName can load, such as the
        // full package path of RootAlert; a simple name like RootAlert alone ends in
        // ClassNotFoundException.
        String objectType = data.objectType;
        try {
            Class<?> objectClass = Class.forName(objectType);
            // getConstructor finds only a public constructor whose single parameter is exactly
            // AlertData, so every stored alert class needs one; otherwise NoSuchMethodException is
            // logged and null is returned.
            Class[] cArg = new Class[1];
            cArg[0] = AlertData.class;
            Constructor<?> constructor = objectClass.getConstructor(cArg);
            // The record itself is the sole constructor argument.
            Alert alert = (Alert) constructor.newInstance(data);
            // Restored alerts get the injector the same way freshly created ones do, after
            // construction.
            alert.setInjector(injector);
            return alert;
        } catch (ClassNotFoundException e) {
            logger.error("Unknown type: " + objectType, e);
        } catch (NoSuchMethodException e) {
            logger.error("Constructor wasn't found", e);
        } catch (InstantiationException e) {
            logger.error("Failed to instantiate alert", e);
        } catch (IllegalAccessException e) {
            logger.error("Illegal access", e);
        } catch (InvocationTargetException e) {
            // InvocationTargetException means the alert's own constructor threw; the original
            // exception is its cause and is included in the log.
            logger.error("Invocation target", e);
        }

        return null;
    }

    public AppUpgradeRequiredAlert createAppUpgradeRequiredAlert() {
        AppUpgradeRequiredAlert alert = new AppUpgradeRequiredAlert();
        alert.setInjector(injector);
        return alert;
    }

    /**
     * The two extra fields go to the ArpSpoofingAlert constructor in the order received.
     */
    public ArpSpoofingAlert createArpSpoofingAlert(String extraField, String extraField2) {
        ArpSpoofingAlert alert = new ArpSpoofingAlert(extraField, extraField2);
        alert.setInjector(injector);
        return alert;
    }

    /**
     * The order is serverIp, domain, fileHash, unlike the TLS downgrade builder, which puts domain
     * first.
     */
    public BadReputationFileAlert createBadReputationFileAlert(String serverIp, String domain, String fileHash) {
        BadReputationFileAlert alert = new BadReputationFileAlert(serverIp, domain, fileHash);
        alert.setInjector(injector);
        return alert;
    }

    public CADetectionAlert createCADetectionAlert() {
        CADetectionAlert alert = new CADetectionAlert();
        alert.setInjector(injector);
        return alert;
    }


    /**
     * The old message comes first and the new one second.
     */
    public ContentManipulationAlert createContentManipulationAlert(String contentManipulationOldMsg, String contentManipulationNewMsg) {
        ContentManipulationAlert alert = new ContentManipulationAlert(contentManipulationOldMsg, contentManipulationNewMsg);
        alert.setInjector(injector);
        return alert;
    }

    /**
     * This is the only builder that takes a Date. Severity arrives as a string and is passed on
     * without conversion.
     */
    public CustomAlert createCustomAlert(String title, String description, String location, String severity, Date lastOccurred) {
        CustomAlert alert = new CustomAlert(title, description, location, severity, lastOccurred);
        alert.setInjector(injector);
        return alert;
    }

    public DeveloperModeAlert createDeveloperModeAlert() {
        DeveloperModeAlert alert = new DeveloperModeAlert();
        alert.setInjector(injector);
        return alert;
    }

    public ElevatedPrivilegeShellAlert createElevatedPrivilegeShellAlert() {
        ElevatedPrivilegeShellAlert alert = new ElevatedPrivilegeShellAlert();
        alert.setInjector(injector);
        return alert;
    }

    public EncryptionInactiveAlert createEncryptionInactiveAlert() {
        EncryptionInactiveAlert alert = new EncryptionInactiveAlert();
        alert.setInjector(injector);
        return alert;
    }

    public GooglePlayProtectDisabledAlert createGooglePlayProtectDisabledAlert() {
        GooglePlayProtectDisabledAlert alert = new GooglePlayProtectDisabledAlert();
        alert.setInjector(injector);
        return alert;
    }


    /**
     * initAppName runs only after the injector has been set, here and in createMalwareAlertFull.
     */
    public MalwareAlert createMalwareAlert(String packageName, String malwareFamily, String malwareName) {
        MalwareAlert alert = new MalwareAlert(packageName, malwareFamily, malwareName);
        alert.setInjector(injector);
        alert.initAppName();
        return alert;
    }

    /**
     * Same as createMalwareAlert, but it also passes the file hash to the four-argument
     * constructor.
     */
    public MalwareAlert createMalwareAlertFull(String packageName, String malwareFamily, String malwareName, String hash) {
        MalwareAlert alert = new MalwareAlert(packageName, malwareFamily, malwareName, hash);
        alert.setInjector(injector);
        alert.initAppName();
        return alert;
    }

    public ModifiedExecutionEnvironmentAlert createModifiedExecutionEnvironmentAlert() {
        ModifiedExecutionEnvironmentAlert alert = new ModifiedExecutionEnvironmentAlert();
        alert.setInjector(injector);
        return alert;
    }

    public OSUpgradeRequiredAlert createOSUpgradeRequiredAlert(String additionalInfo, String actionUrl) {
        OSUpgradeRequiredAlert alert = new OSUpgradeRequiredAlert(additionalInfo, actionUrl);
        alert.setInjector(injector);
        return alert;
    }

    public PasscodeNotSetAlert createPasscodeNotSetAlert() {
        PasscodeNotSetAlert alert = new PasscodeNotSetAlert();
        alert.setInjector(injector);
        return alert;
    }

    public PasscodePolicyViolationAlert createPasscodePolicyViolationAlert() {
        PasscodePolicyViolationAlert alert = new PasscodePolicyViolationAlert();
        alert.setInjector(injector);
        return alert;
    }

    /**
     * The scanned ports travel as one string, not a list; PortScanningAlert receives it as given.
     */
    public PortScanningAlert createPortScanningAlert(String scannedPorts, String malwareFamilyName) {
        PortScanningAlert alert = new PortScanningAlert(scannedPorts, malwareFamilyName);
        alert.setInjector(injector);
        return alert;
    }

    public RiskyHostsFileAlert createRiskyHostsFileAlert() {
        RiskyHostsFileAlert alert = new RiskyHostsFileAlert();
        alert.setInjector(injector);
        return alert;
    }

    public RootAlert createRootAlert() {
        RootAlert alert = new RootAlert();
        alert.setInjector(injector);
        return alert;
    }

    public SELinuxAlert createSELinuxAlert() {
        SELinuxAlert alert = new SELinuxAlert();
        alert.setInjector(injector);
        return alert;
    }

    /**
     * The SSL MitM and SSL strip builders take the same two strings, wifi ssid then device MAC
     * address, so call sites can be mixed up without a compile error.
     */
    public SSLMitMDetectionAlert createSSLMitMDetectionAlert(String wifiSsid, String deviceMacAddress) {
        SSLMitMDetectionAlert alert = new SSLMitMDetectionAlert(wifiSsid, deviceMacAddress);
        alert.setInjector(injector);
        return alert;
    }

    public SSLStripDetectionAlert createSSLStripDetectionAlert(String wifiSsid, String deviceMacAddress) {
        SSLStripDetectionAlert alert = new SSLStripDetectionAlert(wifiSsid, deviceMacAddress);
        alert.setInjector(injector);
        return alert;
    }

    public SafetyNetIncompatibleAlert createSafetyNetIncompatibleAlert() {
        SafetyNetIncompatibleAlert alert = new SafetyNetIncompatibleAlert();
        alert.setInjector(injector);
        return alert;
    }

    public StagefrightExploitAlert createStagefrightExploitAlert(String malformedVideoUrl) {
        StagefrightExploitAlert alert = new StagefrightExploitAlert(malformedVideoUrl);
        alert.setInjector(injector);
        return alert;
    }

    /**
     * behaviorMetadata comes before malwareId.
     */
    public SuspiciousBehaviorAlert createSuspiciousBehaviorAlert(String behaviorMetadata, String malwareId) {
        SuspiciousBehaviorAlert alert = new SuspiciousBehaviorAlert(behaviorMetadata, malwareId);
        alert.setInjector(injector);
        return alert;
    }
}
