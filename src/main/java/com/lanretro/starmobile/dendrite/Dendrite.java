/*
 * Declares string constants for a classifier key type, for result tag names, and for the allowed
 * values of the class and confidence tags.
 */
package com.lanretro.starmobile.dendrite;

public interface Dendrite {

  String KEY_TYPE_CLASSIFIER_NAME = "ClassifierName";

  // Tag names
  String CLASS_TAG = "class";
  String CONFIDENCE_TAG = "confidence";
  String COMMENT_TAG = "comment";

  // Values for CONFIDENCE_TAG
  String HIGH_CONFIDENCE = "high";
  String MEDIUM_CONFIDENCE = "medium";
  String LOW_CONFIDENCE = "low";

  // Values for CLASS_TAG
  String POSITIVE_CLASS = "positive";
  String NEGATIVE_CLASS = "negative";
  String NEUTRAL_CLASS = "neutral";
}
