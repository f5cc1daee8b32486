// Stand-in for Google Play services SafetyNet (com.google.android.gms:play-services-safetynet), which no registry serves.
// Only the members the app calls: the response types of SafetyNetClient.
package com.google.android.gms.safetynet;

import java.util.ArrayList;
import java.util.List;

public interface SafetyNetApi {

    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }

    class VerifyAppsUserResponse {
        private final boolean verifyAppsEnabled;

        public VerifyAppsUserResponse(boolean verifyAppsEnabled) {
            this.verifyAppsEnabled = verifyAppsEnabled;
        }

        public boolean isVerifyAppsEnabled() {
            return verifyAppsEnabled;
        }
    }

    class HarmfulAppsResponse {
        private final List<HarmfulAppsData> harmfulApps;
        private final long lastScanTimeMs;
        private final int hoursSinceLastScanWithHarmfulApp;

        public HarmfulAppsResponse(List<HarmfulAppsData> harmfulApps, long lastScanTimeMs, int hoursSinceLastScanWithHarmfulApp) {
            this.harmfulApps = new ArrayList<>(harmfulApps);
            this.lastScanTimeMs = lastScanTimeMs;
            this.hoursSinceLastScanWithHarmfulApp = hoursSinceLastScanWithHarmfulApp;
        }

        public List<HarmfulAppsData> getHarmfulAppsList() {
            return harmfulApps;
        }

        public long getLastScanTimeMs() {
            return lastScanTimeMs;
        }

        public int getHoursSinceLastScanWithHarmfulApp() {
            return hoursSinceLastScanWithHarmfulApp;
        }
    }
}
