/*
 * Checked exception raised when no account matches a given email address.
 */
package com.galrovio.galrovio.mdm.samsung;

public class AccountNotFound extends Exception {

    public AccountNotFound(String emailAddress) {
        super("Failed to find an account with address: " + emailAddress);
    }
}
