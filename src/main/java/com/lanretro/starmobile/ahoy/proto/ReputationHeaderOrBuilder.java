package com.lanretro.starmobile.ahoy.proto;

import i.d.e.e_2;

/**
 * Read access to a reputation header; hasSignature tells whether signature bytes are present.
 */
public interface ReputationHeaderOrBuilder extends i.d.e.w {

  boolean hasSignature();

  e_2 getSignatureBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
