// Stand-in for the Samsung Knox SDK (com.samsung.android.knox), which no registry serves.
// Only the members the app calls. Licence activation ALWAYS fails: the result broadcast carries an error code.
package com.samsung.android.knox.accounts;

public class ExchangeAccountPolicy {
}
