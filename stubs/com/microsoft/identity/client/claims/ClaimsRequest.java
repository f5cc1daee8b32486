// Stand-in for the Microsoft Authentication Library (MSAL for Android, com.microsoft.identity:msal), which no registry serves.
// Only the members the app calls. This sign-in service never signs anyone in.
package com.microsoft.identity.client.claims;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClaimsRequest {
    private final Map<String, RequestedClaimAdditionalInformation> accessTokenClaims = new LinkedHashMap<>();

    public void requestClaimInAccessToken(String name, RequestedClaimAdditionalInformation information) {
        accessTokenClaims.put(name, information);
    }

    public Map<String, RequestedClaimAdditionalInformation> getAccessTokenClaimsRequested() {
        return accessTokenClaims;
    }
}
