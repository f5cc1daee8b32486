package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GreywareStringTables {

    public static final String DEFAULT_LANGUAGE = CommonUtils.toLowerCase("en");
    // StringTables for many different languages.
    public Map<String, Map<String, String>> stringTables;

    public GreywareStringTables(List<MalwareDefsProtobuf.StringTable> protoBufStringTables) {
        stringTables = new HashMap<String, Map<String, String>>();
        // The list is copied because addProtoBufStringTables removes every entry it consumes,
        // which would otherwise empty the caller's list.
        addProtoBufStringTables(new ArrayList<MalwareDefsProtobuf.StringTable>(protoBufStringTables));
    }

    public GreywareStringTables(Map<String, Map<String, String>> stringTables) {
        // The caller's map is kept, not copied, so later changes on either side are shared; null
        // becomes an empty map.
        this.stringTables = stringTables == null? new HashMap<String, Map<String, String>>():stringTables;
    }

    public GreywareStringTables() {
        stringTables = new HashMap<String, Map<String, String>>();
    }

    private boolean containsStringId(String language, String id) {
        Map<String, String> stringTable = stringTables.get(language);
        return stringTable != null ? stringTable.get(id) != null : false;
    }

    public static String getIso639code(String language) {
        if (language == null)
            return language;
        try {
            // We take everything before the last hyphen e.g for "en-GB" we'll get "en"
            language = language.substring(0, language.lastIndexOf('-'));
        } catch (StringIndexOutOfBoundsException e) {
            // No hyphen in the name: keep it as it is.
        }
        return language;
    }

    //Must pass in a copy of the list otherwise caller can no longer use its list
    public boolean addProtoBufStringTables(List<MalwareDefsProtobuf.StringTable> protoBufStringTables) {
        // This stays true unless some id was already present for its language before this call,
        // including an empty input list.
        boolean newStringTableAdded = true;
        for (Iterator<MalwareDefsProtobuf.StringTable> iterator = protoBufStringTables.iterator(); iterator.hasNext(); ) {
            MalwareDefsProtobuf.StringTable stringTable = iterator.next();
            //convert to lower case to ensure matches. ex. languageName "en-gb" vs "en-GB"
            String languageName = CommonUtils.toLowerCase(stringTable.getLanguageName());

            Map<String, String> newStringTable = new HashMap<String, String>();
            for (MalwareDefsProtobuf.StringIDValuePair idValuePair : stringTable.getStringIDValPairsList()) {
                //convert to lower case to ensure matches
                String id = CommonUtils.toLowerCase(idValuePair.getStringID());
                // This checks the table stored before this call, not the one being built, so
                // duplicate ids inside one incoming table don't set false.
                if (containsStringId(languageName, id)) {
                    newStringTableAdded = false;
                }
                newStringTable.put(id, idValuePair.getStringVal());
            }

            // A language's existing table is replaced whole, not merged, so ids missing from the
            // new table are dropped.
            stringTables.put(languageName, newStringTable);
            iterator.remove();
        }
        return newStringTableAdded;
    }

    /**
     * Checks if the DEFAULT_LANGUAGE(English) table exist.
     */
    public boolean checkDefaultTableExists() {
        Map<String, String> enStringTable = stringTables.get(DEFAULT_LANGUAGE);
        // An empty default table counts as missing.
        return enStringTable != null ? enStringTable.size() != 0: false;
    }

    /**
     * Check the string id exists in DEFAULT_LANGUAGE and check the id exists in other languages.
     *
     * @param stringID a string to compare with StringTable.
     * @return first non-default language not having the 'stringID'; null if string exists in all languages
     */
    public String checkStringID(String stringID) {
        String id = CommonUtils.toLowerCase(stringID);

        Map<String, String> enStringTable = stringTables.get(DEFAULT_LANGUAGE);
        if (enStringTable != null && enStringTable.containsKey(id)) {
            // HashMap order is unspecified, so which missing language is returned can vary. The
            // default table itself always passes here.
            for (String language : stringTables.keySet()) {
                Map<String, String> stringTable = stringTables.get(language);
                if (!stringTable.containsKey(id)) {
                    return language;
                }
            }
            return null;
        } else {
            // will return DEFAULT_LANGUAGE if the stringID key doesn't match a valid id
            return DEFAULT_LANGUAGE;
        }
    }

    public List<String> getLanguages() {
        return Collections.unmodifiableList(new ArrayList<String>(stringTables.keySet()));
    }

    public Map<String, Map<String, String>> getStringTables() {
        // Only the outer map is read-only; the inner tables can still be changed.
        return Collections.unmodifiableMap(stringTables);
    }

    // Will return the value for the given stringID and language
    public String getStringValue(String lang, String stringID) {
        String language = CommonUtils.toLowerCase(lang);
        String id = CommonUtils.toLowerCase(stringID);

        Map<String, String> stringTable = stringTables.get(language);

        // Fall back to the base language, e.g. "en" for "en-gb"
        if (stringTable == null) {
            stringTable = stringTables.get(getIso639code(language));
        }

        if (stringTable != null) {
            String stringValue = stringTable.get(id);
            if (stringValue != null) {
                return stringValue;
            }
        }

        //if fails to find the corresponding language name, it will then try English
        if (!language.equals(DEFAULT_LANGUAGE)) {
            stringTable = stringTables.get(DEFAULT_LANGUAGE);

            if (stringTable == null) {
                // This is a last resort when no "en" table exists, for tables keyed by the full
                // name.
                stringTable = stringTables.get("english");
            }
        }

        return stringTable == null ? null : stringTable.get(id);
    }

    /**
     * For lazy-loading: return true if one of the localized string table needs to be loaded from storage.
     */
    public boolean needLazyLoading(Set<String> inRamLanguages, Set<String> languagesGreywareDefsTable) {
        for (String language : inRamLanguages) {
            // the language is in both sets but its table is not loaded yet
            if (languagesGreywareDefsTable.contains(language) && !stringTables.containsKey(language)) {
                return true;
            }
        }
        return false;
    }

    public List<MalwareDefsProtobuf.StringTable> toProtoBuf() {
        List<MalwareDefsProtobuf.StringTable> protoBufStringTables = new ArrayList<MalwareDefsProtobuf.StringTable>();

        for (Map.Entry<String, Map<String, String>> entry : stringTables.entrySet()) {
            String language = entry.getKey();
            Map<String, String> idToStringMap = entry.getValue();
            int i = 0;
            MalwareDefsProtobuf.StringTable.Builder protoBufStringTable = MalwareDefsProtobuf.StringTable.newBuilder();
            protoBufStringTable.setLanguageName(language);

            for (Map.Entry<String, String> entry1 : idToStringMap.entrySet()) {
                MalwareDefsProtobuf.StringIDValuePair.Builder protoBufIdValPair = MalwareDefsProtobuf.StringIDValuePair.newBuilder();
                protoBufIdValPair.setStringID(entry1.getKey());
                protoBufIdValPair.setStringVal(entry1.getValue());
                // Because i starts at 0 and rises by one, each pair is appended in map iteration
                // order.
                protoBufStringTable.addStringIDValPairs(i++, protoBufIdValPair);
            }
            protoBufStringTables.add(protoBufStringTable.build());
        }
        return protoBufStringTables;
    }
}
