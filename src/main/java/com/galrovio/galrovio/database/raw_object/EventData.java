/*
 * Contract letting callers read and replace an event's serializable payload map.
 */
package com.galrovio.galrovio.database.raw_object;

import java.io.Serializable;
import java.util.HashMap;

public interface EventData {

   void setData(HashMap<String, Serializable> data );

   HashMap<String, Serializable> getData();

}
