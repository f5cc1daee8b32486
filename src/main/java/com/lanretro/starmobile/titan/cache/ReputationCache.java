/*
 * Tracks reputation lookups. Each enqueued file becomes a request, which is stored under a number
 * read from its info and handed at once, on the calling thread, to the registry's handler as
 * message 1. Removing a job flags its request as cancelled, and collecting returns only the
 * requests that already hold a result.
 */
package com.lanretro.starmobile.titan.cache;

import android.os.Message;

import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.titan.manager.ManagerRegistry;
import com.lanretro.starmobile.titan.manager.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReputationCache {

    public final MessageHandler handler;
    public int nextId = 0;
    /**
     * Keyed by the file-info value under 105, not by the request id, so a repeated key replaces
     * the earlier request.
     */
    public final Map<Long, ReputationRequest> pendingJobs = new HashMap<>();

    public ReputationCache(ManagerRegistry registry) {
        handler = registry.handler;
    }

    public void stop() {
        handler.sendCommand(-1);
    }

    public void removeJob(IJob job) {
        ReputationRequest request = pendingJobs.remove(job.getID());
        if (request != null) {
            request.cancelled = true;
        }
    }

    public boolean enqueue(FileInfo fileInfo) {
        long id = (long) fileInfo.get(105);
        ReputationRequest request = new ReputationRequest(nextId++, fileInfo);
        pendingJobs.put(id, request);
        Message message = handler.obtainMessage(1, request);
        // Runs on the calling thread, and the handler's result is returned unchanged.
        return handler.handleMessage(message);
    }

    public List<FileReputationCacheable> getReputations() {
        List<FileReputationCacheable> jobs = new ArrayList<>();
        for (ReputationRequest request : pendingJobs.values()) {
            if (request.reputation != null) {
                jobs.add(request.reputation);
            }
        }
        return jobs;
    }
}
