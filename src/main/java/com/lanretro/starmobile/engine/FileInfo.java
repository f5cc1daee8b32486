package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Information about a file or package handed to the classifiers, stored by integer tag.
 */
public interface FileInfo extends PropertyBag {
}
