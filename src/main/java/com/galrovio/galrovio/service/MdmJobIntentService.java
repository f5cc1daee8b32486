package com.galrovio.galrovio.service;

import android.content.Context;
import android.content.Intent;

import app.device.MdmCommandHandler;

import g.j.e.b0;
import g.j.e.j_2;

public class MdmJobIntentService extends b0 {

    public MdmCommandHandler commandState;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        j_2.enqueueWork(context, MdmJobIntentService.class, 1103, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        if (action != null && action.equals("mdm_sync")) {
            boolean willHandle = false;
            // The check and set happen under the lock on commandState, so of concurrent syncs only
            // the one finding Idle sends the request; the others only log.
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
