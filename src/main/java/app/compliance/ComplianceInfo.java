/*
 * Models a compliance result as a list of policy questions plus a cooldown flag, with overall
 * compliance derived from the questions. A question whose state is true counts as failing. The
 * constructor and getReasonings use the same Guava predicate, so "not compliant" and "has
 * reasonings to show" always agree for constructed instances. ComplianceQuestion is the
 * per-question value type. Gson serialized names map each field to its JSON key. equals and
 * hashCode compare by value.
 */
package app.compliance;

import com.google.common.collect.Iterables;
import com.google.common.collect.FluentIterable;
import com.google.common.base.Predicate;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ComplianceInfo implements Serializable {

    /**
     * Set by the constructor to true only when no question has state true. Gson creates instances
     * without running this constructor, because there is no no-arg constructor, so a deserialized
     * value comes straight from the JSON "compliant" key and is not recomputed.
     */
    @SerializedName("compliant")
    public final boolean compliant;

    /**
     * List of compliance questions
     */
    @SerializedName("questions")
    public final List<ComplianceQuestion> questions;

    /**
     * Passed through unchanged and never consulted when deriving compliant.
     */
    @SerializedName("in_creation_cooldown")
    public final boolean inCreationCooldown;

    public ComplianceInfo(List<ComplianceQuestion> questions, boolean inCreationCooldown) {
        // Collections2.filter gives a live filtered view, so isEmpty is true when no question has
        // state true. States [false, false] or an empty list give compliant true, while [false,
        // true] gives false. Guava rejects a null list here with a NullPointerException.
        this.compliant =
                Collections2.filter(questions, ComplianceQuestion.stateExtractor).isEmpty();

        this.questions = questions;

        this.inCreationCooldown = inCreationCooldown;
    }

    /**
     * Keeps questions with state true in their original order and maps each one to its reasoning.
     * For (A, true, "r1") and (B, false, "r2") the result is ["r1"]. A null reasoning becomes a
     * null entry.
     */
    public String[] getReasonings() {
        FluentIterable<ComplianceQuestion> allQuestions = FluentIterable.from(questions);
        FluentIterable<ComplianceQuestion> flaggedQuestions = FluentIterable.from(Iterables.filter(allQuestions, ComplianceQuestion.stateExtractor));
        Iterable reasonings = FluentIterable.from(Iterables.transform(flaggedQuestions, ComplianceQuestion.reasoningExtractor));
        // The zero-length String[] serves as a type token, so toArray allocates a String[] of the
        // right size and the cast below holds. FluentIterable is not a Collection, so the
        // list-copy branch is the one that runs.
        Object[] emptyArray = (Object[]) Array.newInstance(String.class, 0);
        return (String[]) (reasonings instanceof Collection ? (Collection) reasonings
                : Lists.newArrayList(reasonings.iterator())).toArray(emptyArray);
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        } else {

            if (!(o instanceof ComplianceInfo)) {
                return false;
            } else {
                ComplianceInfo otherComplianceInfo = (ComplianceInfo)o;

                // Compares the same three fields that hashCode mixes, with a null-safe check on
                // the list, so equal objects hash alike.
                if (this.compliant != otherComplianceInfo.compliant) {
                    return false;
                } else if (this.inCreationCooldown != otherComplianceInfo.inCreationCooldown) {
                    return false;
                } else {
                    Object thisQuestions = this.questions;
                    Object otherQuestions = otherComplianceInfo.questions;

                    if (thisQuestions == null) {
                        return otherQuestions == null;

                    } else {
                        return thisQuestions.equals(otherQuestions);
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59, booleans become 79 or 97, and null becomes
        // 43. For example, compliant true, cooldown false and null questions give 1*59+79=138,
        // then 138*59+97=8239, then 8239*59+43=486144.
        int result = 1;

        result = result * 59 + (this.compliant ? 79 : 97);

        result = result * 59 + (this.inCreationCooldown ? 79 : 97);

        Object questions = this.questions;
        result = result * 59 + (questions == null ? 43 : questions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "{ " + "compliant: " + this.compliant + ", " + "questions: " + (this.questions == null ? "null" : this.questions) + " }";
    }


    /**
     * One question's result: its type name, a state where true means flagged, a reasoning text,
     * and whether it carries an alert.
     */
    public static class ComplianceQuestion implements Serializable {

        /**
         * Simple name of the policy question class (e.g. SystemIntegrityPolicyQuestion)
         */
        @SerializedName("type")
        public final String type;

        @SerializedName("state")
        public final boolean state;

        @SerializedName("reasoning")
        public final String reasoning;

        /**
         * Carried through unchanged and plays no part in deciding compliance.
         */
        @SerializedName("has_alert")
        public final boolean hasAlert;

        public ComplianceQuestion(String type, boolean state, String reasoning, boolean hasAlert) {
            this.type = type;
            this.state = state;
            this.reasoning = reasoning;
            this.hasAlert = hasAlert;
        }

        public String getReasoning() {
            return this.reasoning;
        }

        public boolean getState() {
            return this.state;
        }

        /**
         * Question types whose local evaluation is used instead of the server's
         */
        public static List<String> localQuestionTypes = Arrays.asList(
                "LockScreenPolicyQuestion",
                "UntrustedCAInstalledPolicyQuestion",
                "HasSuspiciousAppInstalledPolicyQuestion",
                "AndroidAdbEnabledPolicyQuestion",
                "SystemIntegrityPolicyQuestion",
                "DeveloperModeEnabledPolicyQuestion",
                "SafetynetIncompatiblePolicyQuestion",
                "EncryptionInactivePolicyQuestion",
                "ModifiedExecutionEnvironmentPolicyQuestion",
                "WritableSystemPartitionPolicyQuestion",
                "SelinuxDisabledPolicyQuestion",
                "GooglePlayProtectEnabledPolicyQuestion",
                "VerifyAppsEnabledPolicyQuestion",
                "AndroidDeviceAdminPolicyQuestion",
                "NonMarketAppsAllowedPolicyQuestion"
        );

        /**
         * In ComplianceManager's merge, questions of these types keep the server's state instead
         * of being combined with the local result.
         */
        public static List<String> initialQuestionTypes = Arrays.asList(
                "InitialSecurityAssessmentPolicyQuestion"
        );

        /**
         * Used by both the constructor and getReasonings, so both single out exactly the questions
         * with state true.
         */
        public static Predicate<ComplianceQuestion> stateExtractor = ComplianceQuestion::getState;

        public static Function<ComplianceQuestion, String> reasoningExtractor = ComplianceQuestion::getReasoning;

        @Override
        public boolean equals(Object o) {

            if (o == this) {
                return true;
            }

            if (!(o instanceof ComplianceQuestion)) {
                return false;
            }

            ComplianceQuestion other = (ComplianceQuestion) o;

            // Checks all four fields, and both strings are compared null-safely.
            if (this.state != other.state) {
                return false;

            }

            if (this.hasAlert != other.hasAlert) {
                return false;
            }

            if (this.type == null) {

                if (other.type != null) {
                    return false;
                }
            } else if (!this.type.equals(other.type)) {
                return false;
            }

            if (this.reasoning == null) {

                return other.reasoning == null;

            } else {

                return this.reasoning.equals(other.reasoning);
            }
        }

        @Override
        public int hashCode() {
            // Uses the same 59/79/97/43 scheme as the outer hashCode over all four fields,
            // matching equals.
            int result = 1;

            result = result * 59 + (this.state ? 79 : 97);

            result = result * 59 + (this.hasAlert ? 79 : 97);

            final Object type = this.type;
            result = result * 59 + (type == null ? 43 : type.hashCode());

            final Object reasoning = this.reasoning;
            result = result * 59 + (reasoning == null ? 43 : reasoning.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "{ " + "type: " + (this.type == null ? "null" : this.type) + ", " + "state: " + this.state + ", " + "reasoning: " + (this.reasoning == null ? "null" : this.reasoning) + ", " + "has_alert: " + this.hasAlert + " }";
        }
    }
}
