package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;
import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.BitSet;
import com.lanretro.starmobile.engine.a.GreywarePropertyHolder;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converter for greyware property pairs.
 *
 */
public class GreywarePropertyPairConverter implements PropertyPairConverter<MalwareDefsProtobuf.GreywarePropertyPair,
        GreywareProperty> {
    /**
     * IDs are handed out from 0 upward, one per distinct string, so they double as bit positions
     * in the match bitset.
     */
    public int nextId = 0;
    /**
     * A string always maps to one ID; a repeated SHA-1 in the definitions reuses its ID instead of
     * taking a new one.
     */
    public Map<String, Integer> idByString = new HashMap<>();

    /**
     * Returns the ID mapped to a key, assigning the next free ID to the key if
     * the map doesn't contain it yet.
     *
     * NOT THREAD SAFE,  careful!
     *
     * @param map the map holding the IDs
     * @param keyObject  the object used to do a lookup in the map
     * @return the ID mapped to the keyObject, or the newly assigned nextId value
     *      if the map didn't contain it
     */
    private <T> int assignId(Map<T, Integer> map, T keyObject) throws IllegalArgumentException {
        Integer id = map.get(keyObject);
        // nextId advances only for a new key, so IDs stay dense: pairs with values a, b, a get IDs
        // 0, 1, 0 and nextId ends at 2.
        if (id == null) {
            id = this.nextId++;
            map.put(keyObject, id);
        }
        return id;
    }

    /**
     * Make sure the operator of a pair is supported.  Only equality and inequality
     * are supported.
     *
     * @param prop the property the pair is for
     * @param pair the PropertyPair itself
     * @throws StaplerException if the operator isn't supported
     */
    public static void checkOperator(GreywareProperty prop, MalwareDefsProtobuf.GreywarePropertyPair pair)
            throws StaplerException {
        int operator = pair.getOperator();
        if (operator != PropertyOperator.EQUAL.getValue()
                && operator != PropertyOperator.NOT_EQUAL.getValue()) {
            throw new StaplerException("Invalid operator in " + prop + " property pair: " + operator +
                    ". Only equality and inequality are supported.", 2);
        }
    }

    /**
     * Make sure a pair has a string value.
     *
     * @param prop the property the pair is for
     * @param pair the PropertyPair itself
     * @param needsZeroOperator true if the operator of the pair should be checked as well
     * @throws StaplerException if the string value is missing or the operator isn't supported
     */
    public static void checkStringValue(GreywareProperty prop, MalwareDefsProtobuf.GreywarePropertyPair pair,
                                        boolean needsZeroOperator) throws StaplerException {
        if (!pair.hasStringVal()) {
            throw new StaplerException("Greyware property pair " + prop + " missing string value", 2);
        }
        // The flag only decides whether the operator is checked; the string value is required
        // either way.
        if (needsZeroOperator) {
            checkOperator(prop, pair);
        }
    }

    /**
     * Look up the ID of an object passed in, and mark it up in the bitset passed.
     *
     * @param map the map we're holding on to, for which the keys are looked up
     * @param anObject the object looked up in the map
     * @param matchBits the bitset, marked at the position of the ID found
     * @return true iff an ID was found
     */
    private <T> boolean applyIfPresent(Map<T, Integer> map, T anObject,
                                       BitSet matchBits) throws IllegalArgumentException {
        Integer id = map.get(anObject);
        if (id != null) {
            // The bit index is the ID assigned in toProperty, which links a runtime string to the
            // property holder built for it.
            matchBits.set(id);
            return true;
        }

        return false;
    }

    public int getNextId() {
        return this.nextId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Property<GreywareProperty> toProperty(MalwareDefsProtobuf.GreywarePropertyPair pair) throws StaplerException {
        GreywareProperty prop;
        try {
            // An unknown property value surfaces as a StaplerException with code 2 rather than the
            // raw IllegalArgumentException.
            prop = GreywareProperty.valueOf(pair.getProperty());
        } catch (IllegalArgumentException e) {
            throw new StaplerException("Invalid property pair value in definitions", e, 2);
        }

        switch (prop) {
            // Only permission pairs are accepted; every other property reaches the default
            // branch and fails the load.
            case PERMISSION:
                checkStringValue(prop, pair, true);
                // Registering the permission string here is what lets applyToAll find it later under
                // the same ID.
                final int id = assignId(idByString, pair.getStringVal());
                return new GreywarePropertyHolder(prop, id);
            default:
                throw new StaplerException("Unexpected GreywareProperty value: " + prop, 2);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<MalwareDefsProtobuf.GreywarePropertyPair> extractPairs(MalwareDefsProtobuf.Expression expr) {
        return expr.getGreywarePropertyPairOperandsList();
    }

    /**
     * Apply matches for our greyware properties to the incoming matchBits passed in.
     * @param strings the strings to find IDs for
     * @param matchBits the bitset to mark up on those
     * @return true iff any matches were found and marked
     */
    public boolean applyToAll(String[] strings, BitSet matchBits) throws IllegalArgumentException {
        boolean foundSome = false;
        for (String s : strings) {
            // The |= operator does not short-circuit, so every string is looked up and marked even
            // after the first hit; an empty array returns false.
            foundSome |= applyIfPresent(this.idByString, s, matchBits);
        }
        return foundSome;
    }
}
