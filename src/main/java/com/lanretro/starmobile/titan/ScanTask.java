/*
 * Runs Europa scans. The constructor wires host information and a compute manager into a registry
 * behind one ReputationCache. scan completes each job's FileInfo with both raw and hex SHA-2
 * forms, tags it with the job ID under key 105, queues it in that cache, stops the cache and
 * collects the reputations. buildClassifications then matches reputations back to jobs by that ID
 * and turns each into a Classification. cancel removes a job from the cache and interrupts the
 * thread that scan records under the instance lock.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.titan.cache.ReputationCache;
import com.lanretro.starmobile.titan.manager.ComputeManager;
import com.lanretro.starmobile.titan.manager.HostAppInfo;
import com.lanretro.starmobile.titan.manager.ManagerRegistry;
import com.lanretro.starmobile.titan.rating.AppInsightRatingParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanTask implements ITask {

    /**
     * Created in the constructor and used for every scan and cancel of this task.
     */
    public ReputationCache engine = null;
    /**
     * Holds the calling thread for the duration of scan and is cleared in finally; it is read and
     * written only under this object's lock.
     */
    public Thread scanThread;
    public static boolean isBusy = false;

    public ScanTask(Context context, File storageDir) {
        HostAppInfo hostInfo = new HostAppInfo(context);
        ComputeManager computeManager = new ComputeManager(storageDir);
        computeManager.setHostInfo(hostInfo);
        ManagerRegistry registry = new ManagerRegistry();
        registry.setHostInfo(hostInfo);
        registry.setComputeManager(computeManager);
        engine = new ReputationCache(registry);
    }

    /**
     * In case of Stapler:
     * See {@link ITask#cancel(IJob)}.
     *
     * @param job cancelled job.
     */
    @Override
    public void cancel(final IJob job) {
        Logxx.d("Cancel job#%d.", job.getID());
    	// The job is removed from the cache before the interrupt, outside the lock.
    	engine.removeJob(job);
        synchronized (this) {
            if (scanThread != null) {
                scanThread.interrupt();
            }
        }
    }

    @Override
    public List<IClassification> scan(final List<IJob> jobs) {
    	// Null or empty input returns a new empty list without touching the engine.
    	if (jobs == null || jobs.isEmpty()) {
			Logxx.w("Empty job list for scanning.");
			List<IClassification> r = new ArrayList<>();
			return r;
    	}
    	int errorCode = 0;
    	List<FileReputationCacheable> reputations = null;
        try {
            synchronized (this) {
                scanThread = Thread.currentThread();
            }

			// Jobs with no payload or an unusable FileInfo are skipped. They get no reputation,
			// and so no classification, unless the whole scan fails.
			for(IJob job : jobs) {
				FileInfo fileInfo = (FileInfo)job.getPayload();
				if (fileInfo == null) {
					Logxx.e("No file info for job ID:%d", job.getID());
					continue;
				}
				try {
				    prepareFileInfo(fileInfo);
		        } catch (StaplerException e) {
		        	Logxx.e("Invalid file info for job ID:%d", job.getID());
		        	continue;
		        }
				// Key 105 carries the job ID, which buildClassifications compares with key 105 of
				// each reputation.
				fileInfo.set(105, job.getID());
				engine.enqueue(fileInfo);
			}
			// stop runs after all jobs are queued and before getReputations. An exception anywhere
			// above leaves reputations null and errorCode 2.
			engine.stop();
			reputations = engine.getReputations();
        } catch (final Exception e) {
        	Logxx.e("Unknown internal exception.", e);
        	errorCode = 2;
        } finally {
            synchronized (this) {
                scanThread = null;
            }
        }
        return buildClassifications(jobs, errorCode, reputations);
    }

    private void prepareFileInfo(final FileInfo fileInfo) throws StaplerException {
		// Key 1 holds the path, key 2 the raw hash bytes and key 8 their hex form; the path is
		// required even when a hash is given.
		String path = (String)fileInfo.get(1);
		if (path == null) {
			Logxx.e("Invalid file path");
			throw new StaplerException("Invalid file path", 1);
		}
		byte[] sha2 = (byte[])fileInfo.get(2);
		String sha2Hex = (String)fileInfo.get(8);
		// The file is hashed only when neither form is present; when one form is present, the
		// other is derived from it below.
		if (sha2 == null && sha2Hex == null) {
			try {
				sha2 = CommonUtils.getFileSha2(path);
			} catch (Exception e) {
				String errorMsg = "Not able to calculate fileSha2 for file " + path;
                Logxx.e(errorMsg, e);
				throw new StaplerException(errorMsg, 1);
			}
			Logxx.d("File:%s, Sha2:%s", path, sha2);
		}
		if (sha2 == null) {
			sha2 = CommonUtils.hex2Bytes(sha2Hex);
		}
		if (sha2Hex == null) {
			sha2Hex = CommonUtils.bytes2Hex(sha2);
		}
		// Both keys are written back so later steps can read either form.
		fileInfo.set(2, sha2);
		fileInfo.set(8, sha2Hex);
	}

	/**
	 * When reputations is null, every job gets a classification carrying erroCode; otherwise only
	 * jobs with a matching reputation appear.
	 */
	private List<IClassification> buildClassifications(final List<IJob> jobs, int erroCode, final List<FileReputationCacheable> reputations) {
	    List<IClassification> classifications = new ArrayList<>();
		for(IJob job : jobs) {
			Classification c = new Classification("Europa", 0, job.getID());
			FileReputationImpl fr = new FileReputationImpl();
			int status = erroCode;
			if(reputations != null) {
				FileReputation r = null;
				for(FileReputation fage : reputations) {
				    // Each match is removed below, so later jobs search a shorter list and a
				    // duplicated job ID takes the next matching reputation.
				    if((long)fage.get(105) == job.getID()) {
				        r = fage;
				        break;
				    }
				}
				if(r == null) {
					Logxx.e("Internal error or job canceled, no result for job ID:%d", job.getID());
					continue;
				}
				reputations.remove(r);
				// The reputation's key 1 supplies the status. Only status 0 leads to rating
				// parsing, using the version number from key 103 and the bytes from key 104.
				status = (int)r.get(1);
				if(status == 0) {
					int versionNumber = (int) r.get(103);
					byte[] byteVersion = (byte[]) r.get(104);
        			try {
						AppInsightRatingParser.parseAndApply((String)((FileInfo)job.getPayload()).get(1), versionNumber, byteVersion, fr, c);
					} catch (InvalidProtocolBufferException e) {
						Logxx.e("Internal error.", e);
						// A malformed rating turns a successful result into status 2.
						status = 2;
					}
				}
			}
			// The same status is stored on the reputation under key 1 and on the classification,
			// which carries that reputation as its "payload".
			fr.set(1, status);
			c.setStatus(status);
			c.set("payload", fr);
			classifications.add(c);
		}
		return classifications;
	}
}
