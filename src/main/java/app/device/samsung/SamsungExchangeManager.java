/*
 * Reaches an Exchange account policy object by reflection and deletes the account, among those
 * returned by getAllEASAccounts, whose email address matches. removeAccount lists the accounts,
 * wraps each one in a SamsungAccount to read its ID, and reports the outcome only through
 * exceptions.
 */
package app.device.samsung;

import com.galrovio.galrovio.mdm.samsung.AccountNotFound;
import com.galrovio.galrovio.mdm.samsung.FailedToDeleteAccount;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for native Samsung Exchange manager interface.
 */

public class SamsungExchangeManager {
    public static final Logger LOG = LoggerFactory.getLogger(SamsungExchangeManager.class);

    public Object policy = null;

    public SamsungExchangeManager(Object manager) {
        try {
            Method getExchangeAccountPolicy = manager.getClass().getMethod("getExchangeAccountPolicy");
            // A failure here leaves policy null; removeAccount then finds no accounts and throws
            // AccountNotFound.
            policy = getExchangeAccountPolicy.invoke(manager);
        }
        catch (Exception e) {
            LOG.error("SamsungExchangeManager ctor failure", e);
        }
    }

    public void removeAccount(String email) throws AccountNotFound, FailedToDeleteAccount {
        List<SamsungAccount> accounts;
        try {
            accounts = new ArrayList<SamsungAccount>();
            Method getAllEASAccounts = policy.getClass().getMethod("getAllEASAccounts");
            Object[] allAccounts = (Object[]) getAllEASAccounts.invoke(policy);
            if (allAccounts != null) {
                for (Object itAccount : allAccounts) {
                    accounts.add(new SamsungAccount(itAccount));
                }
            }
        }
        catch (Exception e) {
            LOG.error("getAccounts failure", e);
            // A listing failure is treated as an empty account list, so the caller sees
            // AccountNotFound rather than the underlying error.
            accounts = Collections.emptyList();
        }

        Object accountID = null;
        for (SamsungAccount itAccount : accounts) {
            if (itAccount == null) {
                continue;
            }
            String currentEmail = null;
            try {
                Field mEmailAddress = itAccount.account.getClass().getField("mEmailAddress");
                currentEmail = (String) mEmailAddress.get(itAccount.account);
            }
            catch (Exception e) {
                SamsungAccount.LOG.error("getEmailAddress failure", e);
            }
            // The comparison is exact and case-sensitive, and the first match wins; a null email
            // argument never matches.
            if (currentEmail != null && currentEmail.equals(email)) {
                LOG.info("Found account with ID {} for email {}", itAccount.getId(), email);
                accountID = new Integer(itAccount.getId());
                break;
            }
        }

        if (accountID == null) {
            throw new AccountNotFound(email);
        }

        boolean result;
        try {
            Method deleteAccount = policy.getClass().getMethod("deleteAccount", long.class);
            // Method.invoke unboxes the Integer ID and widens it to the long parameter of
            // deleteAccount.
            result = (boolean)deleteAccount.invoke(policy, accountID);
        }
        catch (Exception e) {
            LOG.error("deleteAccount failure", e);
            throw new FailedToDeleteAccount(email, e);
        }
        // A false result from deleteAccount is reported with the same exception type as a
        // reflection failure, but with no cause attached.
        if (!result) {
            throw new FailedToDeleteAccount(email);
        }
    }
}
