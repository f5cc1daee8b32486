package com.lanretro.starmobile.reconsile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.engine.ReputationGreyware;
import com.lanretro.starmobile.engine.ReputationGreywareBehavior;
import com.lanretro.starmobile.engine.ReputationSecurity;
import com.lanretro.starmobile.msecommon.ScoreToRatingMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The classification step: raw local-engine results (1 vid, 2 name, 3 type, 5 behaviors,
 * 7 custom) become the typed file reputation with security score and rating bands.
 */
public class ReputationReconcilerTest {

    private static Map<Integer, Object> threat(String name, boolean custom) {
        Map<Integer, Object> result = new HashMap<>();
        result.put(1, 11);
        result.put(2, name);
        result.put(3, "malware");
        result.put(7, custom);
        return result;
    }

    private static Map<Integer, Object> greyware(int severity) {
        Map<Integer, Object> values = new HashMap<>();
        values.put(1, severity);
        LinkedHashMap<String, Map<Integer, Object>> behaviors = new LinkedHashMap<>();
        behaviors.put("sends_sms", values);
        Map<Integer, Object> result = new HashMap<>();
        result.put(2, "Adware.Test");
        result.put(5, behaviors);
        return result;
    }

    private static ReputationSecurity security(FileReputation reputation) {
        return (ReputationSecurity) reputation.get(2);
    }

    @Test
    public void detectedThreatMakesTheFileSuspicious() {
        List<Map<Integer, Object>> results = Arrays.asList(threat("Android.Trojan.Sms", false), greyware(2));
        FileReputation reputation = new ReputationReconciler(0, results).getFileReputation();

        assertEquals(0, reputation.get(1));
        assertEquals(-46, security(reputation).get(1));
        assertEquals(ScoreToRatingMapper.SECURITY_SUSPICIOUS, security(reputation).get(2));
        assertEquals(1, ((List<?>) security(reputation).get(4)).size());
        ReputationGreyware greyware = ((List<ReputationGreyware>) reputation.get(3)).get(0);
        ReputationGreywareBehavior behavior = ((List<ReputationGreywareBehavior>) greyware.get(5)).get(0);
        assertEquals("SENDS_SMS", behavior.get(1));
        assertEquals(ScoreToRatingMapper.LEVEL_MEDIUM, behavior.get(3));
        assertEquals(ScoreToRatingMapper.LEVEL_HIGH, behavior.get(6));
    }

    @Test
    public void cleanFileAndFailedScan() {
        FileReputation clean = new ReputationReconciler(0, Collections.<Map<Integer, Object>>emptyList()).getFileReputation();
        assertEquals(10, security(clean).get(1));
        assertEquals(ScoreToRatingMapper.SECURITY_CLEAN, security(clean).get(2));

        FileReputation failed = new ReputationReconciler(6, Arrays.asList(threat("Android.Trojan.Sms", false))).getFileReputation();
        assertEquals(6, failed.get(1));
        assertNull(failed.get(2));

        assertTrue(new ReputationReconciler(0, Arrays.asList(threat("Android.MasterKey.A", false))).hasMasterKey());
    }
}
