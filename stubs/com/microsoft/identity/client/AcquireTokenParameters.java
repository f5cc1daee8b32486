// Stand-in for the Microsoft Authentication Library (MSAL for Android, com.microsoft.identity:msal), which no registry serves.
// Only the members the app calls. This sign-in service never signs anyone in.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.claims.ClaimsRequest;

import java.util.List;

public class AcquireTokenParameters {
    private final Activity activity;
    private final List<String> scopes;
    private final AuthenticationCallback callback;
    private final ClaimsRequest claimsRequest;

    AcquireTokenParameters(Builder builder) {
        this.activity = builder.activity;
        this.scopes = builder.scopes;
        this.callback = builder.callback;
        this.claimsRequest = builder.claimsRequest;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public AuthenticationCallback getCallback() {
        return callback;
    }

    public ClaimsRequest getClaimsRequest() {
        return claimsRequest;
    }

    public static class Builder {
        private Activity activity;
        private List<String> scopes;
        private AuthenticationCallback callback;
        private ClaimsRequest claimsRequest;

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withClaims(ClaimsRequest claimsRequest) {
            this.claimsRequest = claimsRequest;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
