package app.network.probe;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/* Token for getting Gson to deserialize a list of HashMaps of Objects
 */
public class EventListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
  public EventListTypeToken() {}
}
