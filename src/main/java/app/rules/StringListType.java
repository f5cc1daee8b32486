/*
 * Gson type token for reading a stored JSON array back as an ArrayList of String.
 */
package app.rules;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListType extends TypeToken<ArrayList<String>>{}
