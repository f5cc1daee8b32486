package app.device.samsung;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Removing an Exchange account through the device's exchange account policy, which the manager reaches by
 * reflection; the policy and accounts here are plain objects of that shape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SamsungExchangeManagerTest {

    public static class Account {
        public String mEmailAddress;

        public Account(String email) {
            mEmailAddress = email;
        }
    }

    public static class Policy {
        public Object[] accounts = {new Account(null), new Account("user@example.com")};
        public long deleted = -1;

        public Object[] getAllEASAccounts() {
            return accounts;
        }

        public boolean deleteAccount(long id) {
            deleted = id;
            return true;
        }
    }

    public static class Manager {
        public Policy policy = new Policy();

        public Policy getExchangeAccountPolicy() {
            return policy;
        }
    }

    @Test
    public void anAccountWithoutAnEmailAddressIsPassedOver() throws Exception {
        Manager device = new Manager();

        new SamsungExchangeManager(device).removeAccount("user@example.com");

        assertEquals(0, device.policy.deleted);
    }
}
