/*
 * Builds two lookup tables between web filter category names and numeric category IDs when the
 * class is first initialized, one table for each direction. A name read from configuration can
 * become an ID, and an ID can be shown as a name again. The static block declares every ID as a
 * local constant, fills the name-to-ID map, then fills the ID-to-name map from the same constants.
 * The class has no instances or methods, so callers read the two public maps directly, and nothing
 * in the class writes to them after initialization.
 */
package com.lanretro.starmobile.xndc.rule;

import java.util.HashMap;

/**
 * This class stores mapping table between category name and category ID.
 */
public class XNDCRuleCategory {
    /**
     * Name-to-ID table. Keys match exactly, including case, spaces and slashes: get("Gambling")
     * returns 11, while get("gambling") or get("Gambling ") returns null. Unboxing that null into
     * an int throws NullPointerException, so callers handling names from outside should check for
     * null or use getOrDefault. Entries put during class initialization are visible to every
     * thread that later uses the class, because class initialization completes before the class is
     * used.
     */
    public static final HashMap<String, Integer> CategoryStrToIntMap = new HashMap<String, Integer>();
    /**
     * ID-to-name table, filled with the inverse of the pairs above. Keys are Integer, so get(66)
     * returns "Travel" whether the caller passes an int or an Integer. IDs with no entry, such as
     * 2 or 8, return null rather than a fallback name. The field is final but the HashMap is not
     * read-only, so any code can still put or remove entries, and such changes are not mirrored in
     * the other table.
     */
    public static final HashMap<Integer, String> CategoryIntToStrMap = new HashMap<Integer, String>();

    static {
        // The IDs are locals of this static block, so they disappear once it ends and no other
        // class can refer to them by name; outside code sees only the numbers, through the maps.
        // To add a category, declare its ID here and add one put to each map below. A put with a
        // key that is already present silently replaces the earlier value instead of failing, so a
        // duplicated ID or name would overwrite an entry.
        final int CategoryAdult = 1;
        final int CategoryPorn = 3;
        final int CategoryEdu = 4;
        final int CategoryApparel = 5;
        final int CategoryNudity = 6;
        final int CategoryExtreme = 7;
        // IDs rise down the list but are not contiguous: 2, 8, 10, 12 and 13 are skipped by this
        // point, and larger gaps follow, for example 73 through 82 before 83. Code must not use an
        // ID as an array index or assume that every number between 1 and 114 has a name.
        final int CategoryQuestionable = 9;
        final int CategoryGambling = 11;
        final int CategoryViolence = 14;
        final int CategoryWeapons = 15;
        final int CategoryAbortion = 16;
        final int CategoryHacking = 17;
        final int CategoryPhish = 18;
        final int CategoryEntertainment = 20;
        final int CategoryBusiness = 21;
        final int CategoryAltReligion = 22;
        final int CategoryAlcohol = 23;
        final int CategoryTobacco = 24;
        final int CategoryDrugs = 25;
        final int CategoryChildAbuse = 26;
        final int CategoryEducation = 27;
        final int CategoryCharity = 29;
        final int CategoryArt = 30;
        final int CategoryFinance = 31;
        final int CategoryBroker = 32;
        final int CategoryGames = 33;
        final int CategoryGovernment = 34;
        final int CategoryMilitary = 35;
        final int CategoryPolitics = 36;
        final int CategoryHealth = 37;
        final int CategoryComputers = 38;
        final int CategorySearch = 40;
        final int CategoryBadSources = 43;
        final int CategoryBotnets = 44;
        final int CategoryJobSearch = 45;
        final int CategoryNews = 46;
        final int CategoryPersonals = 47;
        final int CategoryReference = 49;
        final int CategoryMixed = 50;
        final int CategoryIM = 51;
        final int CategoryEmail = 52;
        final int CategoryForum = 53;
        final int CategoryReligion = 54;
        final int CategorySocial = 55;
        final int CategoryStorage = 56;
        final int CategoryRemoteAccess = 57;
        final int CategoryShopping = 58;
        final int CategoryAuction = 59;
        final int CategoryRealEstate = 60;
        final int CategorySociety = 61;
        final int CategoryPersonalPages = 63;
        final int CategoryFood = 64;
        final int CategorySports = 65;
        final int CategoryTravel = 66;
        final int CategoryVehicles = 67;
        final int CategoryHumor = 68;
        final int CategoryDownloads = 71;
        final int CategoryP2TSurf = 72;
        final int CategoryP2P = 83;
        final int CategoryStreaming = 84;
        final int CategoryWebApps = 85;
        final int CategoryProxy = 86;
        final int CategoryChildren = 87;
        final int CategoryAds = 88;
        final int CategoryHosting = 89;
        final int CategoryUnrated = 90;
        final int CategorySuspicious = 92;
        final int CategoryAltSexuality = 93;
        final int CategoryLGBT = 94;
        final int CategoryTranslation = 95;
        final int CategoryNonViewable = 96;
        final int CategoryContent = 97;
        final int CategoryPlaceholder = 98;
        final int CategorySpam = 101;
        final int CategoryPUP = 102;
        final int CategoryDynamic = 103;
        final int CategoryCards = 106;
        final int CategoryInformational = 107;
        final int CategoryInternetTelephony = 110;
        final int CategoryOnlineMeetings = 111;
        final int CategoryMediaSharing = 112;
        final int CategoryRadioAudio = 113;
        // 114 is the highest ID declared and 1 the lowest, so 0 and negative numbers never have a
        // name in either map.
        final int CategoryTVVideo = 114;

        // Name-to-ID direction. Names are display strings with spaces, slashes, hyphens and
        // parentheses; for example "Peer-to-Peer (P2P)" maps to 83. No trimming or normalizing
        // happens, so callers must pass names unchanged. HashMap keeps no insertion order, so
        // iterating this map does not yield the categories in the order listed here.
        CategoryStrToIntMap.put("Adult/Mature Content", CategoryAdult);
        CategoryStrToIntMap.put("Pornography", CategoryPorn);
        CategoryStrToIntMap.put("Sex Education", CategoryEdu);
        CategoryStrToIntMap.put("Intimate Apparel/Swimsuit", CategoryApparel);
        CategoryStrToIntMap.put("Nudity", CategoryNudity);
        CategoryStrToIntMap.put("Extreme", CategoryExtreme);
        // A slash belongs to one name and does not separate several categories:
        // "Scam/Questionable/Illegal" is a single key mapping to 9, and "Scam" alone returns null.
        CategoryStrToIntMap.put("Scam/Questionable/Illegal", CategoryQuestionable);
        CategoryStrToIntMap.put("Gambling", CategoryGambling);
        CategoryStrToIntMap.put("Violence/Hate/Racism", CategoryViolence);
        CategoryStrToIntMap.put("Weapons", CategoryWeapons);
        CategoryStrToIntMap.put("Abortion", CategoryAbortion);
        CategoryStrToIntMap.put("Hacking", CategoryHacking);
        CategoryStrToIntMap.put("Phishing", CategoryPhish);
        CategoryStrToIntMap.put("Entertainment", CategoryEntertainment);
        CategoryStrToIntMap.put("Business/Economy", CategoryBusiness);
        CategoryStrToIntMap.put("Alternative Spirituality/Belief", CategoryAltReligion);
        CategoryStrToIntMap.put("Alcohol", CategoryAlcohol);
        CategoryStrToIntMap.put("Tobacco", CategoryTobacco);
        CategoryStrToIntMap.put("Illegal Drugs", CategoryDrugs);
        CategoryStrToIntMap.put("Child Pornography", CategoryChildAbuse);
        CategoryStrToIntMap.put("Education", CategoryEducation);
        CategoryStrToIntMap.put("Charitable Organizations", CategoryCharity);
        CategoryStrToIntMap.put("Art/Culture", CategoryArt);
        CategoryStrToIntMap.put("Financial Services", CategoryFinance);
        CategoryStrToIntMap.put("Brokerage/Trading", CategoryBroker);
        CategoryStrToIntMap.put("Games", CategoryGames);
        CategoryStrToIntMap.put("Government/Legal", CategoryGovernment);
        CategoryStrToIntMap.put("Military", CategoryMilitary);
        CategoryStrToIntMap.put("Political/Activist Groups", CategoryPolitics);
        CategoryStrToIntMap.put("Health", CategoryHealth);
        CategoryStrToIntMap.put("Computers/Internet", CategoryComputers);
        CategoryStrToIntMap.put("Search Engines/Portals", CategorySearch);
        CategoryStrToIntMap.put("Malicious Sources", CategoryBadSources);
        CategoryStrToIntMap.put("Malicious Outbound Data/Botnets", CategoryBotnets);
        CategoryStrToIntMap.put("Job Search/Careers", CategoryJobSearch);
        CategoryStrToIntMap.put("News/Media", CategoryNews);
        CategoryStrToIntMap.put("Personals/Dating", CategoryPersonals);
        CategoryStrToIntMap.put("Reference", CategoryReference);
        CategoryStrToIntMap.put("Open/Mixed Content", CategoryMixed);
        CategoryStrToIntMap.put("Chat/Instant Messaging", CategoryIM);
        CategoryStrToIntMap.put("Email", CategoryEmail);
        CategoryStrToIntMap.put("Newsgroups/Forums", CategoryForum);
        CategoryStrToIntMap.put("Religion", CategoryReligion);
        CategoryStrToIntMap.put("Social Networking", CategorySocial);
        CategoryStrToIntMap.put("Online Storage", CategoryStorage);
        CategoryStrToIntMap.put("Remote Access Tools", CategoryRemoteAccess);
        CategoryStrToIntMap.put("Shopping", CategoryShopping);
        CategoryStrToIntMap.put("Auctions", CategoryAuction);
        CategoryStrToIntMap.put("Real Estate", CategoryRealEstate);
        CategoryStrToIntMap.put("Society/Daily Living", CategorySociety);
        CategoryStrToIntMap.put("Personal Pages/Blogs", CategoryPersonalPages);
        CategoryStrToIntMap.put("Restaurants/Dining/Food", CategoryFood);
        CategoryStrToIntMap.put("Sports/Recreation", CategorySports);
        CategoryStrToIntMap.put("Travel", CategoryTravel);
        CategoryStrToIntMap.put("Vehicles", CategoryVehicles);
        CategoryStrToIntMap.put("Humor/Jokes", CategoryHumor);
        CategoryStrToIntMap.put("Software Downloads", CategoryDownloads);
        CategoryStrToIntMap.put("Pay to Surf", CategoryP2TSurf);
        CategoryStrToIntMap.put("Peer-to-Peer (P2P)", CategoryP2P);
        // Only the string and the number are stored, so the local's name never matters at run
        // time. Lookups use "Audio/Video Clips", which gives 84 and stays distinct from
        // "Radio/Audio Streams" (113) and "TV/Video Streams" (114) further down.
        CategoryStrToIntMap.put("Audio/Video Clips", CategoryStreaming);
        CategoryStrToIntMap.put("Web Applications", CategoryWebApps);
        CategoryStrToIntMap.put("Proxy Avoidance", CategoryProxy);
        CategoryStrToIntMap.put("For Kids", CategoryChildren);
        CategoryStrToIntMap.put("Web Advertisements", CategoryAds);
        CategoryStrToIntMap.put("Web Hosting", CategoryHosting);
        // "Unrated" is an ordinary entry with ID 90; nothing here maps unknown names to it, so a
        // name missing from the table still returns null.
        CategoryStrToIntMap.put("Unrated", CategoryUnrated);
        CategoryStrToIntMap.put("Suspicious", CategorySuspicious);
        CategoryStrToIntMap.put("Alternative Sexuality/Lifestyles", CategoryAltSexuality);
        CategoryStrToIntMap.put("LGBT", CategoryLGBT);
        CategoryStrToIntMap.put("Translation", CategoryTranslation);
        // "Non-viewable" is written with a lower-case v, and keys are case-sensitive, so
        // "Non-Viewable" returns null.
        CategoryStrToIntMap.put("Non-viewable", CategoryNonViewable);
        CategoryStrToIntMap.put("Content Servers", CategoryContent);
        CategoryStrToIntMap.put("Placeholders", CategoryPlaceholder);
        CategoryStrToIntMap.put("Spam", CategorySpam);
        CategoryStrToIntMap.put("Potentially Unwanted Software", CategoryPUP);
        CategoryStrToIntMap.put("Dynamic DNS Host", CategoryDynamic);
        CategoryStrToIntMap.put("Greeting Cards", CategoryCards);
        CategoryStrToIntMap.put("Informational", CategoryInformational);
        CategoryStrToIntMap.put("Internet Telephony", CategoryInternetTelephony);
        CategoryStrToIntMap.put("Online Meetings", CategoryOnlineMeetings);
        CategoryStrToIntMap.put("Media Sharing", CategoryMediaSharing);
        CategoryStrToIntMap.put("Radio/Audio Streams", CategoryRadioAudio);
        CategoryStrToIntMap.put("TV/Video Streams", CategoryTVVideo);

        // Reverse direction, written from the same locals in the same order as the puts above. The
        // two lists are kept separately, so editing one without the other leaves the maps
        // disagreeing, with a name whose ID maps back to null or to a different name. Round trip
        // today: CategoryStrToIntMap.get("Travel") is 66, and CategoryIntToStrMap.get(66) is
        // "Travel".
        CategoryIntToStrMap.put(CategoryAdult, "Adult/Mature Content");
        CategoryIntToStrMap.put(CategoryPorn, "Pornography");
        CategoryIntToStrMap.put(CategoryEdu, "Sex Education");
        CategoryIntToStrMap.put(CategoryApparel, "Intimate Apparel/Swimsuit");
        CategoryIntToStrMap.put(CategoryNudity, "Nudity");
        CategoryIntToStrMap.put(CategoryExtreme, "Extreme");
        CategoryIntToStrMap.put(CategoryQuestionable, "Scam/Questionable/Illegal");
        CategoryIntToStrMap.put(CategoryGambling, "Gambling");
        CategoryIntToStrMap.put(CategoryViolence, "Violence/Hate/Racism");
        CategoryIntToStrMap.put(CategoryWeapons, "Weapons");
        CategoryIntToStrMap.put(CategoryAbortion, "Abortion");
        CategoryIntToStrMap.put(CategoryHacking, "Hacking");
        CategoryIntToStrMap.put(CategoryPhish, "Phishing");
        CategoryIntToStrMap.put(CategoryEntertainment, "Entertainment");
        CategoryIntToStrMap.put(CategoryBusiness, "Business/Economy");
        CategoryIntToStrMap.put(CategoryAltReligion, "Alternative Spirituality/Belief");
        CategoryIntToStrMap.put(CategoryAlcohol, "Alcohol");
        CategoryIntToStrMap.put(CategoryTobacco, "Tobacco");
        CategoryIntToStrMap.put(CategoryDrugs, "Illegal Drugs");
        CategoryIntToStrMap.put(CategoryChildAbuse, "Child Pornography");
        CategoryIntToStrMap.put(CategoryEducation, "Education");
        CategoryIntToStrMap.put(CategoryCharity, "Charitable Organizations");
        CategoryIntToStrMap.put(CategoryArt, "Art/Culture");
        CategoryIntToStrMap.put(CategoryFinance, "Financial Services");
        CategoryIntToStrMap.put(CategoryBroker, "Brokerage/Trading");
        CategoryIntToStrMap.put(CategoryGames, "Games");
        CategoryIntToStrMap.put(CategoryGovernment, "Government/Legal");
        CategoryIntToStrMap.put(CategoryMilitary, "Military");
        CategoryIntToStrMap.put(CategoryPolitics, "Political/Activist Groups");
        CategoryIntToStrMap.put(CategoryHealth, "Health");
        CategoryIntToStrMap.put(CategoryComputers, "Computers/Internet");
        CategoryIntToStrMap.put(CategorySearch, "Search Engines/Portals");
        CategoryIntToStrMap.put(CategoryBadSources, "Malicious Sources");
        CategoryIntToStrMap.put(CategoryBotnets, "Malicious Outbound Data/Botnets");
        CategoryIntToStrMap.put(CategoryJobSearch, "Job Search/Careers");
        CategoryIntToStrMap.put(CategoryNews, "News/Media");
        CategoryIntToStrMap.put(CategoryPersonals, "Personals/Dating");
        CategoryIntToStrMap.put(CategoryReference, "Reference");
        CategoryIntToStrMap.put(CategoryMixed, "Open/Mixed Content");
        CategoryIntToStrMap.put(CategoryIM, "Chat/Instant Messaging");
        CategoryIntToStrMap.put(CategoryEmail, "Email");
        CategoryIntToStrMap.put(CategoryForum, "Newsgroups/Forums");
        CategoryIntToStrMap.put(CategoryReligion, "Religion");
        CategoryIntToStrMap.put(CategorySocial, "Social Networking");
        CategoryIntToStrMap.put(CategoryStorage, "Online Storage");
        CategoryIntToStrMap.put(CategoryRemoteAccess, "Remote Access Tools");
        CategoryIntToStrMap.put(CategoryShopping, "Shopping");
        CategoryIntToStrMap.put(CategoryAuction, "Auctions");
        CategoryIntToStrMap.put(CategoryRealEstate, "Real Estate");
        CategoryIntToStrMap.put(CategorySociety, "Society/Daily Living");
        CategoryIntToStrMap.put(CategoryPersonalPages, "Personal Pages/Blogs");
        CategoryIntToStrMap.put(CategoryFood, "Restaurants/Dining/Food");
        CategoryIntToStrMap.put(CategorySports, "Sports/Recreation");
        CategoryIntToStrMap.put(CategoryTravel, "Travel");
        CategoryIntToStrMap.put(CategoryVehicles, "Vehicles");
        CategoryIntToStrMap.put(CategoryHumor, "Humor/Jokes");
        CategoryIntToStrMap.put(CategoryDownloads, "Software Downloads");
        CategoryIntToStrMap.put(CategoryP2TSurf, "Pay to Surf");
        CategoryIntToStrMap.put(CategoryP2P, "Peer-to-Peer (P2P)");
        CategoryIntToStrMap.put(CategoryStreaming, "Audio/Video Clips");
        CategoryIntToStrMap.put(CategoryWebApps, "Web Applications");
        CategoryIntToStrMap.put(CategoryProxy, "Proxy Avoidance");
        CategoryIntToStrMap.put(CategoryChildren, "For Kids");
        CategoryIntToStrMap.put(CategoryAds, "Web Advertisements");
        CategoryIntToStrMap.put(CategoryHosting, "Web Hosting");
        CategoryIntToStrMap.put(CategoryUnrated, "Unrated");
        CategoryIntToStrMap.put(CategorySuspicious, "Suspicious");
        CategoryIntToStrMap.put(CategoryAltSexuality, "Alternative Sexuality/Lifestyles");
        CategoryIntToStrMap.put(CategoryLGBT, "LGBT");
        CategoryIntToStrMap.put(CategoryTranslation, "Translation");
        CategoryIntToStrMap.put(CategoryNonViewable, "Non-viewable");
        CategoryIntToStrMap.put(CategoryContent, "Content Servers");
        CategoryIntToStrMap.put(CategoryPlaceholder, "Placeholders");
        CategoryIntToStrMap.put(CategorySpam, "Spam");
        CategoryIntToStrMap.put(CategoryPUP, "Potentially Unwanted Software");
        CategoryIntToStrMap.put(CategoryDynamic, "Dynamic DNS Host");
        CategoryIntToStrMap.put(CategoryCards, "Greeting Cards");
        CategoryIntToStrMap.put(CategoryInformational, "Informational");
        CategoryIntToStrMap.put(CategoryInternetTelephony, "Internet Telephony");
        CategoryIntToStrMap.put(CategoryOnlineMeetings, "Online Meetings");
        CategoryIntToStrMap.put(CategoryMediaSharing, "Media Sharing");
        CategoryIntToStrMap.put(CategoryRadioAudio, "Radio/Audio Streams");
        // After this last put each map holds 83 entries, and since all 83 IDs and all 83 names are
        // distinct, each map is the exact inverse of the other.
        CategoryIntToStrMap.put(CategoryTVVideo, "TV/Video Streams");
    }
}
