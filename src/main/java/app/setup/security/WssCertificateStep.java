/*
 * Runs a mandatory wizard step that gets the WSS intercept CA certificate onto the device.
 * isNeeded checks the WSS config for whether the certificate is already trusted, starting XNDC
 * protection when it is, and otherwise loads the PEM from assets into wssCertificate.
 * performAction hands that PEM to the system: through a KeyChain install intent up to Android 10,
 * or on later versions by writing it to the public Downloads folder and opening security settings.
 * getErrorMessage, getButtonTextRes and getDescription choose their text by whether the PEM
 * loaded, whether the session is WSS-only and the SDK level.
 */
package app.setup.security;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.security.KeyChain;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;

import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.config.RemoteConfig;
import app.protection.ProtectionManager;
import app.ui.fragments.WizardPageFragment;

import app.common.AppContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WssCertificateStep extends BaseWizardStep {

    public static final Logger checkWssCompletion = LoggerFactory.getLogger(WssCertificateStep.class);
    /**
     * PEM text read from assets; it is null until loadCertificate succeeds and stays null after a
     * failed read, which getErrorMessage and performAction check.
     */
    public String wssCertificate;
    public DeviceDiagnostics verifier;
    public SessionStore settings2;
    public ProtectionManager vpnController;

    public WssCertificateStep(RemoteConfig config, SharedVarsCache account, DeviceDiagnostics deviceVerifier, SessionStore wizardSettings,
                              ProtectionManager controller) {
        super(config, account);
        this.verifier = deviceVerifier;
        this.settings2 = wizardSettings;
        this.vpnController = controller;
    }

    /**
     * Loads the WSS certificate from the assets if it is not loaded yet.
     */
    public void loadCertificate() {
        if (this.wssCertificate == null) {
            try {
                InputStream is = AppContext.getContext().getAssets().open("WSS_TRUSTED_CERT.pem");
                // available() is taken as the full asset size, and a single read call fills a
                // buffer of that size.
                int size = is.available();

                byte[] buffer = new byte[size];

                //noinspection ResultOfMethodCallIgnored
                is.read(buffer);
                is.close();
                // Set only on success; an IOException leaves the field null, so the next isNeeded
                // or performAction call tries again.
                this.wssCertificate = new String(buffer, "UTF-8");
            } catch (IOException e) {
                checkWssCompletion.error("Error loading WSS intercept certificate", e);
            }
        }

    }


    @Override
    public boolean isMandatory() {
        // This step is always mandatory
        return true;
    }

    @Override
    public String getTitle() {
        return AppContext.getResources().getString(R.string.install_ca_title);
    }

    @Override
    public String getErrorMessage() {

        String description;
        // Null here means the asset read failed, so the message points to the certificate rather
        // than to the user not finishing the installation.
        if (this.wssCertificate == null) {
            //This description should only appear when the certificate failed to load
            description = "Unable to download Web Security Service certificate.  Try again later.";
        } else {
            description = "The certificate installation must be completed in order to proceed with the activation of Endpoint Security Mobile on your device.";
        }
        return description;
    }

    @Override
    public int getButtonTextRes() {
        int acceptButtonText;
        // Change the text of Next button
        if (this.settings2.isWssOnly()) {
            // WSS-only sessions label the button as installing the certificate; all other sessions
            // show the plain continue text.
            acceptButtonText = R.string.wss_install_certificate;
        } else {
            acceptButtonText = (R.string.continue_button);
        }

        return acceptButtonText;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public int getIconColor() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.drawable.certificate;
    }

    @Override
    public String getCancelMessage() {
        return "Something failed during certificate installation.";
    }


    @Override
    public boolean isNeeded() {
        boolean showCertificate = false;

        // Without a customer id the step is never shown.
        if (this.settings.hasCustomerId()) {

            Boolean disabled = (Boolean) this.settings.getWssConfigValue("install_intercept_cert");
            // A missing install_intercept_cert value counts as enabled; only an explicit false
            // skips the step.
            if (disabled == null || disabled) {
                //default to enabled.


                int result = 0;
                String verCert = (String) this.settings.getWssConfigValue("verify_cert");
                // A missing verify_cert becomes an empty string, so the check below is skipped and
                // result stays 0.
                verCert = (verCert != null ? verCert : "");
                if (!verCert.isEmpty()) {
                    try {
                        // A successful chain check means the certificate is already trusted:
                        // result 1 hides the step, and XNDC protection is started if it is not yet
                        // active.
                        if (this.verifier.verifyPemChain(verCert) == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifySuccessful) {
                            result = 1;
                            if (!this.vpnController.isXndcActive(true)) {
                                this.vpnController.startProtection(ProtectionManager.ProtectionType.XNDC, "InstallCACertificateData::wizard success - startXNDCIfNeeded");
                            }

                        }
                    } catch (RuntimeException e) {
                        // A RuntimeException from the check is treated like a failed verification,
                        // so the step is shown.
                        checkWssCompletion.warn("unabled to convert verify trust cert.");
                    }
                }

                // For example, a verify_cert that is absent or fails verification leaves result at
                // 0, so the PEM is loaded and isNeeded returns true.
                if (result == 0) {
                    //load the certificate so it can be installed.
                    this.loadCertificate();

                    //requirements for display
                    showCertificate = true;
                }
            }
        }

        return showCertificate;
    }


    @Override
    public String getDescription() {
        String text;
        // Android 10 (Q) and below use the installer text; newer versions use the manual-install
        // text, split by whether the session is WSS-only.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ) {
            text = AppContext.getResources().getString(R.string.install_wss_certificate_10);
        } else if (settings2.isWssOnly()) {
            text = AppContext.getResources().getString(R.string.install_wss_certificate_wss_only);
        } else {
            text = AppContext.getResources().getString(R.string.install_wss_certificate_11);
        }
        return text;
    }

    @Override
    public void performAction(Fragment step) {

        if (this.wssCertificate != null) {
            // Up to Android 10, the PEM bytes go straight into the KeyChain install intent, which
            // the fragment starts.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ) {
                Intent installIntent = KeyChain.createInstallIntent();
                installIntent.putExtra(KeyChain.EXTRA_CERTIFICATE, this.wssCertificate.getBytes());
                step.startActivity(installIntent);
            } else {

                // Newer versions write the PEM to the public Downloads folder and then open the
                // security settings screen, where the user installs it; append is false, so any
                // earlier file is replaced.
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(storageDir, "WSS_TRUSTED_CERT.pem");

                // Creates the Downloads folder if it is missing, before the writer opens the file.
                file.getParentFile().mkdirs();
                try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, false))) {
                    String certificateFileContent = this.wssCertificate;

                    bw.write(certificateFileContent, 0, certificateFileContent.length());
                    bw.flush();
                    bw.close();
                    //tell the media scanner about the file so it is immediately available to the user.
                    MediaScannerConnection.scanFile(AppContext.getContext(), new String[]{file.getAbsolutePath()},
                            null, null);

                    step.startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                } catch (Exception e) {
                    // Any failure while writing or scanning the file, or starting settings, shows
                    // the wizard error view.
                    checkWssCompletion.error("exception writing WSS certificate to storage", e);
                    e.printStackTrace();

                    ((WizardPageFragment)this.rationaleChecker).showErrorView();
                }
            }
        } else {
            //catch for a slim chance that we actually got here but the cert wasn't loaded
            this.loadCertificate();
        }




    }
}
