/*
 * Turns a serialized Report protobuf into a security rating stored on a FileReputation.
 * parseAndApply parses the bytes and passes the Report through applySecurityRatingDelegate to
 * applySecurityRating. That method reads the summary's minor score and buckets it into a category.
 * It writes both values into a ReputationSecurityImpl bag placed under key 2 of the reputation. A
 * nonzero category also marks the Classification as enriched.
 */
package com.lanretro.starmobile.titan.rating;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.msecommon.ReputationSecurityImpl;
import com.lanretro.starmobile.titan.messages.Report;
import com.lanretro.starmobile.titan.messages.ScanReport2;

/**
 * Parses AppInsight reputation payloads and applies the security rating.
 */
public class AppInsightRatingParser {

    public static int count;

    /**
     * Every format value takes the same parse path; a format other than 3 only adds a warning
     * first. A malformed payload throws InvalidProtocolBufferException from parseFrom before
     * reputation or classification are touched.
     */
    public static void parseAndApply(String baseName, int format, byte[] contentProto,
                                     FileReputation reputation, Classification classification)
            throws InvalidProtocolBufferException {

        Report viewProtoBufReport = null;
        switch (format) {
            case ENGINE_PROTO_BUF_FORMAT:
                viewProtoBufReport = Report.parseFrom(contentProto);
                applySecurityRatingDelegate(baseName, viewProtoBufReport, reputation, classification);
                break;
            default:
                Logxx.w("Unsupported reputation format : %d, try parse using default parser.", format);
                viewProtoBufReport = Report.parseFrom(contentProto);
                applySecurityRatingDelegate(baseName, viewProtoBufReport, reputation, classification);
                break;
        }
    }

    public static void applySecurityRating(String baseName, FileReputation reputation, Report viewProtoBufReport, Classification classification) {
        if (viewProtoBufReport != null && viewProtoBufReport.hasSummary()) {
            ScanReport2 scanReport = viewProtoBufReport.getSummary();
            int secScore = 0;
            int secScopeCat = 0;
            AbstractPropertyBag securityRatingPb = new ReputationSecurityImpl();
            if (scanReport.hasMinor()) {
                secScore = scanReport.getMinor();

                // property 1: raw security score
                securityRatingPb.set(1,
                        secScore);

                // map the score onto a category: positive is suspicious/malicious, negative is trusted
                if (secScore >= 6) {
                    // Worked mapping: 7 gives 20, 3 gives 10, 0 gives 0, -2 gives -10 and -9 gives
                    // -20.
                    secScopeCat = 20;
                } else if (secScore > 0 && secScore != 5) {
                    // A score of exactly 5 fails this test and falls to the next branch, so it
                    // gets category 0 like a score of 0.
                    secScopeCat = 10;
                } else if (secScore >= 0) {
                    secScopeCat = 0;
                } else if (secScore >= -4) {
                    // -1 through -4 give -10; -5 and lower fall to the final branch.
                    secScopeCat = -10;
                } else {
                    secScopeCat = -20;
                }
                // Only scores 0 and 5 leave the classification unflagged when a minor score is
                // present.
                if (secScopeCat != 0) {
                    classification.setEnriched(true);
                }

                // property 2: security category
                securityRatingPb.set(2,
                        secScopeCat);

                if (secScopeCat < 0) {
                    Logxx.ai("ES : " + baseName + " : H.");
                }
            }
            // The bag is stored even when the summary has no minor score, and then it carries
            // neither property.
            reputation.set(2, securityRatingPb);
        } else {
            Logxx.e("no security rating from AppInsight");
        }
    }

    public static void applySecurityRatingDelegate(String baseName, Report viewProtoBufReport,
                                                   FileReputation reputation, Classification classification) {
        // Reorders the arguments to fit applySecurityRating, which takes the reputation before the
        // report.
        applySecurityRating(baseName, reputation, viewProtoBufReport, classification);
    }

    private static final int ENGINE_PROTO_BUF_FORMAT = 3;
}
