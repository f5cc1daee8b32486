// Stand-in for the Microsoft Authentication Library (MSAL for Android, com.microsoft.identity:msal), which no registry serves.
// Only the members the app calls. This sign-in service never signs anyone in.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.claims.ClaimsRequest;

import java.util.List;

public class AcquireTokenParameters {
    final AuthenticationCallback callback;

    AcquireTokenParameters(Builder builder) {
        this.callback = builder.callback;
    }

    /** Keeps the callback only: the stand-in signs nobody in, so the rest of the request is not used. */
    public static class Builder {
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withClaims(ClaimsRequest claimsRequest) {
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
