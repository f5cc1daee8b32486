/*
 * Handles the result of connecting to the Play install referrer service and turns the referrer
 * string into login data stored on the host cache. On success it scans the &-separated referrer
 * for Intune parameters and a utm_content value. It stores any Intune values as MAM data;
 * otherwise it decodes utm_content as URL-encoded JSON into EnrollmentParams for the host.
 * referrerClient and callback are assigned outside this class and must be set before the client
 * connects, since both callbacks use them. Each setup result ends with exactly one callback.apply
 * call.
 */
package app.detection;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.common.base.Function;
import app.device.EnrollmentParams;
import app.device.IntuneActivationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstallReferrerReader implements InstallReferrerStateListener {
    public static final Logger LOG = LoggerFactory.getLogger(InstallReferrerReader.class);
    public InstallReferrerClient referrerClient;
    public SharedVarsCache host;
    public Function<Boolean, Void> callback;

    public InstallReferrerReader(SharedVarsCache applicationBackground) {
        this.host = applicationBackground;
    }

    // -1 and 1 report true; 0 reads the referrer and reports false; any other code reports false
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != -1) {
            if (responseCode == 0) {
                String intuneReturningPackageParam;
                try {
                    // A referrer looks like "utm_source=a&utm_content=b"; each &-separated element
                    // is matched only by its key prefix.
                    String utmParams = this.referrerClient.getInstallReferrer().getInstallReferrer();
                    String utm_content_key = "utm_content=";
                    int utm_content_start_index = utm_content_key.length();
                    IntuneActivationInfo mamInfo = null;
                    String utm_content_substring = null;
                    // The scan stops at the first utm_content element, so Intune keys after it are
                    // never read: "utm_content=X&intune_activation=true" leaves mamInfo null,
                    // while "intune_activation=true&utm_content=X" sets mamInfo before stopping.
                    for (String utm_element : utmParams.split("&")) {
                        if (utm_element.startsWith(utm_content_key)) {
                            utm_content_substring = utm_element.substring(utm_content_start_index);
                            break;
                        } else if (utm_element.startsWith("intune_activation=")) {
                            if (mamInfo == null) {
                                mamInfo = new IntuneActivationInfo();
                            }
                            // 18 is the length of "intune_activation="; Boolean.valueOf gives true
                            // only for "true" in any letter case and false for anything else,
                            // including an empty value.
                            mamInfo.intuneActivation = Boolean.valueOf(utm_element.substring(18));
                        } else if (utm_element.startsWith("intune_returning_package=")) {
                            // 25 is the length of "intune_returning_package=".
                            intuneReturningPackageParam = utm_element.substring(25);
                            if (mamInfo == null) {
                                mamInfo = new IntuneActivationInfo();
                            }
                            mamInfo.intuneReturningPackage = intuneReturningPackageParam;
                        }
                    }
                    // The received flag is raised only after the MAM data has been stored on the
                    // host.
                    if (mamInfo != null) {
                        host.setMamData(mamInfo);
                        host.setReceivedMamLoginParams(true);
                    }

                    // Any Intune parameter suppresses enrollment parsing even when utm_content is
                    // present, so the second example above stores MAM data only.
                    if (utm_content_substring == null || mamInfo != null) {
                        InstallReferrerReader.LOG.info("utm_content parameter not present, doing nothing");
                    } else {
                        // Malformed percent escapes make URLDecoder throw IllegalArgumentException
                        // and a non-object value makes JSONObject throw JSONException; both are
                        // caught below and nothing further is stored.
                        String utf8encoded_params = URLDecoder.decode(utm_content_substring, "UTF-8");
                        JSONObject jsonObject = new JSONObject(utf8encoded_params);

                        String orgToken = null;
                        String userToken = null;
                        String userEmail = null;
                        // org_token makes user_token and user_email required, because getString
                        // throws JSONException for a missing key and that aborts the whole
                        // extraction.
                        if (jsonObject.has("org_token")) {
                            orgToken = jsonObject.getString("org_token");
                            userToken = jsonObject.getString("user_token");
                            userEmail = jsonObject.getString("user_email");
                        }

                        String sesEnrollmentToken = null;
                        String environment = null;
                        String udid = null;
                        String productId = null;
                        // With ProductId present, EnrollmentToken is required as well; UserEmail
                        // is required only when ProductId equals "SES" ignoring case, and it then
                        // replaces any user_email read above. Env and Udid stay null when absent.
                        if (jsonObject.has("ProductId")) {
                            productId = jsonObject.getString("ProductId");
                            if (productId.compareToIgnoreCase("SES") == 0) {
                                userEmail = jsonObject.getString("UserEmail");
                            }
                            sesEnrollmentToken = jsonObject.getString("EnrollmentToken");
                            environment = jsonObject.has("Env") ? jsonObject.getString("Env") : null;
                            udid = jsonObject.has("Udid") ? jsonObject.getString("Udid") : null;
                        }

                        final String productContext = jsonObject.has("product_context") ? jsonObject.getString("product_context") : null;
                        // A missing flag means false; a present value that is not a boolean throws
                        // JSONException.
                        final boolean requirePreloginPhonePermissions = jsonObject.has("require_prelogin_phone_permissions") ? jsonObject.getBoolean("require_prelogin_phone_permissions") : false;
                        EnrollmentParams enrollmentParams = new EnrollmentParams();
                        enrollmentParams.orgToken = orgToken;
                        enrollmentParams.productContext = productContext;
                        enrollmentParams.userEmail = userEmail;
                        enrollmentParams.userToken = userToken;
                        enrollmentParams.requirePreloginPhonePermissions = requirePreloginPhonePermissions;
                        enrollmentParams.environment = environment;
                        enrollmentParams.sesEnrollmentToken = sesEnrollmentToken;
                        enrollmentParams.udid = udid;
                        enrollmentParams.productId = productId;
                        LOG.info("Successfully extracted app config: {}", enrollmentParams.toString());
                        // The login data is stored before the received flag is raised.
                        this.host.setGooglePlayReferrerLoginData(enrollmentParams);
                        this.host.setReceivedInstallReferrerIntent(true);
                    }
                } catch (RemoteException | UnsupportedEncodingException | JSONException | IllegalStateException | IllegalArgumentException exception) {
                    LOG.error("error reading referrer data", exception);
                }
                // Reached both after success and after any of the caught exceptions, so the
                // connection is closed in either case; an exception of another type skips this and
                // the callback.
                this.referrerClient.endConnection();
                callback.apply(false);
                return;
            }
            // Code 1 falls through to the true callback below; 2, 3 and every other code report
            // false.
            if (responseCode != 1) {
                if (responseCode != 2 && responseCode != 3) {
                    callback.apply(false);
                    return;
                }
                callback.apply(false);
                return;
            }
        }
        callback.apply(true);
    }

    /** A lost connection is reported like SERVICE_DISCONNECTED (-1): the caller may retry. */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        callback.apply(true);
    }
}
