// Stand-in for Google Play services SafetyNet (com.google.android.gms:play-services-safetynet), which no registry serves.
// Only the members the app calls. The stand-in does not reach Google: see SafetyNetClient.
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class SafetyNet {

    /**
     * The SafetyNet API key for GoogleApiClient.Builder.addApi. The stand-in has no service
     * client behind it, so a GoogleApiClient built with it fails when it connects.
     */
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("SafetyNet.API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
