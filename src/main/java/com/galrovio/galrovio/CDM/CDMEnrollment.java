/*
 * Enrolls the device with a management server along two paths. In the interactive path, enroll
 * without customer and domain ids looks up customers for an email region by region; enroll with
 * the chosen ids has a pin mailed; enrollWithPin then posts the enrollment. Each step reports
 * through the EnrollmentListener, which must be set first because the callbacks call it directly.
 * The managed-config path, autoEnroll, decodes a data token, waits for a bootstrap fetch and then
 * posts with a connect token via finishAutoEnrollment. Both paths end in performEnrollment, which
 * stores the returned credentials and tokens, reruns a bootstrap check and then registers SPOC,
 * sends assets and fetches commands; device identifiers are generated once and kept in
 * SessionStore preferences so requests reuse them.
 */
package com.galrovio.galrovio.CDM;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.Inventory.CDMAsset;
import com.galrovio.galrovio.miscellaneous.CDMEnrollInfo;


import app.common.AppContext;
import app.detection.ManagedConfigLogin;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.net.volley.TextRequest;
import agent.policy.BootstrapChecker;
import agent.policy.CdmAuthManager;
import agent.policy.CommandHandler;
import agent.policy.RequestEnqueuer;
import agent.policy.ServerUrls;
import agent.policy.SpocRegistrar;
import app.core.DeviceDiagnostics;
import app.device.DeviceIdentifier;
import inventory.sync.AssetUpdater;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class CDMEnrollment {
    public static final Logger logger = LoggerFactory.getLogger(CDMEnrollment.class);
    /**
     * Stripped email for the pending enrollment; set by enroll, enrollWithPin and autoEnroll (not
     * by createPin), sent in the customer lookup and saved to settings when performEnrollment
     * succeeds.
     */
    public String emailAddress;

    /**
     * Receives every outcome: onCustomersFound comes from the customer lookup, onPinSent from
     * createPin with the hardware id it sent, onSuccess after enrollment, and onError from any
     * failed step, including running out of regions.
     */
    public interface EnrollmentListener {
        void onError(String error);
        void onSuccess();
        void onCustomersFound(List<ServerUrls> domains);
        void onPinSent(String hardwareId);
    }

    public DeviceDiagnostics commonUtilities;
    public RequestEnqueuer proxyQueueContainer;
    public DeviceIdentifier sepMdmUtils;
    public DeviceInfo deviceUtils;
    public SessionStore settings;
    public AssetUpdater assetUpdateManager;
    public CommandHandler commandManager;
    public BootstrapChecker bootstrap;
    public SpocRegistrar spocClient;

    public CdmAuthManager epmpiClient;
    public CDMEnrollment.EnrollmentListener listener;
    /**
     * Queue of regions still to be queried for customers; processNextRegion pops from its front.
     */
    public ArrayList<CdmAuthManager.Region> regions;
    /**
     * Region whose lookup is in flight, or the one named by an email prefix; given to epmpiClient
     * once customers are found there.
     */
    public CdmAuthManager.Region currentRegion;

    /**
     * Relative paths passed to postWithAuth: the first asks for a pin email, the second posts the
     * enrollment itself.
     */
    public final String enrollSendPinUri = "v1/enrollment/agent/send/pin";
    public final String enrollUri = "v1/enrollment/agent";

    /**
     * Only stores the collaborators; no request is made, and listener stays null until setListener
     * is called.
     */
    public CDMEnrollment(CdmAuthManager epmpiClient,
                         DeviceDiagnostics commonUtilities,
                         RequestEnqueuer proxyQueueContainer,
                         DeviceIdentifier deviceIdentifier,
                         DeviceInfo deviceInfo,
                         SessionStore sessionStore,
                         AssetUpdater assetUpdater,
                         CommandHandler commandManager,
                         BootstrapChecker bootstrap,
                         SpocRegistrar spocClient) {

        this.epmpiClient = epmpiClient;
        this.commonUtilities = commonUtilities;
        this.proxyQueueContainer = proxyQueueContainer;
        this.sepMdmUtils = deviceIdentifier;
        this.deviceUtils = deviceInfo;
        this.settings = sessionStore;
        this.assetUpdateManager = assetUpdater;
        this.commandManager = commandManager;
        this.bootstrap = bootstrap;
        this.spocClient = spocClient;
    }

    /**
     * Asks the server to email a pin; the body carries the identifiers getEnrollmentInfo persists,
     * so the later enrollWithPin call sends the same ids.
     */
    private CDMEnrollment createPin(String email, String customerId, String domainId) {
        final CDMEnrollInfo enrollmentInfo = getEnrollmentInfo();
        enrollmentInfo.email = removeRegionFromEmail(email);

        Gson gson = new Gson();
        final String json = gson.toJson(enrollmentInfo);
        logger.info("prepared enrollment information {}", json);
        // Any token left from an earlier enrollment is cleared before the pin request is made.
        settings.preferences.edit().putString("CDMaccessToken", null).apply();
        settings.preferences.edit().putString("CDMtokenType", null).apply();


        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-epmp-enrollment-auth", "pin");

        // Customer and domain ids live on epmpiClient, so they are set before postWithAuth; the
        // error path resets both to null.
        epmpiClient.setCustomerId(customerId);
        epmpiClient.setDomainId(domainId);

        logger.info("creating pin for customer:{}, domain:{}, email:{}", customerId, domainId, enrollmentInfo.email);
        epmpiClient.postWithAuth(enrollSendPinUri, json, headers,
                false, new CdmAuthManager.ResponseCallback() {
                    @Override
                    public void EpmpiRequestError(VolleyError error) {
                        logger.error(error.getMessage());
                        epmpiClient.setCustomerId(null);
                        epmpiClient.setDomainId(null);

                        listener.onError(error.getMessage());
                    }

                    @Override
                    public void EpmpiRequestResponse(String response) {
                        // On success the stripped email is stored and the listener learns which
                        // hardware id the pin belongs to.
                        logger.info("pin email sent for {}", email);
                        settings.setEmailAddress(enrollmentInfo.email);

                        listener.onPinSent(enrollmentInfo.hardware_id);
                    }
                });

        return this;
    }

    /**
     * Stores device id, product id and product password in preferences, then hands the whole
     * object to saveTokens. Bad JSON or a missing key is only logged: keys read before the failure
     * stay stored, and the caller still goes on to post-enrollment setup.
     */
    private void extractEnrollmentInformation(String data) {
        logger.debug("enrollment information received");
        try {
            JSONObject json = new JSONObject(data);

            settings.preferences.edit().putString("CDMdeviceId", json.getString("device_id")).apply();
            settings.preferences.edit().putString("CDMproductId", json.getString("product_id")).apply();
            settings.preferences.edit().putString("CDMProductPassword", json.getString("product_password")).apply();

            epmpiClient.saveTokens(json);
        } catch (JSONException e) {
            logger.error("error parsing enrollment respoonse " + e.getMessage());
        }
    }

    /**
     * Posts the enrollment body with the given auth header. On success, credentials are saved
     * before postEnrollmentSetup starts the bootstrap check; the email is stored and onSuccess
     * fired afterwards.
     */
    private void performEnrollment(String json, Map<String, String> headers) {
        epmpiClient.postWithAuth(enrollUri, json, headers, false, new CdmAuthManager.ResponseCallback() {
            @Override
            public void EpmpiRequestError(VolleyError error) {
                logger.error(error.getMessage());
                listener.onError(error.getMessage());
            }

            @Override
            public void EpmpiRequestResponse(String response) {
                logger.info("enrollment successful");
                extractEnrollmentInformation(response);
                postEnrollmentSetup();

                settings.setEmailAddress(emailAddress);
                listener.onSuccess();
            }
        });
    }

    /**
     * Builds labels parallel to domains, in the same size and order, so an index picked from the
     * list maps back to the same entry.
     */
    public static List<String> getCustomerDisplaySet(List<ServerUrls> domains) {

        Set<String> urls = new HashSet<String>(domains.size());
        // Becomes true at the first repeated uqsUrl, which holds the customer name; from then on
        // every label gets its prefix.
        boolean disjoint = false;
        for(ServerUrls urlInfo : domains) {
            if(urls.add(urlInfo.uqsUrl) == false) {
                disjoint = true;
                break;
            }
        }

        // prefix names are only shown when customer names repeat
        List<String> list = new ArrayList<>();

        if(disjoint) {
            for (ServerUrls urlInfo : domains) {
                // Example: uqsUrl values "Acme", "Acme" with spocUrl "east", "west" give "east -
                // Acme" and "west - Acme"; a null or empty spocUrl leaves the bare name. An empty
                // domains list returns an empty list.
                String suffix = urlInfo.uqsUrl;
                if (urlInfo.spocUrl != null && !urlInfo.spocUrl.isEmpty()) {
                    suffix = urlInfo.spocUrl + " - " + suffix;
                }
                list.add(suffix);
            }
        } else {
            for(ServerUrls domain : domains) {
                list.add(domain.uqsUrl);
            }
        }

        return list;
    }

    /**
     * Strips a leading "name!" prefix only when the name matches one of epmpiClient.regions,
     * ignoring case, and records that region in currentRegion.
     */
    private String removeRegionFromEmail(String emailAddress) {

        //parse region
        if(emailAddress.contains("!")) {
            String[] chunks = emailAddress.split("!");

            for(CdmAuthManager.Region region : epmpiClient.regions) {
                if(region.name.compareToIgnoreCase(chunks[0]) == 0) {
                    currentRegion = region;
                    // Only the text after the first "!" is kept, so any later "!" stays in the
                    // address.
                    emailAddress = emailAddress.substring(emailAddress.indexOf("!") + 1);
                    break;
                }
            }
        }

        return emailAddress;
    }

    /**
     * Runs once the bootstrap check answers: SPOC registration first, then the asset update, then
     * the command fetch.
     */
    private void finishPostEnrollment() {
        spocClient.registerIfNeeded();
        assetUpdateManager.sendAssetUpdate();
        commandManager.fetchCommands();
    }

    private void postEnrollmentSetup() {
        // Replaces any earlier bootstrap listener, including the one autoEnroll set. The success
        // flag is ignored, so the follow-up calls run even if the check fails.
        bootstrap.listener = new BootstrapChecker.CheckListener() {
            @Override
            public void onResult(boolean success) {
                finishPostEnrollment();
            }
        };
        bootstrap.check();
    }

    /**
     * Enrolls without a pin from managed configuration. dataToken is Base64 text of key=value
     * pairs joined by &, for example customer_id=C&domain_id=D&connect_token=T; these set the
     * customer and domain ids on epmpiClient and the connect token on the body. Fewer than three
     * pairs stops with an error, and unknown keys are skipped; the enrollment post waits until
     * bootstrap answers.
     */
    public void autoEnroll(String email, String hardwareId, String connectToken, String dataToken, String region, final ManagedConfigLogin.LoginListener loginListener) {

        // Stored first so getEnrollmentInfo uses hardwareId as source_id instead of generating
        // one.
        settings.preferences.edit().putString("CDMSepSourceId", hardwareId).apply();
        final CDMEnrollInfo enrollmentInfo = getEnrollmentInfo();
        emailAddress = email;
        enrollmentInfo.email = email;
        enrollmentInfo.setAssetIds(hardwareId, connectToken);
        settings.setEmailAddress(email);

        byte[] data = Base64.decode(dataToken, Base64.DEFAULT);
        // Decoded with the platform default charset.
        String dataDecoded = new String(data);


        String parts[] = dataDecoded.split("&");
        if(parts.length < 3) {
            loginListener.showError("unable to parse token");
            return;
        }

        for (int i = 0; i < parts.length; ++i) {
            String part[] = parts[i].split("=");
            if(part[0].compareTo("customer_id") == 0) {
                epmpiClient.setCustomerId(part[1]);
            } else if (part[0].compareTo("domain_id") == 0) {
                epmpiClient.setDomainId(part[1]);
            } else if (part[0].compareTo("connect_token") == 0) {
                enrollmentInfo.connect_token = part[1];
            }
        }

        Gson gson = new Gson();
        // Serialized now, so the body is fixed before bootstrap runs; later changes to
        // enrollmentInfo are not sent.
        final String json = gson.toJson(enrollmentInfo);

        // The enrollment post waits for bootstrap and runs whether or not the fetch succeeded.
        bootstrap.listener = new BootstrapChecker.CheckListener() {
            @Override
            public void onResult(boolean success) {
                finishAutoEnrollment(json, loginListener);
            }
        };

        // An R3 server set beforehand (preference regionR3Server) is used as it is: no region is picked.
        if (settings.getRegionServer() != null) {
            bootstrap.fetchBootstrap();
            return;
        }
        // default to the US region
        if (region == null || region.length() == 0) {
            region = "US";
        }
        // Regions come from bootstrap's client. If no name matches, no bootstrap is requested and
        // loginListener gets an error.
        for (CdmAuthManager.Region candidate : bootstrap.manager.regions) {
            // Case is ignored, so "us" selects a region named "US"; the chosen region is set on
            // bootstrap before the fetch.
            if (region.compareToIgnoreCase(candidate.name) == 0) {
                bootstrap.region = candidate;
                bootstrap.fetchBootstrap();
                return;
            }
        }
        loginListener.showError("unknown region " + region);
    }

    /**
     * Swaps in a listener that maps results onto loginListener: failure clears the stored email,
     * and success marks it verified. The customer and pin callbacks stay empty because the
     * connect-token path never reaches them.
     */
    public void finishAutoEnrollment(String json, final ManagedConfigLogin.LoginListener loginListener) {
        setListener(new EnrollmentListener() {
            @Override
            public void onError(String error) {
                settings.setEmailAddress(null);
                loginListener.showError(error);
            }

            @Override
            public void onSuccess() {
                settings.setEmailVerified(true);
                loginListener.onSuccess();
            }

            @Override
            public void onCustomersFound(List<ServerUrls> domains) {

            }

            @Override
            public void onPinSent(String hardwareId) {

            }
        });

        final HashMap<String, String> headers = new HashMap<String, String>();
        // Marks the body as authorized by a connect token rather than a pin.
        headers.put("x-epmp-enrollment-auth", "connect_token");

        logger.info("Performing auto enrolloment");
        performEnrollment(json, headers);

    }

    /**
     * Fills the request body shared by all enrollment calls. source_id, hardware_id and machine_id
     * are read from preferences and are generated and saved only when empty, so repeated calls
     * send the same values until those keys are cleared.
     */
    public CDMEnrollInfo getEnrollmentInfo() {
        CDMEnrollInfo enrollInfo = new CDMEnrollInfo();

        enrollInfo.source_name = "SEP";
        enrollInfo.source_id = settings.preferences.getString("CDMSepSourceId", null);
        enrollInfo.dedicated = new String[] {"Mobile User Device"};

        if (TextUtils.isEmpty(enrollInfo.source_id)) {
            UUID uniqueId = UUID.randomUUID();
            String uuid = uniqueId.toString().toUpperCase();

            settings.preferences.edit().putString("CDMSepSourceId", uuid).apply();
            enrollInfo.source_id = uuid;
        }

        enrollInfo.hardware_id = settings.preferences.getString("CDMhardwareId", null);
        if(TextUtils.isEmpty(enrollInfo.hardware_id)) {
            // hardware_id falls back to the device id from DeviceIdentifier.
            enrollInfo.hardware_id = sepMdmUtils.getDeviceId();
            settings.preferences.edit().putString("CDMhardwareId", enrollInfo.hardware_id).apply();
        }

        enrollInfo.machine_id = settings.preferences.getString("CDMmachineId", null);
        if(TextUtils.isEmpty(enrollInfo.machine_id)) {
            UUID uuid = UUID.randomUUID();
            enrollInfo.machine_id = uuid.toString().toUpperCase();

            settings.preferences.edit().putString("CDMmachineId", enrollInfo.machine_id).apply();
        }

        enrollInfo.os_name = "Android " + CDMAsset.getOsName();
        enrollInfo.os_version = Build.VERSION.RELEASE;
        enrollInfo.os_type = "Mobile";
        // The Bluetooth name comes first; the model name is used when it is null or empty.
        enrollInfo.computer_name = sepMdmUtils.getBluetoothName();
        if(enrollInfo.computer_name == null || enrollInfo.computer_name.isEmpty()) {
            enrollInfo.computer_name = deviceUtils.getDeviceModelName();
        }

        enrollInfo.product_uuid = "69ABADD0-A42C-0135-3071-745C89AC3CC7";
        enrollInfo.agent_version = DeviceInfo.getAppVersion(AppContext.getContext()).versionName;

        return enrollInfo;
    }

    /**
     * Returns this so calls chain, e.g. setListener(l).enroll(...). It must be called before any
     * request, since the callbacks use listener without a null check.
     */
    public CDMEnrollment setListener(CDMEnrollment.EnrollmentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Final interactive step: sends the pin along with the ids used for createPin. It stores the
     * stripped email in emailAddress so performEnrollment saves it on success.
     */
    public CDMEnrollment enrollWithPin(String email, String customerId, String domainId, String pin) {
        final CDMEnrollInfo enrollmentInfo = getEnrollmentInfo();
        emailAddress = removeRegionFromEmail(email);
        enrollmentInfo.email = emailAddress;
        enrollmentInfo.pin = pin;

        Gson gson = new Gson();
        final String json = gson.toJson(enrollmentInfo);
        logger.info("prepared enrollment information for {}", enrollmentInfo.email);

        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-epmp-enrollment-auth", "pin");

        // These ids must match those used for createPin, since they are read from epmpiClient
        // during the post.
        epmpiClient.setCustomerId(customerId);
        epmpiClient.setDomainId(domainId);

        logger.info("enrolling {} with pin", email);
        performEnrollment(json, headers);

        return this;
    }

    /**
     * Module for enrolling EPMP
     */
    public CDMEnrollment enroll(String email, String customerId, String domainId) {

        // A missing id means lookup mode, and currentRegion is cleared so only an email prefix can
        // set it. With a known prefix only that region's service is queried; otherwise the US
        // regions are. In the prefix case an empty or failed answer falls back to whatever regions
        // already holds, which this path does not refill.
        if(customerId == null || domainId == null) {
            //returns CDMEnrollment object for chaining
            currentRegion = null;
            emailAddress = removeRegionFromEmail(email);

            if(currentRegion != null) {
                getCustomerRoutingsFromEmail(currentRegion.uqsUrl);
            } else {
                getCustomerRoutingsFromEmail();
            }


            return this;
        } else {
            // Both ids are given, so a pin email is requested.
            return createPin(email, customerId, domainId);
        }
    }

    // queries the US region only
    public void getCustomerRoutingsFromEmail() {
        // Rebuilds the region queue from epmpiClient.regions, keeping names equal to "US" exactly,
        // case included, then starts the first query. With no such region, processNextRegion
        // reports an error.
        if (regions != null)
            regions.clear();

        regions = new ArrayList<CdmAuthManager.Region>();

        for(CdmAuthManager.Region region : epmpiClient.regions) {

            if ("US".equals(region.name)) {
                regions.add(region);
            }
        }

        processNextRegion();
    }

    /**
     * Pops the next region and queries it, or calls onError and returns false when none remain.
     * Every failed or empty lookup calls back here, so regions are tried in order until one
     * answers with customers.
     */
    public boolean processNextRegion() {
        if(regions != null && regions.size() > 0) {
            currentRegion = regions.remove(0);
            getCustomerRoutingsFromEmail(currentRegion.uqsUrl);
            return true;
        } else {
            listener.onError("No regions responded with customers for email " + emailAddress);
        }
        return false;
    }

    //API call
    public void getCustomerRoutingsFromEmail(final String uqsUrl) {

        // POSTs {email, product_id} as JSON to uqsUrl unchanged, through proxyQueueContainer.
        Uri.Builder uriBuilder = Uri.parse(uqsUrl).buildUpon();
        final JSONObject json = new JSONObject();
        try {
            json.put("email", emailAddress);
            json.put("product_id", "69ABADD0-A42C-0135-3071-745C89AC3CC7");

            logger.info("Query user service {} for email {}", uriBuilder.build().toString(), emailAddress);

            TextRequest request = new TextRequest(1 /* POST */, uriBuilder.build().toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String arg) {
                            String text = arg;
                            try {
                                logger.debug("Query user service returned {}", text);
                                // The reply must be a JSON array. Each element must carry all six
                                // keys read below, or getString or getBoolean throws; the whole
                                // answer then counts as failed and the next region is tried.
                                JSONArray responseDomains = new JSONArray(text);
                                ArrayList<ServerUrls> domains = new ArrayList<ServerUrls>();
                                for (int i = 0; i < responseDomains.length(); ++i) {
                                    JSONObject domain = responseDomains.getJSONObject(i);

                                    ServerUrls domainInfo = new ServerUrls();
                                    // customer-id goes into regionName, domain-id into r3Url,
                                    // customer-name into uqsUrl and prefix-name into spocUrl.
                                    // default and status are read and discarded, so they only have
                                    // to be present, with default readable as a boolean.
                                    domainInfo.regionName = domain.getString("customer-id");
                                    domainInfo.r3Url = domain.getString("domain-id");
                                    domain.getBoolean("default");
                                    domainInfo.uqsUrl =  domain.getString("customer-name");
                                    domainInfo.spocUrl = domain.getString("prefix-name");
                                    domain.getString("status");
                                    domains.add(domainInfo);
                                }
                                // An empty array is treated like a failure, and the next region is
                                // tried.
                                if(domains.size() == 0) {
                                    processNextRegion();
                                } else {

                                    // The region that answered is handed to epmpiClient before the
                                    // listener sees the customers.
                                    epmpiClient.setRegion(currentRegion);

                                    listener.onCustomersFound(domains);
                                }
                            } catch (JSONException e) {
                                logger.error("Error parsing customer response {}:{}", text, e.getMessage());
                                processNextRegion();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            logger.error(error.toString());
                            // Network and HTTP errors also move on to the next region.
                            processNextRegion();
                        }
                    })
            {
                @Override
                public byte[] getBody() {
                    try {
                        // The body is built from json at send time and encoded as UTF-8 to match
                        // the content type below.
                        return json.toString().getBytes("utf-8");
                    } catch (UnsupportedEncodingException e) {
                        logger.error("Unsupported Encoding while trying to get the bytes of %s using %s",
                                json.toString(), "utf-8");
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Response<String> parseNetworkResponse(NetworkResponse arg0) {
                    // Decodes the raw body as UTF-8 and keeps the cache headers the server sent.
                    String parsed = "";
                    try {
                        parsed = new String(arg0.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        logger.error("Unsupported Encoding retrieving response.");
                        processNextRegion();
                    }
                    Cache.Entry res = HttpHeaderParser.parseCacheHeaders(arg0);
                    return Response.success(parsed, res);
                }
            };

            // Queued asynchronously; results arrive in the listeners above.
            proxyQueueContainer.enqueue(request);
        } catch(JSONException e) {
        }
    }
}
