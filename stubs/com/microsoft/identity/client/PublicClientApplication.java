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
    public static void createMultipleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.IMultipleAccountApplicationCreatedListener listener) {
        listener.onCreated(new PublicClientApplication());
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        if (parameters.callback != null) {
            parameters.callback.onError(new MsalClientException("no_sign_in_service",
                    "No sign-in service is available in this build"));
        }
    }
}
