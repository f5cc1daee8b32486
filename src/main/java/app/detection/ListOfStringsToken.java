/*
 * A Gson TypeToken subclass that captures the generic type List<String>.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListOfStringsToken extends TypeToken<List<String>> {
    public ListOfStringsToken(SharedVarsCache applicationBackground) {
    }
}
