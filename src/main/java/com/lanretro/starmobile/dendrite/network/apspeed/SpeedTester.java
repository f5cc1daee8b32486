package com.lanretro.starmobile.dendrite.network.apspeed;

import java.io.IOException;
import java.util.Map;

/**
 * Measures latency, download and upload speed of the current network against test servers.
 */
public interface SpeedTester {

    /**
     * @param serverMap candidate servers keyed by their address
     * @return the server with the best ping result, or "" if none answered
     */
    String pickBestServer(Map<String, Map<String, String>> serverMap) throws IOException;

    int getLinkSpeed();

    String getSsid();

    String getBssid();

    String buildUrl(String server, String testType);

    boolean measurePing(String server, SpeedTestResult result, boolean isServerTest) throws IOException;

    boolean testPing(String server, SpeedTestResult result) throws IOException;

    boolean testDownload(String server, SpeedTestResult result) throws IOException;

    boolean testUpload(String server, SpeedTestResult result) throws IOException;
}
