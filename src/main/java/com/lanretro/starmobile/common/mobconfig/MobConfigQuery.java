/*
 * Serves per-module remote configuration, answering each lookup from a static in-memory map, then
 * from the MobConfig SQLite table, and treating a missing module as permissive (on, show, scan,
 * collect). When a module's expiration has passed, doQuery sends every module in
 * pendingModuleVersions in one batch through a StepProxy wrapping a ShastaQueryStep. This object
 * is registered as that step's listener, so onPostResponse writes each successful, cacheable
 * response to the database, and queryModules then rereads those rows into the memory map. Extra
 * data for the ReachableInternet and PiiRestriction modules is decoded as a
 * MobConfigProtobuf.Payload and pushed into static CommonSettings fields that other code reads.
 */
package com.lanretro.starmobile.common.mobconfig;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;
import com.lanretro.starmobile.common.mobconfig.database.MobConfigInfo;
import com.lanretro.starmobile.common.mobconfig.database.TableMobConfig;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;
import com.lanretro.starmobile.common.mobconfig.query.PayloadHelper;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.steps.ShastaQueryStep;
import com.lanretro.starmobile.common.shasta.steps.StepProxy;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;

import internal.device.config.impl.access.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class MobConfigQuery implements IMobConfigQuery, IQueryStep.IQueryTaskListener {

    /**
     * Rows of TableMobConfig in MobConfig.db, keyed by module name; the only durable store, since
     * infoCache is filled from it.
     */
    public BaseDbHelper dbHelper;

    /**
     * Time of the most recent failed cloud query in epoch ms, read with failureCount to decide
     * when the failure window has passed.
     */
    public long lastFailureTime = 0L;

    public int failureCount = 0;
    /**
     * Together with failureWindowMillis this limits repeated failures: once two failures occur
     * less than 5000 ms apart, doQuery refuses further batched queries until that gap is exceeded.
     */
    public static int maxFailureCount = 2;
    public static long failureWindowMillis = 5000L;
    public static volatile MobConfigQuery instance;
    /**
     * Static, so it is shared by every instance; it survives a new getInstance only because
     * shutdown clears it explicitly.
     */
    public static final Map<String, MobConfigInfo> infoCache = new HashMap<>();
    /**
     * Every module registered or queried so far with its version; each batched cloud query resends
     * all of them, and no shown method removes entries.
     */
    public Map<String, Integer> pendingModuleVersions = new HashMap<>();

    public final SettingsHolder settings;
    public final IPayloadHelper payloadHelper;

    /**
     * Opening the database is retried once after deleting the file, so a damaged file costs the
     * stored config but not startup; an exception from the second attempt propagates to the
     * caller.
     */
    public MobConfigQuery(Context context) {
        TableMobConfig dbTable = new TableMobConfig();
        try {
            dbHelper = new BaseDbHelper(context, "MobConfig.db", null, 2, dbTable);
        } catch (Exception e) {
            // The database may be damaged: delete the file and try creating it again.
            Logxx.e("Failed to create BaseDbHelper. The DB might be deleted or damaged. Will try one more after deleting the DB file", e);
            context.deleteDatabase("MobConfig.db");
            dbHelper = new BaseDbHelper(context, "MobConfig.db", null, 2, dbTable);
        }
        payloadHelper = new PayloadHelper(context);
        // The settings object is handed to each ShastaQueryStep that queryModules creates, so the
        // endpoint, binary content type and retry count set here apply to every query.
        settings = new SettingsHolder(context,
                "MobConfig", payloadHelper,
                "https://mrs.vendor.example/conf");
        settings.setMaxFailRetryCount(1);
        settings.setContentType("application/octet-stream");
        settings.setModuleVersion(0);
    }

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing object whatever context they pass.
     */
    public static MobConfigQuery getInstance(Context context) {
        synchronized (MobConfigQuery.class) {
            if (instance == null) {
                instance = new MobConfigQuery(context);
            }
        }
        return instance;
    }

    @Override
    public synchronized void shutdown() {
        synchronized (MobConfigQuery.class) {
            Logxx.i("shutdown MobConfigQuery.");
            if (instance != null) {
                instance = null;
            }
            infoCache.clear();
            dbHelper.close();
        }
    }

    /**
     * Empties only the memory map; the next lookup for each module reloads its row from the
     * database.
     */
    public void clearMobConfigInfoMap() {
        infoCache.clear();
    }

    @Override
    public boolean shouldShowResults(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        if (info == null) {
            return true;
        }

        return info.getShouldShowResult();
    }

    @Override
    public boolean shouldCollectTelemetry(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        if (info == null) {
            return true;
        }

        return info.getShouldCollectTelemetry();
    }

    @Override
    public boolean shouldScan(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        if (info == null) {
            return true;
        }

        return info.getShouldScan();
    }

    /**
     * Check if the module is turned on.
     *
     * @param moduleName: The name of the module.
     * @return true if the module status is on or doesn't exist; false otherwise.
     */
    @Override
    public boolean isModuleStatusOn(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        Logxx.d("module status: %s", info == null ? "null" : info.getModuleStatus());
        // Module status 0 counts as on, and a missing row is also treated as on.
        return info == null || info.getModuleStatus() == 0;
    }

    /**
     * Check if the module is turned PSC off.
     *
     * @param moduleName: The name of the module.
     * @return true if the module status is PSC off; false otherwise, also if the module doesn't exist.
     */
    @Override
    public boolean isPscOff(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        Logxx.d("module status: %s", info == null ? "null" : info.getModuleStatus());
        return info != null && info.getModuleStatus() == 2;
    }

    /**
     * Check if the cache of the module is expired or not.
     *
     * @param moduleName: the name of the module.
     * @return true if it is expired or doesn't exist; false otherwise.
     */
    @Override
    public boolean isTtlExpired(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        // The stored expiration is an absolute epoch time set by cacheResponses as save time plus
        // TTL; a 24-hour TTL saved at time T expires at T + 86,400,000 ms.
        return info == null || info.getExpiration() < System.currentTimeMillis();
    }

    @Override
    public boolean isApWhiteList(String moduleName, Object accessPoint) {
        MobConfigInfo info = loadInfo(moduleName);
        Logxx.d("module status: %s", info == null ? "null" : info.getModuleStatus());
        // The stored ops status is a string made by AppContext.formatOpsStatus from the access
        // point and status, so it matches only when the same formatting of this access point with
        // WHITELIST equals what was saved.
        if (info != null && accessPoint != null && accessPoint instanceof MobConfigProtobuf.AccessPointInfo.Builder) {
            String opsStatus = info.getOpsStatus();
            MobConfigProtobuf.AccessPointInfo.Builder accessPointInfo = (MobConfigProtobuf.AccessPointInfo.Builder) accessPoint;
            return opsStatus != null &&
                    opsStatus.equals(AppContext.formatOpsStatus(accessPointInfo,
                            MobConfigProtobuf.OpsStatus.WHITELIST));
        }
        return false;
    }


    /**
     * Load the cached mobconfig info of a module.
     * @param moduleName: the module to be queried.
     * @return the mobconfig info including TTL and data bytes.
     */
    private MobConfigInfo loadInfo(String moduleName) {
        // Only rows that exist are put in the memory map, so a module with no row is looked up in
        // the database on every call.
        MobConfigInfo info = infoCache.get(moduleName);
        if (info == null) {
            info = (MobConfigInfo) dbHelper.getByPrimaryKey(moduleName);
            if (info != null) {
                cacheInfo(moduleName, info);
            }
        }
        return info;
    }

    @Override
    public byte[] getExtraData(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        return info == null ? null : info.getExtraDataBytes();
    }

    @Override
    public int getExtraDataVersion(String moduleName) {
        MobConfigInfo info = loadInfo(moduleName);
        // 0 stands for "no extra data held"; queryModules sends this value with each request, and
        // cacheResponses treats a reported version of 0 as permission to keep the stored bytes.
        return info == null ? 0 : info.getExtraDataVersion();
    }


    @Override
    public void updateMobConfigModules(Map<String, Integer> pendingModules) {
        // Merged into the set that every later batched query sends; a module already present gets
        // the new version.
        pendingModuleVersions.putAll(pendingModules);
    }

    @Override
    @SneakyThrows
    public void updateMobConfigForCommon(List<String> moduleNames) {
        // The version comes from COMMON_MODULE_VERSION_MAP and is null for a name not in that map;
        // @SneakyThrows lets the checked exception from doQuery leave this method undeclared.
        settings.setMaxFailRetryCount(1);
        CommonException commonException = null;
        for (String moduleName: moduleNames) {
            Logxx.i("querying mobconfig for %s", moduleName);
            Integer moduleVersion = CommonSettings.COMMON_MODULE_VERSION_MAP.get(moduleName);
            // A module that is still fresh is not queried; its cached extra data is applied to
            // CommonSettings right away, because only cacheResponses would apply it otherwise.
            if (!this.isTtlExpired(moduleName)) {
                // Not expired: keep the module in the list for later queries and apply its cached extra data.
                this.pendingModuleVersions.put(moduleName, moduleVersion);
                this.dispatchCommonModule(moduleName, this.getExtraData(moduleName), false);
            }
            else {
                try {
                    // On success no dispatch is needed here, because cacheResponses already
                    // dispatched the new extra data while the step ran.
                    this.doQuery(moduleName, moduleVersion, null);
                }
                // catch here to make sure the rest items in the list are still queried.
                // throw the last exception back to the caller and let the caller handle it.
                catch (CommonException e) {
                    commonException = e;
                    pendingModuleVersions.put(moduleName, moduleVersion);
                    // Dispatching with overwriteWithDefault true makes updatePiiRestriction switch
                    // PII collection off until a later good response arrives.
                    this.dispatchCommonModule(moduleName, this.getExtraData(moduleName), true);
                    Logxx.e("Initialize mobconfig for common module failed", commonException);
                }
            }
        }
        settings.setMaxFailRetryCount(1);
        if (commonException != null) {
            // Only the last failure is rethrown, after every module in the list has been handled.
            throw commonException;
        }
    }

    @Override
    public List<IResponseInfo> doQuery(String moduleName, Integer moduleVersion, Object accessPoint) throws Exception {
        // A payload of 2 takes the batched, TTL-checked branch, and 2 is also the detection status
        // queryModules uses when none is given.
        return this.doQuery(moduleName, moduleVersion, 2, accessPoint);
    }


    /**
     * Query the cloud for mobconfig info.
     *
     * @param moduleName: Name of the module.
     * @param moduleVersion:  Current version of the module.
     * @param payload: The detection status of the module. A value of 0 queries this single module directly.
     *
     * @return The mobconfig info including TTL, extra data etc.
     */
    @Override
    public List<IResponseInfo> doQuery(String moduleName, Integer moduleVersion, Integer payload, Object accessPoint) throws Exception {
        // query the single module directly
        if (payload != null && payload == 0) {
            // This branch skips the TTL check, the failure counter and the class lock, and sends
            // only this module with detection status 0.
            ModuleStatus status = new ModuleStatus(moduleName, moduleVersion, payload);
            List<ModuleStatus> list = new ArrayList<>();
            list.add(status);
            return queryModules(list, accessPoint);
        } else {
            // query all pending modules, or use the cache if the TTL is not expired.
            synchronized (MobConfigQuery.class) {
                //Doesn't query the cloud if the TTL is not expired.
                if (!isTtlExpired(moduleName)) {
                    List<IResponseInfo> responseList = new ArrayList<>();

                    MobConfigInfo info = loadInfo(moduleName);

                    // A fresh cached row is returned in the same key layout that queryModules
                    // reads, with key 105 set to 0 so callers treat it as a success.
                    ResponseInfoImpl bag = new ResponseInfoImpl();
                    bag.set(100, info.getModuleName());
                    bag.set(104, info.getExtraDataBytes());
                    bag.set(103, info.getExtraDataVersion());
                    bag.set(102, info.getModuleStatus());
                    bag.set(101, info.getExpiration());
                    bag.set(109, info.getOpsStatus());
                    bag.set(105, 0);

                    responseList.add(bag);
                    return responseList;
                }

                // Failures reset once more than failureWindowMillis has passed since the last one:
                // failures at t=0 and t=3000 make the count 2, so calls up to t=8000 throw, and
                // the first call after t=8000 clears the count.
                if (failureCount != 0 &&
                     System.currentTimeMillis() - lastFailureTime > failureWindowMillis) {
                    failureCount = 0;
                    lastFailureTime = 0;
                }

                // Error 706 is thrown without contacting the server, and it does not raise
                // failureCount.
                if (failureCount >= maxFailureCount) {
                    Logxx.d("There are more than two times failure happened.");
                    throw new CommonException("failed more than 2 times in mobconfig query",
                            706);
                }
                //Queries the cloud if the TTL is expired.
                Logxx.d("MOBCONFIG QUERY MODULE: " + moduleName);

                try {
                    // The current module is added to the pending set first, so it is sent with
                    // every module collected earlier; the two-argument ModuleStatus leaves
                    // detection status null, which queryModules turns into 2.
                    pendingModuleVersions.put(moduleName, moduleVersion);
                    List<ModuleStatus> list = new ArrayList<>();
                    for (Map.Entry<String, Integer> item: pendingModuleVersions.entrySet()) {
                        list.add(new ModuleStatus(item.getKey(), item.getValue()));
                    }
                    return queryModules(list, accessPoint);
                }
                //Any exception should be wrapped and throw again so it will be caught by the caller.
                catch (Exception e) {
                    // Every exception from queryModules, including the 707 authentication failure,
                    // counts toward the failure limit and is rethrown wrapped in a
                    // CommonException.
                    lastFailureTime = System.currentTimeMillis();
                    failureCount++;
                    throw new CommonException(e);
                }
            }
        }
    }

    /**
     * Builds one query per module (name, version, extra data version, detection status, access
     * point), runs it through the step chain, and refreshes the memory cache from the rows the
     * listener saved.
     */
    private List<IResponseInfo> queryModules(List<ModuleStatus> moduleStatusList, Object accessPoint ) throws Exception {
        List<IQueryInfo> queryInfoList = new ArrayList<>();
        Set<String> moduleSet = new HashSet<>();
        for (ModuleStatus moduleStatus : moduleStatusList) {
            QueryInfoImpl bag = new QueryInfoImpl();

            bag.set(1, moduleStatus.mModuleName);
            bag.set(2, moduleStatus.mModuleVersion);
            bag.set(4,
                    moduleStatus.mDetectionStatus != null ? moduleStatus.mDetectionStatus : 2);
            int moduleExtraDataVersion = getExtraDataVersion(moduleStatus.mModuleName);
            bag.set(3, moduleExtraDataVersion);
            bag.set(6, accessPoint);
            queryInfoList.add(bag);
            moduleSet.add(moduleStatus.mModuleName);
        }
        // A new step and proxy are built for each call; only the settings object is shared between
        // queries.
        ShastaQueryStep mobconfigShastaQueryStep = new ShastaQueryStep(settings);

        StepProxy step = new StepProxy();
        step.addStep(mobconfigShastaQueryStep);
        // Registering this object is what routes results into onPostResponse and so into the
        // database.
        step.addStepListener(this);
        List<IResponseInfo> responseList = step.process(queryInfoList);
        // A size mismatch, or a response for an unlisted module below, is only logged; the
        // responses are still processed and returned.
        if (responseList.size() != moduleStatusList.size()) {
            Logxx.e("MobConfigQuery doBatchQuery error, query size(%d) != response size(%d)", moduleStatusList.size(), responseList.size());
        }

        for (IResponseInfo response : responseList) {
            String moduleName = (String) response.get(100);
            if (!moduleSet.contains(moduleName)) {
                Logxx.e("MobConfigQuery doBatchQuery error, %s module is not in the query list.", moduleName);
            }
            Integer resultCode = (Integer) response.get(105);
            // cacheResponses writes only to the database, so a success is reread here to replace
            // the older memory entry; without this step lookups would keep serving the previous
            // row.
            if (resultCode == 0) {
                MobConfigInfo info = (MobConfigInfo) dbHelper.getByPrimaryKey(moduleName);
                if (info != null) {
                    cacheInfo(moduleName, info);
                }
            } else if (resultCode == 707) {
                Logxx.e("%s failed to get mobconfig query with error code(%s), authentication failed", moduleName, resultCode);
                // Thrown mid-loop, so responses after this one are not reloaded into memory even
                // though the listener may already have saved them.
                throw new CommonException("Authentication failure", 707);
            } else {
                Logxx.e("%s failed to get mobconfig query with error code(%s)", moduleName, resultCode);
            }
        }
        return responseList;
    }

    @Override
    public void onPostResponse(Object source,
                               Map<Integer, IQueryInfo> request,
                               Map<Integer, IResponseInfo> response) {
        // Called by the StepProxy with requests and responses keyed by the same integer, which is
        // how each response is matched to its request.
        cacheResponses(request, response);
    }

    private void cacheResponses(Map<Integer, IQueryInfo> request, Map<Integer, IResponseInfo> response) {
        for(Map.Entry<Integer, IResponseInfo> responseEntry: response.entrySet()) {
            Integer resultCode = (Integer) responseEntry.getValue().get(105);
            // Failed, unmatched, unnamed or non-cacheable entries are skipped without touching
            // their stored rows.
            if (resultCode == null
                    || resultCode != 0) {
                Logxx.e("the result code of response is not success: " + resultCode);
                continue;
            }

            QueryInfoImpl requestInfo = (QueryInfoImpl)request.get(responseEntry.getKey());
            if (requestInfo == null) {
                Logxx.e("query info as an input is null.");
                continue;
            }
            String module = (String) requestInfo.get(1);
            if (module == null) {
                Logxx.e("module name is null.");
                continue;
            }

            if (!requestInfo.isCacheable()) {
                Logxx.d("the response data is not cacheable.");
                continue;
            }

            // 1. Generate mobconfig info for response
            MobConfigInfo info = new MobConfigInfo();
            info.setModuleName(module);
            // Get the ttl value in hours and calculate the expiration
            Integer serverTtl = (Integer) responseEntry.getValue().get(101);
            // Values of 65535 or above are replaced with 72 hours.
            if (serverTtl >= 65535) {
                serverTtl = 72;
            }
            // The long literal forces long arithmetic: with ints, 65534 hours times 3,600,000
            // would overflow, while here it gives 235,922,400,000 ms.
            long ttl = serverTtl * 3600000L;
            info.setExpiration(System.currentTimeMillis() + ttl);
            info.setModuleStatus((Integer) responseEntry.getValue().get(102));

            // 2. Save the latest extra data
            int extraDataVersion = (Integer) responseEntry.getValue().get(103);
            byte[] extraData = (byte[]) responseEntry.getValue().get(104);

            // No extra data returned: keep the stored one if the versions match or no version was reported.
            if (extraData == null) {
                MobConfigInfo oldInfo = (MobConfigInfo) dbHelper.getByPrimaryKey(module);
                if (oldInfo != null && (extraDataVersion == 0 ||
                        oldInfo.getExtraDataVersion() == extraDataVersion)) {
                    extraData = oldInfo.getExtraDataBytes();
                    Logxx.d("kept old extra data since the client version is same with server's and no data is returned from cloud.");
                }
            }

            // Bytes are applied to CommonSettings before the row is saved, so CommonSettings
            // changes even if the insert below fails.
            if (extraData != null) {
                info.setExtraDataBytes(extraData);
                info.setExtraDataVersion(extraDataVersion);

                dispatchCommonModule(module, extraData, false);
            } else {
                dispatchCommonModule(module, extraData, true);
            }

            // 3. Save the mobconfig app related value
            info.setShouldShowResult((Boolean) responseEntry.getValue().get(106));
            info.setShouldCollectTelemetry((Boolean) responseEntry.getValue().get(107));
            info.setShouldScan((Boolean) responseEntry.getValue().get(108));

            // 4. Save the ops status for the queried access point
            MobConfigProtobuf.OpsStatus opsStatusValue = (MobConfigProtobuf.OpsStatus) responseEntry.getValue().get(109);
            Object accessPoint = requestInfo.get(6);
            // Ops status is saved only when the request carried an AccessPointInfo builder;
            // otherwise the new row has none, so isApWhiteList returns false for it.
            if (opsStatusValue != null && accessPoint != null && accessPoint instanceof MobConfigProtobuf.AccessPointInfo.Builder) {
                String opsStatus = AppContext.formatOpsStatus((MobConfigProtobuf.AccessPointInfo.Builder) accessPoint,
                        opsStatusValue);
                info.setOpsStatus(opsStatus);
            }

            // A negative id means the insert failed; the memory cache is not touched here either
            // way.
            long insertId = dbHelper.insert(info);
            if (insertId >= 0) {
                Logxx.i("Successfully cached mobconfig info for %s", module);
            } else {
                Logxx.e("Failed to cache mobconfig info for %s", module);
            }
        }
    }
    /**
     * Locks this instance while the map itself is static, so two instances would not exclude each
     * other.
     */
    private synchronized void cacheInfo(String moduleName, MobConfigInfo info) {
        infoCache.put(moduleName, info);
    }

    /**
     * Only the two common module names change CommonSettings; any other module's extra data stays
     * in the database only.
     */
    private void dispatchCommonModule(String name, byte[] extraData, boolean overwriteWithDefault) {
        switch (name) {
            case "ReachableInternet":
                updateCaptiveUrls(extraData, overwriteWithDefault);
                break;
            case "PiiRestriction":
                updatePiiRestriction(extraData, overwriteWithDefault);
                break;
            default:
                Logxx.i("Unknown common module name: %s", name);
        }
    }

    /**
     * The static captive maps are replaced as a whole only when the payload lists at least one
     * URL; null bytes, a payload without captive info, or a parse error leave the previous maps in
     * place, and a repeated URL keeps its last entry.
     */
    private void updateCaptiveUrls(byte[] extraData, boolean overwriteWithDefault) {
        try {
            if (extraData == null) {
                Logxx.i("no info from payload for reachable internet.");
            } else {
                MobConfigProtobuf.Payload payload = MobConfigProtobuf.Payload.parseFrom(extraData);
                if (payload.hasCaptiveInfo()) {
                    HashMap<String, String> contentMap = new HashMap<>();
                    HashMap<String, Integer> responseCodeMap = new HashMap<>();
                    for (MobConfigProtobuf.UriInfo item : payload.getCaptiveInfo().getUriInfosList()) {
                        String url = item.getUrl();
                        Integer response = item.getResponse();
                        String content = item.getContent();

                        Logxx.d("url: %s, response: %d, content: %s", url, response, content);

                        responseCodeMap.put(url, response);
                        contentMap.put(url, content);
                    }

                    if (responseCodeMap.size() > 0 && contentMap.size() > 0) {
                        CommonSettings.CAPTIVE_URL_RESPONSE_CONTENT_MAP = contentMap;
                        CommonSettings.CAPTIVE_URL_RESPONSE_CODE_MAP = responseCodeMap;
                        Logxx.i("captive urls for reachable internet successfully updated.");
                    }
                } else {
                    Logxx.i("no info from payload for reachable internet.");
                }
            }
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("failed to update reachable internet info.", e);
        }
    }

    /**
     * overwriteWithDefault turns all PII collection off and returns before any parsing; any other
     * call turns that flag back off first, even when the bytes later prove empty or unparsable.
     */
    private void updatePiiRestriction(byte[] extraData, boolean overwriteWithDefault) {
        try {
            if (overwriteWithDefault) {
                Logxx.i("There's an error somewhere, not collecting any just to be safe");
                CommonSettings.PII_MASTER_DO_NOT_COLLECT = true;
                return;
            }
            // set back to false when we start receiving responses again
            if (CommonSettings.PII_MASTER_DO_NOT_COLLECT) {
                CommonSettings.PII_MASTER_DO_NOT_COLLECT = false;
            }

            if (extraData == null) {
                Logxx.i("no info from payload for PII Restriction");
            } else {
                MobConfigProtobuf.Payload payload = MobConfigProtobuf.Payload.parseFrom(extraData);
                if (payload.hasPiiRestriction()) {
                    HashMap<String, Integer> restrictionMap = new HashMap<>();
                    MobConfigProtobuf.PiiRestriction piiRestriction = payload.getPiiRestriction();
                    // The device's partner key is compared only as a SHA-2 hash against the hash
                    // lists in each restriction entry; an empty hash returns here, leaving the
                    // previous restriction map unchanged.
                    String currentPartnerKeyHash = CommonUtils.getSha2StringFrom(PartnerKeyManager.getPartnerKey());
                    if (currentPartnerKeyHash.isEmpty()) {
                        Logxx.e("Partner key hash is empty, nothing to do here");
                        // nothing to do with a bad partner id so just return
                        return;
                    }
                    for (MobConfigProtobuf.PiiRestriction.RestrictionContent content: piiRestriction.getRestrictionContentsList()) {
                        if (content.getPartnerKeyHashesCount() == 0) {
                            Logxx.i("no partner keys specified in PII Restriction");
                            continue;
                        }
                        List<String> partnerKeys = content.getPartnerKeyHashesList();
                        if (!partnerKeys.contains(currentPartnerKeyHash)) {
                            Logxx.i("current partner key is not restricted");
                            continue;
                        }
                        if (content.getPiiItemsCount() == 0 ||
                                !content.hasPiiRestrictionAction()) {
                            Logxx.i("no pii restriction item is given");
                            continue;
                        }
                        int piiRestrictionAction = content.getPiiRestrictionAction();
                        for(String item: content.getPiiItemsList()) {
                            // Empty item names and an action of 0 are ignored; when several
                            // entries name the same item, the last one read sets its action.
                            if (item == null || item.isEmpty() || piiRestrictionAction == 0){
                                Logxx.i("pii restriction item and action given does not mean anything");
                                continue;
                            }
                            restrictionMap.put(item, piiRestrictionAction);
                        }
                    }
                    // add to PII Restriction map
                    if (restrictionMap.size() > 0) {
                        CommonSettings.PII_RESTRICTION_MAP = restrictionMap;
                        Logxx.i("PII Restriction successfully updated.");
                    }
                } else {
                    Logxx.i("no info from payload for PII Restriction");
                }
            }
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("failed to update PII Restriction info.", e);
        }
    }

}
