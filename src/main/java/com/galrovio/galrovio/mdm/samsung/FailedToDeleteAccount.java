/*
 * Checked exception for a failed account deletion; the message names the address, and the second
 * constructor also keeps the cause.
 */
package com.galrovio.galrovio.mdm.samsung;

public class FailedToDeleteAccount extends Exception {

    public FailedToDeleteAccount(String emailAddress) {
        super("Failed to delete account with address: " + emailAddress);
    }

    public FailedToDeleteAccount(String emailAddress, Throwable t) {
        super("Failed to delete account with address: " + emailAddress, t);
    }
}
