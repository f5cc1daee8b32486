// Stand-in for the Microsoft Authentication Library (MSAL for Android, com.microsoft.identity:msal), which no registry serves.
// Only the members the app calls. This sign-in service never signs anyone in.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;

/**
 * Creates the sign-in application. The stand-in has no sign-in service behind it: the
 * application is created, and every token request ends with an error.
 */
public class PublicClientApplication implements IMultipleAccountPublicClientApplication {
    private final Context context;
    private final int configFileResourceId;

    PublicClientApplication(Context context, int configFileResourceId) {
        this.context = context;
        this.configFileResourceId = configFileResourceId;
    }

    public static void createMultipleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.IMultipleAccountApplicationCreatedListener listener) {
        listener.onCreated(new PublicClientApplication(context, configFileResourceId));
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        if (parameters.getCallback() != null) {
            parameters.getCallback().onError(new MsalClientException("no_sign_in_service",
                    "No sign-in service is available in this build"));
        }
    }
}
