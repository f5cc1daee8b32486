package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.List;

/**
 *
 * @param <ProtoPropertyPairType> proto type, which contains tag as well as pattern
 * @param <PropertyType> corresponding tag
 */
public interface PropertyPairConverter<ProtoPropertyPairType, PropertyType> {
    /**
     * extract the tag/pattern pairs to form an expression for evaluation
     * @param expr expression to read the pairs from
     * @return pairs of tag/pattern
     */
    List<ProtoPropertyPairType> extractPairs(MalwareDefsProtobuf.Expression expr);

    /**
     * create an property/pattern combination
     * @param pair tag/pattern pair
     * @return property/pattern combination
     */
    Property<PropertyType> toProperty(ProtoPropertyPairType pair) throws StaplerException;
}
