package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.definitionsfiles.GreywareProperty;
import com.lanretro.starmobile.engine.a.BitSet;
import com.lanretro.starmobile.engine.a.EvaluationContext;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import lombok.SneakyThrows;

import java.util.HashSet;

/**
 * Greyware based property evaluator.
 * This class is also responsible for caching the evaluated properties and their matching results.
 */
public class GreywarePropertyEvaluator implements EvaluationContext{
    public GreywarePropertyPairConverter permissionChecker;
    public ApkFileImpl apkInfo;
    public BitSet resultCache;

    /**
     * Sized so that one entry per greyware property fits without a rehash at load factor 0.75.
     */
    public HashSet<Integer> evaluatedProperties = new HashSet<>(GreywareProperty.values().length * 4 / 3 + 1, 0.75f);

    /**
     * Evaluator that evaluates properties from a certain apk.
     * @param permissionChecker greyware pattern matcher
     * @param apkInfo current apk info
     */
    public GreywarePropertyEvaluator(final GreywarePropertyPairConverter permissionChecker, ApkFileImpl apkInfo) {
        this.apkInfo = apkInfo;
        this.permissionChecker = permissionChecker;
        // One bit per pattern id from the converter, indexed by the property's priority.
        resultCache = new BitSet(permissionChecker.getNextId());
    }

    /**
     * A fixed priority is not supported; the value is ignored.
     * @param priority ignored
     */
    @Override
    public void setFixedPriority(Integer priority) {
    }

    @Override
    public Integer getFixedPriority() {
        return null;
    }

    /**
     * Clears the cached bits and the evaluated set, so the new apk is matched from scratch.
     */
    public void reset(ApkFileImpl apkInfo) {
        this.apkInfo = apkInfo;
        resultCache.clear();
        evaluatedProperties.clear();
    }

    @Override
    @SneakyThrows
    public <T> boolean evaluate(Property<T> desc) {
        final GreywareProperty property =  (GreywareProperty) desc.getValue();
        // Each property is matched once per apk. applyToAll sets the bits for all of its patterns
        // at once.
        if (!evaluatedProperties.contains(property.getValue())) {
            try {
                switch (property) {
                    case PERMISSION:
                        permissionChecker.applyToAll(apkInfo.getPropertyOrThrow(Apk.GRANTED_PERMISSIONS), resultCache);
                        break;
                    // Other properties are marked as evaluated without matching, so their bits
                    // stay false.
                    default:
                        break;
                }
                evaluatedProperties.add(property.getValue());
            } catch (ApkException e) {
                // Rethrown with error code 2; the property is not marked, so a later call retries.
                throw new StaplerException(e.getMessage(), e, 2);
            }
        }
        return resultCache.get(desc.getPriority());
    }

}
