/*
 * Collects reputation requests and sends them to the reputation server as one protobuf POST. A
 * what 1 message only queues a request in pendingJobs by id. A what -1 message flushes the queue.
 * It drops cancelled jobs, fails jobs that have no signatures, and adds one entry for each
 * remaining job. It then posts the batch with up to three attempts. processResponse matches
 * results back by job id, saves them to the database and sets each job's reputation. Jobs left
 * without an answer get failure statuses, and pendingJobs is empty after every flush.
 */
package app.reputation.query;

import android.os.Message;
import android.util.SparseArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.titan.storage.ReputationDao;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;
import com.lanretro.starmobile.titan.storage.model.ReputationRecord;
import com.lanretro.starmobile.titan.storage.model.SignatureRecord;
import com.lanretro.starmobile.titan.messages.Item;
import com.lanretro.starmobile.titan.messages.Report2;
import com.lanretro.starmobile.titan.messages.ReportBuilder;
import com.lanretro.starmobile.titan.messages.ReportBuilder2;
import com.lanretro.starmobile.titan.messages.ScanEntry;
import com.lanretro.starmobile.titan.messages.ScanReport3;
import com.lanretro.starmobile.titan.manager.HostAppInfo;
import com.lanretro.starmobile.titan.manager.MessageHandler;
import com.lanretro.starmobile.titan.network.CachedUrlConnectionWrapper;
import com.lanretro.starmobile.titan.cache.ReputationRequest;
import com.lanretro.starmobile.titan.cache.ServiceConfig;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ReputationQueryManager is a part of the Reputation Decision Engine. Its responsible for batching
 * the query requests and sending them to the Reputation Server. After retrieving the response; its
 * parses it, caches it and stores the resulting reputation in each request.
 */
public final class ReputationQueryHandler extends MessageHandler {
    /**
     * Supplies the device key, package name and version code copied into the header fields of
     * every batch.
     */
    public final HostAppInfo manager;
    /**
     * Jobs waiting for the next flush, keyed by request id; SparseArray keeps keys sorted, and a
     * second job with an id already present replaces the first.
     */
    public final SparseArray<ReputationRequest> pendingJobs = new SparseArray<ReputationRequest>();
    /**
     * Reused for every batch, so it is cleared at the start of each flush to drop the previous
     * batch's entries and header.
     */
    public final ReportBuilder queryBuilder = ScanReport3.newBuilder();
    /**
     * Reused for every entry; clearing it per job keeps seed, nonce or checksum from one job
     * leaking into the next job that lacks them.
     */
    public final ReportBuilder2 entryBuilder = ScanEntry.newBuilder();
    /**
     * One consumer shared by all attempts; its fields are reset before each post so
     * processResponse never reads an earlier attempt's result.
     */
    public final ReputationResponseConsumer responseConsumer = new ReputationResponseConsumer(this, null);
    /**
     * Set after three failed attempts and never reset by this class, so from then on the first
     * IOException in any flush fails the batch without retrying.
     */
    public boolean failed = false;

    public ReputationQueryHandler(HostAppInfo icm) {
        manager = icm;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ReputationRequest job = (ReputationRequest) msg.obj;
                // Queuing only; nothing is sent until a what -1 message arrives.
                pendingJobs.append(job.id, job);
                break;
            case -1:
                // Initialize message
                queryBuilder.clear();
                // The batch header is kind 1 plus device key, package name, version code and
                // partner key, rewritten on each flush.
                queryBuilder.setKind(1);
                queryBuilder.setDataBytes(HostAppInfo.getDeviceKey(manager));
                queryBuilder.setDataName(HostAppInfo.getPackageName(manager));
                queryBuilder.setCode(HostAppInfo.getVersionCode(manager));
                queryBuilder.setLabel(PartnerKeyManager.getPartnerKey());

                // Iterate over all reputation jobs
                for (int i = pendingJobs.size() - 1; i >= 0; --i) {
                    // Walking backwards lets removeAt(i) drop an entry without shifting those
                    // still to be visited; with ids 3, 7 and 9 the entries are added in the order
                    // 9, 7, 3.
                    ReputationRequest request = pendingJobs.valueAt(i);
                    // Cancelled jobs leave the queue with no reputation set.
                    if (request.cancelled) {
                        pendingJobs.removeAt(i);
                        Logxx.i("Job is canceled, jobID#%d", request.id);
                    } else {
                        SignatureRecord signature = request.signatures;
                        // A job with none of the three signatures cannot be queried, so it is
                        // removed and completed at once with status 1.
                        if (signature.methodSignature == null && signature.manifestSignature == null
                                && signature.resourceSignature == null) {
                            pendingJobs.removeAt(i);
                            completeJob(request, 1);
                            Logxx.e("No valid signature found. Ignore jobID#%d", request.id);
                        } else {
                            entryBuilder.clear();
                            // The fingerprint is the fileInfo key 2 bytes, the same value returned
                            // to callers under key 100.
                            entryBuilder.setFingerprint(ByteString.copyFrom((byte[]) request.fileInfo.get(2)));
                            // The job id travels with the entry; processResponse finds the job
                            // again from each result's getSeverity value.
                            entryBuilder.setPageCount(request.id);
                            // A missing signature leaves its field unset rather than empty.
                            if (signature.methodSignature != null) {
                                entryBuilder.setSeed(ByteString.copyFrom(signature.methodSignature));
                            }
                            if (signature.manifestSignature != null) {
                                entryBuilder.setNonce(ByteString.copyFrom(signature.manifestSignature));
                            }
                            if (signature.resourceSignature != null) {
                                entryBuilder.setChecksum(ByteString.copyFrom(signature.resourceSignature));
                            }
                            entryBuilder.setDomain("");
                            queryBuilder.addItem(entryBuilder);
                        }
                    }
                }

                // Query the server provided we have any valid requests
                int pendingCount = pendingJobs.size();
                // Zero means nothing was queued or every job was cancelled or lacked signatures,
                // so no request is made.
                if (pendingCount == 0) {
                    Logxx.d("Dropped all entries. Nothing to query.");
                } else {
                    Logxx.d("Querying for reputation of %d entries.", pendingCount);
                    Logxx.d("Querying for reputation to Server: %s", ServiceConfig.serverUrl);
                    // Attempts count from 0; when i reaches 3 after three failures every pending
                    // job gets status 8 and failed is set.
                    final int MAX_RETRIES = 3;
                    for (int i = 0; ; ++i) {
                        if (i >= MAX_RETRIES) {
                            Logxx.e("Failed querying even after %d tries.", MAX_RETRIES);
                            failAll(8);
                            failed = true;
                            break;
                        }
                        try {
                            // The body is rebuilt on each attempt, and its byte length becomes the
                            // Content-Length header.
                            byte[] raw = queryBuilder.build().toByteArray();
                            Map<String, String> headers = buildHeaders(raw.length);
                            // With consumed reset to false, a post that never calls consume is
                            // treated by processResponse as a failure with status 2.
                            responseConsumer.consumed = false;
                            responseConsumer.response = null;
                            responseConsumer.responseCode = Integer.MIN_VALUE;
                            CachedUrlConnectionWrapper.forUrl(ServiceConfig.serverUrl)
                                    .post(raw, headers, responseConsumer);
                            // A finished exchange ends the loop whatever its outcome; only an
                            // IOException leads to another attempt.
                            processResponse();
                            break;
                        } catch (MalformedURLException ex) {
                            Logxx.e("The Server URL is invalid. Not going to retry.", ex);
                            failAll(8);
                            break;
                        } catch (IOException ex) {
                            Logxx.e("IOException caught while querying for reputation.", ex);
                            // Once an earlier flush has used up its retries, a single IOException
                            // is enough to give up.
                            if (failed) {
                                Logxx.w("Reputation Query is already failing. Will not retry.");
                                failAll(8);
                                break;
                            }
                        }
                    }
                    // Clearing keeps answered or failed jobs from being sent again on the next
                    // flush.
                    pendingJobs.clear();
                }
                break;
            default:
                Logxx.e("Unknown command passed to ReputationQueryManager: %s", msg.what);
                return false;
        }
        return true;
    }

    /**
     * Reads the shared responseConsumer after a post and settles every pending job: matched
     * results get status 0 and are saved to the database, and all others get a failure status.
     */
    public final void processResponse() {
        // Check if the response consumer has consumed
        if (!responseConsumer.consumed) {
            // Without consume there is neither a code nor a body, so all pending jobs get status
            // 2.
            Logxx.w("Asked to process the returned response without consuming it.");
            failAll(2);
        } else {
            // Log the error code for debugging purposes
            Logxx.d("Reputation query responseCode: %d", responseConsumer.responseCode);

            // Codes 400, 411, 413 and 500 fail every pending job with status 2, while 200 and
            // unlisted codes go on to parsing. The consumer parses a body only on 200, so any
            // other code leaves response null and also ends in status 2 below.
            switch (responseConsumer.responseCode) {
                case 200:
                    Logxx.d("Reputation query was successful. Trying to parse the response.");
                    break;
                case 400:
                    Logxx.e("Reputation query returned bad request.");
                    failAll(2);
                    return;
                case 411:
                    Logxx.e("Reputation query returned Content Length required response code. Strange!!!");
                    failAll(2);
                    return;
                case 413:
                    Logxx.e("Reputation query returned request too large.");
                    failAll(2);
                    return;
                case 500:
                    Logxx.e("Reputation query returned internal server error");
                    failAll(2);
                    return;
                default:
                    Logxx.w("Unknown response code returned from Reputation Query. Will try to parse results anyway.");
                    break;
            }

            // Parse and process the repsonse if the response is valid
            Report2 response = responseConsumer.response;
            if (response != null) {
                List<Item> reputations = response.getEntriesList();
                // One timestamp serves the whole batch, so every expiration is measured from the
                // same instant.
                long now = System.currentTimeMillis();
                for (Item reputationResult : reputations) {
                    ReputationRecord reputation = new ReputationRecord();
                    int cookie = reputationResult.getSeverity();
                    // Unknown cookies, and repeats of one already handled, find no job and are
                    // skipped, because each match is removed from pendingJobs.
                    ReputationRequest job = pendingJobs.get(cookie);
                    if (job == null) {
                        Logxx.w("Got a reputation for unexpected cookie: %d", cookie);
                        continue;
                    }
                    pendingJobs.remove(cookie);

                    // getLevel counts hours, and the long constant keeps the product in long
                    // arithmetic: level 24 gives now + 86,400,000 ms, which CacheQueryHandler
                    // later turns back into hours left.
                    reputation.expirationTime = now + reputationResult.getLevel() * (60 * 60 * 1000L);
                    reputation.reputationPayload = reputationResult.getDescription().toByteArray();
                    reputation.formatVersion = reputationResult.getCode();
                    // Set from fileInfo key 8, the same value CacheQueryHandler passes to
                    // findReputation.
                    reputation.fileSha2 = (String) job.fileInfo.get(8);
                    // The record is kept on the job as manifestSignature and saved before the
                    // reputation is built from it.
                    job.manifestSignature = reputation;
                    ReputationDao.saveReputation(TitanDbHelper.getDatabase(),
                            job.manifestSignature);

                    // Create reputation
                    int level = reputationResult.getLevel();
                    FileReputationImpl finalReputation = new FileReputationImpl();
                    finalReputation.set(1, 0);
                    finalReputation.set(105, job.fileInfo.get(105));
                    finalReputation.set(100, job.fileInfo.get(2));
                    finalReputation.set(104, job.manifestSignature.reputationPayload);
                    finalReputation.set(103, job.manifestSignature.formatVersion);
                    // A fresh result reports the full level under key 101, where a cached one
                    // reports only the hours left.
                    finalReputation.set(101, level);
                    job.reputation = finalReputation;
                }

                // Check if there was anything missed
                if (pendingJobs.size() != 0) {
                    // Jobs the server did not answer are still in pendingJobs and get status 6;
                    // answered jobs were removed above.
                    Logxx.d("Didn't get the reputation for %d files.", pendingJobs.size());
                    failAll(6);
                }
            } else {
                Logxx.e("The response from server is null or ill-formatted.");
                failAll(2);
            }
        }
    }

    /**
     * Completes every job still in pendingJobs with the given status without removing it; the
     * flush clears the queue afterwards. completeJob never changes pendingJobs, so reading the
     * count once stays valid.
     */
    public final void failAll(int status) {
        for (int i = 0, count = pendingJobs.size(); i < count; ++i) {
            completeJob(pendingJobs.valueAt(i), status);
        }
    }

    /**
     * Overwrites whatever reputation the job already had, using the same keys as successful
     * results (1 for status, 100 and 105 for the fileInfo values).
     */
    public final void completeJob(ReputationRequest job, int status) {
        // Only the status, file hash and extension data are returned
        FileReputationImpl rep = new FileReputationImpl();
        rep.set(1, status);
        rep.set(100, job.fileInfo.get(2));
        rep.set(105, job.fileInfo.get(105));
        job.reputation = rep;
    }

    /**
     * Builds the POST headers: protobuf content and accept types plus the body length as text, so
     * a 512-byte body gives Content-Length 512.
     */
    public final Map<String, String> buildHeaders(int dataLength) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-protobuf");
        headers.put("Content-Length", Integer.toString(dataLength));
        headers.put("Accept", "application/x-protobuf");
        return headers;
    }
}
