/*
 * Computes signatures for one APK request at a time. Message 1 stores the request in job, seeds
 * its signature record, calls the native parser, saves the record to the database and passes the
 * request on to the host info handler as message 1. Message -1 is forwarded to that handler as a
 * stop, and any other code is logged and rejected with false. The three setters write into the
 * current job's record, so job must be assigned before they run, and a new message 1 redirects
 * them to the new request.
 */
package com.lanretro.starmobile.titan.manager;

import android.os.Message;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.titan.cache.ReputationRequest;
import com.lanretro.starmobile.titan.storage.SignatureDao;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;

import java.util.Arrays;

public final class SignatureComputeManager$SignatureHandler extends MessageHandler {
    /**
     * Shared between handleMessage and the setters, and only one request is tracked: the last one
     * given as message 1.
     */
    public ReputationRequest job;
    public final ComputeManager manager;

    public SignatureComputeManager$SignatureHandler(ComputeManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean shouldContinue;
        switch (msg.what) {
            case 1: // compute signatures
                job = (ReputationRequest)msg.obj;
                PropertyBag fileInfo = job.fileInfo;
                String originalFilePath = (String)fileInfo.get(1);
                String originalFileSHA2 = (String)fileInfo.get(8);
                // Filled before the native call so the saved record carries them whatever the
                // parser sets; formatVersion takes COMPUTE_COMMAND, which is 1.
                job.signatures.expirationTime = Long.MAX_VALUE;
                job.signatures.fileSha2 = originalFileSHA2;
                job.signatures.formatVersion = ComputeManager.COMPUTE_COMMAND;

                Logxx.d("Calling native compute signatures for %s", job.signatures.fileSha2);
                this.parseAPKFile(originalFilePath, ComputeManager.getTempFile(manager).getAbsolutePath());
                Logxx.d("Native signatures computation completed for %s", job.signatures.fileSha2);

                // Saved only after the native parse returns, so signatures set during that call
                // are included.
                SignatureDao.saveSignature(TitanDbHelper.getDatabase(), job.signatures);

                Message message = ComputeManager.getHostInfo(manager).handler.obtainMessage(1, job);
                ComputeManager.getHostInfo(manager).handler.handleMessage(message);
                shouldContinue = true;
                break;
            case -1: // stop
                ComputeManager.getHostInfo(manager).handler.sendCommand(-1);
                shouldContinue = true;
                break;
            default:
                Logxx.e("Unknown command passed to SignatureComputeManager: %s", msg.what);
                shouldContinue = false;
        }
        return shouldContinue;
    }

    public void setResourcePrimarySignature(byte[] resourcePrimarySignature) {
        Logxx.d("Resource Primary Signature computed: %s", CommonUtils.bytes2Hex(resourcePrimarySignature));
        // Copies the array, so later changes to the caller's buffer do not alter the stored
        // signature.
        job.signatures.resourceSignature = Arrays.copyOf(resourcePrimarySignature, resourcePrimarySignature.length);
    }

    public void setManifestRawPrimarySignature(byte[] manifestRawPrimarySignature) {
        Logxx.d("Manifest Raw Primary Signature computed: %s", CommonUtils.bytes2Hex(manifestRawPrimarySignature));
        job.signatures.manifestSignature = Arrays.copyOf(manifestRawPrimarySignature, manifestRawPrimarySignature.length);
    }

    public void setMethodInvocationSignature(byte[] methodInvocationSignature) {
        Logxx.d("Method Invocation Signature computed: %s", CommonUtils.bytes2Hex(methodInvocationSignature));
        job.signatures.methodSignature = Arrays.copyOf(methodInvocationSignature, methodInvocationSignature.length);
    }

    public native void parseAPKFile(String originalFilePath, String zipCentralFileHeaderTempPath);
}
