/*
 * Reads and writes per-app settings and rules through a ContentResolver, reaching each app's
 * provider through the app string passed to every method. setConfig turns numbered config fields
 * into strings, upsertValue stores them one row per Field, and getConfig turns them back into
 * typed values, so the two switches must agree on each field's format. Named VPN settings are
 * looked up by source with built-in fallbacks. Rules and servers are read, bulk-inserted and
 * deleted by their Type, Action and Source columns, and one shared instance from getInstance holds
 * the resolver used by every query.
 */
package app.rules;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.provider.ProviderUris;

import com.google.gson.Gson;
import com.lanretro.starmobile.xndc.rule.XNDCRule;
import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;
import com.lanretro.starmobile.xndc.rule.XNDCServer;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterDomain;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterOverride;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterSignature;
import com.lanretro.starmobile.xndc.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigStore {

    /**
     * Serialises value according to field and stores it, while a null value deletes the field's
     * rows instead. The delete path returns 1 whether or not a row existed; otherwise the result
     * of upsertValue is returned.
     */
    public int setConfig(String app, Integer field, Object value) {
        if (value == null) {
            //remove entry
            Uri url = ProviderUris.configUri(app);
            String selection = String.format("%s = \"%s\"", "Field", field);
            Cursor cursor = resolver.query(url, new String[]{"Value"}, selection, null, null);
            // The delete runs only when the query found a row for this Field, so clearing an unset
            // field changes nothing.
            if (cursor != null && cursor.getCount() > 0) {
                int result = resolver.delete(url, selection, null);
                String log = "Clear values for " + field +  ": " + result;
            }

            if (cursor != null) {
                cursor.close();
            }
            return 1;
        }
        Gson gson = new Gson();
        String strvalue = "";
        switch (field) {
            case 10: {
                // only entries with a recognised IP version are kept
                ArrayList<String> url_list = new ArrayList<>();
                // Field 10 expects an ArrayList of strings, and an entry is kept only when
                // CommonUtils.getIPVersion does not return 0, so the stored JSON can be shorter
                // than the input.
                ArrayList<String> value_list = (ArrayList<String>)value;
                for (String value_str : value_list) {
                    if (CommonUtils.getIPVersion(value_str) != 0) {
                        url_list.add(value_str);
                    }
                }
                strvalue = gson.toJson(url_list);
                break;
            }

            case 11: {
                // Field 11 is written as a Gson array of CIDR objects, which getConfig reads back
                // with CidrListType.
                List<CommonUtils.CIDR> list = (ArrayList<CommonUtils.CIDR>)value;
                strvalue = gson.toJson(list);
                break;
            }

            case 16:
            case 17:
            case 26: {
                List<String> list = (ArrayList<String>)value;
                strvalue = gson.toJson(list);
                break;
            }
            case 19:
            case 22:
            case 34:
            case 36:
                // These fields are stored as the value's text; getConfig parses them back with
                // Integer.parseInt.
                strvalue = String.valueOf(value);
                break;
            case 27:
            case 30:
            case 32:
            case 33:
            case 35:
                // Booleans become "1" or "0": setConfig(app, 27, false) stores "0", and
                // getConfig(app, 27) then returns false.
                strvalue = ((Boolean)value).booleanValue() ? "1" : "0";
                break;
            default:
                // Any other field must already be given a String, or this cast throws
                // ClassCastException.
                strvalue = (String) value;
                break;
        }

        return upsertValue(app, field, strvalue);
    }

    /**
     * Keeps a single Value row per Field, updating it when it exists and inserting it otherwise.
     * Returns 1 on success, and -1 when the update changes a row count other than 1 or the insert
     * yields no Uri.
     */
    public final int upsertValue(String app, Integer field, String strvalue) {
        Uri url = ProviderUris.configUri(app);
        ContentValues values = new ContentValues();
        values.put("Field", field);
        values.put("Value", strvalue);
        //  update if exist, insert if not exist
        String selection = String.format("%s = \"%s\"", "Field", field);
        Cursor cursor = resolver.query(url, new String[]{"Value"}, selection, null, null);
        // A null cursor is treated as no existing row and leads to an insert.
        if (cursor != null && cursor.getCount() > 0) {
            int count = resolver.update(url, values, selection, null);
            if (count != 1) {
                return -1;
            }
        } else {
            Uri uri_result = null;
            try {
                // An exception from insert is swallowed and leaves uri_result null, which is
                // reported as -1.
                uri_result = resolver.insert(url, values);
            } catch (Exception e) {

            }
            if (uri_result == null) {
                return -1;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return 1;
    }

    /**
     * Reads the stored string for field and converts it back to the type setConfig wrote, falling
     * back to a default when the value is absent or cannot be parsed.
     */
    public Object getConfig(String app, Integer field) {
        Gson gson = new Gson();
        Type stringlist_token = new StringListType().getType();
        Type cidr_list_token = new CidrListType().getType();

        switch (field) {
            case 10:
            case 16:
            case 17:
            case 26: {
                String strvalue = getConfigValue(app,field);
                // A missing row gives the empty string, which Gson parses to null, so callers of
                // these list fields can receive null rather than an empty list.
                return gson.fromJson(strvalue, stringlist_token);
            }
            case 11: {
                String strvalue2 = getConfigValue(app,field);
                return gson.fromJson(strvalue2, cidr_list_token);
            }
            case 27:
            case 30: {
                String strvalue4 = getConfigValue(app,field);
                // Fields 27 and 30 default to true when no row exists, while 32, 33 and 35 below
                // default to false because "" is not "1".
                if(strvalue4.isEmpty()){
                    return true;
                }
                return strvalue4.equals("1");
            }
            case 32:
            case 33:
            case 35: {
                String fromDb = getConfigValue(app,field);
                return fromDb.equals("1");
            }
            case 19:
            case 22: {
                String level = getConfigValue(app,field);
                // Missing or non-numeric text leaves the result at 0: a stored "3" returns 3 and
                // an absent row returns 0.
                Integer result = 0;
                try{
                    result = Integer.parseInt(level);
                }catch (NumberFormatException e){
                    String log = "Invalid value for config: "+ field + " : " + level;
                }
                return result;
            }
            case 36: {
                String level = getConfigValue(app,field);
                Integer result = 0;
                try{
                    result = Integer.parseInt(level);
                }catch (NumberFormatException e){
                }
                return result;
            }
            case 18: {
                // Field 18 is not stored. It is the sum of the Block counts for the Blacklist and
                // Category reasons, with an empty count taken as 0, so "4" and "" give 4.
                String count = getBlockCount(app, "Block", "Blacklist");
                Integer  value1 = 0, value2 = 0;
                try {
                    if (!count.isEmpty()) value1 = Integer.parseInt(count);
                    count = getBlockCount(app, "Block", "Category");
                    if (!count.isEmpty()) value2 = Integer.parseInt(count);
                }catch (NumberFormatException e){
                }

                return value1 + value2;
            }
            case 0:
                return "2.3.0.48";
            case 34: {
                String strategy = getConfigValue(app, field);
                // Field 34 falls back to the index of XNDCServer.State.Disabled when no number is
                // stored.
                Integer result = XNDCServer.State.Disabled.getIndex();
                try{
                    result = Integer.parseInt(strategy);
                }catch (NumberFormatException e){
                }
                return result;
            }
            default:
                // Other fields return the raw stored string, or "" when absent; this includes
                // field 14 written by setFlag.
                return getConfigValue(app,field);

        }

    }

    /**
     * Returns the Value column of the first row matching field, or "" when the query gives no
     * cursor or no rows.
     */
    public final String getConfigValue(String app, Integer field){
        Uri uri = ProviderUris.configUri(app);

        String selection = String.format("%s = \"%s\"", "Field", field);
        Cursor cursor = resolver.query(uri,
                new String[]{"Value"}, selection, null, null);

        String str = "";
        if (cursor !=null && cursor.getCount() > 0){
            cursor.moveToFirst();

            str = cursor.getString(cursor.getColumnIndex("Value"));

        }

        if (cursor != null) {
            cursor.close();
        }
        return str;

    }

    /**
     * Stores the flag under field 14 as "1" or "0"; getConfig has no case for 14, so reading it
     * back yields that string.
     */
    public int setFlag(String pkg, boolean newValue) {
        String value = newValue ? "1" : "0";
        return upsertValue(pkg,14,value);
    }


    /**
     * Returns the first Count in the app's counts table for the given Action and Reason as text,
     * or "" when nothing matches.
     */
    public final String getBlockCount(String app, String action, String reason) {
        Uri uri = ProviderUris.countsUri(app);

        String selection = String.format("%s = \"%s\" AND %s = \"%s\"", "Action", action, "Reason", reason);
        Cursor cursor = resolver.query(uri,
                new String[]{"Count"},
                selection,null, null);

        String str = "";
        if (cursor !=null && cursor.getCount() > 0){
            cursor.moveToFirst();

            str = cursor.getString(cursor.getColumnIndex("Count"));

        }

        if (cursor != null) {
            cursor.close();
        }
        return str;

    }

    /**
     * Resolves a named setting from the CUSTOMER source, then SHASTA, and only then from the
     * built-in defaults below, and the first non-empty value wins. For example, "CacheCount" with
     * no stored rows returns "1000", and an unknown name returns "".
     */
    public String getConfigWithDefault(String app, String config) {
        if (config.length() == 0) return "";
        String result = "";

        result = getConfigForSource(app, config, XNDCRuleSource.CUSTOMER);
        if(result.length() != 0){
            return result;
        }
        result = getConfigForSource(app, config, XNDCRuleSource.SHASTA);
        if(result.length() != 0){
            return result;
        }

        //default value
        switch (config) {
            case "EnableSecureDNS":
                result  = "false";
                break;
            case "EnableSignatures":
                result  = "true";
                break;
            case "EnableUrlReputation":
                result  = "true";
                break;
            case "CacheCount":
                result =  Integer.toString(1000);
                break;
            case "UpQSize":
                result =  Integer.toString(31);
                break;
            case "DownQSize":
                result =  Integer.toString(31);
                break;
            case "TcpLeading":
                result =  Integer.toString(400);
                break;
            case "TeleLevel":
                result =  Integer.toString(2) ;
                break;
            default:
                result =  "";
                break;
        }

        return result;
    }

    public boolean isConfigEnabled(String app, String config) {
        // Only the exact text "true" counts as enabled, so "EnableSignatures" with nothing stored
        // is enabled by its default, while a stored "1" is not.
        return getConfigWithDefault(app,config).equals("true");
    }

    public final String getConfigForSource(String app, String config, XNDCRuleSource src) {
        // This Uri is built directly from the app string rather than through ProviderUris.
        Uri uri = Uri.parse("content://" + app + ".xndcprovider/VPNConfig");

        String selection = String.format("%s = \"%s\" AND %s = \"%s\"", "Config", config, "Source", src.getIdx());
        Cursor cursor = resolver.query(uri,
                new String[]{"Value"}, selection, null, null);

        String str = "";
        if (cursor !=null && cursor.getCount() > 0){
            cursor.moveToFirst();

            str = cursor.getString(cursor.getColumnIndex("Value"));

        }

        if (cursor != null) {
            cursor.close();
        }
        return str;

    }

    /**
     * Unions the values of rules with Type 1, 2 and 3 for one source, with action_type matched
     * against the Action column. The set drops a value that appears under more than one Type.
     */
    public Set<String> getAllValues(String app, int action_type, XNDCRuleSource src) {
        Set<String> list = new HashSet<>();
        Set<String> strings = getValuesBySource(app, 1, action_type, src.getIdx());
        Set<String> strings2 = getValuesBySource(app, 2, action_type, src.getIdx());
        Set<String> strings3 = getValuesBySource(app, 3, action_type, src.getIdx());
        list.addAll(strings);
        list.addAll(strings2);
        list.addAll(strings3);
        return list;
    }

    /**
     * The first int is matched to the Type column and the second to Action. Repeated values
     * collapse into one entry, and a null cursor gives an empty set.
     */
    public Set<String> getValuesByAction(String app, int action_type, int type) {
        Uri uri = ProviderUris.rulesUri(app);
        Set<String> list = new HashSet<>();

        String selection = String.format("%s = \"%s\" AND %s = \"%s\"", "Type", action_type, "Action", type);
        Cursor cursor = resolver.query(uri,
                new String[]{"Value"}, selection, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String str = cursor.getString(cursor.getColumnIndex("Value"));
                list.add(str);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Adds a Source filter to the query in getValuesByAction, with the same order of arguments:
     * the first int goes to Type and the second to Action.
     */
    public Set<String> getValuesBySource(String app, int action_type, int type, Integer source) {
        Uri uri = ProviderUris.rulesUri(app);
        Set<String> list = new HashSet<>();

        String selection = String.format("%s = \"%s\" AND %s = \"%s\" AND %s = \"%s\"", "Type", action_type, "Action", type, "Source", source);
        Cursor cursor = resolver.query(uri,
                new String[]{"Value"}, selection, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String str = cursor.getString(cursor.getColumnIndex("Value"));
                list.add(str);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Builds a server from each Type 8 rule value for the given Action and Source. Each server
     * takes that action as its type and the enum found in XNDCRuleSource.map under the source
     * index.
     */
    public final Set<XNDCServer> getServers(String app, int action, int source) {
        Set<XNDCServer> rs = new HashSet<>();

        Set<String> values = getValuesBySource(app, 8, action, source);
        for (String str : values) {
            XNDCServer server = new XNDCServer(str);
            server.setType(action);
            server.setSource((XNDCRuleSource) XNDCRuleSource.map.get(source));
            rs.add(server);
        }

        return rs;
    }

    public Set<XNDCServer> getServersOrDefault(String app, int action) {
        // SHASTA servers take precedence, and PRODUCT servers are returned only when SHASTA has
        // none for this action.
        Set<XNDCServer> shastaRule = getServers(app, action, XNDCRuleSource.SHASTA.getIdx());
        if(shastaRule.size() == 0){
            return getServers(app, action, XNDCRuleSource.PRODUCT.getIdx());
        }
        return shastaRule;
    }

    /**
     * Returns every rule stored for one source, copying Value, Action and Type from each row and
     * mapping the source index back to its enum.
     */
    public List<XNDCRule> getRules(String app, int source) {
        Uri uri = ProviderUris.rulesUri(app);

        String selection = String.format("%s = \"%s\"", "Source", source);
        Cursor cursor = resolver.query(uri,
                new String[]{"Value", "Action", "Type"}, selection, null, null);

        List<XNDCRule> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String str = cursor.getString(cursor.getColumnIndex("Value"));
                Integer action = cursor.getInt(cursor.getColumnIndex("Action"));
                Integer type = cursor.getInt(cursor.getColumnIndex("Type"));

                XNDCRule rule = new XNDCRule();
                rule.setValue(str);
                rule.setAction(action);
                rule.setType(type);
                rule.setSource((XNDCRuleSource) XNDCRuleSource.map.get(source));
                list.add(rule);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Turns each rule into a row of Type, Value, Source index and Action and inserts them all in
     * one bulkInsert call, returning the count the resolver reports. Every rule needs a non-null
     * source, since getIdx() is called on it.
     */
    public int insertRules(String app, Set<XNDCRule> rules) {
        Uri url = ProviderUris.rulesUri(app);
        List<ContentValues> values = new ArrayList<>();
        for (XNDCRule rule : rules) {
            ContentValues value = new ContentValues();
            value.put("Type", rule.getType());
            value.put("Value", rule.getValue());
            value.put("Source", rule.getSource().getIdx());
            value.put("Action", rule.getAction());
            values.add(value);
        }

        int status = resolver.bulkInsert(url, values.toArray(new ContentValues[values.size()]));

        return status;
    }

    public int insertDomains(String app, Set<XNDCWebFilterDomain> domains) {
        Set<XNDCRule> rules = new HashSet<>();
        // Domains are XNDCRule subtypes, so the set is widened and stored as ordinary rules; the
        // signature and override inserts do the same.
        rules.addAll(domains);

        return insertRules(app, rules);
    }

    public int insertSignatures(String app, Set<XNDCWebFilterSignature> signatures) {
        Set<XNDCRule> rules = new HashSet<>();
        rules.addAll(signatures);

        return insertRules(app, rules);
    }

    public int insertServers(String app, Set<XNDCServer> servers) {
        Set<XNDCRule> rules = new HashSet<>();
        for (XNDCServer server : servers) {
            // Each server supplies its row through getRule() rather than being added itself.
            rules.add(server.getRule());
        }

        return insertRules(app, rules);
    }

    public int insertOverrides(String app, Set<XNDCWebFilterOverride> overrides) {
        Set<XNDCRule> rules = new HashSet<>();
        rules.addAll(overrides);

        return insertRules(app, rules);
    }

    /**
     * Reads Type 8 values with Action equal to type across all sources; unlike getServers, no
     * source is set on the resulting servers.
     */
    public Set<XNDCServer> getServersByType(String app, int type) {
        Set<XNDCServer> rs = new HashSet<>();

        Set<String> values = getValuesByAction(app, 8, type);
        for (String str : values) {
            XNDCServer server = new XNDCServer(str);
            server.setType(type);
            rs.add(server);
        }

        return rs;
    }

    public ConfigStore(Context context)
    {
        resolver = context.getContentResolver();
    }

    /**
     * Lazily creates one shared instance under the class lock, so once it exists later calls
     * ignore the context they pass.
     */
    public static synchronized ConfigStore getInstance(Context context)
    {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }


    public static ConfigStore instance;
    public ContentResolver resolver;

    /**
     * Deletes every rule of one Type from one source and returns the number of rows removed.
     */
    public final int deleteRules(String app, int type, XNDCRuleSource src) {
        Uri uri = ProviderUris.rulesUri(app);

        String selection = String.format("%s = \"%s\" AND %s = \"%s\"", "Type", type, "Source", src.getIdx());
        return resolver.delete(uri, selection, null);
    }

    public final int deleteRulesByAction(String app, int type, XNDCRuleSource src, Integer action) {
        Uri uri = ProviderUris.rulesUri(app);
        // Narrows the deleteRules filter to one Action as well.
        String selection = String.format("%s = \"%s\" AND %s = \"%s\" AND %s = \"%s\"", "Type", type, "Source", src.getIdx(), "Action", action);
        return resolver.delete(uri, selection, null);
    }

}
