/*
 * Polls a content provider until its row count changes, then passes the newest row to a subclass
 * if that row is recent. run asks the SuspendedIncidentsChecker to check suspended incidents and
 * passes this object as the callback. onComplete then skips detection if the subclass's threat
 * alerts match a suspended incident; otherwise it calls checkForUpdate. checkForUpdate counts the
 * rows at getUri() once a second until the count differs from the starting count or
 * getTimeoutMillis passes. It then reads the first row of the "_id DESC" ordering. Subclasses
 * supply the URI, timeout, timestamp reader, message handler and alert list.
 */
package app.detection.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCursorDetector implements Runnable, SuspendedIncidentsChecker.Callback {
    public static final Logger LOG = LoggerFactory.getLogger(AbstractCursorDetector.class);
    public final Context context;
    public SuspendedIncidentsChecker listener;

    public AbstractCursorDetector(Context context, SuspendedIncidentsChecker listener){
        this.context = context;
        this.listener = listener;
    }

    public abstract List<AbstractThreatAlert> getThreatAlerts();

    public abstract Uri getUri();

    public abstract long getTimeoutMillis();

    public abstract void handleMessage(Cursor msgCursor_, long date);

    public abstract long readTimestamp(Cursor msgCursor_);

    /**
     * Returns the row count of an unfiltered query on the URI and closes the cursor at once. A
     * null cursor throws a RuntimeException, which onComplete catches and logs when the call comes
     * through checkForUpdate.
     */
    public final int countMessages(Uri uri) {
        int length = -1;

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, "_id DESC");

        if (cursor != null) {
            length = cursor.getCount();
            cursor.close();
        } else {
            throw new RuntimeException("Couldn't get cursor for URI " + getUri());
        }
        return length;
    }

    public final void checkForUpdate() {
        // One-second poll interval. With a 30000 ms timeout, the loop below makes roughly 30 count
        // queries before it gives up.
        long delay = TimeUnit.SECONDS.toMillis(1);
        long timeout = getTimeoutMillis();
        int count = countMessages(getUri());
        long start = System.currentTimeMillis();
        // Wait until the number of messages changes, or until the timeout passes
        while (count == countMessages(getUri())) {
            SystemClock.sleep(delay);
            // Elapsed time is checked only after a sleep, so the wait can overrun the timeout by
            // up to one interval plus query time. Reaching the timeout does not abort; control
            // falls through and processes whatever row is newest now.
            if (System.currentTimeMillis() - start > timeout) {
                LOG.info("Could not detect update. Falling back to last message.");
                break;
            }
        }
        // Same ordering as countMessages, so moveToFirst below lands on the row with the highest
        // _id.
        Cursor cursor = context.getContentResolver().query(getUri(), null, null, null, "_id DESC");
        // A null cursor here ends the check without an error, unlike countMessages.
        if (cursor == null) {
            return;
        }
        if (cursor.getCount() > 0) {
            long dateInMilliSeconds = 0;
            try {
                cursor.moveToFirst();
                dateInMilliSeconds = readTimestamp(cursor);
                LOG.info("Message timestamp is {}", dateInMilliSeconds);
                long currentTime = System.currentTimeMillis();
                long diff = currentTime - dateInMilliSeconds;

                // Example: a timestamp 11 minutes old gives a diff of 660000 ms, which is above
                // 600000, so the cursor is closed and handleMessage is never called.
                if (diff > TimeUnit.MINUTES.toMillis(10)) {
                    LOG.info("Message is too old. Aborting.");
                    cursor.close();
                    return;
                }
            } catch (Exception e) {
                // If moveToFirst or readTimestamp throws, the error is logged and reported to
                // Crashlytics. handleMessage still runs, with the date left at 0.
                LOG.error("Failed fetching message", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            handleMessage(cursor, dateInMilliSeconds);
        } else {
            LOG.trace("Query did not return any items");
        }
        cursor.close();
    }

    @Override
    public void onComplete(Map<String, Object> data) {
        // The data map is not used; only the suspension match decides whether the check runs.
        if (listener.matchesSuspendedIncidents(getThreatAlerts())) {
            LOG.info("Detection suspended - Skipping it");
        } else {
            LOG.info("Checking message");
            try {
                // checkForUpdate blocks the calling thread while it polls, for up to the timeout.
                checkForUpdate();
            } catch (RuntimeException e) {
                LOG.error("Encountered an unexpected error while handling incoming message", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void run() {
        LOG.info("Checking suspended incidents");
        // This object is passed as the callback; its onComplete performs the actual check.
        this.listener.checkSuspendedIncidents(this);
    }
}
