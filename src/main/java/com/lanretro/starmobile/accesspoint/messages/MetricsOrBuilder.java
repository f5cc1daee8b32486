/*
 * Lite protobuf accessors for fields named by Greek letters, each paired with its own hasX check.
 * Values come as int counts or a size, ByteString, double or long timestamp. The primitive getters
 * cannot mark absence, so the hasX call is what tells an unset field from a zero value.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetricsOrBuilder extends MessageLiteOrBuilder {
    boolean hasOmega();

    int getOmegaCount();

    boolean hasAlpha();

    ByteString getAlphaBytes();

    boolean hasBeta();

    ByteString getBetaBytes();

    boolean hasGamma();

    ByteString getGammaBytes();

    boolean hasDelta();

    int getDeltaSize();

    boolean hasEpsilon();

    ByteString getEpsilonBytes();

    boolean hasZeta();

    double getZeta();

    boolean hasEta();

    double getEta();

    boolean hasTheta();

    ByteString getThetaBytes();

    boolean hasIota();

    int getIotaCount();

    boolean hasKappa();

    long getKappaTimestamp();

    boolean hasLambda();

    ByteString getLambdaBytes();

    boolean hasMu();

    int getMuCount();

    boolean hasNu();

    long getNuTimestamp();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
