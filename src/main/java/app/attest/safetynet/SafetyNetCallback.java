package app.attest.safetynet;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.checks.integrity.SafetyNetAttester;

import i.d.a.d.m.b;
import i.d.a.d.p.c;
import i.d.a.d.p.g_2;

/**
 * Receives the SafetyNet attestation result, stores it on the attester and releases its latch.
 */
public class SafetyNetCallback implements c<b.a> {
  public final SafetyNetAttester owner;

  public SafetyNetCallback(SafetyNetAttester attester) {
    this.owner = attester;
  }

  @Override public void a(g_2<b.a> task) {
    if (task.j()) {
      SafetyNetAttester.setJws(owner, task.h().a());
      Logxx.d("Success! SafetyNet result:\n%s\n", SafetyNetAttester.getJws(owner));
    } else {
      Logxx.e("Failed to check for safetynet,", task.g(), new Object[0]);
      SafetyNetAttester.getListener(owner).onFailure("Compatibility check failed");
    }
    // This runs after either branch, so whatever waits on the latch resumes on failure as well as
    // on success.
    SafetyNetAttester.getResponseLatch(owner).countDown();
  }
}
