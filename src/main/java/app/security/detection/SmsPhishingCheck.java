/*
 * Resolves SMS phishing alerts whose message is gone from the device. runCheck walks the alert
 * manager's network alerts. For each SMSPhishingAlert it looks up the stored message id in the MMS
 * or SMS content provider. When no row is found, it queues a deletion event and dismisses the
 * alert. After the loop it reports once to the initiator.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.database.Cursor;
import android.net.Uri;

import com.galrovio.galrovio.alerts_management.alerts.SMSPhishingAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;


import app.detection.download.MmsStagefrightScanner;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsPhishingCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(SmsPhishingCheck.class);

    @Override
    public void runCheck(DetectionContext context) {
        // Runs first because the loop and the final handleResult read this.context and initiator.
        bindInitiator(context);
        Iterator<? extends Alert> iterator = this.context.alertManager.getNetworkAlerts().iterator();
        while (iterator.hasNext()) {
            Alert alert = iterator.next();

            if (!(alert instanceof SMSPhishingAlert)) {
                continue;
            }

            try {
                boolean isMessageStillPresent = isMessageStillPresent(alert.getAlertData().data, alert.getAlertData().messageType);
                if (!isMessageStillPresent) {
                    resolvePhishingAlert((SMSPhishingAlert)alert);
                }
            } catch (RuntimeException e) {
                logger.error("Unexpected error when checking phishing message status");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        initiator.handleResult(this);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new SMSPhishingAlert()});
    }

    public final boolean isMessageStillPresent(String phishingMessageId, String messageType) {
        // Only a type equal to MMS, ignoring case, takes the MMS path; any other value, including
        // null, is looked up as SMS.
        boolean isMms = "MMS".equalsIgnoreCase(messageType);
        boolean isDeleted = true;
        if (isMms) {
            MmsStagefrightScanner scanner = this.context.mmsScannerProvider.get();
            Uri mmsUri = Uri.parse("content://mms");
            Cursor cursor = scanner.context.getContentResolver().query(mmsUri, null, "_id = " + phishingMessageId, null, null);
            try {
                isDeleted = cursor.getCount() <= 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return !isDeleted;
        }

        this.context.smsObserverProvider.get();
        Uri smsUri = Uri.parse("content://sms/" + phishingMessageId);
        Cursor cursor = null;
        try {
            cursor = AppContext.getContext().getContentResolver().query(smsUri, null, null, null, null);
            isDeleted = cursor.getCount() <= 0;
        } finally {
            cursor.close();
        }
        return !isDeleted;
    }

    public final void resolvePhishingAlert(SMSPhishingAlert alert) {
        logger.info("Phishing message deleted, resolving alert");
        // The event records the message type as sub_type and the message id as local_id, and it is
        // queued before the alert is dismissed.
        HashMap<String, Serializable> event = this.context.pendingEventsManager.buildEventMap("SMS_PHISHING_MESSAGE_DELETED");
        event.put("sub_type", alert.getAlertData().messageType);
        event.put("local_id", alert.getAlertData().data);
        this.context.pendingEventsManager.addEvent(new PendingEvent(event));
        this.context.alertManager.dismissAlert(alert);
    }
}
