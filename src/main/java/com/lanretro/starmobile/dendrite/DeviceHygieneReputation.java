package com.lanretro.starmobile.dendrite;

/**
 * Property keys for device hygiene information.
 */
public interface DeviceHygieneReputation {

  //os version
  int OS_VERSION       = 1;

  //device model
  int DEVICE_MODEL     = 2;

  /**
   * Keys must stay distinct; a new key needs an unused number.
   */
  int NEED_UPGRADE= 3;

  //vulnerabilities of the device
  int VULNERABILITIES = 4;

}
