/*
 * Answers a file-reputation request from the local database or passes it on. A what 1 message
 * carries a ReputationRequest. A stored record becomes the request's reputation at once.
 * Otherwise, when ServiceConfig.enabled is set, the request goes synchronously to the host-info
 * handler if stored signatures exist, or to the compute handler if not. When it is not set, the
 * request gets status 6. A what -1 message is forwarded to the compute handler as command -1.
 */
package app.reputation.query;

import android.os.Message;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.titan.storage.ReputationDao;
import com.lanretro.starmobile.titan.storage.SignatureDao;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;
import com.lanretro.starmobile.titan.storage.model.ReputationRecord;
import com.lanretro.starmobile.titan.storage.model.SignatureRecord;
import com.lanretro.starmobile.titan.manager.ManagerRegistry;
import com.lanretro.starmobile.titan.manager.MessageHandler;
import com.lanretro.starmobile.titan.cache.ReputationRequest;
import com.lanretro.starmobile.titan.cache.ServiceConfig;

/**
 * CacheQueryManager queries the local Reputation Cache for the reputation of a file. In case the
 * reputation is not available in the local cache, it looks up the cached signatures and forwards
 * the request either to compute the signatures or to query the reputation with them.
 */
public final class CacheQueryHandler extends MessageHandler {
    /**
     * Registry through which the host-info and compute handlers are fetched on every message; it
     * is set once in the constructor.
     */
    public final ManagerRegistry cacheManager;

    public CacheQueryHandler(ManagerRegistry srm) {
        cacheManager = srm;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Keys read from fileInfo: 8 gives the sha2 string used for both lookups, 2 the
                // sha1 bytes echoed back under key 100, and 105 extension data echoed back under
                // 105.
                ReputationRequest request = (ReputationRequest) msg.obj;
                PropertyBag fileInfo = request.fileInfo;
                String sha2 = (String) fileInfo.get(8);
                byte[] sha1 = (byte[]) fileInfo.get(2);
                Object data = fileInfo.get(105);

                // Try cache first
                Logxx.d("Trying to get cached reputation for %s", sha2);
                ReputationRecord cachedReputation = ReputationDao
                        .findReputation(TitanDbHelper.getDatabase(), sha2,
                                ServiceConfig.serverVersion);
                if (cachedReputation != null) {
                    Logxx.d("Returning the cached reputation for %s", sha2);
                    FileReputationImpl reputation = new FileReputationImpl();
                    // A record with no payload yields only status 2; sha1 and the extension data
                    // are not copied in this case.
                    if (cachedReputation.reputationPayload == null) {
                        Logxx.d("No reputation payload found %s", sha1);
                        reputation.set(1, 2);
                    } else {
                        // Status 0 goes out with the cached payload, its format version, the hours
                        // left, sha1 and the extension data.
                        reputation.set(1, 0);
                        long expMillis = cachedReputation.expirationTime;
                        // Long.MAX_VALUE is special-cased to 0xffff. Any other time is truncated
                        // to whole hours remaining: 90 minutes ahead gives 5,400,000 / 3,600,000 =
                        // 1, 30 minutes past gives 0, and 2 hours past gives -2, because expired
                        // records are not rejected here.
                        int cacheHours = expMillis == Long.MAX_VALUE ? 0xffff
                                : (int) ((expMillis - System.currentTimeMillis()) / (60 * 60 * 1000L));
                        reputation.set(101, cacheHours);
                        reputation.set(104, cachedReputation.reputationPayload);
                        reputation.set(103, cachedReputation.formatVersion);
                        reputation.set(100, sha1);
                        reputation.set(105, data);
                    }
                    request.reputation = reputation;
                } else {
                    // With no stored record, ServiceConfig.enabled decides between going further
                    // and the status 6 answer below.
                    if (ServiceConfig.enabled) {
                        // A cancelled request is only logged: it gets no reputation and is not
                        // forwarded.
                        if (request.cancelled) {
                            Logxx.i("Job is canceled, jobID#%d", request.id);
                        } else {
                            Logxx.d("Trying to get cached signature for %s", sha2);
                            // Signatures are looked up by the same sha2 string, with an empty
                            // second argument.
                            SignatureRecord signatures = SignatureDao
                                    .findSignature(TitanDbHelper.getDatabase(),
                                            sha2, "");
                            Message msg2;
                            MessageHandler handler;
                            // Try local signature db, computing signature if needed
                            if (signatures != null) {
                                // Stored signatures are attached to the request so the host-info
                                // handler can use them without computing them again.
                                Logxx.d("Using cached signature to query for reputation for %s", sha2);
                                request.signatures = signatures;
                                msg2 = ManagerRegistry.getHostInfo(cacheManager).handler.obtainMessage(1, request);
                                handler = ManagerRegistry.getHostInfo(cacheManager).handler;
                            } else {
                                Logxx.d("No signature found in cache for %s", sha2);
                                // Without stored signatures the request is routed to the compute
                                // handler instead.
                                msg2 = ManagerRegistry.getComputeManager(cacheManager).handler.obtainMessage(1, request);
                                handler = ManagerRegistry.getComputeManager(cacheManager).handler;
                            }
                            // handleMessage is invoked directly rather than sent, so the chosen
                            // handler processes the request on this thread before this method
                            // returns; obtainMessage only packages what 1 with the request.
                            handler.handleMessage(msg2);
                        }
                    } else {
                        Logxx.w("Allow network traffic set to false and no cached reputation found for %s",
                                sha2);
                        FileReputationImpl reputation = new FileReputationImpl();
                        // Status 6 carries just sha1 and the extension data, with no payload or
                        // hours.
                        reputation.set(1, 6);
                        reputation.set(100, sha1);
                        reputation.set(105, data);
                        request.reputation = reputation;
                    }
                }
                break;
            case -1:
                // Command -1 is not acted on here; it is passed straight to the compute handler.
                ManagerRegistry.getComputeManager(cacheManager).handler.sendCommand(-1);
                break;
            // Unknown codes return false, while both handled codes return true.
            default:
                Logxx.e("Unknown command passed to CacheQueryManager: %s", msg.what);
                return false;
        }
        return true;
    }
}
