/*
 * Gson type token for reading a stored JSON array back as an ArrayList of CommonUtils.CIDR.
 */
package app.rules;

import com.google.gson.reflect.TypeToken;
import com.lanretro.starmobile.xndc.utils.CommonUtils;

import java.util.ArrayList;

public class CidrListType extends TypeToken<ArrayList<CommonUtils.CIDR>> {
}
