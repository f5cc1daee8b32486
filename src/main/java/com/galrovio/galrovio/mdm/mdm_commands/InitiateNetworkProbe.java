/*
 * Records a network probe request sent by the management server and can start the probes running
 * straight away. addNetworkProbe checks the command payload and saves a probe with its expiry
 * time, optional SSID/BSSID filters, headers and upload URLs through the client's storage.
 * getCommandResponse calls it first and asks LocalService to run the probes only if the save
 * succeeded and runNow is true. A failed check or save leaves a reason in responseData and returns
 * false.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.common.AppContext;

import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.LocalService;

import app.device.MdmCommandHandler;
import app.detection.ServiceLauncher;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InitiateNetworkProbe extends AbstractMdmCommand {
    public static final Logger logger = LoggerFactory.getLogger(InitiateNetworkProbe.class);

    /**
     * Default lifetime in seconds: 60 × 60 × 24 × 7 = 604800, which is seven days. It is used when
     * the command has no ttl.
     */
    public static final int DEFAULT_TTL = 60 * 60 * 24 * 7;

    public InitiateNetworkProbe(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    /**
     * Checks run in a fixed order: upload URLs, then resource, then ttl. The first one that fails
     * puts the offending value into responseData under a matching key and returns false without
     * saving. The optional fields are read only after all three checks pass. A missing upload_urls
     * array or resource makes getJSONArray or getString throw JSONException, which reaches the
     * caller.
     */
    private boolean addNetworkProbe(HashMap<String, Object> responseData, JSONObject data) throws JSONException {
        String resource = null;
        String ssid = null;
        String bssid = null;
        int ttl;
        boolean oncePerSsid = false;
        boolean oncePerBssid = false;
        Date expiration = null;

        HashMap<String, String> headerMap = new HashMap<>();
        LinkedList<String> upUrls = new LinkedList<>();
        JSONArray jUploadUrls = data.getJSONArray("upload_urls");
        for(int i = 0; i < jUploadUrls.length(); i++) {
            upUrls.add(jUploadUrls.getString(i));
        }

        // validate upload urls - they are mandatory
        if(upUrls.isEmpty()) {
            logger.error("upUrls: {}", upUrls);
            responseData.put("uploadUrls", upUrls);
            return false;
        }

        //resource is mandatory
        resource = data.getString("resource");
        if(resource.isEmpty()) {
            logger.error("No resource specified");
            responseData.put("resource", resource);
            return false;
        }

        //expire date will be calculated by default unless specified as parameter - which is not mandatory
        ttl = data.optInt("ttl", DEFAULT_TTL);
        if(ttl <= 0) {
            logger.error("Invalid TTL: {}", ttl);
            responseData.put("ttl", ttl);
            return false;
        }

        expiration = getExpireDate(ttl);

        //optional values
        ssid = data.optString("ssid",null);
        bssid = data.optString("bssid",null);
        oncePerSsid = data.optBoolean("once_per_ssid", false);
        oncePerBssid = data.optBoolean("once_per_bssid", false);

        // Headers are optional. Each key of the object is copied into headerMap with its value
        // read as a string.
        JSONObject headers = data.optJSONObject("headers");
        if(headers != null)
        {
            Iterator<String> i = headers.keys();
            while(i.hasNext()) {
                String key = i.next();
                headerMap.put(key, headers.getString(key));
            }
        }

        try {
            this.mdmClient.storage.saveProbe(resource, expiration, ssid, bssid, oncePerSsid, oncePerBssid, headerMap, upUrls);
            return true;
        } catch (SQLException e) {
            logger.error("Failed saving a probe", e);
            responseData.put("error", e.getMessage());
            return false;
        }
    }

    /**
     * Adds ttl seconds to the current time. For example, ttl 3600 gives a Date one hour from now,
     * and the default 604800 gives one week from now.
     */
    private Date getExpireDate(int ttl) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, ttl);
        return calendar.getTime();
    }

    /**
     * Starts LocalService with runNetworkProbesAction and returns without waiting for any probe to
     * run.
     */
    private void probeNetworkNow() {
        Context context = AppContext.getContext();
        Intent serviceIntent = new Intent(context, LocalService.class);
        serviceIntent.setAction(LocalService.runNetworkProbesAction);
        ServiceLauncher.startService(context, serviceIntent, false);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        JSONObject data = this.requestData.getJSONObject("Command");

        if(!addNetworkProbe(responseData, data))
            return false;

        // runNow is optional and defaults to false. Because of the early return above, the
        // immediate run is only requested after the probe was saved successfully.
        if(data.optBoolean("runNow")) {
            this.probeNetworkNow();
        }

        return true;
    }


    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
