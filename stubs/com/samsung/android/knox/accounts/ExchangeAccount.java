// Stand-in for the Samsung Knox SDK (com.samsung.android.knox), which no registry serves.
// Only the members the app calls. Licence activation ALWAYS fails: the result broadcast carries an error code.
package com.samsung.android.knox.accounts;

public class ExchangeAccount {
    public ExchangeAccount(String emailAddress, String userName, String domain, String serverAddress, String password) {
    }

    /** Converts to the account form of older Knox versions; the stand-in has none. */
    public static Object convertToOld(ExchangeAccount account) {
        throw new UnsupportedOperationException("No Knox on this device");
    }
}
