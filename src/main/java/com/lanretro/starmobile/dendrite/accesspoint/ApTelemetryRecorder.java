package com.lanretro.starmobile.dendrite.accesspoint;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.google.protobuf.ByteString;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.dendrite.checks.untrustedcert.CertificateEntry;
import com.lanretro.starmobile.dendrite.filewalk.ArpEntry;
import com.lanretro.starmobile.dendrite.filewalk.NetworkUtils2;
import com.lanretro.starmobile.dendrite.filewalk.NetworkUtils3;
import com.lanretro.starmobile.dendrite.messages.Detection;
import com.lanretro.starmobile.dendrite.messages.Info;
import com.lanretro.starmobile.dendrite.messages.Envelope;
import com.lanretro.starmobile.dendrite.messages.ReportBuilder;
import com.lanretro.starmobile.dendrite.messages.ScanRecord;
import com.lanretro.starmobile.dendrite.messages.ScanItem;
import com.lanretro.starmobile.dendrite.messages.ScanHeader;
import com.lanretro.starmobile.dendrite.messages.ScanDetail;
import com.lanretro.starmobile.dendrite.messages.RequestBuilder;
import com.lanretro.starmobile.dendrite.messages.ReadingBuilder;
import com.lanretro.starmobile.dendrite.messages.ScanRecord2;
import com.lanretro.starmobile.dendrite.messages.Telemetry;
import com.lanretro.starmobile.dendrite.messages.Batch2;
import com.lanretro.starmobile.dendrite.messages.RecordBuilder2;
import com.lanretro.starmobile.dendrite.messages.ClientInfoBuilder;
import com.lanretro.starmobile.dendrite.messages.ClientHeaderBuilder;
import com.lanretro.starmobile.dendrite.messages.BatchBuilder;
import com.lanretro.starmobile.dendrite.messages.ItemBuilder;
import com.lanretro.starmobile.dendrite.messages.TokenBuilder;
import com.lanretro.starmobile.dendrite.messages.ByteListMessageBuilder;
import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTestResult;
import com.lanretro.starmobile.dendrite.network.apspeed.analysis.SpeedSampleFilter;
import com.lanretro.starmobile.dendrite.network.connection.ConnectionSnapshot;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ApTelemetryRecorder {
    public static final String[] encodedStrings;
    public static final String[] decodedStrings;
    public static final Map<String, List<String>> categoryMap;
    public static volatile ApTelemetryRecorder instance;
    public static volatile File telemetryDir;
    public Location lastLocation;
    public volatile long lastLocationTime;
    public final GoogleApiClient locationClient;
    public Context context;
    public ScanRecord2 lastWifiInfo;
    public volatile long lastWifiTime;

    private Location fetchLocation(long now) {
        synchronized (this) {
            if (now < this.lastLocationTime + 30000) {
                return this.lastLocation;
            }
            this.lastLocationTime = 0;
            this.lastLocation = null;
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, decode(26754, -15313)) != 0 && androidx.core.content.ContextCompat.checkSelfPermission(this.context, decode(26803, 5281)) != 0) {
                Logxx.e(decode(26805, 5254));
                return null;
            }
            ConnectionResult result = this.locationClient.blockingConnect(3L, TimeUnit.SECONDS);
            if (result.isSuccess()) {
                try {
                    this.lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.locationClient);
                } finally {
                    this.locationClient.disconnect();
                }
            } else {
                Logxx.e(decode(26809, 27766), result.getErrorCode());
            }
            if (this.lastLocation != null) {
                this.lastLocationTime = now;
            }
            Location location = this.lastLocation;
            return location;
        }
    }

    public ApTelemetryRecorder(Context context) {
        this.lastLocationTime = 0;
        this.lastLocation = null;
        this.lastWifiTime = 0;
        this.lastWifiInfo = null;
        this.context = context;
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(context);
        clientBuilder.addApi(LocationServices.API);
        this.locationClient = clientBuilder.build();
    }

    public static synchronized ApTelemetryRecorder getInstance(Context context) {
        ApTelemetryRecorder apTelemetryRecorder;
        synchronized (ApTelemetryRecorder.class) {
            String path = getTelemetryPath(context);
            Logxx.d(decode(26788, 9629), path);
            File telemetryBaseDir = null;
            if (path != null) {
                telemetryBaseDir = new File(path);
            }
            if (telemetryBaseDir != null && !telemetryBaseDir.exists()) {
                telemetryBaseDir.mkdirs();
            }
            if (instance == null) {
                deleteTempFiles(telemetryBaseDir);
                instance = new ApTelemetryRecorder(context);
            }
            telemetryDir = telemetryBaseDir;
            apTelemetryRecorder = instance;
        }
        return apTelemetryRecorder;
    }

    /**
     * Looks up an entry of the obfuscated string table, decoding it on first use.
     */
    public static String decode(int id, int key) {
        int index = (id ^ 0x68aa) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int pos = 0;
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 175;
                    break;
                case 1:
                    seed = 177;
                    break;
                case 2:
                    seed = 118;
                    break;
                case 3:
                    seed = 97;
                    break;
                case 4:
                    seed = 104;
                    break;
                case 5:
                    seed = 233;
                    break;
                case 6:
                    seed = 248;
                    break;
                case 7:
                    seed = 201;
                    break;
                case 8:
                    seed = 8;
                    break;
                case 9:
                    seed = 46;
                    break;
                case 10:
                    seed = 20;
                    break;
                case 11:
                    seed = 246;
                    break;
                case 12:
                    seed = 146;
                    break;
                case 13:
                    seed = 198;
                    break;
                case 14:
                    seed = 16;
                    break;
                case 15:
                    seed = 157;
                    break;
                case 16:
                    seed = 152;
                    break;
                case 17:
                    seed = 121;
                    break;
                case 18:
                    seed = 218;
                    break;
                case 19:
                    seed = 36;
                    break;
                case 20:
                    seed = 59;
                    break;
                case 21:
                    seed = 139;
                    break;
                case 22:
                    seed = 131;
                    break;
                case 23:
                    seed = 100;
                    break;
                case 24:
                    seed = 42;
                    break;
                case 25:
                    seed = 124;
                    break;
                case 26:
                    seed = 136;
                    break;
                case 27:
                    seed = 65;
                    break;
                case 28:
                    seed = 38;
                    break;
                case 29:
                    seed = 206;
                    break;
                case 30:
                    seed = 160;
                    break;
                case 31:
                    seed = 132;
                    break;
                case 32:
                    seed = 99;
                    break;
                case 33:
                    seed = 13;
                    break;
                case 34:
                    seed = 128;
                    break;
                case 35:
                    seed = 243;
                    break;
                case 36:
                    seed = 45;
                    break;
                case 37:
                    seed = 240;
                    break;
                case 38:
                    seed = 102;
                    break;
                case 39:
                    seed = 153;
                    break;
                case 40:
                    seed = 14;
                    break;
                case 41:
                    seed = 4;
                    break;
                case 42:
                    seed = 220;
                    break;
                case 43:
                    seed = 249;
                    break;
                case 44:
                    seed = 127;
                    break;
                case 45:
                    seed = 0;
                    break;
                case 46:
                    seed = 1;
                    break;
                case 47:
                    seed = 90;
                    break;
                case 48:
                    seed = 113;
                    break;
                case 49:
                    seed = 155;
                    break;
                case 50:
                    seed = 251;
                    break;
                case 51:
                    seed = 133;
                    break;
                case 52:
                    seed = 101;
                    break;
                case 53:
                    seed = 17;
                    break;
                case 54:
                    seed = 227;
                    break;
                case 55:
                    seed = 3;
                    break;
                case 56:
                    seed = 7;
                    break;
                case 57:
                    seed = 241;
                    break;
                case 58:
                    seed = 197;
                    break;
                case 59:
                    seed = 245;
                    break;
                case 60:
                    seed = 26;
                    break;
                case 61:
                    seed = 47;
                    break;
                case 62:
                    seed = 12;
                    break;
                case 63:
                    seed = 56;
                    break;
                case 64:
                    seed = 87;
                    break;
                case 65:
                    seed = 224;
                    break;
                case 66:
                    seed = 91;
                    break;
                case 67:
                    seed = 34;
                    break;
                case 68:
                    seed = 237;
                    break;
                case 69:
                    seed = 186;
                    break;
                case 70:
                    seed = 135;
                    break;
                case 71:
                    seed = 79;
                    break;
                case 72:
                    seed = 208;
                    break;
                case 73:
                    seed = 194;
                    break;
                case 74:
                    seed = 107;
                    break;
                case 75:
                    seed = 53;
                    break;
                case 76:
                    seed = 67;
                    break;
                case 77:
                    seed = 76;
                    break;
                case 78:
                    seed = 207;
                    break;
                case 79:
                    seed = 92;
                    break;
                case 80:
                    seed = 235;
                    break;
                case 81:
                    seed = 96;
                    break;
                case 82:
                    seed = 219;
                    break;
                case 83:
                    seed = 77;
                    break;
                case 84:
                    seed = 174;
                    break;
                case 85:
                    seed = 204;
                    break;
                case 86:
                    seed = 80;
                    break;
                case 87:
                    seed = 223;
                    break;
                case 88:
                    seed = 29;
                    break;
                case 89:
                    seed = 196;
                    break;
                case 90:
                    seed = 166;
                    break;
                case 91:
                    seed = 232;
                    break;
                case 92:
                    seed = 82;
                    break;
                case 93:
                    seed = 2;
                    break;
                case 94:
                    seed = 143;
                    break;
                case 95:
                    seed = 68;
                    break;
                case 96:
                    seed = 48;
                    break;
                case 97:
                    seed = 112;
                    break;
                case 98:
                    seed = 231;
                    break;
                case 99:
                    seed = 148;
                    break;
                case 100:
                    seed = 69;
                    break;
                case 101:
                    seed = 192;
                    break;
                case 102:
                    seed = 171;
                    break;
                case 103:
                    seed = 44;
                    break;
                case 104:
                    seed = 188;
                    break;
                case 105:
                    seed = 54;
                    break;
                case 106:
                    seed = 60;
                    break;
                case 107:
                    seed = 236;
                    break;
                case 108:
                    seed = 73;
                    break;
                case 109:
                    seed = 11;
                    break;
                case 110:
                    seed = 119;
                    break;
                case 111:
                    seed = 147;
                    break;
                case 112:
                    seed = 43;
                    break;
                case 113:
                    seed = 252;
                    break;
                case 114:
                    seed = 30;
                    break;
                case 115:
                    seed = 165;
                    break;
                case 116:
                    seed = 130;
                    break;
                case 117:
                    seed = 98;
                    break;
                case 118:
                    seed = 183;
                    break;
                case 119:
                    seed = 225;
                    break;
                case 120:
                    seed = 40;
                    break;
                case 121:
                    seed = 83;
                    break;
                case 122:
                    seed = 137;
                    break;
                case 123:
                    seed = 156;
                    break;
                case 124:
                    seed = 111;
                    break;
                case 125:
                    seed = 140;
                    break;
                case 126:
                    seed = 19;
                    break;
                case 127:
                    seed = 50;
                    break;
                case 128:
                    seed = 21;
                    break;
                case 129:
                    seed = 185;
                    break;
                case 130:
                    seed = 64;
                    break;
                case 131:
                    seed = 89;
                    break;
                case 132:
                    seed = 142;
                    break;
                case 133:
                    seed = 72;
                    break;
                case 134:
                    seed = 164;
                    break;
                case 135:
                    seed = 199;
                    break;
                case 136:
                    seed = 88;
                    break;
                case 137:
                    seed = 70;
                    break;
                case 138:
                    seed = 150;
                    break;
                case 139:
                    seed = 214;
                    break;
                case 140:
                    seed = 85;
                    break;
                case 141:
                    seed = 18;
                    break;
                case 142:
                    seed = 61;
                    break;
                case 143:
                    seed = 215;
                    break;
                case 144:
                    seed = 10;
                    break;
                case 145:
                    seed = 58;
                    break;
                case 146:
                    seed = 41;
                    break;
                case 147:
                    seed = 193;
                    break;
                case 148:
                    seed = 6;
                    break;
                case 149:
                    seed = 117;
                    break;
                case 150:
                    seed = 210;
                    break;
                case 151:
                    seed = 57;
                    break;
                case 152:
                    seed = 114;
                    break;
                case 153:
                    seed = 191;
                    break;
                case 154:
                    seed = 31;
                    break;
                case 155:
                    seed = 205;
                    break;
                case 156:
                    seed = 5;
                    break;
                case 157:
                    seed = 141;
                    break;
                case 158:
                    seed = 181;
                    break;
                case 159:
                    seed = 129;
                    break;
                case 160:
                    seed = 167;
                    break;
                case 161:
                    seed = 182;
                    break;
                case 162:
                    seed = 180;
                    break;
                case 163:
                    seed = 27;
                    break;
                case 164:
                    seed = 123;
                    break;
                case 165:
                    seed = 173;
                    break;
                case 166:
                    seed = 172;
                    break;
                case 167:
                    seed = 66;
                    break;
                case 168:
                    seed = 51;
                    break;
                case 169:
                    seed = 74;
                    break;
                case 170:
                    seed = 159;
                    break;
                case 171:
                    seed = 229;
                    break;
                case 172:
                    seed = 37;
                    break;
                case 173:
                    seed = 200;
                    break;
                case 174:
                    seed = 120;
                    break;
                case 175:
                    seed = 176;
                    break;
                case 176:
                    seed = 234;
                    break;
                case 177:
                    seed = 161;
                    break;
                case 178:
                    seed = 212;
                    break;
                case 179:
                    seed = 168;
                    break;
                case 180:
                    seed = 184;
                    break;
                case 181:
                    seed = 35;
                    break;
                case 182:
                    seed = 255;
                    break;
                case 183:
                    seed = 106;
                    break;
                case 184:
                    seed = 110;
                    break;
                case 185:
                    seed = 108;
                    break;
                case 186:
                    seed = 116;
                    break;
                case 187:
                    seed = 24;
                    break;
                case 188:
                    seed = 122;
                    break;
                case 189:
                    seed = 86;
                    break;
                case 190:
                    seed = 151;
                    break;
                case 191:
                    seed = 213;
                    break;
                case 192:
                    seed = 32;
                    break;
                case 193:
                    seed = 158;
                    break;
                case 194:
                    seed = 25;
                    break;
                case 195:
                    seed = 211;
                    break;
                case 196:
                    seed = 84;
                    break;
                case 197:
                    seed = 23;
                    break;
                case 198:
                    seed = 63;
                    break;
                case 199:
                    seed = 244;
                    break;
                case 200:
                    seed = 81;
                    break;
                case 201:
                    seed = 239;
                    break;
                case 202:
                    seed = 49;
                    break;
                case 203:
                    seed = 78;
                    break;
                case 204:
                    seed = 190;
                    break;
                case 205:
                    seed = 93;
                    break;
                case 206:
                    seed = 238;
                    break;
                case 207:
                    seed = 126;
                    break;
                case 208:
                    seed = 250;
                    break;
                case 209:
                    seed = 149;
                    break;
                case 210:
                    seed = 75;
                    break;
                case 211:
                    seed = 71;
                    break;
                case 212:
                    seed = 162;
                    break;
                case 213:
                    seed = 189;
                    break;
                case 214:
                    seed = 154;
                    break;
                case 215:
                    seed = 202;
                    break;
                case 216:
                    seed = 105;
                    break;
                case 217:
                    seed = 55;
                    break;
                case 218:
                    seed = 134;
                    break;
                case 219:
                    seed = 222;
                    break;
                case 220:
                    seed = 22;
                    break;
                case 221:
                    seed = 39;
                    break;
                case 222:
                    seed = 115;
                    break;
                case 223:
                    seed = 52;
                    break;
                case 224:
                    seed = 94;
                    break;
                case 225:
                    seed = 138;
                    break;
                case 226:
                    seed = 195;
                    break;
                case 227:
                    seed = 103;
                    break;
                case 228:
                    seed = 109;
                    break;
                case 229:
                    seed = 144;
                    break;
                case 230:
                    seed = 254;
                    break;
                case 231:
                    seed = 203;
                    break;
                case 232:
                    seed = 28;
                    break;
                case 233:
                    seed = 169;
                    break;
                case 234:
                    seed = 217;
                    break;
                case 235:
                    seed = 15;
                    break;
                case 236:
                    seed = 125;
                    break;
                case 237:
                    seed = 62;
                    break;
                case 238:
                    seed = 228;
                    break;
                case 239:
                    seed = 226;
                    break;
                case 240:
                    seed = 170;
                    break;
                case 241:
                    seed = 33;
                    break;
                case 242:
                    seed = 209;
                    break;
                case 243:
                    seed = 216;
                    break;
                case 244:
                    seed = 221;
                    break;
                case 245:
                    seed = 179;
                    break;
                case 246:
                    seed = 178;
                    break;
                case 247:
                    seed = 253;
                    break;
                case 248:
                    seed = 242;
                    break;
                case 249:
                    seed = 187;
                    break;
                case 250:
                    seed = 95;
                    break;
                case 251:
                    seed = 230;
                    break;
                case 252:
                    seed = 247;
                    break;
                case 253:
                    seed = 145;
                    break;
                case 254:
                    seed = 9;
                    break;
                default:
                    seed = 163;
                    break;
            }
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (; pos < chars.length; pos++) {
                int parity = pos % 2;
                char ch = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey << 5 | oddKey >>> 3) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    private String getCategoryFor(String eventType) {
        String key = "";
        for (Map.Entry<String, List<String>> entry : categoryMap.entrySet()) {
            if (entry.getValue().contains(eventType)) {
                return entry.getKey();
            }
        }
        return key;
    }

    private boolean canStoreTelemetry(File dir) {
        if (!TelemetryManager.getInstance(this.context).isTelemetryEnabled()) {
            Logxx.i(decode(26753, -16442));
            return false;
        } else if (dir != null && dir.exists()) {
            long size = 0;
            for (File file : dir.listFiles()) {
                size += file.length();
            }
            if (size < 2097152) {
                return true;
            }
            Logxx.i(decode(26814, 26069), Long.valueOf(size));
            return false;
        } else {
            Logxx.i(decode(26795, -3531));
            return false;
        }
    }

    public static void deleteTempFiles(File directory) {
        if (directory != null) {
            for (File file : directory.listFiles()) {
                if (file.getName().endsWith(decode(26764, -26183))) {
                    file.delete();
                }
            }
        }
    }

    private String buildFilePath(String telemetryDir) {
        if (telemetryDir == null) {
            return null;
        }
        return String.format(decode(26797, -4878), new Object[]{telemetryDir, File.separator, decode(26810, -5232), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(new Random().nextInt(10000)), decode(26806, -10564)});
    }

    private Detection buildSpeedTestInfo(Object data) {
        ClientInfoBuilder speedTestInfo = Detection.newBuilder();
        PropertyBag result = (SpeedTestResult) data;
        try {
            speedTestInfo.setFlags(((Integer) result.get(12)).intValue());
            speedTestInfo.setName((String) result.get(1));
            speedTestInfo.setLabel((String) result.get(2));
            speedTestInfo.setVersion((String) result.get(3));
            speedTestInfo.setType(((Integer) result.get(6)).intValue());
            speedTestInfo.setAddress((String) result.get(111));
            speedTestInfo.setLatitude(((Double) result.get(100)).doubleValue());
            speedTestInfo.setLongitude(((Double) result.get(10)).doubleValue());
            speedTestInfo.setSummary((String) result.get(211));
            speedTestInfo.setWidth(SpeedSampleFilter.convertSpeed(((Long) result.get(208)).longValue()));
            speedTestInfo.setTimestamp(((Long) result.get(207)).longValue());
            speedTestInfo.setTag((String) result.get(311));
            speedTestInfo.setStatus(SpeedSampleFilter.convertSpeed(((Long) result.get(308)).longValue()));
            speedTestInfo.setDuration(((Long) result.get(307)).longValue());
        } catch (Exception ex) {
            Logxx.d(decode(26761, 3731), ex.getMessage());
        }
        return speedTestInfo.build();
    }

    private Telemetry buildLocationRecord(String appId, String userId, Object data, String category) throws Exception {
        long now = System.currentTimeMillis();
        Logxx.d(decode(26812, 15422), appId, userId);
        ReadingBuilder locationRecord = Telemetry.newBuilder();
        locationRecord.setTimestamp(now);
        locationRecord.setLabel(decode(26752, 16858));
        Location location = fetchLocation(now);
        if (location != null) {
            Double lat = NetworkUtils3.roundCoordinate(location.getLatitude());
            Double lon = NetworkUtils3.roundCoordinate(location.getLongitude());
            if (lat != null) {
                locationRecord.setLatitude(lat.doubleValue());
            }
            if (lon != null) {
                locationRecord.setLongitude(lon.doubleValue());
            }
            locationRecord.setAccuracy(location.getAccuracy());
        }
        ScanRecord2 apInfo = buildAccessPoint(now);
        if (apInfo != null) {
            locationRecord.setLocation(apInfo);
        }
        if (category.equals(decode(26811, -26171))) {
            locationRecord.addEntry(buildScanReport(appId, userId, data));
        } else if (category.equals(decode(26765, 123))) {
            locationRecord.setAttributes(buildSpeedTestInfo(data));
        }
        return locationRecord.build();
    }

    private ScanRecord buildEventReport(String appId, String userId, Object data) throws Exception {
        long now = System.currentTimeMillis();
        Logxx.d(decode(26786, 12681), appId, userId);
        BatchBuilder clientReport = ScanRecord.newBuilder();
        clientReport.setId(now);
        clientReport.setName(decode(26760, -9029));
        clientReport.addItem(buildEventDetails(appId, userId, data));
        return clientReport.build();
    }

    private ScanItem buildEventDetails(String appId, String userId, Object data) throws Exception {
        ItemBuilder event = ScanItem.newBuilder();
        event.setTitle(appId);
        event.setUrl(userId);
        if (decode(26792, -7618).equals(appId) && data != null) {
            for (CertificateEntry entry : (List<CertificateEntry>) data) {
                ByteListMessageBuilder scanDetailBuilder = ScanDetail.newBuilder();
                List certs = entry.getEncodedCerts();
                Boolean trust = entry.isVerified();
                Boolean encryption = entry.isSystemCert();
                for (byte[] bs : (List<byte[]>) certs) {
                    scanDetailBuilder.addItem(ByteString.copyFrom(bs));
                }
                scanDetailBuilder.setEnabled(encryption.booleanValue());
                if (!encryption.booleanValue()) {
                    scanDetailBuilder.setVerified(trust.booleanValue());
                }
                event.addDetail(scanDetailBuilder.build());
            }
        }
        return event.build();
    }

    private Batch2 buildScanReport(String appId, String userId, Object data) throws Exception {
        RecordBuilder2 clientReport = Batch2.newBuilder();
        clientReport.setLabel(appId);
        clientReport.setSource(userId);
        if (decode(26798, -15236).equals(appId) && data != null) {
            for (byte[] bs : (List<byte[]>) data) {
                clientReport.addItem(ByteString.copyFrom(bs));
            }
        }
        if (decode(26796, 4360).equals(appId)) {
            clientReport.addAllEntries(scanAccessPoints());
        }
        if (decode(26808, -25763).equals(appId) && data != null) {
            for (byte[] bs : (List<byte[]>) data) {
                TokenBuilder rootHeader = ScanHeader.newBuilder();
                rootHeader.setData(ByteString.copyFrom(bs));
                clientReport.addGroups(rootHeader.build());
            }
        }
        if (decode(26799, -1436).equals(appId) && data != null) {
            ClientHeaderBuilder clientInfo = Info.newBuilder();
            ConnectionSnapshot connectionInfo = (ConnectionSnapshot) data;
            clientInfo.setName(connectionInfo.previousState);
            clientInfo.setLabel(connectionInfo.currentState);
            clientReport.addExtras(clientInfo.build());
        }
        return clientReport.build();
    }

    public boolean isTelemetryEnabled2() {
        return TelemetryManager.getInstance(this.context).isTelemetryEnabled();
    }

    public void saveEvent(String appId, Object data) throws Exception {
        saveTelemetry(appId, decode(26755, -20854), data);
    }

    public static String getTelemetryPath(Context context) {
        return TelemetryManager.getInstance(context).getApTelemetryPath();
    }

    public void saveTelemetry(String appId, String userId, Object obj) throws Exception {
        File dir = telemetryDir;
        if (canStoreTelemetry(dir)) {
            String filePath = buildFilePath(dir.getPath());
            if (filePath != null) {
                FileOutputStream out = null;
                File tmpFile = null;
                File deleteFile = null;
                try {
                    tmpFile = new File(filePath);
                    out = new FileOutputStream(tmpFile);
                    ReportBuilder packet = Envelope.newBuilder();
                    String category = getCategoryFor(appId);
                    Telemetry record;
                    if (category.equals(decode(26801, -30141))) {
                        ScanRecord report = buildEventReport(appId, userId, obj);
                        if (report != null) {
                            packet.setBatch(report);
                        }
                    } else if (category.equals(decode(26811, -26171)) || category.equals(decode(26765, 123))) {
                        record = buildLocationRecord(appId, userId, obj, category);
                        if (record != null) {
                            packet.setHeader(record);
                        }
                    } else {
                        Logxx.w(decode(26802, -24622), appId);
                    }
                    if (packet.hasPayload() || packet.hasHeader()) {
                        packet.build().writeTo(out);
                    }
                    out.close();
                    if (tmpFile.length() == 0) {
                        Logxx.i(decode(26793, -53));
                        tmpFile.delete();
                        return;
                    }
                    if (!tmpFile.renameTo(new File(filePath.replace(decode(26806, -10564), decode(26785, 7096))))) {
                        Logxx.e(decode(26766, -8141), tmpFile);
                        deleteFile = tmpFile;
                    }
                    if (deleteFile != null) {
                        deleteFile.delete();
                    }
                } catch (IOException e) {
                    IOException ex = e;
                    Logxx.e(decode(26815, 10648), ex, new Object[]{appId});
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException closeError) {
                            return;
                        }
                    }
                    if (tmpFile != null) {
                        tmpFile.delete();
                    }
                } catch (Throwable th) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException closeError) {
                            throw th;
                        }
                    }
                    if (tmpFile != null) {
                        tmpFile.delete();
                    }
                    throw th;
                }
            }
        }
    }

    private synchronized ScanRecord2 buildAccessPoint(long now) throws Exception {
        WifiInfo wifiInfo = NetworkUtils2.getWifiConnectionInfo(this.context);
        if (wifiInfo == null) {
            Logxx.e(decode(26789, 2067));
            this.lastWifiTime = 0;
            return null;
        } else if (now < this.lastWifiTime + 30000 && this.lastWifiInfo.getTitle().equals(wifiInfo.getBSSID())) {
            return this.lastWifiInfo;
        } else {
            this.lastWifiTime = 0;
            this.lastWifiInfo = null;
            RequestBuilder apBuilder = ScanRecord2.newBuilder();
            apBuilder.setTitle(NetworkUtils2.defaultIfNull(wifiInfo.getSSID(), ""));
            apBuilder.setHost(NetworkUtils2.defaultIfNull(NetworkUtils3.formatBssid(wifiInfo.getBSSID()), ""));
            apBuilder.setNote(NetworkUtils2.defaultIfNull(CommonUtils.getSha2StringFrom(wifiInfo.getBSSID()), ""));
            apBuilder.setLabel(NetworkUtils2.defaultIfNull(NetworkUtils2.getOui(wifiInfo.getBSSID()), ""));
            apBuilder.setPath((String) NetworkUtils2.getSecurity(this.context, wifiInfo.getSSID()));
            apBuilder.setLevel(wifiInfo.getFrequency());
            // The access point message has no field for the Wi-Fi state or the link speed.
            apBuilder.setUserAgent(NetworkUtils2.defaultIfNull(NetworkUtils3.formatMac(wifiInfo.getMacAddress()), ""));
            apBuilder.setReferrer(NetworkUtils3.getLocalAddress());
            try {
                String ip = NetworkUtils3.getGatewayAddress(this.context);
                apBuilder.setToken(NetworkUtils2.defaultIfNull(ip, ""));
                apBuilder.setLocale(NetworkUtils2.defaultIfNull(NetworkUtils3.formatMac(NetworkUtils3.lookupArp(ip, new ArpEntry()).getHardwareAddress()), ""));
            } catch (IOException e) {
                Logxx.e(decode(26758, 30110), e, new Object[0]);
            }
            apBuilder.setBatchSize(NetworkUtils3.getNetworkType(this.context));
            this.lastWifiInfo = apBuilder.build();
            this.lastWifiTime = now;
            return this.lastWifiInfo;
        }
    }

    private List<ScanRecord2> scanAccessPoints() throws Exception {
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(decode(26791, -26006));
        ArrayList<ScanRecord2> accessPoints = new ArrayList<>();
        if (wifiManager != null) {
            for (ScanResult sr : wifiManager.getScanResults()) {
                if (!(sr.SSID == null || sr.BSSID == null)) {
                    RequestBuilder apBuilder = ScanRecord2.newBuilder();
                    apBuilder.setTitle(NetworkUtils2.defaultIfNull(sr.SSID, ""));
                    apBuilder.setHost(NetworkUtils2.defaultIfNull(NetworkUtils3.formatBssid(sr.BSSID), ""));
                    apBuilder.setNote(NetworkUtils2.defaultIfNull(CommonUtils.getSha2StringFrom(sr.BSSID), ""));
                    apBuilder.setLabel(NetworkUtils2.defaultIfNull(NetworkUtils2.getOui(sr.BSSID), ""));
                    apBuilder.setLevel(sr.frequency);
                    apBuilder.setPath(NetworkUtils2.defaultIfNull(sr.capabilities, ""));
                    accessPoints.add(apBuilder.build());
                }
            }
        } else {
            Logxx.e(decode(26784, -29986));
        }
        return accessPoints;
    }

    public MobConfigProtobuf.AccessPointInfo.Builder buildAccessPointInfo() throws Exception {
        long now = System.currentTimeMillis();
        MobConfigProtobuf.AccessPointInfo.Builder apInfo = MobConfigProtobuf.AccessPointInfo.newBuilder();
        ScanRecord2 apRecord = buildAccessPoint(now);
        if (apRecord == null) {
            return null;
        }
        apInfo.setSsid(stripQuotes(apRecord.getName()));
        apInfo.setBssid(NetworkUtils2.defaultIfNull(NetworkUtils3.formatBssid(apRecord.getTitle()), ""));
        apInfo.setBssidHash(NetworkUtils2.defaultIfNull(CommonUtils.getSha2StringFrom(apRecord.getTitle()), ""));
        apInfo.setOui(NetworkUtils2.defaultIfNull(NetworkUtils2.getOui(apRecord.getTitle()), ""));
        Location location = fetchLocation(now);
        if (location != null) {
            Double lat = NetworkUtils3.roundCoordinate(location.getLatitude());
            Double lon = NetworkUtils3.roundCoordinate(location.getLongitude());
            if (lat != null) {
                apInfo.setLatitude(lat.doubleValue());
            }
            if (lon != null) {
                apInfo.setLongitude(lon.doubleValue());
            }
            apInfo.setAccuracy(location.getAccuracy());
        }
        return apInfo;
    }

    private String stripQuotes(String value) {
        if (value == null || value.length() < 2 || value.charAt(0) != '\"' || value.charAt(value.length() - 1) != '\"') {
            return value;
        }
        return value.substring(1, value.length() - 1);
    }

    static {
        // Unpacks the obfuscated string table used by decode().
        String[] decoded = new String[46];
        String packed = "";
        int packedLength = 868;
        int end = -1;
        char chunkLength = '\u0006';
        int count = 0;
        outer: while (true) {
            int xorKey = 123;
            int start = end + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decodeNow;
                if (length <= 1) {
                    decodeNow = 1;
                } else {
                    decodeNow = 0;
                }
                while (true) {
                    if (decodeNow != 0) {
                        int index = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = index % 7;
                            chars[pos] = (char) ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 65 : 22 : 72 : 43 : 61 : 62
                                    : 90) ^ xorKey ^ ch);
                            index++;
                            if (xorKey != 0) {
                                break;
                            }
                            pos = xorKey;
                        }
                        pos = index;
                        decodeNow = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        int nextCount = count + 1;
                        int nextEnd;
                        if (pass != 0) {
                            decoded[count] = value;
                            end = start + chunkLength;
                            if (end < packedLength) {
                                chunkLength = packed.charAt(end);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            packedLength = 41;
                            nextEnd = -1;
                            chunkLength = ' ';
                        } else {
                            decoded[count] = value;
                            nextEnd = start + chunkLength;
                            if (nextEnd >= packedLength) {
                                break outer;
                            }
                            chunkLength = packed.charAt(nextEnd);
                        }
                        count = nextCount;
                        xorKey = 56;
                        start = nextEnd + 1;
                        chunk = packed.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decodeNow = 1;
                }
            }
        }
        encodedStrings = decoded;
        decodedStrings = new String[46];
        categoryMap = new HashMap<>();
        categoryMap.put(decode(26787, 25466), Arrays.asList(new String[]{decode(26767, 31658)}));
        categoryMap.put(decode(26794, 11350), Arrays.asList(new String[]{decode(26804, 32026), decode(26800, 13019), decode(26813, 4344), decode(26790, 22476), decode(26807, 19392), decode(26759, 11932)}));
        categoryMap.put(decode(26763, -27365), Arrays.asList(new String[]{decode(26762, -15703)}));
    }
}
