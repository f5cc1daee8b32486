/*
 * Keeps a stored list of user-added CA certificates and decides whether a presented certificate or
 * PEM chain counts as trusted. The constructor loads the list from an app-private file.
 * addCertificate appends to it, rewrites the file through persistStore and queues a
 * NEW_UNTRUSTED_CA event. isTrusted matches against the list. checkWhitelist ignores the list and
 * uses two host-scoped whitelists from the remote configuration map instead.
 */
package app.detection;

import android.content.Context;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import alert.management.AlertManager;
import alert.management.AlertStore;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.network.probe.PendingEvent;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import app.common.AppContext;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventProcessor {

   public static final Logger logger = LoggerFactory.getLogger(EventProcessor.class);

   /**
    * Name of the app-private file holding the Java-serialized certificate list; the constructor
    * and persistStore both use it, so renaming it leaves an existing store unread.
    */
   public static String storeFileName = "cert_store";

   public PendingEventsManager eventsManager;
   public AlertManager alertsManager;
   public AlertStore alertRepository;
   public Context context;

   /**
    * Certificate strings exactly as passed to addCertificate, duplicates included; isTrusted and
    * dismissAlerts read only this list.
    */
   public ArrayList<String> certificates;
   public RemoteConfig pendingEventsApi;
   public DeviceDiagnostics certificateUtils;

   public EventProcessor(PendingEventsManager eventsManager, AlertManager alertsManager, AlertStore alertRepository, RemoteConfig pendingEventsApi, DeviceDiagnostics certificateUtils) {
      context = AppContext.getContext();
      this.eventsManager = eventsManager;
      this.alertsManager = alertsManager;
      this.alertRepository = alertRepository;
      this.pendingEventsApi = pendingEventsApi;
      this.certificateUtils = certificateUtils;
      // Any read failure, such as a missing file or a stream that is not a serialized list, leaves
      // the store empty instead of failing construction.
      try {
         FileInputStream fis = context.openFileInput(storeFileName);
         ObjectInputStream is = new ObjectInputStream(fis);
         certificates = (ArrayList) is.readObject();
         is.close();
      } catch (Exception e) {
         logger.error("load failed", e);
         certificates = new ArrayList<>();
      }
   }

   /**
    * Appends without a duplicate check and rewrites the whole file. It then queues an event
    * carrying the certificate text and a geolocation extra. It returns true even when persistStore
    * only logged a save failure.
    */
   public final boolean addCertificate(String certificate) {
      logger.info("adding certificate to store: {}", certificate);
      certificates.add(certificate);
      persistStore();
      HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("NEW_UNTRUSTED_CA");
      eventMap.put("certificate", certificate);
      PendingEvent pendingEvent = new PendingEvent(eventMap);
      pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
      eventsManager.addEvent(pendingEvent);
      return true;
   }

   /**
    * Exact text match is the cheap path. Otherwise the input's public-key hash is compared with
    * that of each stored entry, so a reissued certificate with the same key still counts as
    * trusted.
    */
   public final boolean isTrusted(String certificate) {

      if (certificates.contains(certificate))
         return true;

      // Failure to hash the input, or any non-CertificateException from a stored entry, returns
      // false; a CertificateException skips just that stored entry.
      try {
         String certPin = certificateUtils.getPublicKeyHash(certificate);
         for (String storedCertificate : certificates) {
            try {
               String pinnedCertificate = certificateUtils.getPublicKeyHash(storedCertificate);
               if (pinnedCertificate.equals(certPin))
                  return true;
            } catch (CertificateException e) {
               logger.error("getting a certificate fingerprint failed", e);
            }
         }
      } catch (Exception e) {
         logger.error("getting the pem fingerprint failed", e);
         return false;
      }

      return false;
   }

   /**
    * Result of checkWhitelist: reason is WHITELIST_BY_FINGERPRINT or WHITELIST_BY_FULL_HASH when
    * trusted is true, and reason and fingerprint stay null otherwise.
    */
   public class BypassResult {
      public String reason;
      public boolean trusted;
      public String fingerprint;
   }

   /**
    * An empty host list in a whitelist entry allows any host. A non-empty list needs a non-null
    * fallbackAction that it contains. Public-key fingerprints of each PEM block are tried first;
    * the chain hash and per-certificate hashes are tried only if no fingerprint entry matched.
    */
   public EventProcessor.BypassResult checkWhitelist(String input, String fallbackAction) {

      Map<String, Object> whitelist = pendingEventsApi.getConfigurationMap();

      BypassResult result = new BypassResult();
      boolean trusted = false;
      String fingerprint = null;
      String reason = null;

      Map<String, List<String>> fingerprintWhitelist = null;
      if (null == (fingerprintWhitelist = (Map<String, List<String>>) whitelist.get("fingerprint_whitelist")))
         fingerprintWhitelist = new HashMap<>();
      if (fingerprintWhitelist.size() > 0) {
         String currentPem;
         String currentFingerprint;
         // Each match is one PEM block that must be followed by whitespace, so a last block with
         // nothing after its END line is not checked; a block whose key hash fails is skipped.
         FINGERPRINT: for (Matcher matcher = Pattern.compile("-----BEGIN CERTIFICATE-----[^-]*-----END CERTIFICATE-----\\s").matcher(input); matcher.find(); ) {
            try {
               currentPem = matcher.group();
               currentFingerprint = certificateUtils.getPublicKeyHash(currentPem);
            } catch (Exception e) {
               logger.error("Chain parsing failed", e);
               continue;
            }
            // Example: a whitelist of {"k1": ["host.a"]} with fallbackAction "host.a" trusts at
            // the first block hashing to k1; with a null fallbackAction that block is passed over.
            if (fingerprintWhitelist.containsKey(currentFingerprint)) {
               List<String> allowedHosts = fingerprintWhitelist.get(currentFingerprint);
               // We know the fingerprint, allow or block from this currentPem

               // allow if there are no allowedHosts.
               if (allowedHosts.size() == 0) {
                  fingerprint = currentFingerprint;
                  reason = "WHITELIST_BY_FINGERPRINT";
                  trusted = true;
                  break FINGERPRINT;
               }

               // the fingerprint matches the currentPem, check if we have fallback address
               if (null != fallbackAction) {
                  if (!allowedHosts.contains(fallbackAction)) {
                     // not allowed
                     continue;
                  }
                  else {
                     fingerprint = currentFingerprint;
                     reason = "WHITELIST_BY_FINGERPRINT";
                     trusted = true;
                     break FINGERPRINT;
                  }
               }
            }
         }
      }

      if (!trusted) {
         Map<String, List<String>> fullHashWhitelist = null;
         if (null == (fullHashWhitelist = (Map<String, List<String>>) pendingEventsApi.getConfigurationMap().get("whitelist_chain_hashes")))
            fullHashWhitelist = new HashMap<>();
         // The chain key is the lowercase hex SHA-1 of the whole input, so any change in
         // whitespace between blocks gives a different key.
         String chainHash = Hashing.sha1().hashString(input, Charsets.US_ASCII).toString();
         if (fullHashWhitelist.containsKey(chainHash)) {
            List<String> allowedHosts = fullHashWhitelist.get(chainHash);
            // We know the fingerprint, allow or block from this input

            // allow if there are no allowedHosts.
            if (allowedHosts.size() == 0) {
               fingerprint = chainHash;
               reason = "WHITELIST_BY_FULL_HASH";
               trusted = true;
            }

            // the fingerprint matches the input, check if we have fallback address
            else if (null != fallbackAction) {
               if (allowedHosts.contains(fallbackAction)) {
                  fingerprint = chainHash;
                  reason = "WHITELIST_BY_FULL_HASH";
                  trusted = true;
               }
            }
         }

         // Also check if any cert matches.
         for (byte[] certificateBytes : certificateUtils.parsePemCertificates(input)) {
            // The host list is checked the same way as for the chain hash. The
            // reported fingerprint is the chain hash, not the hash of the matching certificate.
            List<String> certHosts = fullHashWhitelist.get(Hashing.sha256().hashBytes(certificateBytes).toString());
            if (null != certHosts && (certHosts.size() == 0 || (null != fallbackAction && certHosts.contains(fallbackAction)))) {
               fingerprint = chainHash;
               reason = "WHITELIST_BY_FULL_HASH";
               trusted = true;
            }
         }
      }

      result.trusted = trusted;
      result.fingerprint = fingerprint;
      result.reason = reason;

      return result;
   }

   /**
    * Acts only while no certificate is stored; each CA detection alert not yet dismissed is
    * dismissed and saved back through the alert store.
    */
   public void dismissAlerts() {
      synchronized (this) {
         if (!certificates.isEmpty()) {
            return;
         }
         Collection<Alert> caAlerts = alertsManager.getCADetectionAlerts();
         for (Alert alert: caAlerts) {
            if (!alert.isDismissed()) {
               alert.dismiss();
               alertRepository.updateAlert(alert);
            }
         }
      }
   }

   /**
    * The file is deleted before rewriting, so an IOException while writing leaves no complete
    * store and the next constructor starts with an empty list.
    */
   public void persistStore() {
      context.deleteFile(storeFileName);
      try {
         FileOutputStream fos = context.openFileOutput(storeFileName, Context.MODE_PRIVATE);
         ObjectOutputStream os = new ObjectOutputStream(fos);
         os.writeObject(certificates);
         os.close();
      } catch (IOException e) {
         logger.error("save failed", e);
      }
   }
}
