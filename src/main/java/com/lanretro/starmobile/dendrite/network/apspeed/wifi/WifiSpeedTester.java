package com.lanretro.starmobile.dendrite.network.apspeed.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.filewalk.NetworkUtils2;
import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTestConfig;
import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTestResult;
import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTester;
import com.lanretro.starmobile.dendrite.network.apspeed.analysis.SpeedSampleFilter;

import support.runtime.text.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSpeedTester implements SpeedTester {

    public WifiInfo wifiInfo;

    public final SpeedTestConfig config;

    public WifiSpeedTester(Context context, SpeedTestConfig config) throws Exception
    {
        this.wifiInfo = NetworkUtils2.getWifiConnectionInfo(context);
        this.config = config;
    }

    @Override
    public String pickBestServer(Map<String, Map<String, String>> a_serverMap) throws IOException {
        double min = Double.MAX_VALUE;
        String uploadurl = "";
        String userurl;
        String assocId;
        for (Iterator iter = a_serverMap.keySet().iterator(); iter.hasNext(); ) {
            assocId = (String) iter.next();
            Logxx.i(decodeString(-24149, -6051), assocId);

            SpeedSample result = new SpeedSample();
            if (testPing(assocId, result)) {
                userurl = assocId;
                double speed = ((Double) result.get(100)).doubleValue();
                Logxx.d(decodeString(-24189, 11392), new Object[]{assocId, Double.valueOf(speed)});


                if (speed < min) {
                    min = speed;
                    uploadurl = userurl;
                }
            }
        }
        return uploadurl;
    }

    @Override
    public int getLinkSpeed() {
        int speed = 0;
        if (this.wifiInfo != null) {
            speed = this.wifiInfo.getLinkSpeed();
            Logxx.i(decodeString(-24157, 1156), new Object[]{this.wifiInfo.getSSID(), this.wifiInfo.getBSSID(), Integer.valueOf(speed), decodeString(-24185, -22245)});
        }

        return speed;
    }

    @Override
    public String getSsid() {
        return this.wifiInfo.getSSID();
    }

    @Override
    public String getBssid() {
        return this.wifiInfo.getBSSID();
    }

    @Override
    public String buildUrl(String userString, String testType) {
        String url = "";
        byte b = -1;
        switch (testType.hashCode()) {
            case 3441010:
                if (testType.equals(decodeString(-24165, 25258))) {
                    b = 0;
                }
                break;
            case 1427818632:
                if (testType.equals(decodeString(-24192, 26654))) {
                    b = 1;
                }
                break;
            case -838595071:
                if (testType.equals(decodeString(-24171, 29254))) {
                    b = 2;
                }
                break;
        }

        switch (b) {
            case 0:
                url = String.format(decodeString(-24167, 19488), new Object[]{userString, Long.valueOf(System.currentTimeMillis())});
                break;
            case 1:
                url = String.format(decodeString(-24168, -6757), new Object[]{userString, config.get(9), config.get(9), Long.valueOf(System.currentTimeMillis())});
                break;
            case 2:
                url = String.format(decodeString(-24169, -21), new Object[]{userString, Long.valueOf(System.currentTimeMillis())});
        }

        return url;
    }

    @Override
    public boolean measurePing(String userString, SpeedTestResult result, boolean isServerTest) throws IOException {
        ArrayList<Long> latencies = new ArrayList();
        byte errCount = 0;
        String pingUri = userString;

        long latency;
        for (int i = 1; i <= (Integer) config.get(101); ++i) {
            if (isServerTest) {
                pingUri = buildUrl(userString, decodeString(-24173, 12654));
            }


            if (runTest(pingUri, decodeString(-24165, 25258), result)) {
                latency = ((Long) result.get(100)).longValue();
                latencies.add(Long.valueOf(latency));
            } else {
                // give up after the second failed attempt
                if (errCount == 1) {
                    break;
                }
                ++errCount;
            }
        }

        if (latencies.size() < 2) {
            return false;
        } else {
            result.set(111, latencies.toString());
            int jitter = 0;


            int i;
            for (i = 0; i < latencies.size(); ++i) {
                if (i + 1 <= latencies.size() - 1) {
                    jitter = (int) ((long) jitter + Math.abs(((Long) latencies.get(i + 1)).longValue() / 2L - ((Long) latencies.get(i)).longValue() / 2L));
                }
            }


            double avgJitter = (double) Math.round((double) jitter * 100.0D / (double) (latencies.size() - 1)) / 100.0D;
            result.set(10, avgJitter);
            Logxx.d(decodeString(-24183, -29936) + avgJitter);
            Collections.sort(latencies);

            List<Long> latencies2 = SpeedSampleFilter.trimOutliers(latencies, (Double) config.get(103), (Double) config.get(104));
            Logxx.d(decodeString(-24145, 17205) + latencies2);

            double finalTestResult;
            finalTestResult = SpeedSampleFilter.sum(latencies2) * 1.0D / latencies2.size();

            result.set(100, (double) Math.round(finalTestResult));
            return true;
        }
    }

    public boolean testPing(String userString, SpeedTestResult result) throws IOException {
        return measurePing(userString, result, true);
    }

    @Override
    public boolean testDownload(String userString, SpeedTestResult result) throws IOException {
        String downloadUri = buildUrl(userString, decodeString(-24162, -16488));
        Logxx.d(decodeString(-24178, 22130), downloadUri);

        return runTest(downloadUri, decodeString(-24192, 26654), result);
    }

    @Override
    public boolean testUpload(String userString, SpeedTestResult result) throws IOException {
        String uploadUri = buildUrl(userString, decodeString(-24171, 29254));
        Logxx.i(decodeString(-24180, -3090), uploadUri);

        return runTest(uploadUri, decodeString(-24171, 29254), result);
    }

    private boolean runTest(String a_uri, String testType, SpeedTestResult result)
            throws IOException {
        HttpURLConnection urlConnection = null;

        boolean passed;
        boolean uploadSpeed;
        try {
            long start = System.currentTimeMillis();
            urlConnection = openConnection2(a_uri);
            if (testType.equals(decodeString(-24165, 25258))) {
                passed = verifyPage(urlConnection, start, result);
                return passed;
            }

            if (testType.equals(decodeString(-24192, 26654))) {
                passed = measureDownload(urlConnection, result);
                return passed;
            }

            if (testType.equals(decodeString(-24160, 23989))) {
                uploadSpeed = measureUpload(urlConnection, a_uri, result);
                return uploadSpeed;
            }
        } catch (MalformedURLException exception1) {

            Logxx.e(decodeString(-24172, 19762), exception1);
            return false;
        } catch (Exception exception) {

            Logxx.e(decodeString(-24187, -6736), exception);
            exception.printStackTrace();

            return false;
        } finally {

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return false;

    }

    private void summarize(ArrayList<SpeedTestResult> a_resultList, int a_startSampleId, double a_lowerPercentile, double a_upperPercentile, SpeedTestResult a_result) {
        ArrayList idxArray = new ArrayList();


        try {
            for (int i = 0; i < a_resultList.size(); ++i) {
                JSONObject entry = new JSONObject();
                entry.put(decodeString(-24152, -4722), ((Long) ((SpeedTestResult) a_resultList.get(i)).get(a_startSampleId + 7)).longValue());
                entry.put(decodeString(-24146, 5669), ((Long) ((SpeedTestResult) a_resultList.get(i)).get(a_startSampleId + 8)).longValue());
                idxArray.add(entry);
            }
        } catch (JSONException jsonException) {
            Logxx.e(decodeString(-24159, 21087), jsonException.getMessage());
        }

        a_result.set(a_startSampleId + 11, idxArray.toString());


        Collections.sort(a_resultList, new ResultComparator(a_startSampleId + 9));

        List validResults = SpeedSampleFilter.trimOutliers(a_resultList, a_lowerPercentile, a_upperPercentile);

        long totalSize = 0L;
        long totalDuration = 0L;


        for (int i = 0; i < validResults.size(); ++i) {
            SpeedTestResult sample = (SpeedTestResult) validResults.get(i);
            totalSize += ((Long) sample.get(a_startSampleId + 7)).longValue();
            totalDuration += ((Long) sample.get(a_startSampleId + 8)).longValue();
        }

        a_result.set(a_startSampleId + 7, totalSize);
        a_result.set(a_startSampleId + 8, totalDuration);

        double avgSpeed;
        avgSpeed = (double) totalSize * 8.0D / ((double) totalDuration * 1.0D / 1000.0D) / 1048576.0D;

        a_result.set(a_startSampleId + 9, avgSpeed);
    }

    private boolean measureDownload(HttpURLConnection httpConn, SpeedTestResult result) {
        try {
            if (httpConn.getResponseCode() != 200) {
                return false;
            }

            BufferedInputStream bufferedInputStream = new BufferedInputStream(httpConn.getInputStream());
            byte[] buffer = new byte[(Integer) config.get(207)];

            int testNum = (Integer) config.get(201);
            int testMaxTime = ((Integer) config.get(202)).intValue() / testNum;

            ArrayList results = new ArrayList();
            double mbps;
            SpeedTestResult sampleResult;
            for (int i = 1; i <= testNum; ++i) {
                long startTime = System.currentTimeMillis();
                int readCount = 0;
                try {
                    while (System.currentTimeMillis() - startTime <= (long) testMaxTime) {

                        int bytesRead;
                        if ((bytesRead = bufferedInputStream.read(buffer, 0, buffer.length)) == -1) {
                            break;
                        }

                        readCount += bytesRead;
                    }
                } catch (SocketTimeoutException err) {
                    Logxx.w(decodeString(-24176, -23735), err);
                    break;
                }

                if (readCount == 0) {
                    break;
                }


                long duration;

                duration = System.currentTimeMillis() - startTime;
                mbps = (double) readCount * 8.0D / ((double) duration * 1.0D / 1000.0D) / 1048576.0D;
                Logxx.d(decodeString(-24175, 30796), Integer.valueOf(i), Integer.valueOf(readCount), Long.valueOf(duration), Double.valueOf(mbps));
                sampleResult = this.newSample(200, readCount, duration, mbps);

                results.add(sampleResult);
            }

            bufferedInputStream.close();
            if (results.size() < 2) {
                return false;
            } else {


                this.summarize(results, 200, ((Double) config.get(203)).doubleValue(), ((Double) config.get(204)).doubleValue(), result);


                return true;
            }
        } catch (IOException ioException) {

            Logxx.w(decodeString(-24182, -9913), ioException);
            return false;
        }
    }

    private boolean measureUpload(HttpURLConnection httpConn, String a_uploadUri, SpeedTestResult result)
            throws IOException {
        HttpURLConnection uploadConn = null;
        int i = 0;


        long sampleSize = (Long) config.get(305);
        long maxSampleSize = (Long) config.get(306);
        int testNum = (Integer) config.get(301);
        long testTimes = ((Integer) config.get(302)).intValue() * testNum;
        int maxTestCount = (Integer) config.get(301);
        long lastDuration = 0;
        long maxTestTime = 0;
        ArrayList results = new ArrayList();
        int testMaxTime = (Integer) config.get(302);

        uploadConn = httpConn;
        while (lastDuration < (long) testMaxTime && sampleSize <= maxSampleSize && i < maxTestCount && maxTestTime < testTimes) {


            Logxx.d(decodeString(-24148, 18397), Long.valueOf(sampleSize));


            try {
                // every upload after the first needs a fresh connection
                if (i != 0) {
                    uploadConn.disconnect();

                    uploadConn = this.openConnection2(a_uploadUri);
                }

                byte[] payload = SpeedSampleFilter.buildPayload(sampleSize).getBytes();
                int curSampleSize = payload.length;
                this.configureRequest(uploadConn, curSampleSize);

                DataOutputStream oos = new DataOutputStream(uploadConn.getOutputStream());
                Logxx.d(decodeString(-24181, 16231), Integer.valueOf(curSampleSize));

                long startTime = System.currentTimeMillis();
                oos.write(payload);

                int httpResponseCode = uploadConn.getResponseCode();
                Logxx.d(decodeString(-24186, 3944), Integer.valueOf(httpResponseCode));

                if (httpResponseCode != 200) {
                    return false;
                }

                long durationInMilliseconds = System.currentTimeMillis() - startTime;
                maxTestTime += durationInMilliseconds;
                lastDuration = durationInMilliseconds;
                double elapsed = durationInMilliseconds;

                double mbps = (double) curSampleSize * 8.0D / (elapsed * 1.0D / 1000.0D) / 1048576.0D;
                Logxx.d(decodeString(-24177, 21354), Integer.valueOf(i + 1), Integer.valueOf(curSampleSize), Long.valueOf(durationInMilliseconds), Double.valueOf(mbps));
                oos.close();

                SpeedTestResult sampleResult = this.newSample(300, curSampleSize, durationInMilliseconds, mbps);
                results.add(sampleResult);

                // scale the next sample so that it fills the configured test time
                sampleSize = (int) (testMaxTime * 1.0D / elapsed * (double) curSampleSize);
                if (sampleSize > maxSampleSize) {
                    Logxx.d(decodeString(-24151, 18301), Long.valueOf(sampleSize));

                    sampleSize = maxSampleSize;
                    Logxx.d(decodeString(-24188, 6443), Long.valueOf(maxSampleSize));
                }
            } catch (SocketTimeoutException err) {

                Logxx.w(decodeString(-24184, 27115), err);
            } catch (Exception err) {

                Logxx.w(decodeString(-24164, -9474), err);
            }
            ++i;
        }

        if (results.size() < 2) {
            return false;
        } else {
            this.summarize(results, 300, ((Double) config.get(303)).doubleValue(), ((Double) config.get(304)).doubleValue(), result);


            return true;
        }
    }

    private boolean verifyPage(HttpURLConnection httpConn, long startTimeMS, SpeedTestResult result) {
        try {
            int responseCode = httpConn.getResponseCode();
            if (responseCode != 200) {
                return false;
            }

            result.set(100, (System.currentTimeMillis() - startTimeMS) / 2L);


            InputStreamReader instream = new InputStreamReader(httpConn.getInputStream());
            BufferedReader buffreader = new BufferedReader(instream);
            String httpTestString = (String) config.get(8);
            StringBuilder fileLines = new StringBuilder(httpTestString.length() + 1);


            String line;
            while ((line = buffreader.readLine()) != null) {
                fileLines.append(line);
            }
            instream.close();

            return fileLines.toString().equals(httpTestString);
        } catch (SocketTimeoutException socketTimeoutException) {
            Logxx.w(decodeString(-24191, -4755), socketTimeoutException);
            return false;
        } catch (IOException ioException) {

            Logxx.w(decodeString(-24170, 23987), ioException);
            return false;
        }
    }

    private HttpURLConnection openConnection2(String a_uri) throws IOException {
        URL url = new URL(a_uri);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setInstanceFollowRedirects(false);
        httpConn.setReadTimeout(20000);
        httpConn.setConnectTimeout(20000);
        return httpConn;
    }

    private SpeedTestResult newSample(int a_startSampleId, long a_size, long a_durationInMs, double a_speedInMegabits) {
        SpeedSample result = new SpeedSample();
        result.set(a_startSampleId + 7, a_size);
        result.set(a_startSampleId + 8, a_durationInMs);
        result.set(a_startSampleId + 9, a_speedInMegabits);
        return result;
    }

    private void configureRequest(HttpURLConnection a_conn, int a_packetSize) throws ProtocolException {
        a_conn.setDoOutput(true);
        a_conn.setRequestMethod(decodeString(-24161, -27351));
        a_conn.setRequestProperty(decodeString(-24147, 24407), decodeString(-24179, -14903));
        a_conn.setRequestProperty(decodeString(-24174, 30500), decodeString(-24163, -31142));
        a_conn.addRequestProperty(decodeString(-24166, 24449), decodeString(-24190, 25083));
        a_conn.addRequestProperty(decodeString(-24150, -24542), String.valueOf(a_packetSize));
    }


    public static final String[] encodedStrings;
    public static final String[] decodedCache;

    // Unpacks the encoded string table used by decodeString.
    static {
        String[] strings = new String[43];
        String packed = "";
        int packedLength = 828;
        char chunkLength = '\b';
        int offset = -1;
        int count = 0;
        outer: while (true) {
            int key = 115;
            int start = offset + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decode;
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int next = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = next % 7;
                            chars[pos] = (char) (ch ^ ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 123 : 19 : 114 : 14 : 47
                                    : 24 : 6) ^ key));
                            next++;
                            if (key != 0) {
                                break;
                            }
                            pos = key;
                        }
                        pos = next;
                        decode = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String decoded = StringUtils.fromChars(chars);
                        int nextCount = count + 1;
                        int end;
                        if (pass != 0) {
                            strings[count] = decoded;
                            offset = start + chunkLength;
                            if (offset < packedLength) {
                                chunkLength = packed.charAt(offset);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            packedLength = 50;
                            chunkLength = '\u0006';
                            end = -1;
                        } else {
                            strings[count] = decoded;
                            end = start + chunkLength;
                            if (end >= packedLength) {
                                encodedStrings = strings;
                                decodedCache = new String[43];
                                break outer;
                            }
                            chunkLength = packed.charAt(end);
                        }
                        key = 122;
                        start = end + 1;
                        chunk = packed.substring(start, start + chunkLength);
                        pass = 0;
                        count = nextCount;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    // Decodes an entry of the string table once and caches the result.
    public static String decodeString(int index, int cipher)
    {
        int posKey = index;
        int lenKey = cipher;
        posKey = (posKey ^ 0xffffa189) & 0xffff;
        String encoded = decodedCache[posKey];
        if (encoded == null) {
            char[] chars = encodedStrings[posKey].toCharArray();
            int baseKey;
            switch (chars[0] & 0xff)
            {
                case 0:
                    baseKey = 104;
                    break;
                case 1:
                    baseKey = 234;
                    break;
                case 2:
                    baseKey = 182;
                    break;
                case 3:
                    baseKey = 36;
                    break;
                case 4:
                    baseKey = 241;
                    break;
                case 5:
                    baseKey = 116;
                    break;
                case 6:
                    baseKey = 223;
                    break;
                case 7:
                    baseKey = 68;
                    break;
                case 8:
                    baseKey = 235;
                    break;
                case 9:
                    baseKey = 202;
                    break;
                case 10:
                    baseKey = 48;
                    break;
                case 11:
                    baseKey = 148;
                    break;
                case 12:
                    baseKey = 218;
                    break;
                case 13:
                    baseKey = 160;
                    break;
                case 14:
                    baseKey = 35;
                    break;
                case 15:
                    baseKey = 65;
                    break;
                case 16:
                    baseKey = 88;
                    break;
                case 17:
                    baseKey = 45;
                    break;
                case 18:
                    baseKey = 57;
                    break;
                case 19:
                    baseKey = 33;
                    break;
                case 20:
                    baseKey = 38;
                    break;
                case 21:
                    baseKey = 81;
                    break;
                case 22:
                    baseKey = 6;
                    break;
                case 23:
                    baseKey = 145;
                    break;
                case 24:
                    baseKey = 60;
                    break;
                case 25:
                    baseKey = 213;
                    break;
                case 26:
                    baseKey = 186;
                    break;
                case 27:
                    baseKey = 69;
                    break;
                case 28:
                    baseKey = 229;
                    break;
                case 29:
                    baseKey = 41;
                    break;
                case 30:
                    baseKey = 89;
                    break;
                case 31:
                    baseKey = 236;
                    break;
                case 32:
                    baseKey = 219;
                    break;
                case 33:
                    baseKey = 138;
                    break;
                case 34:
                    baseKey = 166;
                    break;
                case 35:
                    baseKey = 194;
                    break;
                case 36:
                    baseKey = 125;
                    break;
                case 37:
                    baseKey = 62;
                    break;
                case 38:
                    baseKey = 5;
                    break;
                case 39:
                    baseKey = 67;
                    break;
                case 40:
                    baseKey = 201;
                    break;
                case 41:
                    baseKey = 184;
                    break;
                case 42:
                    baseKey = 181;
                    break;
                case 43:
                    baseKey = 97;
                    break;
                case 44:
                    baseKey = 52;
                    break;
                case 45:
                    baseKey = 106;
                    break;
                case 46:
                    baseKey = 175;
                    break;
                case 47:
                    baseKey = 161;
                    break;
                case 48:
                    baseKey = 84;
                    break;
                case 49:
                    baseKey = 20;
                    break;
                case 50:
                    baseKey = 179;
                    break;
                case 51:
                    baseKey = 100;
                    break;
                case 52:
                    baseKey = 217;
                    break;
                case 53:
                    baseKey = 127;
                    break;
                case 54:
                    baseKey = 54;
                    break;
                case 55:
                    baseKey = 133;
                    break;
                case 56:
                    baseKey = 4;
                    break;
                case 57:
                    baseKey = 226;
                    break;
                case 58:
                    baseKey = 1;
                    break;
                case 59:
                    baseKey = 159;
                    break;
                case 60:
                    baseKey = 94;
                    break;
                case 61:
                    baseKey = 136;
                    break;
                case 62:
                    baseKey = 46;
                    break;
                case 63:
                    baseKey = 211;
                    break;
                case 64:
                    baseKey = 214;
                    break;
                case 65:
                    baseKey = 171;
                    break;
                case 66:
                    baseKey = 115;
                    break;
                case 67:
                    baseKey = 39;
                    break;
                case 68:
                    baseKey = 165;
                    break;
                case 69:
                    baseKey = 157;
                    break;
                case 70:
                    baseKey = 233;
                    break;
                case 71:
                    baseKey = 225;
                    break;
                case 72:
                    baseKey = 187;
                    break;
                case 73:
                    baseKey = 29;
                    break;
                case 74:
                    baseKey = 7;
                    break;
                case 75:
                    baseKey = 9;
                    break;
                case 76:
                    baseKey = 66;
                    break;
                case 77:
                    baseKey = 174;
                    break;
                case 78:
                    baseKey = 252;
                    break;
                case 79:
                    baseKey = 86;
                    break;
                case 80:
                    baseKey = 59;
                    break;
                case 81:
                    baseKey = 118;
                    break;
                case 82:
                    baseKey = 90;
                    break;
                case 83:
                    baseKey = 158;
                    break;
                case 84:
                    baseKey = 238;
                    break;
                case 85:
                    baseKey = 47;
                    break;
                case 86:
                    baseKey = 0;
                    break;
                case 87:
                    baseKey = 193;
                    break;
                case 88:
                    baseKey = 55;
                    break;
                case 89:
                    baseKey = 40;
                    break;
                case 90:
                    baseKey = 209;
                    break;
                case 91:
                    baseKey = 76;
                    break;
                case 92:
                    baseKey = 18;
                    break;
                case 93:
                    baseKey = 87;
                    break;
                case 94:
                    baseKey = 32;
                    break;
                case 95:
                    baseKey = 155;
                    break;
                case 96:
                    baseKey = 170;
                    break;
                case 97:
                    baseKey = 77;
                    break;
                case 98:
                    baseKey = 227;
                    break;
                case 99:
                    baseKey = 246;
                    break;
                case 100:
                    baseKey = 61;
                    break;
                case 101:
                    baseKey = 221;
                    break;
                case 102:
                    baseKey = 200;
                    break;
                case 103:
                    baseKey = 119;
                    break;
                case 104:
                    baseKey = 120;
                    break;
                case 105:
                    baseKey = 205;
                    break;
                case 106:
                    baseKey = 110;
                    break;
                case 107:
                    baseKey = 98;
                    break;
                case 108:
                    baseKey = 74;
                    break;
                case 109:
                    baseKey = 31;
                    break;
                case 110:
                    baseKey = 196;
                    break;
                case 111:
                    baseKey = 43;
                    break;
                case 112:
                    baseKey = 82;
                    break;
                case 113:
                    baseKey = 177;
                    break;
                case 114:
                    baseKey = 19;
                    break;
                case 115:
                    baseKey = 143;
                    break;
                case 116:
                    baseKey = 244;
                    break;
                case 117:
                    baseKey = 56;
                    break;
                case 118:
                    baseKey = 230;
                    break;
                case 119:
                    baseKey = 135;
                    break;
                case 120:
                    baseKey = 21;
                    break;
                case 121:
                    baseKey = 42;
                    break;
                case 122:
                    baseKey = 53;
                    break;
                case 123:
                    baseKey = 114;
                    break;
                case 124:
                    baseKey = 172;
                    break;
                case 125:
                    baseKey = 245;
                    break;
                case 126:
                    baseKey = 224;
                    break;
                case 127:
                    baseKey = 13;
                    break;
                case 128:
                    baseKey = 243;
                    break;
                case 129:
                    baseKey = 25;
                    break;
                case 130:
                    baseKey = 102;
                    break;
                case 131:
                    baseKey = 208;
                    break;
                case 132:
                    baseKey = 156;
                    break;
                case 133:
                    baseKey = 189;
                    break;
                case 134:
                    baseKey = 178;
                    break;
                case 135:
                    baseKey = 222;
                    break;
                case 136:
                    baseKey = 242;
                    break;
                case 137:
                    baseKey = 255;
                    break;
                case 138:
                    baseKey = 105;
                    break;
                case 139:
                    baseKey = 190;
                    break;
                case 140:
                    baseKey = 58;
                    break;
                case 141:
                    baseKey = 167;
                    break;
                case 142:
                    baseKey = 185;
                    break;
                case 143:
                    baseKey = 71;
                    break;
                case 144:
                    baseKey = 142;
                    break;
                case 145:
                    baseKey = 73;
                    break;
                case 146:
                    baseKey = 251;
                    break;
                case 147:
                    baseKey = 99;
                    break;
                case 148:
                    baseKey = 112;
                    break;
                case 149:
                    baseKey = 30;
                    break;
                case 150:
                    baseKey = 85;
                    break;
                case 151:
                    baseKey = 129;
                    break;
                case 152:
                    baseKey = 195;
                    break;
                case 153:
                    baseKey = 216;
                    break;
                case 154:
                    baseKey = 44;
                    break;
                case 155:
                    baseKey = 2;
                    break;
                case 156:
                    baseKey = 250;
                    break;
                case 157:
                    baseKey = 34;
                    break;
                case 158:
                    baseKey = 180;
                    break;
                case 159:
                    baseKey = 168;
                    break;
                case 160:
                    baseKey = 22;
                    break;
                case 161:
                    baseKey = 108;
                    break;
                case 162:
                    baseKey = 27;
                    break;
                case 163:
                    baseKey = 199;
                    break;
                case 164:
                    baseKey = 253;
                    break;
                case 165:
                    baseKey = 231;
                    break;
                case 166:
                    baseKey = 15;
                    break;
                case 167:
                    baseKey = 146;
                    break;
                case 168:
                    baseKey = 144;
                    break;
                case 169:
                    baseKey = 78;
                    break;
                case 170:
                    baseKey = 137;
                    break;
                case 171:
                    baseKey = 121;
                    break;
                case 172:
                    baseKey = 164;
                    break;
                case 173:
                    baseKey = 92;
                    break;
                case 174:
                    baseKey = 191;
                    break;
                case 175:
                    baseKey = 101;
                    break;
                case 176:
                    baseKey = 249;
                    break;
                case 177:
                    baseKey = 151;
                    break;
                case 178:
                    baseKey = 134;
                    break;
                case 179:
                    baseKey = 163;
                    break;
                case 180:
                    baseKey = 150;
                    break;
                case 181:
                    baseKey = 176;
                    break;
                case 182:
                    baseKey = 220;
                    break;
                case 183:
                    baseKey = 17;
                    break;
                case 184:
                    baseKey = 113;
                    break;
                case 185:
                    baseKey = 8;
                    break;
                case 186:
                    baseKey = 96;
                    break;
                case 187:
                    baseKey = 207;
                    break;
                case 188:
                    baseKey = 64;
                    break;
                case 189:
                    baseKey = 153;
                    break;
                case 190:
                    baseKey = 248;
                    break;
                case 191:
                    baseKey = 79;
                    break;
                case 192:
                    baseKey = 139;
                    break;
                case 193:
                    baseKey = 107;
                    break;
                case 194:
                    baseKey = 93;
                    break;
                case 195:
                    baseKey = 49;
                    break;
                case 196:
                    baseKey = 11;
                    break;
                case 197:
                    baseKey = 117;
                    break;
                case 198:
                    baseKey = 83;
                    break;
                case 199:
                    baseKey = 72;
                    break;
                case 200:
                    baseKey = 147;
                    break;
                case 201:
                    baseKey = 247;
                    break;
                case 202:
                    baseKey = 63;
                    break;
                case 203:
                    baseKey = 28;
                    break;
                case 204:
                    baseKey = 103;
                    break;
                case 205:
                    baseKey = 124;
                    break;
                case 206:
                    baseKey = 232;
                    break;
                case 207:
                    baseKey = 95;
                    break;
                case 208:
                    baseKey = 24;
                    break;
                case 209:
                    baseKey = 111;
                    break;
                case 210:
                    baseKey = 70;
                    break;
                case 211:
                    baseKey = 80;
                    break;
                case 212:
                    baseKey = 204;
                    break;
                case 213:
                    baseKey = 131;
                    break;
                case 214:
                    baseKey = 162;
                    break;
                case 215:
                    baseKey = 237;
                    break;
                case 216:
                    baseKey = 3;
                    break;
                case 217:
                    baseKey = 188;
                    break;
                case 218:
                    baseKey = 141;
                    break;
                case 219:
                    baseKey = 140;
                    break;
                case 220:
                    baseKey = 149;
                    break;
                case 221:
                    baseKey = 203;
                    break;
                case 222:
                    baseKey = 128;
                    break;
                case 223:
                    baseKey = 154;
                    break;
                case 224:
                    baseKey = 254;
                    break;
                case 225:
                    baseKey = 16;
                    break;
                case 226:
                    baseKey = 152;
                    break;
                case 227:
                    baseKey = 228;
                    break;
                case 228:
                    baseKey = 26;
                    break;
                case 229:
                    baseKey = 198;
                    break;
                case 230:
                    baseKey = 75;
                    break;
                case 231:
                    baseKey = 109;
                    break;
                case 232:
                    baseKey = 173;
                    break;
                case 233:
                    baseKey = 210;
                    break;
                case 234:
                    baseKey = 212;
                    break;
                case 235:
                    baseKey = 10;
                    break;
                case 236:
                    baseKey = 37;
                    break;
                case 237:
                    baseKey = 126;
                    break;
                case 238:
                    baseKey = 215;
                    break;
                case 239:
                    baseKey = 240;
                    break;
                case 240:
                    baseKey = 239;
                    break;
                case 241:
                    baseKey = 14;
                    break;
                case 242:
                    baseKey = 192;
                    break;
                case 243:
                    baseKey = 130;
                    break;
                case 244:
                    baseKey = 23;
                    break;
                case 245:
                    baseKey = 122;
                    break;
                case 246:
                    baseKey = 50;
                    break;
                case 247:
                    baseKey = 51;
                    break;
                case 248:
                    baseKey = 197;
                    break;
                case 249:
                    baseKey = 206;
                    break;
                case 250:
                    baseKey = 123;
                    break;
                case 251:
                    baseKey = 132;
                    break;
                case 252:
                    baseKey = 91;
                    break;
                case 253:
                    baseKey = 183;
                    break;
                case 254:
                    baseKey = 12;
                    break;
                default:
                    baseKey = 169;
            }
            int k1 = (lenKey & 0xFF) - baseKey;
            if (k1 < 0) {
                k1 += 256;
            }
            int k2 = ((lenKey & 0xFFFF) >>> 8) - baseKey;
            if (k2 < 0) {
                k2 += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ k1);
                    k1 = ((k1 << 5 | k1 >>> 3) ^ chars[j]) & 255;
                } else {
                    chars[j] = (char) (chars[j] ^ k2);
                    k2 = ((k2 << 5 | k2 >>> 3) ^ chars[j]) & 255;
                }
            }
            decodedCache[posKey] = StringUtils.fromChars(chars);
        }
        return decodedCache[posKey];
    }

    public static IOException unwrap(final IOException ex) {
        return ex;
    }
}
