package app.check.krack;

import android.os.Build;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;
import com.lanretro.starmobile.dendrite.checks.hygiene.VulnerabilityCheck;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KrackCheck extends VulnerabilityCheck {
  /**
   * Timestamp for Nov 6, 2017 00:00:00 UTC in milliseconds.
   */
  private static final long PATCH_BASE_MILLIS = 1509926400000L;
  /**
   * Security patch date from which a device counts as fixed.
   */
  private static final String ANDROID_SEC_BULLETIN_NOV = "2017-11-06";
  /**
   * Security patch date from which the listed Verizon builds count as fixed.
   */
  private static final String VERIZON_DED = "2017-10-01";
  /**
   * Verizon build display IDs that carry the KRACK fix.
   */
  private static final String G950_VERIZON_PATCH_DISPLAY = "NRD90M.G950US";
  private static final String G955_VERIZON_PATCH_DISPLAY = "NRD90M.G955US";
  private static final String MM_G950_VERIZON_PATCH_DISPLAY = "NMF26X.N950US";
  /**
   * Build display IDs that carry the fix from the 2017-11-01 patch date on.
   */
  private static final String N920_VERIZON_PATCH_DISPLAY = "NRD90M.N920VV";
  private static final String G920_VERIZON_PATCH_DISPLAY = "NRD90M.G920VV";
  private static final String G925_VERIZON_PATCH_DISPLAY = "NRD90M.G925VV";
  private static final String G928_VERIZON_PATCH_DISPLAY = "NRD90M.G928VV";
  private static final String G930_VERIZON_PATCH_DISPLAY = "NRD90M.G930VV";
  private static final String G935_VERIZON_PATCH_DISPLAY = "NRD90M.G935VV";
  /**
   * Android supplicant.
   */
  private static final String SUPPLICANT_PATH = "/system/bin/wpa_supplicant";

  /**
   * The order is fixed by short-circuit evaluation. The first source that can decide sets status
   * and ends the chain. UNCERTAIN is set only when all three return false.
   */
  @Override public void evaluate() {
    // Tries to get the security date approach, then falls back to the wpa_supplicant modified
    // time, and eventually falling back to the device build date.
    if (!(isSecurityPatchDateDetermined() ||
        isSupplicantTimeDetermined() ||
        isBuildTimeDetermined())) {
      status = Verdict.UNCERTAIN;
    }
  }

  private boolean isSecurityPatchDateDetermined() {
    // Uses the default Android Security Patch date to compare with the KRACK fix date.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        Logxx.d("Device Security Patch date: %s", Build.VERSION.SECURITY_PATCH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // An unparseable value throws here. The catch below then returns false, so the supplicant
        // time is tried next.
        Date buildDate = dateFormat.parse(Build.VERSION.SECURITY_PATCH);

        // A patch level on or after the fix date is safe.
        if (buildDate.compareTo(dateFormat.parse(ANDROID_SEC_BULLETIN_NOV)) >= 0) {
          status = Verdict.SAFE;
          return true;
        }
        // Known Verizon builds with the KRACK fix.
        if (buildDate.compareTo(dateFormat.parse(VERIZON_DED)) >= 0
            && (Build.DISPLAY.contains(G950_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G955_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(MM_G950_VERIZON_PATCH_DISPLAY))) {
          Logxx.d("Verizon's patch for KRACK fix. BuildDisplayID: %s", Build.DISPLAY);
          status = Verdict.SAFE;
          return true;
        }
        // This threshold sits between VERIZON_DED and the bulletin date, so these builds count as
        // safe from 2017-11-01 to 2017-11-05.
        if (buildDate.compareTo(dateFormat.parse("2017-11-01")) >= 0
            && (Build.DISPLAY.contains(N920_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G920_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G925_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G928_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G930_VERIZON_PATCH_DISPLAY)
            || Build.DISPLAY.contains(G935_VERIZON_PATCH_DISPLAY))) {
          status = Verdict.SAFE;
          return true;
        }
        // Any other known patch date is unsafe.
        status = Verdict.UNSAFE;
        // Returning true makes a parsed older date final, and no fallback runs.
        return true;
      } catch (Throwable throwable) {
        Logxx.e("Unable to get the device Security Patch date", throwable.toString());
      }
    }
    return false;
  }

  private boolean isSupplicantTimeDetermined() {
    // Uses the "wpa_supplicant" file's modified time to compare with the KRACK fix date.
    try {
      final long supplicantFileModified = new File(SUPPLICANT_PATH).lastModified();
      Logxx.d("Supplicant file modified time: %d", supplicantFileModified);
      // lastModified() returns 0 when the file is missing or unreadable, so only a positive time
      // decides.
      if (supplicantFileModified > 0) {
        // The comparison is strict, so a time exactly equal to PATCH_BASE_MILLIS counts as UNSAFE.
        status = supplicantFileModified > PATCH_BASE_MILLIS ? Verdict.SAFE : Verdict.UNSAFE;
        return true;
      }
    } catch (Exception e) {
      Logxx.e("Unable to get the supplicant file modified time", e, new Object[0]);
    }
    return false;
  }

  private boolean isBuildTimeDetermined() {
    // Uses the build time to compare with the KRACK fix date.
    Logxx.d("Build time: %d", Build.TIME);
    // A non-positive build time leaves the verdict to evaluate(), which sets UNCERTAIN.
    if (Build.TIME > 0) {
      status = Build.TIME > PATCH_BASE_MILLIS ? Verdict.SAFE : Verdict.UNSAFE;
      return true;
    }
    return false;
  }

  @Override public String getDisplayName() {
    return "Krack";
  }
}
