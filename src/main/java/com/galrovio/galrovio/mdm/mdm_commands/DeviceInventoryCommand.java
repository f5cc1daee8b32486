/*
 * Gathers a snapshot of device state for a server inventory request. getCommandResponse fills one
 * fresh map by calling the add* helpers in a fixed order: system, locale, time, screen, network,
 * power, memory, then IP addresses. It nests that map under "DeviceInventory" in the caller's
 * command dictionary. Each helper only adds keys to the shared map, and many values fall back to
 * empty strings or zeros when a service or value is missing, so partial data is still reported.
 * The network helper shares state with the telephony monitor held by the command handler and reads
 * its service state and signal strength under the monitor's lock.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;
import app.device.MdmCommandHandler;
import app.device.TelephonyStateMonitor;
import policy.checks.RootAlertCheck;
import app.common.AppContext;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInventoryCommand extends AbstractMdmCommand
{
  public static final Logger logger = LoggerFactory.getLogger(DeviceInventoryCommand.class);
  
  /**
   * Resolved once, when the command object is constructed, so every helper on this instance that
   * uses the field works with the same Context.
   */
  public final Context context = AppContext.getContext();
  
  public DeviceInventoryCommand(MdmCommandHandler mdmClient)
  {
    super(mdmClient);
  }
  
  /**
   * Reports the default locale. For example, an en_US default yields LocaleID "en_US",
   * LocaleLanguage "en", LocaleCountry "US" and an empty LocaleVariant. The display names are
   * rendered in the default locale's own language, such as "English" and "United States".
   */
  private void addLocaleInformation(Map<String, Object> commandResponseDictionary)
  {
    Locale locale = Locale.getDefault();

    commandResponseDictionary.put("LocaleID", locale.toString());
    commandResponseDictionary.put("LocaleLanguage", locale.getLanguage());
    commandResponseDictionary.put("LocaleCountry", locale.getCountry());
    commandResponseDictionary.put("LocaleVariant", locale.getVariant());
    commandResponseDictionary.put("LocaleLanguageName", locale.getDisplayLanguage());
    commandResponseDictionary.put("LocaleCountryName", locale.getDisplayCountry());
    commandResponseDictionary.put("LocaleVariantName", locale.getDisplayVariant());
  }
  
  /**
   * Reports free and total bytes for the data partition and for primary external storage as block
   * count times block size; for example, 1,000,000 blocks of 4096 bytes give 4,096,000,000. Free
   * space counts only the available blocks, those usable by apps. A location that is not a
   * directory keeps its values at 0, but all four keys are always written.
   */
  private void addMemoryInformation(Map<String, Object> commandResponseDictionary)
  {
    File directory;
    StatFs stat;
    long blockSize;
    long totalBlocks;
    long availableBlocks;
    long internalFree = 0;
    long internalTotal = 0;
    
    directory = Environment.getDataDirectory();
    
    if(directory.isDirectory())
    {
    	stat = new StatFs(directory.getPath());
    	blockSize = stat.getBlockSizeLong();
    	totalBlocks = stat.getBlockCountLong();
    	availableBlocks = stat.getAvailableBlocksLong();
	    
	    internalTotal = totalBlocks * blockSize;
	    internalFree = availableBlocks * blockSize;
    }
    
    long externalFree = 0;
    long externalTotal = 0;
    
    // Reuses the same locals for external storage; the internal results have already been copied
    // into internalTotal and internalFree.
    directory = Environment.getExternalStorageDirectory();
    
    if(directory.isDirectory())
    {
    	stat = new StatFs(directory.getPath());
    	
    	availableBlocks = stat.getAvailableBlocksLong();
    	blockSize = stat.getBlockSizeLong();
    	totalBlocks = stat.getBlockCountLong();
	    
	    externalFree = availableBlocks * blockSize;
	    externalTotal = totalBlocks * blockSize;
    }

    commandResponseDictionary.put("InternalStorageFree", internalFree);
    commandResponseDictionary.put("InternalStorageTotal", internalTotal);
    commandResponseDictionary.put("ExternalStorageFree", externalFree);
    commandResponseDictionary.put("ExternalStorageTotal", externalTotal);
  }
    
  /**
   * Builds the mobile and Wi-Fi fields and writes all sixteen keys at the end. Values that depend
   * on a missing TelephonyManager, WifiManager or connection info stay at their initial defaults.
   * Those defaults are null for phone type, network type, data state, Wi-Fi state, BSSID and SSID,
   * and empty or zero for the rest.
   */
  private void addNetworkInformation(Map<String, Object> commandResponseDictionary) {
    //Set up mobile fields
    String  mobilePhoneTypeStr           = null;
    int     mobileSignalStrength         = 0;
    String  mobileEquipmentID            = "";
    String  mobileSubscriberID           = "";
    String  mobileOperatorCode           = "";
    String  mobileOperatorName           = "";
    String  mobileNetworkTypeStr         = null;
    String  mobileNetworkStateStr        = null;
    String  mobileServiceStateStr        = "";
    boolean mobileServiceRoaming         = false;
    
    //Signal strength requires listening to a state so do it here (async)
    TelephonyStateMonitor telephonyMonitor = mdmClient.telephonyMonitor;
    // Asks the monitor to start listening on its own handler. The post returns at once, so the
    // service state and signal strength read below are whatever the monitor has recorded so far;
    // if no callback has arrived yet, these can still be null or the monitor's initial value.
    synchronized (telephonyMonitor.lock) {
      if (telephonyMonitor.handler != null) {
        telephonyMonitor.handler.post(() -> telephonyMonitor.startListening());
      }
    }
    ServiceState svcState;
    synchronized (telephonyMonitor.lock) {
      if (telephonyMonitor.serviceState == null) {
        svcState = null;
      } else {
        // Works on a private copy taken under the lock, so every field read from svcState below
        // comes from one consistent state.
        svcState = new ServiceState(telephonyMonitor.serviceState);
      }
    }
    
    TelephonyManager mobileManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (mobileManager != null) {
      // PHONE_TYPE_NONE, SIP or any other type maps to an empty string; the value stays null only
      // when there is no TelephonyManager.
      switch(mobileManager.getPhoneType()) {
        case TelephonyManager.PHONE_TYPE_CDMA: {
          mobilePhoneTypeStr =  "CDMA";
        } break;
        
        case TelephonyManager.PHONE_TYPE_GSM: {
          mobilePhoneTypeStr =  "GSM";
        } break;
        
        default: {
          mobilePhoneTypeStr = "";
        } break;
      }
    }

    // A SecurityException, such as when the phone-state permission is missing, leaves the
    // empty-string default, and a null result is also turned into an empty string; the subscriber
    // ID below follows the same rule.
    try {
      if (mobileManager != null) {
    	mobileEquipmentID = mobileManager.getDeviceId();
    	if(mobileEquipmentID == null) mobileEquipmentID = "";
      }
    } catch (SecurityException se) {}
    
    try {
      if (mobileManager != null )  {
    	mobileSubscriberID = mobileManager.getSubscriberId();
    	if(mobileSubscriberID == null) mobileSubscriberID = "";
      }
    } catch (SecurityException se) {}
    
    //Create a series of fallback checks for operator info
    if (svcState != null) {
      mobileOperatorCode = svcState.getOperatorNumeric();
    }
    // Falls back to TelephonyManager's network operator code (MCC plus MNC digits) when there is
    // no service state or it gives a null or empty value. The result can still be empty.
    if (mobileOperatorCode == null || mobileOperatorCode.length() == 0) {
      if (mobileManager != null) {
        mobileOperatorCode = mobileManager.getNetworkOperator();
      } else {
        mobileOperatorCode = "";
      }
    }
    
    if (svcState != null) {
      mobileOperatorName = svcState.getOperatorAlphaLong();
    } else {
      mobileOperatorName = null;
    }
    // Uses the same two-step fallback for the name: first the long alphabetic name from the
    // service state, then TelephonyManager's network operator name.
    if (mobileOperatorName == null || mobileOperatorName.length() == 0)  {
      if(mobileManager != null) {
        mobileOperatorName = mobileManager.getNetworkOperatorName();
      } else {
        mobileOperatorName = "";
      }
    }
    
    if(mobileManager != null)  {
      // Only the listed older radio technologies get a name. Any other value, including newer ones
      // such as LTE, is reported as "UNKNOWN".
      switch(mobileManager.getNetworkType()) {            
        case TelephonyManager.NETWORK_TYPE_EDGE: {
          mobileNetworkTypeStr = "EDGE";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_GPRS: {
          mobileNetworkTypeStr = "GPRS";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_CDMA: {
          mobileNetworkTypeStr = "CDMA";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_UMTS: {
          mobileNetworkTypeStr = "UMTS";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_EVDO_0: {
          mobileNetworkTypeStr = "EVDO_0";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_EVDO_A: {
          mobileNetworkTypeStr = "EVDO_A";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_1xRTT: {
          mobileNetworkTypeStr = "1xRTT";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_HSDPA: {
          mobileNetworkTypeStr = "HSDPA";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_HSUPA: {
          mobileNetworkTypeStr = "HSUPA";
        } break;
        
        case TelephonyManager.NETWORK_TYPE_HSPA: {
          mobileNetworkTypeStr = "HSPA";
        } break;
        
        default: {
          mobileNetworkTypeStr = "UNKNOWN";
        } break;
      }
    }
    
    if (mobileManager != null) {
      switch(mobileManager.getDataState()) {
        case TelephonyManager.DATA_DISCONNECTED: {
          mobileNetworkStateStr = "DISCONNECTED";
        } break;
        
        case TelephonyManager.DATA_CONNECTING: {
          mobileNetworkStateStr = "CONNECTING";
        } break;
        
        case TelephonyManager.DATA_CONNECTED: {
          mobileNetworkStateStr = "CONNECTED";
        } break;
        
        case TelephonyManager.DATA_SUSPENDED: {
          mobileNetworkStateStr = "SUSPENDED";
        } break;
        
        default: {
          mobileNetworkStateStr = "UNKNOWN";
        } break;
      }
    }
    
    // With no service state from the monitor, the key is an empty string. This is distinct from
    // "UNKNOWN", which marks a state code that is not recognised.
    if(svcState != null) {
      switch(svcState.getState()) {
        case ServiceState.STATE_EMERGENCY_ONLY: {
          mobileServiceStateStr = "EMERGENCY_ONLY";
        } break;
        
        case ServiceState.STATE_IN_SERVICE: {
          mobileServiceStateStr = "IN_SERVICE";
        } break;
        
        case ServiceState.STATE_OUT_OF_SERVICE: {
          mobileServiceStateStr = "OUT_OF_SERVICE";
        } break;
        
        case ServiceState.STATE_POWER_OFF: {
          mobileServiceStateStr = "POWER_OFF";
        } break;
        
        default: {
          mobileServiceStateStr = "UNKNOWN";
        } break;
      }
    } else  {
      mobileServiceStateStr = "";
    }
    
    // Roaming stays false when no service state has been received.
    if(svcState != null) {
    	mobileServiceRoaming =  svcState.getRoaming();
    }
      
    // Read last and under the lock, so it holds the latest value the listener has stored up to
    // this point.
    synchronized(telephonyMonitor.lock) {
      mobileSignalStrength = telephonyMonitor.signalStrength;
    }

    //Set up WiFi fields
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    
    WifiInfo wifiInfo = null;
    
    // Connection info is read only when the manager exists; all the Wi-Fi detail fields below
    // depend on it.
    if (wifiManager != null) {
      wifiInfo = wifiManager.getConnectionInfo();
    }
    
    String wifiNetworkState = null;
    
    if(wifiManager != null)  {
      switch(wifiManager.getWifiState()) {
        case WifiManager.WIFI_STATE_DISABLED:  {
          wifiNetworkState = "DISABLED";
        } break;
        
        case WifiManager.WIFI_STATE_DISABLING:  {
          wifiNetworkState = "DISABLING";
        } break;
        
        case WifiManager.WIFI_STATE_ENABLED:    {
          wifiNetworkState = "ENABLED";
        } break;
        
        case WifiManager.WIFI_STATE_ENABLING:   {
          wifiNetworkState = "ENABLING";
        } break;
        
        default: {
          wifiNetworkState = "UNKNOWN";
        } break;
      }
    }
    
    String wifiAdapterIDStr  = "";
    int    wifiLinkSpeed     = 0;
    String wifiNetworkIDStr  = null;
    String wifiNetworkName   = null;
    int    wifiSignalStrength = 0;
    
    if (wifiInfo != null) {
      // The adapter ID comes from the client's own MAC lookup, not from WifiInfo.
      wifiAdapterIDStr = mdmClient.getClient().getMacAddress2(context);
      if (wifiAdapterIDStr == null) {
        wifiAdapterIDStr = "";
      }
      
      wifiNetworkIDStr = wifiInfo.getBSSID();
      if (wifiNetworkIDStr == null) {
        wifiNetworkIDStr = "";
      }
      
      // The SSID is passed through as the platform returns it, which may include surrounding
      // double quotes.
      wifiNetworkName = wifiInfo.getSSID();
      if(wifiNetworkName == null) {
        wifiNetworkName = "";
      }
      
      wifiLinkSpeed = wifiInfo.getLinkSpeed();
      // Clamps the platform's negative "unknown" speed to 0 so the field is never negative; for
      // example, -1 becomes 0.
      if (wifiLinkSpeed < 0)  {
        wifiLinkSpeed = 0;
      }
      
      // RSSI is in dBm and is usually negative, for example -60; unlike link speed, it is not
      // clamped.
      wifiSignalStrength = wifiInfo.getRssi();
    }
    
    //Convert everything into commandResponseDictionary fields
    commandResponseDictionary.put("MobilePhoneType",     mobilePhoneTypeStr);
    commandResponseDictionary.put("MobileEquipmentID",   mobileEquipmentID);
    commandResponseDictionary.put("MobileSubscriberID",  mobileSubscriberID);
    commandResponseDictionary.put("MobileOperatorCode",  mobileOperatorCode);
    commandResponseDictionary.put("MobileOperatorName",  mobileOperatorName);
    commandResponseDictionary.put("MobileNetworkType",   mobileNetworkTypeStr);
    commandResponseDictionary.put("MobileNetworkState",  mobileNetworkStateStr);
    commandResponseDictionary.put("MobileServiceState",  mobileServiceStateStr);
    commandResponseDictionary.put("MobileServiceRoaming",mobileServiceRoaming);
    commandResponseDictionary.put("MobileSignalStrength",mobileSignalStrength);
    commandResponseDictionary.put("WifiState",           wifiNetworkState);
    commandResponseDictionary.put("WifiAdapterID",       wifiAdapterIDStr);
    commandResponseDictionary.put("WifiNetworkID",       wifiNetworkIDStr);
    commandResponseDictionary.put("WifiNetworkName",     wifiNetworkName);
    commandResponseDictionary.put("WifiLinkSpeed",       wifiLinkSpeed);
    commandResponseDictionary.put("WifiSignalStrength",  wifiSignalStrength);
  }
  
  /**
   * Reads the sticky battery-changed broadcast. Passing a null receiver returns the current sticky
   * intent without registering anything, so there is nothing to unregister afterwards.
   */
  private void addPowerInformation(Map<String, Object> commandResponseDictionary)
  {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    Intent batteryStatus = null;
    
    if(Build.VERSION.SDK_INT >= 26) {
    	batteryStatus = context.registerReceiver(null, intentFilter, 4);
    } else {
    	batteryStatus = context.registerReceiver(null, intentFilter);
    }
  
    // Without the intent, the method returns before writing any battery keys, so the inventory
    // simply lacks them.
    if(batteryStatus == null) {
      logger.warn("Could not obtain battery status intent");
      
      return;
    }
    
    Bundle extras = new Bundle(batteryStatus.getExtras());
    
    int level   = extras.getInt(BatteryManager.EXTRA_LEVEL, -1);
    int scale   = extras.getInt(BatteryManager.EXTRA_SCALE, -1);
    
    // Scales the raw level to a percentage with integer division; for example, level 45 on scale
    // 50 gives 90. A missing level (-1) or a non-positive scale yields 0.
    int batteryLevelPercentage = ((level >= 0) && (scale > 0)) ? ((level * 100)/scale) : 0;
    
    // Battery voltage in mV
    int batteryVoltage = extras.getInt(BatteryManager.EXTRA_VOLTAGE);
    
    //Battery temperature is reported in tenths of degrees Celsius
    int batteryTemperature = extras.getInt(BatteryManager.EXTRA_TEMPERATURE) / 10;
    
    //Battery technology description
    String batteryType = extras.getString(BatteryManager.EXTRA_TECHNOLOGY);
    
    String batteryStatusStr;
    
    // A missing status extra reads as 0, which matches no listed case and so becomes "UNKNOWN";
    // the health switch below behaves the same way.
    switch(extras.getInt(BatteryManager.EXTRA_STATUS)) {
    	case BatteryManager.BATTERY_STATUS_CHARGING: {
    		batteryStatusStr = "CHARGING";
    	} break;
    	
    	case BatteryManager.BATTERY_STATUS_DISCHARGING: {
    		batteryStatusStr = "DISCHARGING";
    	} break;
    	
    	case BatteryManager.BATTERY_STATUS_FULL: {
    		batteryStatusStr = "FULL";
    	} break;

    	case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
    		batteryStatusStr = "NOT_CHARGING";
    	} break;
    	
    	case BatteryManager.BATTERY_STATUS_UNKNOWN:
    	default: {
    		batteryStatusStr = "UNKNOWN";
    	} break;
    }
    
    String batteryHealthStr;
    
    switch(extras.getInt(BatteryManager.EXTRA_HEALTH))
    {
	    case BatteryManager.BATTERY_HEALTH_DEAD: {
	    	batteryHealthStr = "DEAD";
	    } break;
	    
		case BatteryManager.BATTERY_HEALTH_GOOD: {
			batteryHealthStr = "GOOD";
		} break;
			
		case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
			batteryHealthStr = "OVERHEAT";
		} break;
		
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
			batteryHealthStr = "OVER_VOLTAGE";
		} break;
		
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
			batteryHealthStr = "UNSPECIFIED_FAILURE";
		} break;
			
	    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
		default: {
			batteryHealthStr = "UNKNOWN";
		} break;
    }
    
    //What's powering the device at the moment
    String externalPowerSource;
    int plugged = extras.getInt(BatteryManager.EXTRA_PLUGGED);
    // USB wins when both the USB and AC bits are set. Any other source, such as wireless, or an
    // unplugged value of 0, gives an empty string.
    externalPowerSource = (plugged & BatteryManager.BATTERY_PLUGGED_USB) != 0 ? "USB" : ((plugged & BatteryManager.BATTERY_PLUGGED_AC) != 0 ? "AC" : "");
    	
    commandResponseDictionary.put("BatteryLevel",       batteryLevelPercentage);
    commandResponseDictionary.put("BatteryVoltage",     batteryVoltage);
    commandResponseDictionary.put("BatteryTemperature", batteryTemperature);
    commandResponseDictionary.put("BatteryType",        batteryType);
    commandResponseDictionary.put("BatteryStatus",      batteryStatusStr);
    commandResponseDictionary.put("BatteryHealth",      batteryHealthStr);
    commandResponseDictionary.put("ExternalPower",      externalPowerSource);
  }
  
  /**
   * Collects app identity, device identifiers, build properties and the management API version.
   * This helper runs first in getCommandResponse, so the RuntimeException thrown when the app's
   * own package is not found aborts the whole inventory.
   */
  private void addSystemInformation(Map<String, Object> commandResponseDictionary)
  {
    String hostPackage = "";
    CharSequence hostName = "";
    String hostVersion = "";
    String hostSigners = "";
    
    hostPackage = this.context.getApplicationContext().getPackageName();
    
    PackageManager pm = this.context.getPackageManager();
    
    ApplicationInfo appInfo;
    
    try {
      appInfo = pm.getApplicationInfo(hostPackage, 0);
    } catch(final PackageManager.NameNotFoundException e) {
      throw new RuntimeException(e);
    }
    
    hostName    = pm.getApplicationLabel(appInfo);
    hostVersion = DeviceInfo.getAppVersion(context).versionName;
    
    // SHA-1 digest over all signing certificates of this package
    try {
      Context signerContext = AppContext.getContext();
      PackageInfo packageInfo = signerContext.getPackageManager().getPackageInfo(signerContext.getPackageName(), PackageManager.GET_SIGNATURES);
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      // All certificates feed one digest in array order, so a package with several signers yields
      // a single hex value rather than one per signer.
      for (int i = 0; i < packageInfo.signatures.length; i++) {
        messageDigest.update(packageInfo.signatures[i].toByteArray());
      }
      hostSigners = mdmClient.responseCache.bytesToHex(messageDigest.digest());
    } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
      DeviceIdentifier.LOG.error("getAppSigners threw error", e);
      hostSigners = "";
    }
    
    // A bit field from getDeviceFlags, combining the root check with the registration-service
    // check.
    int deviceFlags         = getDeviceFlags(); 
    String deviceID         = mdmClient.responseCache.getDeviceId();
    
    String devicePhone;
    Context phoneContext = AppContext.getContext();
    // Reading the line number needs a context and phone permission. A missing context or manager,
    // a SecurityException or a null result each leave an empty string.
    if (phoneContext != null) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager) phoneContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
          devicePhone = telephonyManager.getLine1Number();
        } else {
          devicePhone = "";
        }
      } catch (SecurityException e) {
        DeviceIdentifier.LOG.error("getDevicePhone threw SecurityException");
        devicePhone = "";
      }
    } else {
      devicePhone = "";
    }
    if (devicePhone == null) {
      devicePhone = "";
    }
    
    String deviceSerial     = mdmClient.responseCache.getSerialNumber();

    // The first entry of SUPPORTED_ABIS is the device's preferred ABI; it is reported under the
    // DeviceCPU key.
    String deviceStpcAPI    = Build.SUPPORTED_ABIS[0];
    String deviceBuild      = Build.DISPLAY;
    String deviceLevel      = String.valueOf(Build.VERSION.SDK_INT);

    String deviceMaker      = Build.MANUFACTURER;
    String deviceModel      = Build.MODEL;
    String deviceVer        = Build.VERSION.RELEASE;
    String deviceName       = mdmClient.responseCache.getBluetoothName();
    
    // Upper-cased with Locale.US so the result does not depend on the device's locale.
    String androidID        = mdmClient.serverUrlProvider.getAndroidId().toUpperCase(Locale.US);
    String managementAPI    = "";
    
    Object enterpriseDeviceManager = null;
    
    // Loads and calls the management class by reflection, so the app does not need that SDK at
    // build time. enforceCallingOrSelfPermission throws a SecurityException when the permission is
    // not granted. Any exception along the way is logged and leaves ManagementAPI as an empty
    // string; on success, the value is the SDK version string with the literal prefix shown.
    try {
      Context knoxContext = AppContext.getContext();
      knoxContext.enforceCallingOrSelfPermission("com.samsung.android.knox.permission.KNOX_ENTERPRISE_DEVICE_ADMIN", "");
      Class<?> enterpriseDeviceManagerClass = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager");
      Constructor<?> enterpriseDeviceManagerConstructor = enterpriseDeviceManagerClass.getConstructor(new Class[]{android.content.Context.class});
      enterpriseDeviceManager = enterpriseDeviceManagerConstructor.newInstance(new Object[]{knoxContext});
      Method getEnterpriseSdkVerMethod = enterpriseDeviceManager.getClass().getMethod("getEnterpriseSdkVer", new Class[0]);
      String enterpriseSdkVer = getEnterpriseSdkVerMethod.invoke(enterpriseDeviceManager, new Object[0]).toString();
      managementAPI = "SAMSUNG-" + enterpriseSdkVer;
    } catch (Exception e) {
      DeviceIdentifier.LOG.error("getManagementAPI threw exception", e);
    }
    
    commandResponseDictionary.put("HostName",      hostName);
    commandResponseDictionary.put("HostPackage",   hostPackage);
    commandResponseDictionary.put("HostVersion",   hostVersion);
    commandResponseDictionary.put("HostSigners",   hostSigners);
    commandResponseDictionary.put("DeviceFlags",   deviceFlags);
    commandResponseDictionary.put("DeviceID",      deviceID);
    commandResponseDictionary.put("DevicePhone",   devicePhone);
    commandResponseDictionary.put("DeviceSerial",  deviceSerial);
    commandResponseDictionary.put("DeviceCPU",     deviceStpcAPI);
    commandResponseDictionary.put("DeviceBuild",   deviceBuild);
    commandResponseDictionary.put("DeviceLevel",   deviceLevel);
    commandResponseDictionary.put("DeviceMaker",   deviceMaker);
    commandResponseDictionary.put("DeviceModel",   deviceModel);
    commandResponseDictionary.put("DeviceVersion", deviceVer);
    commandResponseDictionary.put("DeviceName",    deviceName);
    commandResponseDictionary.put("AndroidID",     androidID);
    commandResponseDictionary.put("ManagementAPI", managementAPI);
  }
  
  /**
   * Reports the current time, time-zone details and two boot-relative clocks.
   */
  private void addTimeInformation(Map<String, Object> commandResponseDictionary)
  {
    Date date  = new Date();
    TimeZone tz = TimeZone.getDefault();
    
    commandResponseDictionary.put("DeviceTime", date);
    commandResponseDictionary.put("TimeZoneID", tz.getID());
    // Chooses the daylight or standard long name depending on whether daylight saving is in effect
    // now, always rendered in US English.
    commandResponseDictionary.put("TimeZoneName", tz.getDisplayName(tz.inDaylightTime(date), TimeZone.LONG, Locale.US));
    // The offset is in milliseconds and includes any daylight saving in effect; for example, UTC+1
    // during daylight time gives 7200000.
    commandResponseDictionary.put("TimeZoneOffset", tz.getOffset(date.getTime()));
    
    // Uptime excludes deep sleep while elapsedRealtime includes it, so the gap between the two
    // roughly measures time spent asleep since boot.
    commandResponseDictionary.put("AwakeTime", SystemClock.uptimeMillis());
    commandResponseDictionary.put("ElapsedTime", SystemClock.elapsedRealtime());
  }
  
  /**
   * Builds a bit field. Bit value 1 comes from the root alert check, and bit value 2 is set when
   * no service resolves for the REGISTER intent or when there is no context. For example, a device
   * flagged by the check with no registration service gives 1 | 2 = 3.
   */
  private int getDeviceFlags()
  {
    RootAlertCheck rootAlertCheck = new RootAlertCheck();
    // A new check instance is created on every call and configured with the handler's token store
    // before it is evaluated.
    rootAlertCheck.init(mdmClient.apiTokenStore);
    int deviceFlags = rootAlertCheck.evaluate() ? 1 : 0;
    
    // Flag 2 is set when the C2DM registration service cannot be resolved
    boolean registrationServiceFound = false;
    Context serviceContext = AppContext.getContext();
    if (serviceContext != null) {
      Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
      if (serviceContext.getPackageManager().resolveService(intent, 0) != null) {
        registrationServiceFound = true;
      }
    }
    
    return registrationServiceFound ? deviceFlags : deviceFlags | 2;
  }
  
  private String getInetAddresses()  {
    StringBuilder buffer = new StringBuilder();

    try {
      Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces();
      for (NetworkInterface curInterface : Collections.list(interfaceEnum))
      {
        Enumeration<InetAddress> inetAddressEnum = curInterface.getInetAddresses();

        for (InetAddress curAddress : Collections.list(inetAddressEnum))
        {
          // Skip the loopback address
          if (curAddress.isLoopbackAddress()) {
            continue;
          }

          // Skip link local addresses
          if (curAddress.isLinkLocalAddress()) {
            continue;
          }

          // Append a space separator if the buffer is not empty
          if (buffer.length() > 0) {
            buffer.append(' ');
          }

          buffer.append(curAddress.getHostAddress());
        }
      }
    } catch (SocketException e) {
      logger.error("getInetAddresses threw SocketException");
    }

    return buffer.toString();
  }
  
  /**
   * Reports screen width, height and density in dpi; a value stays 0 when its lookup fails.
   */
  public void addScreenInformation(Map<String,Object> attributs) {
  	WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); 
  	int physWidth = 0; 
    int physHeight = 0; 
    int physDensity = 0; 
    // API Level 30 (Build.VERSION_CODES.R) and above
  	if(android.os.Build.VERSION.SDK_INT >= 30) {
  		// From API 30 on, uses the maximum window bounds and the configuration's densityDpi, so no
  		// reflection is needed.
  		android.view.WindowMetrics metrics = wm.getMaximumWindowMetrics();
  		Rect bounds = metrics.getBounds();
  		physWidth = bounds.width(); 
        physHeight = bounds.height(); 
  		physDensity = context.getResources().getConfiguration().densityDpi;
  	} else {
	    Display display = wm.getDefaultDisplay(); 
	    DisplayMetrics dm = new DisplayMetrics(); 
	    Point realSize = new Point();
	    display.getMetrics(dm); 
	    try {
	    	// getRealSize is called by reflection. If the call fails, realSize stays 0 by 0 and
	    	// both dimensions are reported as 0.
	    	Method mGetRawW = Display.class.getMethod("getRealSize",Point.class);
	    	mGetRawW.invoke(display,realSize);
	    }catch(Exception ex){
	    	logger.debug("Error encountered trying to get screen dimensions: "+ex.getMessage());
	    }
	    // Swaps the axes when the display is rotated 90 or 270 degrees, so width and height refer
	    // to the natural orientation. For example, a real size of 2340x1080 at ROTATION_90 reports
	    // width 1080 and height 2340.
	    if((display.getRotation() == Surface.ROTATION_0)||(display.getRotation() == Surface.ROTATION_180)) { 
	        physWidth = realSize.x; 
	        physHeight = realSize.y; 
	    } else { 
	        physWidth = realSize.y; 
	        physHeight = realSize.x; 
	    } 
	    
	  	try {
	  		Method mGetRealMetrics = Display.class.getMethod("getRealMetrics", DisplayMetrics.class);
	  		mGetRealMetrics.invoke(display, dm);
	  		// If the real metrics give no density, falls back to the ordinary metrics before
	  		// reading densityDpi.
	  		if(dm.densityDpi <= 0) {
	  			display.getMetrics(dm);
	  		}
	  		physDensity = dm.densityDpi;
	    }catch(Exception ex){
	    	logger.debug("Error encountered trying to get screen density: "+ex.getMessage());
	    }
	  }
    attributs.put("ScreenWidth", physWidth);
    attributs.put("ScreenHeight", physHeight);
    attributs.put("ScreenDensity", physDensity);
  }
  
  /**
   * Runs the helpers in a fixed order into a fresh map and stores that map under "DeviceInventory"
   * in the caller's dictionary. It returns true whenever it completes, while an exception from a
   * helper, such as the one for a missing own package, propagates to the caller.
   */
  @Override
  public boolean getCommandResponse(HashMap<String, Object> commandDictionary)
  {
    logger.info("Handling DeviceInventoryCommand");

    HashMap<String, Object> commandResponseDictionary = new HashMap<String, Object>();
    addSystemInformation(commandResponseDictionary);
    addLocaleInformation(commandResponseDictionary);
    addTimeInformation(commandResponseDictionary);
    addScreenInformation(commandResponseDictionary);
    addNetworkInformation(commandResponseDictionary);
    addPowerInformation(commandResponseDictionary);
    addMemoryInformation(commandResponseDictionary);
    commandResponseDictionary.put("IPAddress", getInetAddresses());
    
    commandDictionary.put("DeviceInventory", commandResponseDictionary);
    
    return true;
  }

  @Override
  public boolean canExecuteNow(HashMap<String, Object> commandDictionary)
  {
    // The inventory command always reports that it can run now.
    return true;
  }
}
