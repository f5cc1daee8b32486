/*
 * Runs MDM sync requests as queued background work: callers enqueue intents through enqueueWork,
 * and onHandleWork starts a request on the shared MdmCommandHandler only when that handler is
 * idle.
 */
package com.galrovio.galrovio.service;

import android.content.Context;
import android.content.Intent;

import app.device.MdmCommandHandler;

import androidx.core.app.JobIntentService;

public class MdmJobIntentService extends JobIntentService {

    public MdmCommandHandler commandState;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every enqueue uses job ID 1103, since JobIntentService needs one fixed ID for each
        // service class.
        JobIntentService.enqueueWork(context, MdmJobIntentService.class, 1103, work);
    }

    /**
     * The injected fields are set before any work is handled.
     */
    @Override
    public void onCreate() {
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        // Only the "mdm_sync" action does anything. The Idle check and the switch to GotCommand
        // happen under one lock on commandState, so when two calls race, only one sends the
        // request.
        if (action != null && action.equals("mdm_sync")) {
            boolean willHandle = false;
            synchronized (commandState) {
                if (commandState.state == MdmCommandHandler.HandlerState.Idle) {
                    commandState.state = MdmCommandHandler.HandlerState.GotCommand;
                    willHandle = true;
                }
            }

            if (willHandle) {
                commandState.sendRequest("idle", null);
            } else {
                MdmCommandHandler.logger.info("Already handling MDM commands");
            }
        }
    }
}
