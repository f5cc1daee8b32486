/*
 * Holds one loaded malware definitions file and builds three views of it on first request: parsed
 * threat definitions with their shared matcher context, greyware behaviors with per-behavior
 * requirement expressions, and string tables for the requested languages. Each public getter calls
 * a synchronized ensure or load step that checks a loaded flag, then a cached load error, then
 * that definitions is set, before it parses anything. setDefinitions or loadDefinitions must
 * therefore run first, or an IllegalStateException results. Other failures are wrapped as
 * StaplerException, with code 4 for I/O and 2 for protobuf problems. They are cached so later
 * calls rethrow them until reset clears all state.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.definitionsfiles.DefinitionFileType;
import com.lanretro.starmobile.definitionsfiles.GreywareBehavior;
import com.lanretro.starmobile.definitionsfiles.GreywareBehaviors;
import com.lanretro.starmobile.definitionsfiles.GreywareStringTables;
import com.lanretro.starmobile.definitionsfiles.MalwareDefinitionsFile;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Expression;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Manages a set of malware definitions.</p>
 */
public class DefinitionsRepository {

    /**
     * Source for every derived view; null until setDefinitions runs, and each loader refuses to
     * work without it.
     */
    public MalwareDefinitionsFile definitions;
    /**
     * Parsed threats in file order, with entries that failed to parse left out; null until
     * ensureThreatsLoaded succeeds.
     */
    public List<ThreatDefinitionEntry> threats;
    public GreywareStringTables stringTables;
    public GreywareBehaviors behaviors;

    /**
     * Maps each behavior key to its parsed permission expression; behaviors with no permission or
     * a failing parse have no entry.
     */
    public Map<String, Expression> behaviorExpressions;

    /**
     * Parser contexts shared by all expressions of one kind; the threat context is finalized once
     * every threat has been parsed with it.
     */
    public PackagePropertyMatcher threatRuleContext;
    public GreywarePropertyPairConverter behaviorRuleContext;

    /**
     * Set from the file type, not from the threats themselves: true unless the file is a response
     * or custom block list.
     */
    public boolean hasExclusionThreats;
    /**
     * Cache for getSequenceNumber, read from definitions on the first call and cleared only by
     * reset.
     */
    public Long sequenceNumber;
    public List<Long> sequenceNumbers;

    /**
     * Once a flag is true, its loader returns at once, and only reset clears it;
     * stringTablesLoaded is set only when every table was loaded in one pass.
     */
    public boolean threatsLoaded;
    public boolean stringTablesLoaded;
    public boolean behaviorsLoaded;

    // Load errors are kept and thrown again on later calls
    public StaplerException threatLoadError;
    public StaplerException stringTableLoadError;
    public StaplerException behaviorLoadError;


    /**
     * Cached language codes from definitions, filled by getLanguages.
     */
    public Set<String> languages;
    /**
     * True after reset, so string tables are loaded per requested language unless a caller turns
     * this off.
     */
    public boolean lazyLoadEnabled;

    public DefinitionsRepository() {
        super();
        // Starts from the same empty state that reset leaves, with lazy loading on.
        reset();
    }

    /**
     * Adds string tables to the shared stringTables, creating it on first use. With lazy loading
     * off, null is passed to definitions as the language set and the call marks all tables loaded.
     * With lazy loading on, tables are fetched only when stringTables reports that the request
     * needs loading, and the loaded flag stays false so other languages can be added by later
     * calls.
     */
    private synchronized void loadStringTables(Set<String> languagesToLoad) throws StaplerException {
        if (stringTablesLoaded) {
            return;
        }

        if (stringTableLoadError != null) {
            throw stringTableLoadError;
        }

        try {
            if (stringTables == null) {
                stringTables = new GreywareStringTables();
            }

            // Reading the languages here also raises IllegalStateException when definitions is
            // null.
            Set<String> availableLanguages = getLanguages();

            // Load every string table when lazy loading is turned off
            boolean loadAll = !lazyLoadEnabled;
            if (loadAll) {
                languagesToLoad = null;
            }

            boolean needLazyLoad = true;
            // Lazy load only the string tables of the requested languages.
            if (!loadAll) {
                needLazyLoad = stringTables.needLazyLoading(languagesToLoad, availableLanguages);
            }

            if (needLazyLoad) {
                if (definitions == null) {
                    throw new IllegalStateException("Definitions not loaded");
                }
                List<MalwareDefsProtobuf.StringTable> loadedStringTablesList =
                        definitions.getStringTables(languagesToLoad);
                // A false result is only logged; the tables that were added stay in use.
                if (!stringTables.addProtoBufStringTables(loadedStringTablesList)) {
                    Logxx.i("Definition files contains conflicting string tables");
                }
                Logxx.d("Loaded string tables count %d", stringTables.getStringTables().size());

                if (loadAll) {
                    stringTablesLoaded = true;
                }
            }
        } catch (ProtobufException e) {
            // Wrapped errors are cached, so the next call rethrows this same object instead of
            // retrying the load.
            stringTableLoadError = new StaplerException(e, 2);
            throw stringTableLoadError;
        } catch (IOException e) {
            stringTableLoadError = new StaplerException(e, 4);
            throw stringTableLoadError;
        } catch (StaplerException e) {
            stringTableLoadError = e;
            throw stringTableLoadError;
        } catch (IllegalStateException e) {
            // IllegalStateException is not cached, so the load can still run once definitions are
            // set.
            throw e;
        }
    }

    /**
     * Parses all threat definitions once. Definitions whose expression can not be
     * parsed are skipped.
     */
    private synchronized void ensureThreatsLoaded() throws StaplerException {
        if (threatsLoaded) {
            return;
        }
        if (threatLoadError != null) {
            throw threatLoadError;
        }
        if (definitions == null) {
            throw new IllegalStateException("Definitions not loaded");
        }

        try {
            // A fresh context is shared by every threat expression parsed below, and it is stored
            // on the repository only when the whole loop succeeds.
            PackagePropertyMatcher context = new PackagePropertyMatcher();
            List<MalwareDefsProtobuf.ThreatDefinition> definitionProtoBufList =
                definitions.getThreatDefinitions();

            DefinitionFileType type = definitions.getType();
            // Passed to each entry as its primary flag, so every entry from a block list file is
            // marked primary.
            boolean isExclusionList = type.equals(DefinitionFileType.RESPONSE_BLOCK_LIST)
                || type.equals(DefinitionFileType.CUSTOM_BLOCK_LIST);

            // All exclusions threats need to come before regular threats.
            List<ThreatDefinitionEntry> list = new ArrayList<ThreatDefinitionEntry>(definitionProtoBufList.size());
            // This local turns true at the first non-exclusion threat, and any exclusion threat
            // after that point raises an error, which keeps all exclusion entries ahead of regular
            // ones. For example, the types exclusion, exclusion, regular pass, while exclusion,
            // regular, exclusion fail at the third entry.
            boolean hasExclusionThreats = false;
            boolean isResponseList = type.equals(DefinitionFileType.RESPONSE_BLOCK_LIST);

            int localIndex = 0;
            Iterator<MalwareDefsProtobuf.ThreatDefinition> definitionProtoBufIter =
                    definitionProtoBufList.iterator();
            while (definitionProtoBufIter.hasNext()) {
                MalwareDefsProtobuf.ThreatDefinition definitionProtoBuf =
                        definitionProtoBufIter.next();

                MalwareDefsProtobuf.ThreatHeader header = definitionProtoBuf.getHeader();
                if (MalwareDefinitionsFile.isExclusionThreatType(header.getType())) {
                    if (hasExclusionThreats) {
                        definitionProtoBufList.clear();
                        throw new StaplerException("Threat definitions are out of order: " +
                                "exclusion definition was not at the front of the list",
                                2);
                    }
                } else {
                    hasExclusionThreats = true;
                }

                // A threat whose expression fails to parse is logged, removed from the source list
                // through the iterator, and skipped, so one bad entry does not fail the whole
                // load.
                try {
                    Expression expression = ExpressionParser.parseExpression(
                            definitionProtoBuf.getExpression(), context);
                    list.add(
                        new ThreatDefinitionEntry(
                            header, expression, isExclusionList, isResponseList));

                    localIndex += 1;
                } catch (StaplerException e) {
                    Logxx.e("In createRootExpression, parse threat %d failed, skip it",
                            localIndex);
                    definitionProtoBufIter.remove();
                }
            }
            Logxx.d("Loaded threat definitions count %d", localIndex);
            // Finalized only after every threat expression has been parsed against this context.
            context.finalizePropertyPairs();
            // Results are published together and the flag is set last, so an error thrown earlier
            // leaves threats and its context unset and the flag false.
            this.threats = list;
            this.threatRuleContext = context;
            this.hasExclusionThreats = !isExclusionList;
            threatsLoaded = true;
        } catch (IOException e) {
            threatLoadError = new StaplerException(e, 4);
            throw threatLoadError;
        } catch (ProtobufException e) {
            threatLoadError = new StaplerException(e, 2);
            throw threatLoadError;
        } catch (StaplerException e) {
            threatLoadError = e;
            throw threatLoadError;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    /**
     * Loads all greyware behaviors once and builds their requirement expressions.
     */
    private synchronized void ensureBehaviorsLoaded() throws StaplerException {
        if (behaviorsLoaded) {
            return;
        }
        if (behaviorLoadError != null) {
            throw behaviorLoadError;
        }
        if (definitions == null) {
            throw new IllegalStateException("Definitions not loaded");
        }

        try {
            // Built in full before it is assigned, so a failure while adding groups leaves
            // behaviors unchanged.
            GreywareBehaviors behaviorDB = new GreywareBehaviors();
            List<MalwareDefsProtobuf.BehaviorGroup> behaviorGroups =
                definitions.getBehaviors();
            // A null group list gives a behaviors object with nothing added rather than an error.
            if (behaviorGroups != null) {
                behaviorDB.addProtoBufBehaviors(behaviorGroups);
                Logxx.d("Loaded greyware behaviros count %d",
                        behaviorDB.getAllBehavior().size());
            }
            behaviors = behaviorDB;
            // Runs before the flag is set; if it throws, behaviorsLoaded stays false even though
            // behaviors is already assigned.
            buildBehaviorExpressions();
            behaviorsLoaded = true;
        } catch (IOException e) {
            behaviorLoadError = new StaplerException(e, 4);
            throw behaviorLoadError;
        } catch (ProtobufException e) {
            behaviorLoadError = new StaplerException(e, 2);
            throw behaviorLoadError;
        } catch (StaplerException e) {
            behaviorLoadError = e;
            throw behaviorLoadError;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    /**
     * Rebuilds the behavior context and the expression map from behaviors, and is called with the
     * lock held from ensureBehaviorsLoaded. Each permission expression is parsed against one
     * shared context, and a failing parse is only logged, so the map can hold fewer entries than
     * there are behaviors.
     */
    private void buildBehaviorExpressions() {
        try {
            if (behaviors == null) {
                return;
            }
            behaviorRuleContext = new GreywarePropertyPairConverter();
            behaviorExpressions = new HashMap<String, Expression>();
            for (Map.Entry<String, GreywareBehavior> behaviorEntry : behaviors.getAllBehavior().entrySet()) {
                MalwareDefsProtobuf.Expression permissions = behaviorEntry.getValue().getPermission();
                if (permissions != null) {
                    try {
                        Expression requirementExpression = ExpressionParser.parseExpression(permissions, behaviorRuleContext);
                        behaviorExpressions.put(behaviorEntry.getKey(), requirementExpression);
                    } catch (Exception e) {
                        Logxx.i("Exception while create requirement expression during loading definition.", e);
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * English tables are loaded first; a failure there propagates and stays cached. The locale is
     * then lowercased and loaded together with its ISO 639 variant, and the HashSet drops the
     * duplicate when both codes are equal. The value is looked up by the lowercased code only.
     */
    public synchronized String lookupString(String locale, String stringId) throws StaplerException {
        loadStringTables(Collections.singleton("en"));
        String iso639Code = CommonUtils.toLowerCase(locale);
        String iso639_3Code =  GreywareStringTables.getIso639code(iso639Code);
        Set<String> languagePair = new HashSet<String>(Arrays.asList(new String[] {iso639Code, iso639_3Code}));
        try {
            loadStringTables(languagePair);
        } catch (Exception e) {
            Logxx.i("Exception to load string table for %s", e);
            // A failed optional language must not block later English loads.
            stringTableLoadError = null;
        }
        return stringTables.getStringValue(iso639Code, stringId);
    }

    /**
     * <p>Clears the definitions and everything loaded from them.</p>
     */
    public synchronized void reset() {
        // Clearing the error fields as well lets a new definitions file load after an earlier
        // failure.
        definitions = null;
        threats = null;
        stringTables = null;
        behaviors = null;
        behaviorExpressions = null;
        threatRuleContext = null;
        behaviorRuleContext = null;
        hasExclusionThreats = false;
        sequenceNumber = null;
        sequenceNumbers = null;
        threatsLoaded = false;
        stringTablesLoaded = false;
        behaviorsLoaded = false;
        threatLoadError = null;
        stringTableLoadError = null;
        behaviorLoadError = null;
        languages = null;
        lazyLoadEnabled = true;
    }

    /**
     * <p>Sets the definitions held by this repository to the specified values.</p>
     * <p>Any old references to definitions (e.g. threats, sequence numbers, etc.) are no
     * longer valid after this is called.</p>
     *
     * @param defs a MalwareDefinitionsFile object for the repository to use.
     */
    public synchronized void setDefinitions(MalwareDefinitionsFile defs) {
        // reset runs first, so no view built from the previous file, and none of its cached
        // errors, survives.
        reset();
        this.definitions = defs;
    }

    /**
     * <p>Gets definitions from a file on the disk, and sets them as the repository's
     * definitions.</p>
     * <p>Any old references to definitions (e.g. threats, sequence numbers, etc.) are no
     * longer valid after this is called.</p>
     *
     * @param definitionsFileDir directory of the definitions file.
     * @throws StaplerException if the file can not be read.
     */
    public synchronized void loadDefinitions(File definitionsFileDir) throws StaplerException {
        try {
            // The file name is fixed; only the directory varies.
            File definitionsFile = new File(definitionsFileDir, "malwaredefs.bin");
            // Errors from parsing the file are wrapped with the same codes the loaders use: 4 for
            // I/O and 2 for protobuf.
            MalwareDefinitionsFile definitions = new MalwareDefinitionsFile(definitionsFile);
            setDefinitions(definitions);
        } catch (IOException e) {
            throw new StaplerException(e, 4);
        } catch (ProtobufException e) {
            throw new StaplerException(e, 2);
        }
    }

    /**
     * <p>Gets the sequence number from the definitions.</p>
     * <p>Note: this method calls definitions.getSequenceNumber() internally.</p>
     *
     * @return the sequence number for the definitions.
     */
    public synchronized long getSequenceNumber() {
        try {
            // Returns the cached value after the first read; reset, which setDefinitions calls,
            // clears it.
            if (sequenceNumber != null) {
                return sequenceNumber;
            }
            if (definitions == null) {
                throw new IllegalStateException("Definitions not loaded");
            }
            sequenceNumber = definitions.getSequenceNumber();
            return sequenceNumber;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    /**
     * <p>Gets the threat definitions held by this repository.</p>
     * <p>Exclusion definitions always come before the other threats.</p>
     * @return a list of ThreatDefinitions. Will not return null.
     */
    public List<ThreatDefinitionEntry> getThreats() throws StaplerException {
        // Not synchronized itself; the load step takes the lock.
        ensureThreatsLoaded();
        return threats;
    }

    /**
     * Gets the language codes supported by the string tables in this set of definitions.
     * Note: this calls definitions.getLanguages() internally.
     *
     * @return An unmodifiable set of the language codes.
     */
    public synchronized Set<String> getLanguages() {
        try {
            // The set is cached on the first call, and callers get a read-only view of it.
            if (languages == null) {
                if (definitions == null) {
                    throw new IllegalStateException("Definitions not loaded");
                }
                languages = definitions.getLanguages();
            }
            return Collections.unmodifiableSet(languages);
        } catch (IllegalStateException e) {
            throw e;
        }

    }

    /**
     * <p>Gets the greyware behaviors.</p>
     * <p>Will not return null.</p>
     */
    public GreywareBehaviors getBehaviors() throws StaplerException {
        ensureBehaviorsLoaded();
        return behaviors;
    }

    /**
     * May lack entries for behaviors that have no permission or whose expression failed to parse.
     */
    public Map<String, Expression> getBehaviorExpressions() throws StaplerException {
        ensureBehaviorsLoaded();
        return behaviorExpressions;
    }

    /**
     * Returns the context the threat expressions were parsed with, so it matches the list from
     * getThreats.
     */
    public PackagePropertyMatcher getThreatRuleContext() throws StaplerException {
        ensureThreatsLoaded();
        return threatRuleContext;
    }

    public GreywarePropertyPairConverter getBehaviorRuleContext() throws StaplerException {
        ensureBehaviorsLoaded();
        return behaviorRuleContext;
    }

    /**
     * <p>Returns true unless the definitions are a response or custom block list.</p>
     */
    public boolean hasExclusionThreats() throws StaplerException {
        // Depends only on the file type, which is fixed when the threats load.
        ensureThreatsLoaded();
        return hasExclusionThreats;
    }
}
