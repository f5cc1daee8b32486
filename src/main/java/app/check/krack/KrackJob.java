package app.check.krack;

import android.content.Context;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

/**
 * Claims jobs through claimJob with "device" and "security", like the other device checks, and runs
 * KrackCheck under the name "Krack"; its verdict is the check's status.
 */
public class KrackJob extends BaseClassifier {
    @Override
    public boolean claim(IJob iJob) {
        return claimJob(iJob, "device", "security");
    }

    @Override
    public ITask getTask() {
        return new ConfigWrapper(this.context, new KrackTask(this.context), name());
    }

    @Override
    public String name() {
        return "Krack";
    }

    public static class KrackTask extends BaseTask {
        public KrackTask(Context context) {
            super(context);
            setTag("Krack");
        }

        @Override
        protected void performScan() {
            KrackCheck check = new KrackCheck();
            check.evaluate();
            result.setVerdict(check.status, check.getDisplayName());
        }
    }
}
