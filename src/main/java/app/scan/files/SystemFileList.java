/*
 * Fixed list of thirteen paths under /system, each built from the /system prefix, the platform
 * file separator and a name.
 */
package app.scan.files;

import java.io.File;
import java.util.ArrayList;

public final class SystemFileList extends ArrayList<String> {

  public SystemFileList() {
    // On Android the separator is "/", so this entry becomes "/system/build.prop".
    add(new StringBuilder("/system").append(File.separator).append("build.prop").toString());
    add("/system" + File.separator + "manifest.xml");
    add("/system" + File.separator + "recovery-from-boot.p");
    add("/system" + File.separator + "compatibility_matrix.xml");
    add("/system" + File.separator + "etc");
    add("/system" + File.separator + "bin");
    add("/system" + File.separator + "lib");
    add("/system" + File.separator + "xbin");
    add("/system" + File.separator + "app");
    add("/system" + File.separator + "priv-app");
    add("/system" + File.separator + "vendor");
    add("/system" + File.separator + "framework");
    add("/system" + File.separator + "frameworks");
  }
}
