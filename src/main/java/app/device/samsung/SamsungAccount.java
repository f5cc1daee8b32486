/*
 * Wraps an account object and reads its numeric ID by reflection from a public field of the
 * object's runtime class.
 */
package app.device.samsung;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for native Samsung Account class.
 */
public class SamsungAccount {
    public final static Logger LOG = LoggerFactory.getLogger(SamsungAccount.class);

    public Object account = null;

    public SamsungAccount(Object acc)
    {
        account = acc;
    }

    /**
     * Returns account ID
     * @return account ID
     */
    public int getId()
    {
        // Any failure, such as a null account, a missing field or a field value that is not an
        // Integer, is logged and yields 0.
        try {
            Field idField = account.getClass().getField("");
            return (int) idField.get(account);
        }
        catch (Exception e) {
            LOG.error("getID failure", e);
            return 0;
        }
    }
}
