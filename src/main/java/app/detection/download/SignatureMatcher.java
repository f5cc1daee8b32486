/*
 * Scores page content against signature settings given as untyped maps. filterUnclassified keeps
 * the dynamic signatures that have no ssid and whose classification no setting signature uses.
 * matchRegexes and matchInjectedCode each return fullMatch when every item of their list is found,
 * similarMatch when the share found reaches a threshold, and noMatch below it; a setting without
 * the list counts as a full match. matchInjectedCode compares SHA-256 hashes of script URLs found
 * in the content and, where a content hash is given, downloads the script and compares its SHA-1
 * hash.
 */
package app.detection.download;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import app.config.RemoteConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Matches content against known injection signatures.
 */
public class SignatureMatcher {

    public final Logger LOG = LoggerFactory.getLogger(SignatureMatcher.class);

    public enum MatchLevel {
        noMatch,
        similarMatch,
        fullMatch
    }

    public RemoteConfig configStore;

    public SignatureMatcher(RemoteConfig configStore) {
        this.configStore = configStore;
    }

    /**
     * Signatures with an ssid are skipped outright. Each candidate is checked by a linear scan;
     * for example, candidates classified A and B, against settings that use only A, keep just B.
     */
    public final List<Map> filterUnclassified(List<Map> dynamicSignatures, List<Map> settingSignatures) {
        List<Map> unknownDynamicSignatures = new ArrayList<>();
        boolean categoryExistence;
        for (Map unclassifiedCandidate : dynamicSignatures) {
            if (unclassifiedCandidate.get("ssid") != null) {
                continue;
            }

            categoryExistence = false;
            for (Map categorizedSignature : settingSignatures) {
                // Compared with equals on the setting's classification, so a candidate without a
                // classification never matches a setting that has one.
                if (categorizedSignature.get("classification").equals(unclassifiedCandidate.get("classification"))) {
                    categoryExistence = true;
                    break;
                }
            }

            if (!categoryExistence) {
                unknownDynamicSignatures.add(unclassifiedCandidate);
            }
        }
        return unknownDynamicSignatures;
    }

    /**
     * Checks if content matches a known regex
     */
    public final MatchLevel matchRegexes(Map attackDriverSettings, String content) {
        MatchLevel matchLevel = MatchLevel.fullMatch;
        if (!attackDriverSettings.containsKey("injected_regexes"))
            return matchLevel;

        // The default threshold is 70%. The setting is a percentage read as a Double, so 80.0
        // becomes 0.8.
        double requiredSimilarityPercentage = 0.7;
        if (attackDriverSettings.containsKey("regex_similarity_percentage"))
            requiredSimilarityPercentage = ((Double) attackDriverSettings.get("regex_similarity_percentage")) / 100;

        int regexMatchCount = 0;
        List<String> regexes = (List<String>) attackDriverSettings.get("injected_regexes");
        for (String regex : regexes) {

            // Each pattern counts at most once, whether it is found as literal text or as a regex.
            if (content.toLowerCase().contains(regex.toLowerCase())) {
                // try substring match (cheap)
                regexMatchCount++;
            } else if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(content).find()) {
                // try pattern match (more expensive)
                regexMatchCount++;
            }
        }

        // For example, with 10 regexes and 7 found, 7 >= 0.7 * 10 gives similarMatch, while 6
        // found gives noMatch. An empty list counts 0 of 0 and stays fullMatch.
        if (regexMatchCount != regexes.size()) {
            matchLevel = regexMatchCount >= requiredSimilarityPercentage * regexes.size() ? MatchLevel.similarMatch : MatchLevel.noMatch;
        }

        return matchLevel;
    }

    /**
     * Checks if content matches a known hash for a suspicious asset
     */
    public final MatchLevel matchInjectedCode(Map attackDriverSettings, String content, String contentUrl, Map<String, Object> currentSettings, HashMap<String, String> urlToContent) {
        MatchLevel matchLevel = MatchLevel.fullMatch;
        if (!attackDriverSettings.containsKey("injected_code"))
            return matchLevel;

        List<Map<String, String>> knownScripts = (List<Map<String, String>>) attackDriverSettings.get("injected_code");

        int urlMatchCount = 0;
        double requiredSimilarityPercentage = 0.7;

        if (attackDriverSettings.containsKey("url_similarity_percentage"))
            requiredSimilarityPercentage = ((Double) attackDriverSettings.get("url_similarity_percentage")) / 100;

        // A set, so a URL found both by extractScriptUrls and by the URL pattern below is scored
        // only once.
        HashSet<String> detectedScriptUrls = new HashSet<>();

        List<String> scriptUrls = ContentResourceCacheTask.extractScriptUrls(content, contentUrl);
        for(String scriptUrl: scriptUrls) {
            detectedScriptUrls.add(scriptUrl);
        }

        final Pattern urlPattern = Pattern.compile(
                "\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        );

        final Matcher matcher = urlPattern.matcher(content);
        while (matcher.find()) {

            detectedScriptUrls.add(matcher.group());
        }

        // URLs that contain any known domain, compared case-insensitively, are removed before
        // scoring.
        if (currentSettings.containsKey("known_domains")) {
            List<String> currentlyUsedUrls = new ArrayList<>();

            for (String candidateUrl: detectedScriptUrls) {
                for (String knownDomain: (List<String>)currentSettings.get("known_domains")) {

                    if(candidateUrl.toLowerCase().contains(knownDomain.toLowerCase())) {
                        currentlyUsedUrls.add(candidateUrl);
                    }
                }
            }

            detectedScriptUrls.removeAll(currentlyUsedUrls);
        }

        for (String scriptUrl : detectedScriptUrls) {
            // Known scripts list their URLs as SHA-256 hex, so each detected URL is hashed the
            // same way before comparing.
            String scriptUrlHash = Hashing.sha256().hashString(scriptUrl, Charsets.UTF_8).toString();
            for (Map<String, String> knownScript : knownScripts) {
                if (scriptUrlHash.equals(knownScript.get("url"))) {
                    if (knownScript.get("hash") != null) {
                        String scriptContent;
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(scriptUrl);
                        Request request = requestBuilder.build();
                        try {
                            // The download runs synchronously on the calling thread, with one
                            // request for each URL that matches.
                            Call call = new OkHttpClient(new OkHttpClient.Builder()).newCall(request);
                            ByteBuffer buffer = ByteBuffer.wrap(call.execute().body().bytes());
                            scriptContent = new String(buffer.array());
                        } catch (Exception e) {
                            // fails to get server content (connection terminated etc)
                            scriptContent = null;
                        }

                        // Only a fetched script whose SHA-1 equals the known hash counts, and its
                        // text is saved into urlToContent for the caller; a failed fetch leaves
                        // the URL uncounted.
                        if (scriptContent != null) {
                            // calculate content hash
                            String scriptHash = Hashing.sha1().hashString(scriptContent, Charsets.UTF_8).toString();
                            if (scriptHash.equals(knownScript.get("hash"))) {
                                urlMatchCount++;
                                urlToContent.put(scriptUrl, scriptContent);
                            }
                        }
                    } else {
                        // no hash, just a url
                        urlMatchCount++;
                    }
                    // Stops at the first known script with this URL hash, whether or not its
                    // content hash matched.
                    break;
                }
            }
        }

        // Applies the same threshold rule as matchRegexes to the number of known scripts; an empty
        // injected_code list returns fullMatch.
        if (urlMatchCount != knownScripts.size()) {
            matchLevel = urlMatchCount >= requiredSimilarityPercentage * knownScripts.size() ? MatchLevel.similarMatch : MatchLevel.noMatch;
        }

        return matchLevel;
    }
}
