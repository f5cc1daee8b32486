// Stand-in for the Microsoft Authentication Library (MSAL for Android, com.microsoft.identity:msal), which no registry serves.
// Only the members the app calls. This sign-in service never signs anyone in.
package com.microsoft.identity.client.claims;

/** The claims the app asks for; the stand-in signs nobody in, so they are not kept. */
public class ClaimsRequest {
    public void requestClaimInAccessToken(String name, RequestedClaimAdditionalInformation information) {
    }
}
