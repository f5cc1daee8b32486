/*
 * Assembles a PermissionsWizard from eleven WizardStep holders and one PermissionHelper holder,
 * all resolved in get() each time it is called. Every step holder has the same declared type.
 * Their order, sourceOne through sourceEleven, is therefore the only thing that puts each step in
 * its constructor slot.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PipelineFactory implements Provider {
  public final Provider<app.setup.security.WizardStep> sourceOne;
  public final Provider<app.setup.security.WizardStep> sourceTwo;
  public final Provider<app.setup.security.WizardStep> sourceThree;
  public final Provider<app.setup.security.WizardStep> sourceFour;
  public final Provider<app.setup.security.WizardStep> sourceFive;
  public final Provider<app.setup.security.WizardStep> sourceSix;
  public final Provider<app.setup.security.WizardStep> sourceSeven;
  public final Provider<app.setup.security.WizardStep> sourceEight;
  public final Provider<app.setup.security.WizardStep> sourceNine;
  public final Provider<app.setup.security.WizardStep> sourceTen;
  public final Provider<app.setup.security.WizardStep> sourceEleven;
  /**
   * counterStore supplies the PermissionHelper and is resolved last, after all eleven steps.
   */
  public final Provider<app.detection.download.PermissionHelper> counterStore;

  /**
   * All eleven step parameters share one type, so passing them in the wrong order still compiles.
   * The wizard receives them exactly in the order given here.
   */
  public PipelineFactory(Provider<app.setup.security.WizardStep> sourceOne,
      Provider<app.setup.security.WizardStep> sourceTwo,
      Provider<app.setup.security.WizardStep> sourceThree,
      Provider<app.setup.security.WizardStep> sourceFour,
      Provider<app.setup.security.WizardStep> sourceFive,
      Provider<app.setup.security.WizardStep> sourceSix,
      Provider<app.setup.security.WizardStep> sourceSeven,
      Provider<app.setup.security.WizardStep> sourceEight,
      Provider<app.setup.security.WizardStep> sourceNine,
      Provider<app.setup.security.WizardStep> sourceTen,
      Provider<app.setup.security.WizardStep> sourceEleven,
      Provider<app.detection.download.PermissionHelper> counterStore) {
    this.sourceOne = sourceOne;
    this.sourceTwo = sourceTwo;
    this.sourceThree = sourceThree;
    this.sourceFour = sourceFour;
    this.sourceFive = sourceFive;
    this.sourceSix = sourceSix;
    this.sourceSeven = sourceSeven;
    this.sourceEight = sourceEight;
    this.sourceNine = sourceNine;
    this.sourceTen = sourceTen;
    this.sourceEleven = sourceEleven;
    this.counterStore = counterStore;
  }

  @Override
  public Object get() {
    // Twelve get() calls run left to right; if one throws, the steps already resolved are
    // discarded and no wizard is built.
    app.setup.security.PermissionsWizard wizard = new app.setup.security.PermissionsWizard(sourceOne.get(), sourceTwo.get(), sourceThree.get(), sourceFour.get(), sourceFive.get(), sourceSix.get(), sourceSeven.get(), sourceEight.get(), sourceNine.get(), sourceTen.get(), sourceEleven.get(), counterStore.get());
    Preconditions.checkNotNullFromProvides(wizard);
    return wizard;
  }
}
