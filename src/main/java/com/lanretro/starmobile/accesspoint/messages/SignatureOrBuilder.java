package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * hasSigned and hasVerified throw Exception; the two getters do not.
 */
public interface SignatureOrBuilder extends w {
    boolean hasSigned() throws Exception;

    e_2 getSignatureBytes();

    boolean hasVerified() throws Exception;

    e_2 getCertificateBytes();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
