package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Each field from omega to nu pairs a hasX check with one getter. Counts are int, timestamps are
 * long, and zeta and eta are double.
 */
public interface MetricsOrBuilder extends w {
    boolean hasOmega();

    int getOmegaCount();

    boolean hasAlpha();

    e_2 getAlphaBytes();

    boolean hasBeta();

    e_2 getBetaBytes();

    boolean hasGamma();

    e_2 getGammaBytes();

    boolean hasDelta();

    int getDeltaSize();

    boolean hasEpsilon();

    e_2 getEpsilonBytes();

    boolean hasZeta();

    double getZeta();

    boolean hasEta();

    double getEta();

    boolean hasTheta();

    e_2 getThetaBytes();

    boolean hasIota();

    int getIotaCount();

    boolean hasKappa();

    long getKappaTimestamp();

    boolean hasLambda();

    e_2 getLambdaBytes();

    boolean hasMu();

    int getMuCount();

    boolean hasNu();

    long getNuTimestamp();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
