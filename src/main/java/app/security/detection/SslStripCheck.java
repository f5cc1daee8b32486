/*
 * Fetches a test page from a server listed under the "sslstrip2" remote configuration entry and
 * inspects the response for downgraded links and injected content. runCheck shuffles the server
 * list and sendRequest fetches the first entry, keeping the second as a backup. A response goes
 * through runCheckAsync to checkSslStrip on a new thread, and a failure goes to onCheckError,
 * which retries the backup once. checkSslStrip raises an SSL strip alert for plain-http probe
 * links and passes other sources to reportContentManipulation, which classifies the body against
 * signature configurations. triedUrls is shared by these callbacks, and outcomes reach the
 * initiator through onCheckFinished.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.hash.Hashing;
import com.google.common.collect.Lists;
import android.net.Uri;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.io.BaseEncoding;
import com.galrovio.galrovio.alerts_management.alerts.ContentManipulationAlert;
import com.galrovio.galrovio.alerts_management.alerts.SSLStripDetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

import app.core2.AlertFactory;
import app.detection.download.ContentResourceCacheTask;
import app.detection.download.DeviceInfo;
import app.detection.download.SignatureMatcher;
import app.network.probe.PendingEvent;
import app.detection.ServerRequest;

import com.android.volley.NetworkResponse;

import java.io.Serializable;
import java.io.StringReader;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class SslStripCheck extends InitiatedSecurityCheck {
    public static final Logger LOG = LoggerFactory.getLogger(SslStripCheck.class);
    /**
     * One map per request sent, holding "url" and, after a failure, "error". It is reset by each
     * runCheck and reported in full once more than one request has failed.
     */
    public ArrayList<Map<String, String>> triedUrls;

    @Override
    public void runCheck(DetectionContext initiator) {
        synchronized (this) {
            this.bindInitiator(initiator);
            this.triedUrls = new ArrayList<>();
            // Each server map needs "url", plus the "expected_hashes", "format", "captive_magic",
            // "known_domains" and "link_class" fields that checkSslStrip reads.
            List<Map<String, Object>> servers = (List<Map<String, Object>>) this.context.remoteConfig.getConfigurationMap().get("sslstrip2");
            // Without server configuration the check finishes at once, with no detection and
            // NO_STATUS.
            if (servers == null) {
                this.initiator.onCheckFinished(this, false, NetworkDetection.ConnectionStatus.NO_STATUS);
                return;
            }
            Map primaryServer;
            Map backupServer = null;
            synchronized (this) {
                // Shuffling picks a random primary. An empty list makes get(0) throw
                // IndexOutOfBoundsException, and with a single server backupServer stays null, so
                // a failure is not retried.
                Collections.shuffle(servers);
                primaryServer = servers.get(0);
                if (servers.size() > 1) {
                    backupServer = servers.get(1);
                }
                this.sendRequest(primaryServer, backupServer);
            }
        }
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new SSLStripDetectionAlert(), new ContentManipulationAlert()});
    }

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.EXTERNAL;
    }

    /**
     * Classifies the body against the "content_manipulation_classification_config" entries. It
     * returns early only when some entry fully matched but the highest severity is none. Otherwise
     * it sends a ContentManipulationAlert and a network event, then caches the resources. With
     * zero full matches the alert and event still go out, with a null severity.
     */
    public final void reportContentManipulation(NetworkResponse response, ArrayList<String> badHrefs, String resource, Map<String, Object> app) {
        // The uuid is stored in the event and also given to ContentResourceCacheTask, which ties
        // the two together.
        String uuid = UUID.randomUUID().toString();
        // The buffer wraps response.data without copying, and the same bytes are later handed to the
        // cache task.
        ByteBuffer byteBuffer = ByteBuffer.wrap(response.data);
        SignatureMatcher sigMatcher = this.context.signatureMatcher;
        DeviceInfo.NetworkDetails networkDetails = this.initiator.getCurrentNetwork();
        if (sigMatcher == null) {
            throw null;
        }
        SignatureMatcher.MatchLevel fullMatch = SignatureMatcher.MatchLevel.fullMatch;
        SignatureMatcher.MatchLevel noMatch = SignatureMatcher.MatchLevel.noMatch;
        // The bytes are decoded with the platform default charset.
        String html = new String(byteBuffer.array());
        ArrayList<String> classifications = new ArrayList<>();
        HashSet<String> hostnamesSet = new HashSet<>();
        ArrayList<String> similarClassifications = new ArrayList<>();
        HashMap<String, String> injectedResources = new HashMap<>();
        // compareTo on an enum compares declaration order, so maxRisk only rises to a severity
        // declared after the current one.
        Alert.Severity maxRisk = Alert.Severity.none;
        try {
            List<Map<String, Object>> all = (List<Map<String, Object>>) sigMatcher.configStore.getConfigurationMap().get("content_manipulation_classification_config");
            if (all == null) {
                all = new ArrayList<>();
            }
            // configurations bound to the current SSID come first, then the ones the matcher adds
            List<Map<String, Object>> available = new ArrayList<>();
            for (Map<String, Object> confHostname : all) {
                if (confHostname.get("ssid") == null) continue;
                if (!confHostname.get("ssid").equals(networkDetails.ssid)) continue;
                available.add(confHostname);
            }
            available.addAll((List) sigMatcher.filterUnclassified((List) all, (List) available));
            for (Map<String, Object> confHostname : available) {
                Alert.Severity severity;
                // The SSID is checked again so that entries appended by filterUnclassified and
                // bound to another SSID are dropped. Entries without an ssid are kept.
                if (confHostname.get("ssid") != null && !confHostname.get("ssid").equals(networkDetails.ssid)) continue;
                // && binds tighter than ||, so an entry is evaluated when either injected_regexes
                // or injected_code is a non-empty list. It also needs both "classification" and
                // "risk".
                if (confHostname.containsKey("injected_regexes") && ((List)confHostname.get("injected_regexes")).size() != 0 || confHostname.containsKey("injected_code") && ((List)confHostname.get("injected_code")).size() != 0) {
                    if (!confHostname.containsKey("classification")) continue;
                    if (!confHostname.containsKey("risk")) continue;
                    try {
                        // "risk" must be the exact name of a Severity constant. An unknown name is
                        // logged and only that entry is skipped.
                        severity = Alert.Severity.valueOf((String)confHostname.get("risk"));
                    }
                    catch (IllegalArgumentException ex) {
                        sigMatcher.LOG.error("Failed get content manipulation risk: {}", confHostname.get("risk"));
                        continue;
                    }
                    // A whitelisted entry, whether by its SSID list or its "whitelisted" flag,
                    // still counts as a classification, but its severity is forced to none.
                    if ((confHostname.containsKey("whitelisted_ssids") && ((ArrayList)confHostname.get("whitelisted_ssids")).contains(networkDetails.ssid) || confHostname.containsKey("whitelisted") && ((Boolean)confHostname.get("whitelisted")).booleanValue())) {
                        severity = Alert.Severity.none;
                    }
                    SignatureMatcher.MatchLevel regexMatch = sigMatcher.matchRegexes(confHostname, html);
                    SignatureMatcher.MatchLevel codeMatch = sigMatcher.matchInjectedCode(confHostname, html, resource, app, injectedResources);
                    // A noMatch from either matcher drops the entry. If both are at least partial
                    // but not both fullMatch, the classification goes only to
                    // similarClassifications. Example: regexMatch fullMatch with codeMatch at any
                    // other non-noMatch level counts as similar.
                    if (regexMatch == noMatch || codeMatch == noMatch) continue;
                    if (regexMatch != fullMatch || codeMatch != fullMatch) {
                        similarClassifications.add((String)confHostname.get("classification"));
                        continue;
                    }
                    classifications.add((String)confHostname.get("classification"));
                    boolean isBetaCheck = false;
                    if (confHostname.containsKey("beta")) {
                        Boolean beta = (Boolean)confHostname.get("beta");
                        isBetaCheck = beta;
                    }
                    // Beta entries still feed classifications and maxRisk, but their display name
                    // is left out of the hostnames shown in the alert. The set removes duplicate
                    // names.
                    if (!isBetaCheck) {
                        String conf = confHostname.containsKey("classification_display_name") ? (String)confHostname.get("classification_display_name") : (String)confHostname.get("classification");
                        hostnamesSet.add(conf);
                    }
                    if (severity.compareTo(maxRisk) <= 0) continue;
                    maxRisk = severity;
                }
            }
        }
        catch (Exception e) {
            sigMatcher.LOG.warn("Failed calculate content manipulation classifications", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        ArrayList<String> hostnames = new ArrayList<String>(hostnamesSet);
        // Example: a single full match that is whitelisted leaves maxRisk at none, so severity2 is
        // "none" and nothing is reported. With no full match, severity2 is null and reporting
        // continues.
        String severity2 = classifications.size() != 0 ? maxRisk.toString() : null;
        if ("none".equals(severity2)) {
            return;
        }
        // badHrefs is null when the caller is inspecting a non-HTML body.
        if (badHrefs != null) {
            LOG.info("Reporting {} bad hrefs", badHrefs.size());
        }
        DeviceInfo.NetworkDetails networkDetails2 = this.initiator.getCurrentNetwork();
        AlertFactory alertFactory = this.context.alertFactory;
        String ssid = networkDetails2.ssid;
        String bssid = networkDetails2.bssid;
        if (alertFactory == null) {
            throw null;
        }
        ContentManipulationAlert alert = new ContentManipulationAlert(ssid, bssid, severity2, hostnames);
        alert.setInjector(alertFactory.injector);
        String eventType = alert.getEventType();
        HashMap<String, Serializable> data = this.context.getDetectionManager().createDetectionEventForNetwork(eventType, networkDetails2);
        data.put("bad_hrefs", badHrefs);
        // ByteBuffer.wrap(...).array() returns response.data itself, so the raw bytes are what get
        // Base64-encoded.
        data.put("encoded_html", BaseEncoding.base64().encode(ByteBuffer.wrap(response.data).array()));
        data.put("resource", resource);
        data.put("uuid", uuid);
        data.put("severity", severity2);
        data.put("classifications", classifications);
        data.put("similar_classifications", similarClassifications);
        Map<String, String> headers = response.headers;
        // The headers are added only when they are a HashMap, because the event map holds
        // Serializable values and the Map interface is not Serializable.
        if (headers instanceof HashMap) {
            HashMap headers2 = (HashMap)headers;
            data.put("headers", headers2);
        }
        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Network, data);
        event.addExtraField(PendingEventData.ExtraFieldType.ExternalIP);
        event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        event.addExtraField(PendingEventData.ExtraFieldType.ResolvedIP);
        event.addExtraField(PendingEventData.ExtraFieldType.DnsIP);
        // The alert is raised before the event is queued, and the resource caching starts last.
        this.initiator.onDetectionAlert(this, (AbstractThreatAlert)alert);
        this.initiator.onEvent(this, event);
        // The cache task receives the same buffer that wraps response.data.
        new ContentResourceCacheTask(resource, uuid, injectedResources, this.context).execute(byteBuffer);
    }

    /**
     * Handles a successful response on the worker thread. It reports the result to the initiator
     * with CONNECTED, after any alerts or events have been sent. captiveStatus holds
     * EXCLUDED_DOMAIN and is compared against the initiator's current captive result.
     */
    public void checkSslStrip(NetworkResponse response, Map<String, Object> app) {
        CaptivePortalCheck.CaptiveResult captiveStatus = CaptivePortalCheck.CaptiveResult.EXCLUDED_DOMAIN;
        CaptivePortalCheck.CaptiveResult noCaptive = CaptivePortalCheck.CaptiveResult.NO_CAPTIVE;
        NetworkDetection.ConnectionStatus success = NetworkDetection.ConnectionStatus.CONNECTED;
        // A response without a body finishes with no detection.
        if (response.data == null) {
            this.initiator.onCheckFinished(this, false, success);
            return;
        }
        ByteBuffer resultBuffer = ByteBuffer.wrap(response.data);
        // Guava's HashCode.toString gives the lowercase hex SHA-1, which is compared as text with
        // expected_hashes.
        String resultHash = Hashing.sha1().hashBytes(resultBuffer.array()).toString();
        List<String> expectedHashes = (List)app.get("expected_hashes");
        // An empty body, or one whose hash is listed, skips all inspection and finishes with no
        // detection.
        if (resultBuffer.array().length != 0 && !expectedHashes.contains(resultHash)) {
            if ("text/html".equals(app.get("format").toString())) {
                String document = new String(ByteBuffer.wrap(response.data).array());
                // Example: a captive_magic of "probe" gives the selector "div.probe".
                String selector = "div." + app.get("captive_magic").toString();
                Document doc = Jsoup.parse(document);
                List knownDomains = (List)app.get("known_domains");
                // isCaptive is true for any status other than NO_CAPTIVE, EXCLUDED_DOMAIN
                // included. excludedCaptive is true only for EXCLUDED_DOMAIN.
                boolean isCaptive = this.initiator.getCaptiveStatus() != noCaptive;
                boolean excludedCaptive = this.initiator.getCaptiveStatus() == captiveStatus;
                // while a captive portal is seen, links are only looked up inside its block
                String linkScope = isCaptive ? selector : "";
                // The page is inspected only when the status is EXCLUDED_DOMAIN or the magic div
                // is present. Otherwise the whole document is logged and nothing is reported.
                if (excludedCaptive || !doc.select(selector).isEmpty()) {
                    ArrayList<String> badHrefs = new ArrayList<String>();
                    ArrayList<String> otherSources = new ArrayList<String>();
                    Object[] tagTypes = new String[]{"a[href]", "img[src]", "script[src]"};
                    // With an empty scope the query is " a[href],  img[src],  script[src]",
                    // matching the whole page. With "div.probe" it becomes descendant selectors
                    // such as "div.probe a[href]".
                    for (Element element : doc.select(String.format("%s %s, %s %s, %s %s", linkScope, tagTypes[0], linkScope, tagTypes[1], linkScope, tagTypes[2]))) {
                        // Anchors are read from href; img and script elements are read from src.
                        String attr = element.tagName().equalsIgnoreCase("a") ? "href" : "src";
                        String srcUrl = element.attr(attr).trim();
                        Uri parsedUrl = Uri.parse(srcUrl);
                        // An element is a probe link only if its host is in known_domains and its
                        // whole trimmed class attribute equals link_class, ignoring case. Probe
                        // links go to badHrefs only with an http scheme and are otherwise ignored.
                        // Everything else goes to otherSources: class "probe extra" against
                        // link_class "probe" counts as another source.
                        if (knownDomains.contains(parsedUrl.getHost())) {
                            String className = element.attr("class").trim();
                            if (className.equalsIgnoreCase(app.get("link_class").toString())) {
                                if ("http".equalsIgnoreCase(parsedUrl.getScheme())) {
                                    badHrefs.add(parsedUrl.toString());
                                }
                                continue;
                            }
                        }
                        otherSources.add(parsedUrl.toString());
                    }
                    boolean issuesNotification = !badHrefs.isEmpty();
                    boolean detectsContentManipulation = !otherSources.isEmpty();
                    if (issuesNotification) {
                        String resource = app.get("url").toString();
                        LOG.info("Bad links count = {}", badHrefs.size());
                        DeviceInfo.NetworkDetails networkDetails = this.initiator.getCurrentNetwork();
                        AlertFactory alertFactory = this.context.alertFactory;
                        String ssid = networkDetails.ssid;
                        String bssid = networkDetails.bssid;
                        if (alertFactory == null) {
                            throw null;
                        }
                        SSLStripDetectionAlert alert = new SSLStripDetectionAlert(ssid, bssid);
                        alert.setInjector(alertFactory.injector);
                        String eventType = alert.getEventType();
                        HashMap<String, Serializable> data = this.context.getDetectionManager().createDetectionEventForNetwork(eventType, networkDetails);
                        data.put("bad_hrefs", badHrefs);
                        // Unlike the content manipulation event, this event carries the HTML as
                        // plain text.
                        data.put("html", new String(ByteBuffer.wrap(response.data).array()));
                        data.put("resource", resource);
                        Map<String, String> headers = response.headers;
                        if (headers instanceof HashMap) {
                            HashMap headers2 = (HashMap)headers;
                            data.put("headers", headers2);
                        }
                        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Network, data);
                        event.addExtraField(PendingEventData.ExtraFieldType.ExternalIP);
                        event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
                        event.addExtraField(PendingEventData.ExtraFieldType.ResolvedIP);
                        event.addExtraField(PendingEventData.ExtraFieldType.DnsIP);
                        this.initiator.handleAlert(this, (AbstractThreatAlert)alert, true);
                        this.initiator.onEvent(this, event);
                    }
                    // && binds tighter than ||. Content manipulation is reported when other
                    // sources were found. It is also reported when no http probe link was found
                    // and the network is either not captive or an excluded domain. Example: a
                    // captive portal that is not excluded, with no links of either kind, reports
                    // nothing.
                    if (detectsContentManipulation || !issuesNotification && (!isCaptive || excludedCaptive)) {
                        this.reportContentManipulation(response, otherSources, app.get("url").toString(), app);
                    }
                } else {
                    LOG.warn(document);
                }
            } else if (this.initiator.getCaptiveStatus() == noCaptive || this.initiator.getCaptiveStatus() == captiveStatus) {
                this.reportContentManipulation(response, null, app.get("url").toString(), app);
            }
            NetworkDetection networkDetection = this.initiator;
            // the result is flagged when one of the detection's sub types is a whitelisted event type
            boolean isMalformedHtml = false;
            // The cast requires the initiator to be a NetworkDetectionManager, or it throws
            // ClassCastException. The flag is set once any detection sub type appears in the
            // whitelisted event types.
            Iterator<String> iterator = ((NetworkDetectionManager) networkDetection).detectionSubTypes.iterator();
            while (iterator.hasNext()) {
                String subType = iterator.next();
                if (this.context.getDetectionManager().whitelistedEventTypes.contains(subType)) {
                    isMalformedHtml = true;
                    break;
                }
            }
            networkDetection.onCheckFinished(this, isMalformedHtml, success);
            return;
        }
        // Reached for an empty body or an expected hash.
        this.initiator.onCheckFinished(this, false, success);
    }

    public void runCheckAsync(Map app, NetworkResponse response) {
        // Each response starts a new plain thread, so parsing and reporting run off the thread
        // that delivers the response. The argument order is swapped relative to checkSslStrip.
        new Thread(() -> this.checkSslStrip(response, app)).start();
    }

    /**
     * Stores the error on the most recent triedUrls entry, using the cause's message when there is
     * a cause and the error class name otherwise. It then retries the backup, or gives up.
     */
    public void onCheckError(VolleyError error, Map<String, Object> backup) {
        LOG.warn("SSLStrip check failed with error: {} - {}", error.getClass().getName(), error.getMessage());
        Map<String, String> lastTriedUrl = this.triedUrls.isEmpty() ? null : this.triedUrls.get(this.triedUrls.size() - 1);
        if (lastTriedUrl != null) {
            lastTriedUrl.put("error", error.getCause() == null ? error.getClass().getName() : error.getCause().getMessage());
        }
        if (backup != null) {
            LOG.info("Retrying SSL Strip detection for: {}", backup.get("url").toString());
            // The retry passes a null backup, so a second failure ends the check instead of
            // retrying again.
            this.sendRequest(backup, null);
            return;
        }
        if (error instanceof NoConnectionError && error.getCause() instanceof UnknownHostException) {
            LOG.warn("SSLStrip check couldn't connect to host: {}", error.getCause().getMessage());
        } else if (error instanceof TimeoutError) {
            LOG.warn("SSLStrip check timed out");
        } else {
            LOG.error("Unknown error", error);
        }
        // Example: the primary fails with one entry in triedUrls and the backup request adds a
        // second. If the backup also fails, the size is 2 and FAILED_SSLSTRIP_CHECKS is sent. With
        // only one server configured no event is sent.
        if (this.triedUrls.size() > 1) {
            PendingEventsManager eventsManager = this.context.pendingEventsManager;
            DeviceInfo.NetworkDetails networkDetails = this.initiator.getCurrentNetwork();
            HashMap<String, Serializable> data = eventsManager.buildEventMap("FAILED_SSLSTRIP_CHECKS");
            eventsManager.putNetworkInfo(networkDetails, data);
            data.put("tried_urls", this.triedUrls);
            this.initiator.onEvent(this, new PendingEvent(data));
        }
        this.initiator.onCheckFinished(this, false, NetworkDetection.ConnectionStatus.NOT_CONNECTED);
    }

    /**
     * The URL is recorded before the request is queued, so onCheckError can attach its error to
     * that entry. The callbacks capture main and backup for the success and retry paths.
     */
    public final void sendRequest(Map<String, Object> main, Map<String, Object> backup) {
        HashMap<String, String> triedUrl = new HashMap<String, String>();
        triedUrl.put("url", main.get("url").toString());
        this.triedUrls.add(triedUrl);
        ServerRequest request = new ServerRequest(0, main.get("url").toString(), response -> this.runCheckAsync(main, response), error -> this.onCheckError(error, backup));
        this.context.httpClientFactory.getNoProxyClient().addRequest(request, 60000);
    }
}
