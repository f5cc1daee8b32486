package app.compliance;

import com.google.common.base.CaseFormat;
import javax.inject.Provider;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import app.core.DeviceDiagnostics;
import app.compliance.ComplianceInfo.ComplianceQuestion;
import policy.checks.PolicyCheck;
import policy.checks.PolicyQuestion;
import app.core2.EmptyModule;
import app.detection.SharedVarsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Merges the saved server compliance with questions evaluated on the device. Save-and-notify runs
 * under this object's lock, and the offline key is read and written under the storage lock.
 */
public class ComplianceManager {

    public static final Logger LOG = LoggerFactory.getLogger(ComplianceManager.class);

    public final SharedVarsCache storage;
    public final Provider<ComplianceContext> stateProvider;

    /**
     * Set only when server info is saved. It is volatile so other threads read the latest value.
     */
    public volatile long lastSyncTime;

    public final List<ComplianceListener> complianceListeners = new ArrayList<>();

    public EmptyModule evaluator;

    public DeviceDiagnostics broadcaster;

    public final List<DeprecationListener> deprecationListeners = new ArrayList<>();

    public ComplianceManager(SharedVarsCache storage, Provider<ComplianceContext> stateProvider,
                             EmptyModule evaluator, DeviceDiagnostics broadcaster) {
        this.storage = storage;
        this.stateProvider = stateProvider;
        this.evaluator = evaluator;
        this.broadcaster = broadcaster;
    }

    public void refresh() {
        refreshOfflineCompliance(false);
    }

    public interface ComplianceListener {
        void onComplianceChanged(ComplianceInfo compliance, boolean complianceChanged);
    }

    public interface DeprecationListener {
        void onDeprecatedChanged(boolean deprecated);
    }

    /**
     * Calculates compliance by evaluating the saved compliance questions locally.
     * The result of the evaluation is then cached locally.
     * Compliance listeners are only notified if silent is set to false
     */
    public void refreshOfflineCompliance(boolean silent) {

        ComplianceInfo complianceInfo;

        // A new context for each refresh. The saved info is read through the context's manager,
        // not through this object.
        ComplianceContext state = stateProvider.get();

        // WSS-only sessions, and sessions with no saved info, produce an empty question list with
        // inCreationCooldown set to true.
        if (state.session.isWssOnly()) {
            complianceInfo = new ComplianceInfo(new ArrayList<ComplianceQuestion>(), true);
        } else {

            ComplianceInfo savedComplianceInfo = state
                    .manager
                    .getComplianceInfo();

            if (savedComplianceInfo == null) {
                complianceInfo = new ComplianceInfo(new ArrayList<ComplianceQuestion>(), true);
            } else {

                List<ComplianceQuestion> evaluatedQuestions = new ArrayList<>();

                // Evaluate each saved question locally
                for (ComplianceQuestion question : savedComplianceInfo.questions) {

                    // Create and evaluate the local question
                    PolicyCheck localQuestion;

                    // Any failure here drops that question from the offline result without
                    // aborting the refresh. Causes include a null or unknown type, an
                    // instantiation error or an init error.
                    try {
                        CaseFormat sourceFormat = CaseFormat.UPPER_CAMEL;
                        CaseFormat targetFormat = CaseFormat.UPPER_UNDERSCORE;
                        if (question.type == null) {
                            throw new NullPointerException();
                        }
                        // The type is converted from UPPER_CAMEL to UPPER_UNDERSCORE form before
                        // the PolicyQuestion lookup. It passes through unchanged only when both
                        // formats are the same.
                        String questionName = targetFormat == sourceFormat
                                ? question.type : sourceFormat.to(targetFormat, question.type);
                        localQuestion = PolicyQuestion.valueOf(questionName).alertClass.newInstance();

                        localQuestion.init(state.questionSource);
                    } catch (Exception ignored) {
                        localQuestion = null;
                    }

                    if (localQuestion != null) {
                        // Local reasoning is left empty. When merging, getComplianceInfo takes
                        // reasoning from the server question.
                        ComplianceQuestion evaluatedQuestion =
                                new ComplianceQuestion(question.type, localQuestion.evaluate(), "", question.hasAlert);

                        evaluatedQuestions.add(evaluatedQuestion);
                    }
                }

                // The cooldown flag carries over from the saved info.
                complianceInfo = new ComplianceInfo(evaluatedQuestions, savedComplianceInfo.inCreationCooldown);
            }
        }

        LOG.info("Offline compliance result: {}", complianceInfo);

        // Reading the old info, saving, and notifying share one lock, so concurrent saves cannot
        // slip between the comparison and the write.
        synchronized (this) {

            // Load the last saved compliance info
            ComplianceInfo lastComplianceInfo = getComplianceInfo();

            // Save the offline compliance info
            synchronized (storage) {
                // Same lock that getComplianceInfo takes when reading this key.
                storage.putObject("offline_compliance_info", complianceInfo);
            }

            // Notify observers about a change if the new info differs
            if (!silent) {
                // Listeners receive freshly merged info that already includes the offline result
                // saved just above.
                notifyComplianceListeners(lastComplianceInfo);
            }
        }
    }

    public ComplianceInfo getComplianceInfo() {

        ComplianceInfo serverComplianceInfo = null;
        ComplianceInfo offlineComplianceInfo;

        // Server info is stored as JSON under "compliance_info". JSON that cannot be parsed is
        // logged and treated as absent.
        String json = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getString("compliance_info", null);

        if (json != null) {
            try {
                serverComplianceInfo = new Gson().fromJson(json, ComplianceInfo.class);
            } catch (Exception e) {
                LOG.warn("Unable to deserialize compliance info json", e);
            }
        }

        synchronized (storage) {
            offlineComplianceInfo = storage.getJson(
                    "offline_compliance_info", ComplianceInfo.class
            );
        }

        // With no server info, the offline info is returned unchanged, and it may be null.
        if (serverComplianceInfo == null) {
            LOG.info("Server compliance is null, returning offline compliance info");
            return offlineComplianceInfo;
        }

        final Map<String, ComplianceQuestion> offlineQuestionsMap;
        final List<ComplianceQuestion> serverQuestions = serverComplianceInfo.questions;

        // Questions are keyed by type, so with duplicate types the last one wins.
        if (offlineComplianceInfo != null && offlineComplianceInfo.questions != null) {

            // Map local questions by question type for faster lookup
            offlineQuestionsMap = new HashMap<>();
            for (ComplianceQuestion question : offlineComplianceInfo.questions) {
                offlineQuestionsMap.put(question.type, question);
            }
        } else {

            // No local compliance data, keep questions as they are
            offlineQuestionsMap = Collections.emptyMap();
        }

        // Find each server question in the local questions map
        List<ComplianceQuestion> updatedQuestions = new ArrayList<>(serverQuestions.size());

        for (ComplianceQuestion serverQuestion : serverQuestions) {

            // Server questions with no local match pass through unchanged. Local-only questions
            // are dropped, so the list and its order follow the server.
            ComplianceQuestion localQuestion = offlineQuestionsMap.get(serverQuestion.type);

            if (localQuestion != null) {
                boolean state;

                // Example: for a type in neither list, server false and local true gives true.
                if (ComplianceQuestion.localQuestionTypes.contains(localQuestion.type)) {
                    // Use the local evaluation for offline questions
                    state = localQuestion.state;
                } else if (ComplianceQuestion.initialQuestionTypes.contains(serverQuestion.type)) {
                    // Initial questions keep the server state
                    state = serverQuestion.state;
                } else {
                    // Set if set on either the server or locally
                    state = serverQuestion.state || localQuestion.state;
                }

                // Type, reasoning and hasAlert always come from the server question.
                serverQuestion = new ComplianceQuestion(
                        serverQuestion.type, state, serverQuestion.reasoning, serverQuestion.hasAlert
                );
            }

            updatedQuestions.add(serverQuestion);
        }

        // Rebuilt so that compliant is recomputed from the merged states instead of copied from
        // the server's stored flag.
        final ComplianceInfo effectiveComplianceInfo = new ComplianceInfo(
                updatedQuestions, serverComplianceInfo.inCreationCooldown
        );

        LOG.info("Effective compliance info: {}", effectiveComplianceInfo);

        return effectiveComplianceInfo;
    }

    /**
     * Returns true if the last compliance info isn't available or if it indicates that the device
     * is compliant
     */
    public boolean isCompliant() {
        // Missing info counts as compliant.
        ComplianceInfo complianceInfo = getComplianceInfo();

        // Default to being compliant
        return complianceInfo == null || complianceInfo.compliant;
    }

    /**
     * Calls all registered compliance listeners with the updated compliance info (e.g. on server
     * compliance sync, local evaluation, etc.), and whether compliance changed.
     * Can only be called from within a synchronized (this) block.
     *
     * @param oldComplianceInfo the previous compliance info before the current change
     */
    public final void notifyComplianceListeners(ComplianceInfo oldComplianceInfo) {

        // Compares the old info against freshly merged info, not against whatever the caller just
        // saved.
        final ComplianceInfo complianceInfo = getComplianceInfo();

        // Was compliant changed from the last compliance info or compliance info is null
        final boolean complianceChanged;

        // A null previous info always counts as a change.
        if (oldComplianceInfo == null) {
            complianceChanged = true;
        } else {
            complianceChanged = complianceInfo.compliant != oldComplianceInfo.compliant;
        }

        for (ComplianceListener listener : complianceListeners) {
            // A failing listener is logged and reported, and the remaining listeners still run.
            try {
                listener.onComplianceChanged(complianceInfo, complianceChanged);
            } catch (RuntimeException e) {
                LOG.info("Couldn't notify listener on compliance info change", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Sent on every call, whether or not compliance changed.
        broadcaster.sendBroadcastIfEnabled(
                "com.galrovio.galrovio.COMPLIANCE_UPDATED", null);
    }

    /**
     * Each listener failure is isolated the same way as for compliance listeners.
     */
    public void notifyDeprecatedListeners(boolean deprecated) {

        for (DeprecationListener listener : deprecationListeners) {
            try {
                listener.onDeprecatedChanged(deprecated);
            } catch (RuntimeException e) {
                LOG.info("Couldn't notify listener on app deprecated change", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Refreshes the offline result silently first, so the merge and comparison below use current
     * local evaluations.
     */
    public void saveComplianceInfo(ComplianceInfo complianceInfo) {

        // Silently refresh the offline compliance info first
        refreshOfflineCompliance(true);

        // apply() updates the in-memory preferences immediately, so notifyComplianceListeners
        // reads the new info even though the disk write happens later.
        synchronized (this) {

            // Get the last saved compliance info
            ComplianceInfo lastComplianceInfo = getComplianceInfo();

            // Save the given compliance info
            PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                    .edit()
                    .putString("compliance_info", new Gson().toJson(complianceInfo))
                    .apply();

            lastSyncTime = System.currentTimeMillis();

            // Compare the current info with the newly saved info
            notifyComplianceListeners(lastComplianceInfo);
        }
    }
}
