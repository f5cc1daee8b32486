/*
 * Decodes a reputation report into property bags on a FileReputation, and records on the
 * Classification whether any section produced enrichment. convertBytes parses raw bytes into a
 * Report and passes it to convertAll, which runs the security, greyware and enriched conversions
 * in that order. Each conversion fills its own numbered slot on fileReputation (2, 3 and 6), so
 * they do not overwrite one another. Each is gated by a presence check on the report and returns
 * early without touching its slot when that check fails. Any of them may call
 * ret.setEnriched(true), and none sets it back to false, so the order does not change the final
 * flag.
 */
package com.lanretro.starmobile.beryllium.converter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.beryllium.attribute.AppContextBag;
import com.lanretro.starmobile.beryllium.attribute.PerformanceAttributeBag;
import com.lanretro.starmobile.beryllium.attribute.PerformanceBag;
import com.lanretro.starmobile.beryllium.attribute.SignerContextBag;
import com.lanretro.starmobile.beryllium.proto.Block;
import com.lanretro.starmobile.beryllium.proto.ChunkSize;
import com.lanretro.starmobile.beryllium.proto.FileInfo2;
import com.lanretro.starmobile.beryllium.proto.FileRecord;
import com.lanretro.starmobile.beryllium.proto.FileStats;
import com.lanretro.starmobile.beryllium.proto.Item;
import com.lanretro.starmobile.beryllium.proto.PageEntry;
import com.lanretro.starmobile.beryllium.proto.PageList;
import com.lanretro.starmobile.beryllium.proto.PairValue;
import com.lanretro.starmobile.beryllium.proto.Report;
import com.lanretro.starmobile.beryllium.proto.ScanReport;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.msecommon.ReputationGreywareBehaviorImpl;
import com.lanretro.starmobile.msecommon.ReputationGreywareImpl;
import com.lanretro.starmobile.msecommon.ReputationPrivacyDetailsImpl;
import com.lanretro.starmobile.msecommon.ReputationSecurityImpl;
import com.lanretro.starmobile.msecommon.ScoreToRatingMapper;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

public class ReputationConverter
{
    public static boolean enabled;

    /**
     * The three calls are independent. A section skipped because its presence check fails does not
     * stop the later ones.
     */
    public static void convertAll(String fileId, Report report, FileReputation fileReputation, Classification ret)
    {
        convertSecurity(fileId, fileReputation, report, ret);
        convertGreyware(fileId, fileReputation, report, ret);
        convertEnriched(fileReputation, report, ret);
    }

    /**
     * Builds a ReputationSecurityImpl bag from report.getStatus() only when report.hasName() is
     * true, and otherwise logs and leaves slot 2 unset. Keys 1, 2, 3 and 5 to 8 are filled only
     * for the optional parts that are present, and key 4 is never written here.
     */
    public static void convertSecurity(String fileId, FileReputation fileReputation, Report report, Classification ret)
    {
        if (!report.hasName())
        {
            Logxx.e("no security rating from AppInsight");
            return;
        }
        ScanReport scanReport = report.getStatus();
        AbstractPropertyBag security = new ReputationSecurityImpl();
        if (scanReport.hasLevel())
        {
            security.set(1, scanReport.getLevel());
            // The raw level goes under key 1 and its mapped rating under key 2. A rating of 0 is
            // still stored but does not mark the classification enriched. For example, a level
            // that maps to 0 leaves ret untouched, while one that maps to -1 sets enriched and
            // logs the line below.
            int rating = ScoreToRatingMapper.toSecurityRating(scanReport.getLevel());
            if (rating != 0)
            {
                ret.setEnriched(true);
            }
            security.set(2, rating);
            if (rating < 0)
            {
                // A negative rating produces one short log line of the form "BS : <fileId> : H.".
                StringBuilder sb = new StringBuilder();
                sb.append("BS : ").append(fileId).append(" : H.");
                Logxx.ai(sb.toString());
            }
        }
        if (scanReport.hasOption())
        {
            ChunkSize chunkSize = scanReport.getOption();
            if (chunkSize.hasTimestamp())
            {
                security.set(3, chunkSize.getTimestamp());
            }
        }
        if (scanReport.hasFilter())
        {
            FileStats fileStats = scanReport.getFilter();
            // The app context bag is attached under key 6 whenever the filter is present, even if
            // none of its three sub-fields are set. In that case an empty bag is stored.
            AbstractPropertyBag appContext = new AppContextBag();
            if (fileStats.hasSequence())
            {
                appContext.set(1, fileStats.getSequence());
            }
            if (fileStats.hasTimeout())
            {
                appContext.set(2, fileStats.getTimeout());
            }
            if (fileStats.hasRetryCount())
            {
                appContext.set(3, fileStats.getRetryCount());
            }
            security.set(6, appContext);
        }
        if (scanReport.hasTimeout())
        {
            // This branch is entered when scanReport.hasTimeout() is true, and reads its values
            // from getSettings(). The signer context bag goes under key 5 and may be empty if
            // neither status nor error code is present.
            PairValue pairValue = scanReport.getSettings();
            AbstractPropertyBag signerContext = new SignerContextBag();
            if (pairValue.hasStatus())
            {
                signerContext.set(1, pairValue.getStatus());
            }
            if (pairValue.hasErrorCode())
            {
                signerContext.set(2, pairValue.getErrorCode());
            }
            security.set(5, signerContext);
        }
        if (scanReport.hasTrace())
        {
            security.set(7, scanReport.getTraceString());
        }
        if (scanReport.hasHost())
        {
            security.set(8, scanReport.getHostString());
        }
        // The bag is stored at slot 2 even when every optional branch was skipped. Whether ret is
        // enriched depends only on the rating check above.
        fileReputation.set(2, security);
    }

    /**
     * Runs only when report.hasStatus() is true and getDetails() is non-null. It produces one
     * ReputationGreywareImpl bag per page entry, each carrying a list of behavior bags built from
     * that entry's file records.
     */
    public static void convertGreyware(String fileId, FileReputation fileReputation, Report report, Classification ret)
    {
        if (!report.hasStatus())
        {
            return;
        }
        PageList pages = report.getDetails();
        if (pages == null)
        {
            return;
        }
        // Raw lists hold the bags in the same order as the entries and records they come from.
        List greywareList = new ArrayList();
        List<PageEntry> entries = pages.getEntriesList();
        for (PageEntry entry : entries)
        {
            AbstractPropertyBag greyware = new ReputationGreywareImpl();
            if (entry.hasPath())
            {
                Logxx.v("Decode greyware %s", new Object[]{entry.getPath()});
                greyware.set(1, entry.getPath());
            }
            // The presence checks and getters are paired exactly as written: hasHash gates getSize
            // under key 2, and hasSize gates getFlags under key 3.
            if (entry.hasHash())
            {
                greyware.set(2, entry.getSize());
            }
            if (entry.hasSignature())
            {
                greyware.set(4, entry.getSignature());
            }
            if (entry.hasSize())
            {
                greyware.set(3, entry.getFlags());
            }
            List<FileRecord> fileRecords = entry.getFilesList();
            // Sized to the record count, because exactly one behavior bag is added per record
            // whether or not any of its fields are set.
            List greywareBehaviorList = new ArrayList(fileRecords.size());
            for (FileRecord record : fileRecords)
            {
                AbstractPropertyBag greywareBehavior = new ReputationGreywareBehaviorImpl();
                if (record.hasId())
                {
                    Logxx.v("Decode behavior %s", new Object[]{record.getId()});
                    greywareBehavior.set(1, record.getId());
                }
                if (record.hasVersion())
                {
                    greywareBehavior.set(5, record.getVersion());
                }
                // Privacy details are read from record.getKind() and stored under behavior key 8,
                // only when record.hasName() is true. Each optional field maps to its own key,
                // from 1 to 9.
                if (record.hasName())
                {
                    FileInfo2 info2 = record.getKind();
                    AbstractPropertyBag privacyDetails = new ReputationPrivacyDetailsImpl();
                    if (info2.hasAppName())
                    {
                        Logxx.v("Decode leak object: %s", new Object[]{Integer.valueOf(info2.getAppVersion())});
                        privacyDetails.set(1, info2.getAppVersion());
                    }
                    if (info2.hasAppId())
                    {
                        Logxx.v("Decode leak type: %s", new Object[]{Integer.valueOf(info2.getAppPid())});
                        privacyDetails.set(2, info2.getAppPid());
                    }
                    if (info2.hasAppPath())
                    {
                        Logxx.v("Decode leak dest: %s", new Object[]{info2.getAppPathString()});
                        privacyDetails.set(3, info2.getAppPathString());
                    }
                    if (info2.hasSummary())
                    {
                        Logxx.v("Decode leak dest address: %s", new Object[]{info2.getSummaryString()});
                        privacyDetails.set(8, info2.getSummaryString());
                    }
                    if (info2.hasLabel())
                    {
                        Logxx.v("Decode leak dest org: %s", new Object[]{info2.getLabelString()});
                        privacyDetails.set(6, info2.getLabelString());
                    }
                    if (info2.hasEnabled())
                    {
                        Logxx.v("Decode leak dest Latitude: %s", new Object[]{Float.valueOf(info2.getRatio())});
                        privacyDetails.set(5, info2.getRatio());
                    }
                    if (info2.hasVendor())
                    {
                        Logxx.v("Decode leak dest Longnitude: %s", new Object[]{Float.valueOf(info2.getWeight())});
                        privacyDetails.set(4, info2.getWeight());
                    }
                    if (info2.hasDetail())
                    {
                        Logxx.v("Decode leak dest country: " + info2.getDetailString());
                        privacyDetails.set(7, info2.getDetailString());
                    }
                    if (info2.hasNote())
                    {
                        Logxx.v("Decode leak dest city: " + info2.getNoteString());
                        privacyDetails.set(9, info2.getNoteString());
                    }
                    greywareBehavior.set(8, privacyDetails);
                }
                greywareBehaviorList.add(greywareBehavior);
            }
            // The behavior list is attached under key 5 even when empty, so consumers always find
            // a list there.
            greyware.set(5, greywareBehaviorList);
            greywareList.add(greyware);
        }
        // With zero entries, an empty list is still stored at slot 3. The log then ends in "C0"
        // and ret is still marked enriched, because the flag is set unconditionally once this
        // point is reached.
        fileReputation.set(3, greywareList);
        Logxx.ai("BG : " + fileId + " : H." + " C" + greywareList.size());
        ret.setEnriched(true);
    }

    /**
     * Runs only when report.hasDetails() is true, and reads from report.getScore(). Once past that
     * check, the PerformanceBag is stored at slot 6 and ret is marked enriched even if every field
     * check below fails.
     */
    public static void convertEnriched(FileReputation fileReputation, Report report, Classification ret)
    {
        if (!report.hasDetails())
        {
            return;
        }
        Block block = report.getScore();
        PerformanceBag bag = new PerformanceBag();
        if (block.hasMajor())
        {
            bag.set(1, block.getMajor());
        }
        if (block.hasMinor())
        {
            bag.set(2, block.getMinor());
        }
        if (block.hasPatch())
        {
            bag.set(3, block.getPatch());
        }
        if (block.hasBuild())
        {
            bag.set(4, block.getBuild());
        }
        if (block.hasFlags())
        {
            bag.set(6, block.getFlags());
        }
        if (block.hasMask())
        {
            bag.set(7, block.getMask());
        }
        // Key 5 is written only when there is at least one rule. An empty rule list therefore
        // leaves key 5 unset rather than storing an empty list.
        if (block.getRulesCount() > 0)
        {
            List<Item> items = block.getRulesList();
            List<PerformanceAttributeBag> comparedItems = new ArrayList<>();
            for (Item item : items)
            {
                PerformanceAttributeBag bagItem = new PerformanceAttributeBag();
                // Each rule contributes only its code, under key 1 of its own attribute bag, and
                // the rules keep their original order.
                bagItem.set(1, item.getCode());
                comparedItems.add(bagItem);
            }
            bag.set(5, comparedItems);
        }
        fileReputation.set(6, bag);
        ret.setEnriched(true);
    }

    public static void convertBytes(String fileId, int reputationFormat, byte[] reputation, FileReputation fileReputation, Classification ret) throws StaplerException
    {
        // Format 3 is the one this parser is written for; others are still tried with it.
        if (reputationFormat != 3)
        {
            // The warning is the only effect of an unexpected format. Parsing proceeds exactly as
            // for format 3.
            Logxx.w("Unsupported reputation format : %d, try parse using default parser.", new Object[]{Integer.valueOf(reputationFormat)});
        }
        try
        {
            Report report = Report.parseFrom(reputation);
            convertAll(fileId, report, fileReputation, ret);
        }
        catch (InvalidProtocolBufferException e)
        {
            Logxx.e("InvalidProtocolBufferException while parse AppInsight reputation bytes: " + e);
            // parseFrom throws before convertAll runs, so a malformed payload leaves
            // fileReputation and ret unchanged. The error is rethrown as StaplerException with
            // code 2.
            throw new StaplerException(e, 2);
        }
    }
}
