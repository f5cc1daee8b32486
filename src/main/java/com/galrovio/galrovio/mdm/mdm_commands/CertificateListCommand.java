/*
 * Lists CA certificates from the Android CA keystore and returns them under CertificateList, each
 * with its issuer name, encoded certificate and fingerprint. By default only user-installed
 * entries are returned; the command's include_system flag adds the system ones. Encoding and
 * fingerprinting are done by the client's urlConfig, and the fingerprint is computed from the
 * encoded string rather than from the certificate object.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertificateListCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory
        .getLogger(CertificateListCommand.class);

    public CertificateListCommand(MdmCommandHandler MdmClient) {
        super(MdmClient);
   }


    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        JSONObject command = requestData.getJSONObject("Command");
        // Defaults to false when include_system is absent or not a boolean, so only user entries
        // are listed.
        boolean includeSystemCertificates = command.optBoolean("include_system", false);
        ArrayList<HashMap<String, Object>> certificatesList = new ArrayList<HashMap<String, Object>>();
        try {
            KeyStore ks = KeyStore.getInstance("AndroidCAStore");
            // The Android CA store reads no stream and takes no password; loading with nulls only
            // initialises it.
            ks.load(null, null);
            Enumeration aliases = ks.aliases();
            java.security.cert.X509Certificate cert;
            String alias;
            while (aliases.hasMoreElements()) {
                alias = (String) aliases.nextElement();
                cert = (X509Certificate) ks.getCertificate(alias);
                // Android gives CA store aliases a user: or system: prefix, so this test keeps
                // user-installed certificates unless system ones were requested.
                if ((includeSystemCertificates) || (alias.contains("user"))) {
                    HashMap<String, Object> currentCert = new HashMap<String, Object>();
                    String certistring = cert.getIssuerDN().getName();
                    currentCert.put("issuer", certistring);
                    String encodedCertificate = mdmClient.urlConfig.encodeCertificates(new X509Certificate[]{cert});
                    currentCert.put("certificate", encodedCertificate);
                    currentCert.put("fingerprint", mdmClient.urlConfig.getFingerprint(encodedCertificate));
                    certificatesList.add(currentCert);
                }
            }
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
            Throwable error;
            error = e;
            logger.error("failed getting certificates, error: ", error);
            // On a keystore failure the response carries an error message and no CertificateList
            // key, yet the method still returns true; entries collected before the failure are
            // dropped.
            setErrorMessage(responseData, "failed getting certificates, error", error);
            return true;
        }
        responseData.put("CertificateList", certificatesList);
        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
