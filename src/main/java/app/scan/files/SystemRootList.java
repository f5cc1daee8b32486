/*
 * List holding the single root path "/system".
 */
package app.scan.files;

import java.util.ArrayList;

public final class SystemRootList extends ArrayList<String> {

  public SystemRootList() {
    add("/system");
  }
}
