/*
 * Lists three revoke actions; ACTIONS holds the array from values() once.
 */
package com.lanretro.starmobile.beryllium.query;

/**
 * Revoke actions.
 */
public enum RevokeAction {
  PERFORM_REVOKE,
  WAIT_FOR_REVOKE_COMPLETE,
  NO_REVOKE_REQUIRED;

  public static final RevokeAction[] ACTIONS = RevokeAction.values();

}
