package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

import java.util.List;

/**
 * Tokens are an e_2 list, and the four status flags expose only presence checks.
 */
public interface TokenListOrBuilder extends w {
    List<e_2> getTokensBytesList();

    boolean hasAccepted();

    boolean hasRejected();

    boolean hasPending();

    boolean hasCanceled();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
