package com.lanretro.starmobile.reconsile;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.DefinitionEngine;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.engine.ReputationGreyware;
import com.lanretro.starmobile.engine.ReputationGreywareBehavior;
import com.lanretro.starmobile.engine.ReputationPrivacyDetails;
import com.lanretro.starmobile.engine.ReputationSecurity;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.msecommon.ReputationGreywareBehaviorImpl;
import com.lanretro.starmobile.msecommon.ReputationMalwareThreatImpl;
import com.lanretro.starmobile.msecommon.ReputationPrivacyDetailsImpl;
import com.lanretro.starmobile.msecommon.ScoreToRatingMapper;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The entry of reputation reconcile logic, this class will get both reputations
 * ({@link FileReputation}) from mse and beryllium classifications and then
 * reconcile them and return final result.
 */
public class ReputationReconciler2 {

  // Used to build temporary names for greywares without a name.
  public static Random random = new Random();

  /**
   * Get two reputations from beryllium and mse reconciler and then reconcile
   * them.
   * 
   * @param engine
   *          the {@link DefinitionEngine} instance.
   * @param exclusion
   *          the exclusion bits for masking off some fields.
   * @param jobId
   *          the job id, used for logging.
   * @param mseClassification
   *          the classification made by Mse.
   * @param berylliumClassification
   *          the classification made by Beryllium.
   * @return the reputation which is reconciled, or null on error.
   */
  public static FileReputation reconcileJob(
      final DefinitionEngine engine,
      final long exclusion,
      final long jobId,
      final IClassification mseClassification,
      final IClassification berylliumClassification) {

    // The payload of the mse classification must be a ReputationReconciler. Any other type makes
    // this cast throw before the try block below, so the exception reaches the caller instead of
    // producing a null result.
    ReputationReconciler reconciler = null;
    if (mseClassification != null) {
      reconciler = (ReputationReconciler) mseClassification
          .get("payload");
    }
    if (reconciler == null) {
      reconciler =
          new ReputationReconciler(
              2,
              null);
    }
    FileReputation miReputation = null;
    if (berylliumClassification != null) {
      miReputation =
          (FileReputation) berylliumClassification
              .get("payload");
    }
    // A missing beryllium payload becomes a reputation that carries only result code 2 and no
    // other fields.
    if (miReputation == null) {
      // default beryllium reputation only carries result code 2
      miReputation = new FileReputationImpl();
      miReputation.set(1,
          2);
    }
    // The cast keeps only the low 32 bits of the exclusion. Only the bits 1, 2 and 4 are read
    // further down.
    try {
      return reconcileReputation(reconciler,
          miReputation,
          engine, (int) exclusion);
    } catch (Exception e) {
      Logxx.e("Exception while reconcile job: %d.", jobId, e);
      return null;
    }
  }

  /**
   * Reconcile the mse and beryllium reputations and return a unified result.
   * 
   * @param mseReconciler
   *          the {@link ReputationReconciler} instance, which contains
   *          reconciled classification from mse scan.
   * @param miReputation
   *          the reputation result made by beryllium.
   * @param engine
   *          the {@link DefinitionEngine} instance for global setting.
   * @param exclusion
   *          the exclusion for mask off some fields.
   * @return the unified result.
   */
  public static FileReputation reconcileReputation(
      final ReputationReconciler mseReconciler,
      final FileReputation miReputation,
      final DefinitionEngine engine,
      final Integer exclusion) throws StaplerException {

    // Get both result code.
    int mi = (Integer) miReputation.get(1);
    // Result code 0 means success for both sources. The branches below pick the source or sources
    // that returned 0.
    int mse = mseReconciler.getResultCode();
    Logxx.d("mse result code is %d, beryllium result code is %d",
        mse, mi);

    FileReputation reconciled;
    // The mse reputation is returned without changes to its security. Only the greyware exclusion
    // bit is read on this path, and no default malware threat is added.
    if (mse == 0
        && mi != 0) {
      // Only MSE succeeded, use MSE result.
      reconciled = mseReconciler.getFileReputation();
      reconcileGreywareFields(mseReconciler, null,
          reconciled, engine, exclusion);
    } else if (
        mse != 0
        && mi == 0) {
      // Only MI succeeded, use MI result.
      miReputation.set(1,
          0);
      // The beryllium reputation is both the source and the target of the greyware merge, so it is
      // changed in place and returned.
      reconcileGreywareFields(null, miReputation, miReputation, engine,
          exclusion);
      addMalwareThreats(miReputation);
      reconciled = miReputation;
    } else {
      // Here both codes are 0 or both are non-zero. A reconciled code of 0 therefore only occurs
      // when both sources succeeded, because reconcileResultCodes never turns two non-zero codes
      // into 0.
      int resultCode = reconcileResultCodes(mse, mi);
      if (resultCode == 0) {
        //Both is normal.
        reconciled = mseReconciler.getFileReputation();
        // The security object is taken from the mse reconciler and overwritten in place. It
        // becomes null when exclusion bit 1 is set.
        reconciled.set(2,
            reconcileSecurity(
                mseReconciler, miReputation, exclusion));
        reconcileGreywareFields(mseReconciler,
            miReputation, reconciled, engine, exclusion);
        reconcileAuxiliaryField(
            miReputation, reconciled, exclusion);
        // This must run after the security is set, because it reads the rating that
        // reconcileSecurity wrote.
        addMalwareThreats(reconciled);
      } else {
        // Any error from mse and beryllium
        // need to clear all the attributes besides result code.
        reconciled = new FileReputationImpl();
        // A fresh object, so no greyware, security or auxiliary data from either failed source
        // leaks into the error result.
        reconciled.set(1, resultCode);
      }
    }
    return reconciled;
  }

  /**
   * Reconcile result code from mse and beryllium.
   *
   * @param mseResultCode
   *          the result code from mse.
   * @param miResultCode
   *          the result code from beryllium.
   *
   * @return the reconciled result code.
   */
  public static int reconcileResultCodes(
      final int mseResultCode, final int miResultCode) {
    Logxx.d("mse result code is %d, beryllium result code is %d.",
        mseResultCode, miResultCode);
    int resultCode;

    // Rule: mse codes 2, 5, 6 and 7 defer to the beryllium code, and every other code is taken
    // from mse. Examples: mse 5 with mi 3 gives 3, and mse 4 with mi 0 gives 4.
    if (mseResultCode == 0
        && miResultCode == 0) {
      resultCode = mseResultCode;
    } else if (mseResultCode == 2
        || mseResultCode == 5
        || mseResultCode == 6
        || mseResultCode == 7) {
      // for these mse result codes, use mi's result
      resultCode = miResultCode;
    } else {
      // for other cases, use mse's result
      resultCode = mseResultCode;
    }
    return resultCode;
  }

  /**
   * Reconcile security from mse, mi and exclusion cases.
   * 
   * @param mseRecon
   *          the {@link ReputationReconciler} which contains mse result.
   * @param miReputation
   *          the mi reputation.
   * @param exclusion
   *          the bit exclusion, if the security is masked, it should be
   *          cleared.
   * @return the security portion of final result.
   */
  public static ReputationSecurity reconcileSecurity(
      final ReputationReconciler mseRecon,
      final FileReputation miReputation,
      final Integer exclusion) {

    ReputationSecurity security = null;

    // Exclusion bit 1 masks the whole security part, so null is returned and stored.
    if ((exclusion & 1) == 0) {
      ReputationSecurity miSecurity =
          (ReputationSecurity) miReputation.get(2);
      // The mse security object is reused and changed in place. Fields 3, 5, 6, 7 and 8 always
      // come from beryllium.
      security = mseRecon.getSecurity();
      security.set(3, miSecurity.get(3));
      security.set(6, miSecurity.get(6));
      security.set(5, miSecurity.get(5));
      security.set(7, miSecurity.get(7));
      security.set(8, miSecurity.get(8));
      // Reconcile two scores below.
      Integer mi = (Integer) miSecurity.get(1);
      Integer mse = (Integer) security.get(1);
      Logxx.d("mse is %d, mi is %d", mse, mi);

      // With custom detections, the mse score is kept only when it is -46 and the beryllium score
      // is closer to zero. For example, mse -46 with mi 30 keeps -46, while mi 50 or mi -50
      // replaces it.
      if (mseRecon.hasCustomDetections()) {
        if (mse == -46
            && Math.abs(mi) < Math.abs(-46)) {
          // do nothing
        } else {
          security.set(1, mi);
          security.set(2,
              ScoreToRatingMapper
                  .toSecurityRating(mi));
        }
      } else if (mi == 120) {
          // A beryllium score of 120 replaces the whole security object, including fields copied
          // from mse above.
          security = miSecurity;
      } else if (mi >= Math.abs(-46)
          && !mseRecon.hasMasterKey()) {
          // Score is custom, and not detected by master key.
          security = miSecurity;
      } else {
          // Score is not custom, or detected by master key.
        if (!(mse == -46
            && mi >= -46)) {
          // Reached unless mse is -46 and the beryllium score is at least -46. In that case the
          // mse score and rating stay.
          security.set(1, mi);
          security.set(2,
              ScoreToRatingMapper
                  .toSecurityRating(mi));
        }
      }
    }
    // Null only when exclusion bit 1 is set.
    return security;
  }

  /**
   * Merge two greyware objects into one.
   * 
   * @param one
   *          the first greyware.
   * @param another
   *          the second greyware.
   * @return the first greyware, completed with the fields of the second one.
   */
  public static ReputationGreyware mergeGreyware(
      final ReputationGreyware one, final ReputationGreyware another) {

    // Use fields from first object first, fill missing ones from the
    // second, keep the higher confidence and merge behaviors.
    if ((Integer) one.get(2) == null) {
      // Fields 2 and 3 of the first greyware win. The second fills them only when they are null.
      one.set(2,
          another.get(2));
    }

    if ((String) one.get(3) == null) {
      one.set(3,
          another.get(3));
    }

    // If the first confidence is null, the second is copied even when it is null too. Otherwise
    // the higher value is kept.
    Integer confidence = (Integer) one.get(
        4);
    Integer confidenceAnother = (Integer) another.get(
        4);
    if (confidence == null ||
        (confidenceAnother != null
        && confidenceAnother > confidence)) {
      one.set(4, confidenceAnother);
    }

    // The result can be the first list extended in place, or the second greyware's own list
    // object.
    List<ReputationGreywareBehavior> behaviors =
        mergeBehaviorLists(one, another);
    one.set(5, behaviors);
    return one;
  }

  /**
   * Merge behavior lists of two {@link ReputationGreyware} instances.
   * 
   * @param one
   *          the first {@link ReputationGreyware} instance.
   * @param another
   *          the second {@link ReputationGreyware} instance.
   * @return the merged behavior list.
   */
  public static List<ReputationGreywareBehavior> mergeBehaviorLists(
      final ReputationGreyware one, final ReputationGreyware another) {
    List<ReputationGreywareBehavior> list1 = (List<ReputationGreywareBehavior>)
        one.get(5);
    List<ReputationGreywareBehavior> list2 = (List<ReputationGreywareBehavior>)
        another.get(5);
    if (list1 == null) {
      return list2;
    } else if (list2 == null) {
      return list1;
    } else {
      // The first greyware's list is changed in place, so callers holding it see the added
      // behaviors.
      list1.addAll(list2);
      return list1;
    }
  }

  /**
   * Merge two greyware lists for one.
   *
   * @param one
   *          the greyware list, could be null.
   * @param another
   *          the greyware list, could be null.
   *
   * @return the merged list, if both is null, return an empty list.
   */
  public static List<ReputationGreyware> mergeGreywareLists(
      final List<ReputationGreyware> one, final List<ReputationGreyware> another) {

    // Insertion order is kept, so greywares from the first list (mse) come first in the result. If
    // both lists are null, the result is an empty list, not null.
    LinkedHashMap<String, ReputationGreyware> greywares = new LinkedHashMap<String, ReputationGreyware>();

    collectGreyware(greywares, one);
    collectGreyware(greywares, another);
    return new ArrayList<ReputationGreyware>(greywares.values());
  }

  /**
   * Refine given greyware behaviors, i.e. remove duplicate or meaningless
   * behaviors.
   * 
   * @param behaviors
   *          a list of {@link ReputationGreywareBehavior} instances.
   * @param behaviorGroups
   *          a list of behavior groups
   * @param isGreywareSpecificBehavior
   *          tells whether is to handle greyware detail beahvior with/without
   *          behavior group
   * @param engine
   *          the definition engine for getting behavior info
   * @return the duplicate removed list.
   * @throws StaplerException
   *           when any exception happens.
   */
  public static List<ReputationGreywareBehavior> refineBehaviors(
      final List<ReputationGreywareBehavior> behaviors,
      final List<String> behaviorGroups,
      boolean isGreywareSpecificBehavior,
      DefinitionEngine engine) throws StaplerException {
      Logxx.v("Going to refine %d behaviors", behaviors.size());
      List<ReputationGreywareBehavior> refined = new ArrayList<ReputationGreywareBehavior>();
      for (ReputationGreywareBehavior behavior : behaviors) {
          String behaviorName = (String) behavior.get(1);
          behaviorName = CommonUtils.toLowerCase(behaviorName);
          Logxx.v("dealing behavior with hashcode %d: %s", behavior.hashCode(), behaviorName);
          // A behavior whose lowercased name is not in the groups list is dropped. The names in
          // the groups list are not lowercased here.
          if (!behaviorGroups.contains(behaviorName)) {
              Logxx.v("discard behavior by behavior group: %s", behaviorName);
              continue;
          }

          // Details are filled only on the per-greyware pass. The overall pass works on behaviors
          // that were already filled.
          if (isGreywareSpecificBehavior) {
              fillBehaviorDetails(behavior, behaviorName, engine);
          }
          boolean isDuplicated = false;
          // This is a pairwise scan, so the first occurrence of a duplicate is kept.
          // isDuplicateBehavior may raise that kept behavior's confidence to the later one's.
          for (ReputationGreywareBehavior existBehavior : refined) {
              Logxx.v("Comparing %s to existing behavior %s",
                  behaviorName,
                  existBehavior.get(1));
              if (isDuplicateBehavior(existBehavior, behavior)) {
                  Logxx.v("Duplicated behavior found, only one will be " +
                            "kept");
                  isDuplicated = true;
                  break;
              }
          }
          if (!isDuplicated) {
              Logxx.v("No duplicated behavior found, add this behavior to " +
                        "final result");
              refined.add(behavior);
          }
      }
      Logxx.v("Refined behavior list size is %d", refined.size());
      return refined;
  }

  /**
   * Adds a default threat only when the rating is -10 or lower and no threat list is present yet.
   */
  public static void addMalwareThreats(FileReputation reputation) {
    ReputationSecurity security =
        (ReputationSecurity) reputation.get(2);
    if (security == null) {
      return;
    }
    final Integer rating =
        (Integer) security.get(2);
    if (rating > -10) {
      return;
    }
    List threats =
        (List)
        security.get(4);
    if (threats != null && !threats.isEmpty()) {
      return;
    }
    threats = new ArrayList<AbstractPropertyBag>();
    AbstractPropertyBag threat = new ReputationMalwareThreatImpl();
    threat.set(3, "Other");
    // Ratings -30, -20 and -10 get their own id and name.
    switch (rating) {
      case -30:
        threat.set(1, 42804);
        threat.set(2, "Android.Reputation.1");
        break;
      case -20:
        threat.set(1, 42805);
        threat.set(2, "Android.Reputation.2");
        break;
      case -10:
        threat.set(1, 42806);
        threat.set(2, "Android.Reputation.3");
        break;
      // Any other rating at or below -10 still gets a threat, with only the category "Other" set.
      default:
        Logxx.e("unknown security rating %d", rating);
        break;
    }

    threats.add(threat);
    security.set(4, threats);
    return;
  }

  public static void reconcileAuxiliaryField(FileReputation miReputation,
      FileReputation reconciled, Integer exclusion) throws StaplerException {

    // Exclusion bit 4 clears the auxiliary field 6. Otherwise it is copied from beryllium.
    if ((exclusion & 4) != 0) {
      reconciled.set(6, null);
    } else {
      reconciled.set(6,
          miReputation.get(6));
    }
  }

  /**
   * Set additional behavior details by getting them from engine
   * @param behavior
   * @param behaviorName
   * @param engine
   */
  public static void fillBehaviorDetails(ReputationGreywareBehavior behavior,
      String behaviorName,
      DefinitionEngine engine) throws StaplerException {
    Map<Integer, Object> behaviorDetailsMap = engine.getGreywareDetails(
        (String) engine.getSetting("Language"), behaviorName);
    // The engine details must contain a severity under key 1, because unboxing a null here throws.
    int severity = (Integer) behaviorDetailsMap.get(
        1);
    behavior.set(2, severity);
    behavior.set(3,
        ScoreToRatingMapper.toGreywareBehaviorSeverityRating(severity));
    behavior.set(7,
        behaviorDetailsMap.get(
            3));
    ReputationPrivacyDetails privacyDetails = (ReputationPrivacyDetails)
        behavior.get(8);
    // Existing privacy details are kept. New ones are created only when the engine supplies a
    // privacy type.
    if (privacyDetails == null) {
      Integer privacyType = (Integer) behaviorDetailsMap.get(
          4);
      if (privacyType != null) {
        privacyDetails = new ReputationPrivacyDetailsImpl();
        privacyDetails.set(
            1, privacyType);
        behavior.set(
            8,
            privacyDetails);
      }
    }

    Integer confidence = (Integer) behavior
        .get(5);
    if (confidence != null) {
        behavior.set(6,
            ScoreToRatingMapper.toGreywareBehaviorConfidenceRating(confidence));
    }
    String description = (String) behavior
        .get(4);
    // A description already on the behavior is never replaced by the engine's text.
    if (description == null) {
        description = (String) behaviorDetailsMap
            .get(2);
        behavior.set(4,
            description);
    }
  }

  public static void reconcileGreywareFields(ReputationReconciler mseRecon,
      FileReputation miReputation,
      FileReputation reconciled, DefinitionEngine engine,
      Integer exclusion) throws StaplerException {

    // check the exclusion bit of greyware field first
    if ((exclusion & 2) != 0) {
      // remove both greyware and behavior field from the result
      reconciled.set(3, null);
      // Exclusion bit 2 clears both the greyware list and the overall behavior list.
      reconciled.set(4, null);
      return;
    }
    // merge greywares from two detections (mse and beryllium) into one list,
    // greywares with same detection name are merged, mse ones first
    List<ReputationGreyware> mseGreywares = null;
    if (mseRecon != null) {
      mseGreywares = mseRecon.getGreywares();
    }
    List<ReputationGreyware> detectionMi = null;
    if (miReputation != null) {
      detectionMi = (List<ReputationGreyware>)
          miReputation.get(3);
    }
    // Never null here, since mergeGreywareLists returns an empty list when both inputs are null.
    List<ReputationGreyware> mergedGwList = mergeGreywareLists(mseGreywares, detectionMi);
    storeGreywares(mergedGwList, reconciled, engine);
  }

  /**
   * Store greyware information into the reputation result object
   *
   * @param greywareList
   *          The list of counter hit greywares
   * @param reputation
   *          The reputation output we are latest constructing
   * @param engine
   *          Reference to global definition engine object
   */

  public static void storeGreywares(List<ReputationGreyware> greywareList,
      FileReputation reputation, DefinitionEngine engine) throws StaplerException {

    // no greywares found, clear the greyware info from result
    if (greywareList == null) {
      // Only hit for direct callers that pass null. An empty list is handled further below.
      reputation.set(3, null);
      return;
    }
    // refine the behaviors of each greyware based on behavior groups,
    // then collect them into one overall behavior list

    ArrayList<ReputationGreywareBehavior> behaviorsBeforeRefine =
        new ArrayList<ReputationGreywareBehavior>();
    List<String> existedBehaviorGroups = new ArrayList<String>();
    for (ReputationGreyware greywareObj: greywareList) {
      List<ReputationGreywareBehavior> behaviors =
          (List<ReputationGreywareBehavior>) greywareObj
              .get(5);
      //discard non behavior greyware
      if (behaviors == null) {
        // A greyware without behaviors stays in the stored list. Only the behavior processing is
        // skipped for it.
        Logxx.v("Greyware %s has no behavior, skipped",
            greywareObj.get(1));
        continue;
      }

      List<String> behaviorGroups = new ArrayList<String>();
      for (ReputationGreywareBehavior behavior : behaviors) {
        behaviorGroups.add((String)
            behavior.get(1));
      }
      // The engine's refined groups decide which of this greyware's behaviors survive
      // refineBehaviors.
      behaviorGroups = engine.refineBehaviors2(behaviorGroups);
      behaviors = refineBehaviors(behaviors, behaviorGroups, true, engine);
      greywareObj.set(5, behaviors);

      // copy each behavior into overall list for later refine
      existedBehaviorGroups.addAll(behaviorGroups);
      // The overall list gets new ReputationGreywareBehaviorImpl objects built from the refined
      // behaviors, and the second refine pass works on these.
      copyBehaviors(behaviors, behaviorsBeforeRefine);
    }

    // An empty list is stored as null.
    if (!greywareList.isEmpty()) {
      reputation.set(3, greywareList);
    } else {
      reputation.set(3, null);
    }

    // With no behaviors at all, field 4 is left as it was on the target reputation.
    if (behaviorsBeforeRefine.size() > 0) {
      Logxx.v("Overall behaviors number before refine is %d",
          behaviorsBeforeRefine.size());
      reputation.set(4, refineBehaviors(
          behaviorsBeforeRefine, existedBehaviorGroups, false, engine));
    }
  }

  /**
   * Add all unique greywares referred in specific job to one overall list. In
   * case the discovered greyware has no detection name (i.e. detection name
   * null), a unique temporary name is used for it.
   *
   * @param greywareCol
   *          The overall greyware collector
   * @param greywareList
   *          The list of discovered greywares in one job
   */
  public static void collectGreyware(Map<String, ReputationGreyware> greywareCol,
      List<ReputationGreyware> greywareList) {
    String greywareName;
    String iteratingName;
    ReputationGreyware existingGreyware;

    if (greywareList != null) {
      for (ReputationGreyware greywareObj: greywareList) {
        // A name is needed as the merge key. Greywares without a name never merge with each other.
        greywareName = (String) greywareObj.get(1);
        // a greyware without name gets a unique temporary name
        if (greywareName == null) {
          // The loop draws random suffixes until one is not already a key, so every unnamed
          // greyware gets its own entry.
          do {
            iteratingName = "temp_name_for_null_" +
                random.nextInt();
          }
          while (greywareCol.containsKey(iteratingName));
          greywareName = iteratingName;
          Logxx.v("Construct temp greyware name as %s", greywareName);
        }
        // Keys are lowercase, so names that differ only in case are merged.
        greywareName = CommonUtils.toLowerCase(greywareName);
        // if the same detection (greyware) ie posted by mse and beryllium,
        // need to merge them into one.
        if (greywareCol.containsKey(greywareName)) {
          Logxx.v("Merge behaviors for two greyware with same name %s",
              greywareName);
          // The entry already in the map came from an earlier list, so its fields take priority in
          // mergeGreyware.
          existingGreyware = greywareCol.get(greywareName);
          // always use mse greyware first.
          existingGreyware = mergeGreyware(existingGreyware, greywareObj);
          greywareCol.put(greywareName, existingGreyware);
        } else {
          Logxx.v("Add greyware into pool for merge: %s", greywareName);
          greywareCol.put(CommonUtils.toLowerCase(greywareName), greywareObj);
        }
      }
    }
  }

  /**
   * Determine whether two behaviors are duplicate or not by comparing their
   * behavior names and privacy details. In case they are, the higher
   * confidence is kept in behaviorOne.
   *
   * @param behaviorOne
   *          The first behavior object
   * @param behaviorTwo
   *          The second behavior object
   * @return true if they are duplicated
   */

  public static boolean isDuplicateBehavior(ReputationGreywareBehavior behaviorOne,
      ReputationGreywareBehavior behaviorTwo) {
    // The first behavior's name must not be null, because equalsIgnoreCase is called on it.
    String behaviorName = (String) behaviorOne.get(1);
    if (!behaviorName.equalsIgnoreCase(
        (String) behaviorTwo.get(1))) {
      return false;
    }

    ReputationPrivacyDetails privacy1 = (ReputationPrivacyDetails)
        behaviorOne.get(8);
    ReputationPrivacyDetails privacy2 = (ReputationPrivacyDetails)
        behaviorTwo.get(8);
    if (!isSamePrivacyDetails(privacy1, privacy2)) {
      Logxx.v("Two privacy details are not equal");
      return false;
    }
    // choose higher confidence as final for this duplicate behavior name
    Integer confidenceOne = (Integer) behaviorOne.get(
        5);
    Integer confidenceTwo = (Integer) behaviorTwo.get(
        5);

    // Side effect: a duplicate raises the first behavior's confidence. For example, 40 and 70
    // leave 70 on behaviorOne, and null and 70 also give 70.
    if (confidenceOne == null ||
        (confidenceTwo != null && confidenceOne < confidenceTwo)) {
      Logxx.v("refine logic merge choose higher confidence for behavior " +
                "%s as %d", behaviorName, confidenceTwo);
      behaviorOne.set(5,
          confidenceTwo);
    }
    return true;
  }

  /**
   * Compare privacy details to determine whether they are indeed the same
   * object
   *
   * @param privacyDetails
   *          The first privacy object
   * @param anotherPrivacyDetails
   *          The second privacy object
   * @return true if both are null or have equal object id, type and
   *         destination
   */

  public static boolean isSamePrivacyDetails(
      ReputationPrivacyDetails privacyDetails,
      ReputationPrivacyDetails anotherPrivacyDetails) {
    // Two nulls count as the same, and one null against a non-null does not.
    if (privacyDetails == null && anotherPrivacyDetails != null) {
      return false;
    } else if (privacyDetails != null && anotherPrivacyDetails == null) {
      return false;
    } else if (privacyDetails == null && anotherPrivacyDetails == null) {
      return true;
    }
    // both are not null
    logPrivacyDetails("existed", privacyDetails);
    logPrivacyDetails("newcome", anotherPrivacyDetails);

    Integer objectId = (Integer) privacyDetails.get(
        1);
    Integer objectIdAnother = (Integer) anotherPrivacyDetails
        .get(1);
    // Object id and leak type must be equal, with null equal only to null. The destination below
    // is compared ignoring case.
    if (objectId == null) {
      if (objectIdAnother != null) {
        Logxx.v("leak obj id not equal, one is null but the other is not");
        return false;
      }
    } else {
      if (!objectId.equals(objectIdAnother)) {
        Logxx.v("leak obj id not equal, %d vs %d", objectId,
            objectIdAnother);
        return false;
      }
    }

    Integer privacyDetailLeakType = (Integer) privacyDetails.get(
        2);
    Integer privacyDetailLeakTypeAnother = (Integer) anotherPrivacyDetails
        .get(2);
    if (privacyDetailLeakType == null) {
      if (privacyDetailLeakTypeAnother != null) {
        Logxx.v("leak type id not equal, one is null but the other is not");
        return false;
      }
    } else if (!privacyDetailLeakType.equals(privacyDetailLeakTypeAnother)) {
      Logxx.v("leak type id not equal, %d vs %d",
          privacyDetailLeakType, privacyDetailLeakTypeAnother);
      return false;
    }

    String privacyDetail = (String) privacyDetails.get(
        3);
    String privacyDetailAnother = (String) anotherPrivacyDetails
        .get(3);
    if (privacyDetail == null) {
      if (privacyDetailAnother != null) {
        Logxx.v(
            "leak destination not equal, one is null but the other is not");
        return false;
      }
    } else if (!privacyDetail.equalsIgnoreCase(privacyDetailAnother)) {
      Logxx.v("leak destination not equal, %d vs %d",
          privacyDetailLeakType, privacyDetailLeakTypeAnother);
      return false;
    }

    // all necessary field including object id, type id and destinations are
    // identical, so treat two privacy details as duplicate
    return true;
  }

  public static void logPrivacyDetails(String labelDesc,
      ReputationPrivacyDetails details) {
    if (details == null) {
      return;
    }
    Logxx.v("%s privacy: obj: %d, type: %d, dest: %s",
        labelDesc,
        (Integer) details.get(1),
        (Integer) details.get(2),
        (String) details.get(
            3));
  }

  public static void copyBehaviors(List<ReputationGreywareBehavior> source,
      List<ReputationGreywareBehavior> target) {
    // Each behavior is wrapped in a new ReputationGreywareBehaviorImpl before being added to the
    // overall list.
    for (ReputationGreywareBehavior behavior: source) {
      target.add(new ReputationGreywareBehaviorImpl(behavior));
    }
  }
}
