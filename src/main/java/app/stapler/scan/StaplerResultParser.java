/*
 * Converts scanner classifications into nested HashMaps of strings, numbers, lists and maps under
 * fixed key names. parseAll keys each classification by name and calls parseClassification, which
 * copies status and enriched and then handles each entry. FileReputation values are split into
 * result_code, security, greyware, behaviors and performance; any other value is stored as its
 * toString. Numeric codes become labels through RatingLabels, and behavior lists go through
 * parseBehaviors and parsePrivacyDetails. Most nested parts are parsed in their own try blocks
 * that log, record the exception to Crashlytics and store null for that part, so the rest of the
 * result survives.
 */
package app.stapler.scan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.collect.Lists;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.engine.ReputationGreyware;
import com.lanretro.starmobile.engine.ReputationGreywareBehavior;
import com.lanretro.starmobile.engine.ReputationMalwareThreat;
import com.lanretro.starmobile.engine.ReputationPerformance;
import com.lanretro.starmobile.engine.ReputationPrivacyDetails;
import com.lanretro.starmobile.engine.ReputationSecurity;
import com.lanretro.starmobile.stapler.IClassification;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StaplerResultParser {
    public static final Logger LOG = LoggerFactory.getLogger(StaplerResultParser.class);

    /**
     * Returns a map with status, enriched and one entry per key from iClassification.get().
     * ScanAppJob later reaches security data through an entry named payload, so the shape of that
     * entry matters.
     */
    public static HashMap parseClassification(IClassification iClassification) {
        HashMap map = new HashMap();
        map.put("status", iClassification.status());
        map.put("enriched", Boolean.valueOf(iClassification.enriched()));
        for (String str : iClassification.get()) {
            Object obj = iClassification.get(str);
            if (obj instanceof FileReputation) {
                FileReputation fileReputation = (FileReputation) obj;
                HashMap map3 = new HashMap();
                // FileReputation slots read here: 1 result code, 2 security, 3 greyware list, 4
                // behaviors, 6 performance.
                map3.put("result_code", (Integer) fileReputation.get(1));
                ReputationSecurity reputationSecurity = (ReputationSecurity) fileReputation.get(2);
                HashMap map2 = null;
                // A missing security slot stores security as null, which isFlagged and securityOf
                // treat as no security data.
                if (reputationSecurity != null) {
                    HashMap map4 = new HashMap();
                    map4.put("score", (Integer) reputationSecurity.get(1));
                    // rating holds the looked-up label, and rating_raw keeps the raw Integer that
                    // ScanAppJob.isBelowThreshold compares with its cutoffs.
                    map4.put("rating", RatingLabels.lookup(reputationSecurity.get(2), RatingLabels.securityRatings));
                    map4.put("rating_raw", (Integer) reputationSecurity.get(2));
                    Long l = (Long) reputationSecurity.get(3);
                    ArrayList arrayList = null;
                    // Only bits 1 and 2 are read: 3 yields ROOT_EXPLOIT and USE_PREMIUM_SERVICES,
                    // 0 or 4 yields NONE, and a null value leaves the flags null.
                    if (l != null) {
                        // Decode the dangerous behavior bit flags
                        ArrayList arrayList2 = new ArrayList();
                        if ((l.longValue() & 1) != 0) {
                            arrayList2.add("ROOT_EXPLOIT");
                        }
                        if ((l.longValue() & 2) != 0) {
                            arrayList2.add("USE_PREMIUM_SERVICES");
                        }
                        if (arrayList2.isEmpty()) {
                            arrayList2.add("NONE");
                        }
                        arrayList = arrayList2;
                    }
                    map4.put("dangerous_behavior_flags", arrayList);
                    Object obj2 = reputationSecurity.get(4);
                    ArrayList arrayList3 = null;
                    // A non-list value or an element of another type throws inside the try, and
                    // the whole threat list becomes null rather than a partial list.
                    if (obj2 != null) {
                        try {
                            arrayList3 = new ArrayList();
                            for (ReputationMalwareThreat reputationMalwareThreat : (List<ReputationMalwareThreat>) obj2) {
                                HashMap map5 = new HashMap();
                                map5.put("vid", reputationMalwareThreat.get(1));
                                map5.put("name", reputationMalwareThreat.get(2));
                                map5.put("type", reputationMalwareThreat.get(3));
                                arrayList3.add(map5);
                            }
                        } catch (Exception e) {
                            LOG.error("Failed parsing", e);
                            FirebaseCrashlytics.getInstance().recordException(e);
                            arrayList3 = null;
                        }
                    }
                    map4.put("malware_threats", arrayList3);
                    Object obj3 = reputationSecurity.get(5);
                    HashMap map6 = null;
                    // signer_context and app_context share first_seen_date and prevalence_band_id,
                    // and app_context adds category_id; a value of the wrong type nulls only its
                    // own map.
                    if (obj3 != null) {
                        try {
                            map6 = new HashMap();
                            PropertyBag signerContext = (PropertyBag) obj3;
                            map6.put("first_seen_date", signerContext.get(1));
                            map6.put("prevalence_band_id", signerContext.get(2));
                        } catch (Exception e2) {
                            LOG.error("Failed parsing", e2);
                            FirebaseCrashlytics.getInstance().recordException(e2);
                            map6 = null;
                        }
                    }
                    map4.put("signer_context", map6);
                    Object obj4 = reputationSecurity.get(6);
                    HashMap map7 = null;
                    if (obj4 != null) {
                        try {
                            map7 = new HashMap();
                            PropertyBag appContext = (PropertyBag) obj4;
                            map7.put("first_seen_date", appContext.get(1));
                            map7.put("prevalence_band_id", appContext.get(2));
                            map7.put("category_id", appContext.get(3));
                        } catch (Exception e3) {
                            LOG.error("Failed parsing", e3);
                            FirebaseCrashlytics.getInstance().recordException(e3);
                            map7 = null;
                        }
                    }
                    map4.put("app_context", map7);
                    // These two slots are cast outside any try, so they must be Strings or null.
                    map4.put("malware_class", (String) reputationSecurity.get(7));
                    map4.put("malware_summary", (String) reputationSecurity.get(8));
                    map2 = map4;
                }
                map3.put("security", map2);
                Object obj6 = fileReputation.get(3);
                ArrayList arrayList4 = null;
                // Each greyware entry nests its behaviors through parseBehaviors. That method
                // catches its own errors and returns null, so a bad behavior list clears only that
                // entry's behaviors.
                if (obj6 != null) {
                    try {
                        List list = (List) obj6;
                        arrayList4 = new ArrayList();
                        for (ReputationGreyware reputationGreyware : (List<ReputationGreyware>) list) {
                            HashMap map8 = new HashMap();
                            map8.put("name", reputationGreyware.get(1));
                            map8.put("vid", reputationGreyware.get(2));
                            map8.put("type", reputationGreyware.get(3));
                            map8.put("severity", reputationGreyware.get(4));
                            map8.put("behaviors", parseBehaviors(reputationGreyware.get(5)));
                            arrayList4.add(map8);
                        }
                    } catch (Exception e4) {
                        LOG.error("Failed parsing", e4);
                        FirebaseCrashlytics.getInstance().recordException(e4);
                        arrayList4 = null;
                    }
                }
                map3.put("greyware", arrayList4);
                // Top-level behaviors use the same parser as greyware behaviors.
                map3.put("behaviors", parseBehaviors(fileReputation.get(4)));
                ReputationPerformance reputationPerformance = (ReputationPerformance) fileReputation.get(6);
                HashMap map9 = null;
                // Slots 1 to 4, 6 and 7 all use the performanceLevels table; slot 5 is a list of
                // attributes.
                if (reputationPerformance != null) {
                    map9 = new HashMap();
                    map9.put("background_battery", RatingLabels.lookup(reputationPerformance.get(1), RatingLabels.performanceLevels));
                    map9.put("foreground_battery", RatingLabels.lookup(reputationPerformance.get(2), RatingLabels.performanceLevels));
                    map9.put("background_network", RatingLabels.lookup(reputationPerformance.get(3), RatingLabels.performanceLevels));
                    map9.put("overall_network", RatingLabels.lookup(reputationPerformance.get(4), RatingLabels.performanceLevels));
                    Object obj5 = reputationPerformance.get(5);
                    ArrayList arrayList5 = null;
                    if (obj5 != null) {
                        try {
                            // Lists.transform returns a lazy view, so newArrayList copies it right
                            // away, which runs PerformanceAttributeMapper inside this try where
                            // its errors are caught.
                            arrayList5 = Lists.newArrayList(Lists.transform((List) obj5, new PerformanceAttributeMapper()));
                        } catch (Exception e5) {
                            LOG.error("Failed parsing", e5);
                            FirebaseCrashlytics.getInstance().recordException(e5);
                            arrayList5 = null;
                        }
                    }
                    map9.put("performance_attributes", arrayList5);
                    map9.put("background_network_mobile", RatingLabels.lookup(reputationPerformance.get(6), RatingLabels.performanceLevels));
                    map9.put("overall_network_mobile", RatingLabels.lookup(reputationPerformance.get(7), RatingLabels.performanceLevels));
                }
                map3.put("performance", map9);
                map.put(str, map3);
            } else {
                // Values other than FileReputation keep only their string form, which requires obj
                // to be non-null.
                map.put(str, obj.toString());
            }
        }
        return map;
    }

    /**
     * Synchronized on the class, so concurrent callers parse one at a time. A later classification
     * with the same name replaces the earlier entry, and an empty list gives an empty map.
     */
    public static synchronized HashMap<String, Serializable> parseAll(List<IClassification> list) {
        HashMap<String, Serializable> map = new HashMap<>();
        for (IClassification iClassification : list) {
            iClassification.name();
            map.put(iClassification.name(), parseClassification(iClassification));
        }
        return map;
    }

    /**
     * Returns null for null input or on any failure, otherwise one map per behavior in list order.
     */
    public static ArrayList parseBehaviors(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            List<ReputationGreywareBehavior> list = (List) obj;
            ArrayList arrayList = new ArrayList();
            for (ReputationGreywareBehavior reputationGreywareBehavior : list) {
                HashMap map = new HashMap();
                map.put("behavior_id", reputationGreywareBehavior.get(1));
                map.put("severity", reputationGreywareBehavior.get(2));
                map.put("severity_rating", RatingLabels.lookup(reputationGreywareBehavior.get(3), RatingLabels.severityRatings));
                map.put("description", reputationGreywareBehavior.get(4));
                map.put("confidence", reputationGreywareBehavior.get(5));
                map.put("confidence_rating", RatingLabels.lookup(reputationGreywareBehavior.get(6), RatingLabels.confidenceRatings));
                Object obj2 = reputationGreywareBehavior.get(7);
                ArrayList categories = null;
                // An empty or failing category list leaves categories null, the same as an absent
                // one; newArrayList forces the lazy CategoryMapper transform inside the try.
                if (obj2 != null) {
                    try {
                        List list2 = (List) obj2;
                        if (!((List) obj2).isEmpty()) {
                            categories = Lists.newArrayList(Lists.transform(list2, new CategoryMapper()));
                        }
                    } catch (Exception e) {
                        LOG.error("Failed parsing", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                map.put("categories", categories);
                // The privacy slot is cast without its own try, so a value of another type falls
                // to the outer catch and nulls the whole behavior list.
                map.put("privacy_details", parsePrivacyDetails((ReputationPrivacyDetails) reputationGreywareBehavior.get(8)));
                arrayList.add(map);
            }
            return arrayList;
        } catch (Exception e2) {
            LOG.error("Failed parsing", e2);
            FirebaseCrashlytics.getInstance().recordException(e2);
            return null;
        }
    }

    /**
     * Null in gives null out; object_id and leak_type_id become labels, while destination fields
     * are copied as returned.
     */
    public static HashMap parsePrivacyDetails(ReputationPrivacyDetails reputationPrivacyDetails) {
        if (reputationPrivacyDetails == null) {
            return null;
        }
        HashMap map = new HashMap();
        map.put("object_id", RatingLabels.lookup(reputationPrivacyDetails.get(1), RatingLabels.privacyObjects));
        map.put("leak_type_id", RatingLabels.lookup(reputationPrivacyDetails.get(2), RatingLabels.leakTypes));
        map.put("destination_domain_or_ip", reputationPrivacyDetails.get(3));
        map.put("destination_longitude", reputationPrivacyDetails.get(4));
        map.put("destination_latitude", reputationPrivacyDetails.get(5));
        map.put("destination_org", reputationPrivacyDetails.get(6));
        map.put("destination_country", reputationPrivacyDetails.get(7));
        map.put("destination_address", reputationPrivacyDetails.get(8));
        map.put("destination_city", reputationPrivacyDetails.get(9));
        return map;
    }

    /**
     * Follows the same payload-then-security path as ScanAppJob.isFlagged for one result entry,
     * returning null at the first step that is missing or not a Map.
     */
    public static Map securityOf(Map.Entry<String, Serializable> entry) {
        Serializable value = entry.getValue();
        if (value instanceof Map) {
            Object payload = ((Map) value).get("payload");
            if (payload instanceof Map) {
                Object security = ((Map) payload).get("security");
                if (security instanceof Map) {
                    return (Map) security;
                }
            }
        }
        return null;
    }
}
