package app.detection.download;

import android.database.Cursor;
import android.net.Uri;

import com.galrovio.galrovio.alerts_management.alerts.SMSPhishingAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.common.AppContext;
import app.security.detection.SmsPhishingCheck2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * Started by SMSReceiver for each incoming SMS. Once the suspended incidents are checked, it waits
 * for the new message to appear in the SMS inbox and hands it to the SMS phishing check.
 */
public class SmsPhishingObserver extends AbstractCursorDetector {
    public final Provider<SmsPhishingCheck2> checkProvider;

    public SmsPhishingObserver(Provider<SmsPhishingCheck2> checkProvider, SuspendedIncidentsChecker listener) {
        super(AppContext.getContext(), listener);
        this.checkProvider = checkProvider;
    }

    @Override
    public List<AbstractThreatAlert> getThreatAlerts() {
        return Collections.singletonList(new SMSPhishingAlert());
    }

    @Override
    public Uri getUri() {
        return Uri.parse("content://sms/inbox");
    }

    @Override
    public long getTimeoutMillis() {
        return TimeUnit.SECONDS.toMillis(5);
    }

    @Override
    public long readTimestamp(Cursor cursor) {
        // The SMS provider stores the date in milliseconds.
        return cursor.getLong(cursor.getColumnIndex("date"));
    }

    @Override
    public void handleMessage(Cursor cursor, long date) {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        String body = cursor.getString(cursor.getColumnIndex("body"));
        String sender = cursor.getString(cursor.getColumnIndex("address"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        SmsPhishingCheck2.SmsMessage message = new SmsPhishingCheck2.SmsMessage(body, sender, type, id, date);
        LOG.info("Checking SMS message {}", message.getBodyHash());
        checkProvider.get().checkMessage(message);
    }
}
