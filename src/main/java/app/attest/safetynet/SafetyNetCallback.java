/*
 * Handles completion of a SafetyNet attestation task: success stores the JWS result on the
 * attester, and failure logs the error and reports it to the attester's listener.
 */
package app.attest.safetynet;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.checks.integrity.SafetyNetAttester;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the SafetyNet attestation result, stores it on the attester and releases its latch.
 */
public class SafetyNetCallback implements OnCompleteListener<SafetyNetApi.AttestationResponse> {
  public final SafetyNetAttester owner;

  public SafetyNetCallback(SafetyNetAttester attester) {
    this.owner = attester;
  }

  @Override public void onComplete(Task<SafetyNetApi.AttestationResponse> task) {
    if (task.isSuccessful()) {
      // getResult is read only after isSuccessful has returned true.
      SafetyNetAttester.setJws(owner, task.getResult().getJwsResult());
      Logxx.d("Success! SafetyNet result:\n%s\n", SafetyNetAttester.getJws(owner));
    } else {
      Logxx.e("Failed to check for safetynet,", task.getException(), new Object[0]);
      SafetyNetAttester.getListener(owner).onFailure("Compatibility check failed");
    }
    // Runs after both branches, so whatever waits on the attester's latch is released on success
    // and on failure alike.
    SafetyNetAttester.getResponseLatch(owner).countDown();
  }
}
