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
import com.lanretro.starmobile.engine.AbstractPropertyBag;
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

/**
 * Copies a parsed Report into FileReputation property bags. The integer keys are bag slot ids and
 * must stay as the bag readers expect. A section missing from the Report leaves its slot unset.
 */
public class ReputationConverter
{
    public static boolean enabled;

    /**
     * The three steps are independent; any of them can mark ret as enriched. The flag is only ever
     * set to true here, never cleared.
     */
    public static void convertAll(String fileId, Report report, FileReputation fileReputation, Classification ret)
    {
        convertSecurity(fileId, fileReputation, report, ret);
        convertGreyware(fileId, fileReputation, report, ret);
        convertEnriched(fileReputation, report, ret);
    }

    public static void convertSecurity(String fileId, FileReputation fileReputation, Report report, Classification ret)
    {
        // With no scan report, slot 2 is left unset rather than filled with an empty bag.
        if (!report.hasScanReport())
        {
            Logxx.e("no security rating from AppInsight");
            return;
        }
        ScanReport scanReport = report.getScanReport();
        AbstractPropertyBag security = new ReputationSecurityImpl();
        if (scanReport.hasScore())
        {
            security.set(1, scanReport.getScore());
            int rating = ScoreToRatingMapper.toSecurityRating(scanReport.getScore());
            // A rating of 0 does not count as enriched; any other rating does.
            if (rating != 0)
            {
                ret.setEnriched(true);
            }
            security.set(2, rating);
            // Negative ratings are also written to the Logxx.ai log with the file id.
            if (rating < 0)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("BS : ").append(fileId).append(" : H.");
                Logxx.ai(sb.toString());
            }
        }
        if (scanReport.hasChunkSize())
        {
            ChunkSize chunkSize = scanReport.getChunkSize();
            if (chunkSize.hasValue())
            {
                security.set(3, chunkSize.getValue());
            }
        }
        if (scanReport.hasFileStats())
        {
            FileStats fileStats = scanReport.getFileStats();
            AbstractPropertyBag appContext = new AppContextBag();
            if (fileStats.hasInstallCount())
            {
                appContext.set(1, fileStats.getInstallCount());
            }
            if (fileStats.hasUninstallCount())
            {
                appContext.set(2, fileStats.getUninstallCount());
            }
            if (fileStats.hasDownloadCount())
            {
                appContext.set(3, fileStats.getDownloadCount());
            }
            // Stored even when no count is present, giving an empty AppContextBag.
            security.set(6, appContext);
        }
        if (scanReport.hasPairValue())
        {
            PairValue pairValue = scanReport.getPairValue();
            AbstractPropertyBag signerContext = new SignerContextBag();
            if (pairValue.hasFirst())
            {
                signerContext.set(1, pairValue.getFirst());
            }
            if (pairValue.hasSecond())
            {
                signerContext.set(2, pairValue.getSecond());
            }
            // Stored even when neither value is present.
            security.set(5, signerContext);
        }
        if (scanReport.hasSecurityField7())
        {
            security.set(7, scanReport.getSecurityField7());
        }
        if (scanReport.hasSecurityField8())
        {
            security.set(8, scanReport.getSecurityField8());
        }
        // The security bag is stored whenever a scan report exists, even with none of its fields
        // set.
        fileReputation.set(2, security);
    }

    public static void convertGreyware(String fileId, FileReputation fileReputation, Report report, Classification ret)
    {
        if (!report.hasPageList())
        {
            return;
        }
        PageList pages = report.getPageList();
        if (pages == null)
        {
            return;
        }
        List greywareList = new ArrayList();
        List<PageEntry> entries = pages.getEntryList();
        for (PageEntry entry : entries)
        {
            AbstractPropertyBag greyware = new ReputationGreywareImpl();
            if (entry.hasGreywareName())
            {
                Logxx.v("Decode greyware %s", new Object[]{entry.getGreywareName()});
                greyware.set(1, entry.getGreywareName());
            }
            if (entry.hasGreywareField2())
            {
                greyware.set(2, entry.getGreywareField2());
            }
            if (entry.hasGreywareField4())
            {
                greyware.set(4, entry.getGreywareField4());
            }
            if (entry.hasGreywareField3())
            {
                greyware.set(3, entry.getGreywareField3());
            }
            List<FileRecord> fileRecords = entry.getBehaviorList();
            // Behavior bags keep the order of the records. An entry with no records still gets an
            // empty list in slot 5.
            List greywareBehaviorList = new ArrayList(fileRecords.size());
            for (FileRecord record : fileRecords)
            {
                AbstractPropertyBag greywareBehavior = new ReputationGreywareBehaviorImpl();
                if (record.hasBehaviorName())
                {
                    Logxx.v("Decode behavior %s", new Object[]{record.getBehaviorName()});
                    greywareBehavior.set(1, record.getBehaviorName());
                }
                if (record.hasBehaviorField5())
                {
                    greywareBehavior.set(5, record.getBehaviorField5());
                }
                if (record.hasPrivacyDetails())
                {
                    FileInfo2 info2 = record.getPrivacyDetails();
                    AbstractPropertyBag privacyDetails = new ReputationPrivacyDetailsImpl();
                    if (info2.hasLeakObject())
                    {
                        Logxx.v("Decode leak object: %s", new Object[]{Integer.valueOf(info2.getLeakObject())});
                        privacyDetails.set(1, info2.getLeakObject());
                    }
                    if (info2.hasLeakType())
                    {
                        Logxx.v("Decode leak type: %s", new Object[]{Integer.valueOf(info2.getLeakType())});
                        privacyDetails.set(2, info2.getLeakType());
                    }
                    if (info2.hasLeakDest())
                    {
                        Logxx.v("Decode leak dest: %s", new Object[]{info2.getLeakDest()});
                        privacyDetails.set(3, info2.getLeakDest());
                    }
                    if (info2.hasLeakDestAddress())
                    {
                        Logxx.v("Decode leak dest address: %s", new Object[]{info2.getLeakDestAddress()});
                        privacyDetails.set(8, info2.getLeakDestAddress());
                    }
                    if (info2.hasLeakDestOrg())
                    {
                        Logxx.v("Decode leak dest org: %s", new Object[]{info2.getLeakDestOrg()});
                        privacyDetails.set(6, info2.getLeakDestOrg());
                    }
                    if (info2.hasLatitude())
                    {
                        Logxx.v("Decode leak dest Latitude: %s", new Object[]{Float.valueOf(info2.getLatitude())});
                        // Latitude goes in slot 5 and longitude in slot 4. Keep this pairing; it
                        // is not in name order.
                        privacyDetails.set(5, info2.getLatitude());
                    }
                    if (info2.hasLongitude())
                    {
                        Logxx.v("Decode leak dest Longnitude: %s", new Object[]{Float.valueOf(info2.getLongitude())});
                        privacyDetails.set(4, info2.getLongitude());
                    }
                    if (info2.hasCountry())
                    {
                        Logxx.v("Decode leak dest country: " + info2.getCountry());
                        privacyDetails.set(7, info2.getCountry());
                    }
                    if (info2.hasCity())
                    {
                        Logxx.v("Decode leak dest city: " + info2.getCity());
                        privacyDetails.set(9, info2.getCity());
                    }
                    // Only set when the record has privacy details; otherwise slot 8 stays empty.
                    greywareBehavior.set(8, privacyDetails);
                }
                greywareBehaviorList.add(greywareBehavior);
            }
            greyware.set(5, greywareBehaviorList);
            greywareList.add(greyware);
        }
        // A page list with zero entries still stores an empty list and marks ret as enriched.
        fileReputation.set(3, greywareList);
        Logxx.ai("BG : " + fileId + " : H." + " C" + greywareList.size());
        ret.setEnriched(true);
    }

    public static void convertEnriched(FileReputation fileReputation, Report report, Classification ret)
    {
        if (!report.hasBlock())
        {
            return;
        }
        Block block = report.getBlock();
        PerformanceBag bag = new PerformanceBag();
        if (block.hasMin())
        {
            bag.set(1, block.getMin());
        }
        if (block.hasMedian())
        {
            bag.set(2, block.getMedian());
        }
        if (block.hasAverage())
        {
            bag.set(3, block.getAverage());
        }
        if (block.hasMax())
        {
            bag.set(4, block.getMax());
        }
        if (block.hasAppCpuUse())
        {
            bag.set(6, block.getAppCpuUse());
        }
        if (block.hasMax())
        {
            bag.set(7, block.getPerformanceField7());
        }
        // Slot 5 is set only when at least one item exists, and only each item's importance is
        // copied.
        if (block.getComparedItemsCount() > 0)
        {
            List<Item> items = block.getComparedItemsList();
            List<PerformanceAttributeBag> comparedItems = new ArrayList<>();
            for (Item item : items)
            {
                PerformanceAttributeBag bagItem = new PerformanceAttributeBag();
                bagItem.set(1, item.getImportance());
                comparedItems.add(bagItem);
            }
            bag.set(5, comparedItems);
        }
        // Stored, and ret marked enriched, whenever a block exists, even with no fields set.
        fileReputation.set(6, bag);
        ret.setEnriched(true);
    }

    public static void convertBytes(String fileId, int reputationFormat, byte[] reputation, FileReputation fileReputation, Classification ret) throws StaplerException
    {
        // Format 3 is the one this parser is written for; others are still tried with it.
        if (reputationFormat != 3)
        {
            Logxx.w("Unsupported reputation format : %d, try parse using default parser.", new Object[]{Integer.valueOf(reputationFormat)});
        }
        try
        {
            // If parsing fails, convertAll never runs, so fileReputation and ret are left
            // untouched.
            Report report = Report.parseFrom(reputation);
            convertAll(fileId, report, fileReputation, ret);
        }
        catch (InvalidProtocolBufferException e)
        {
            Logxx.e("InvalidProtocolBufferException while parse AppInsight reputation bytes: " + e);
            // Any parse failure surfaces to the caller as StaplerException with code 2.
            throw new StaplerException(e, 2);
        }
    }
}
