package app.injection.component;

/**
 * Builds a PermissionsWizard from eleven WizardStep holders and one PermissionHelper holder. All
 * eleven steps share one type, so the compiler cannot catch two swapped steps. Only their position
 * tells them apart.
 */
public final class PipelineFactory implements l.a.a {
  public final l.a.a<app.setup.security.WizardStep> sourceOne;
  public final l.a.a<app.setup.security.WizardStep> sourceTwo;
  public final l.a.a<app.setup.security.WizardStep> sourceThree;
  public final l.a.a<app.setup.security.WizardStep> sourceFour;
  public final l.a.a<app.setup.security.WizardStep> sourceFive;
  public final l.a.a<app.setup.security.WizardStep> sourceSix;
  public final l.a.a<app.setup.security.WizardStep> sourceSeven;
  public final l.a.a<app.setup.security.WizardStep> sourceEight;
  public final l.a.a<app.setup.security.WizardStep> sourceNine;
  public final l.a.a<app.setup.security.WizardStep> sourceTen;
  public final l.a.a<app.setup.security.WizardStep> sourceEleven;
  public final l.a.a<app.detection.download.PermissionHelper> counterStore;

  public PipelineFactory(l.a.a<app.setup.security.WizardStep> sourceOne,
      l.a.a<app.setup.security.WizardStep> sourceTwo,
      l.a.a<app.setup.security.WizardStep> sourceThree,
      l.a.a<app.setup.security.WizardStep> sourceFour,
      l.a.a<app.setup.security.WizardStep> sourceFive,
      l.a.a<app.setup.security.WizardStep> sourceSix,
      l.a.a<app.setup.security.WizardStep> sourceSeven,
      l.a.a<app.setup.security.WizardStep> sourceEight,
      l.a.a<app.setup.security.WizardStep> sourceNine,
      l.a.a<app.setup.security.WizardStep> sourceTen,
      l.a.a<app.setup.security.WizardStep> sourceEleven,
      l.a.a<app.detection.download.PermissionHelper> counterStore) {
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
    // Steps are resolved one through eleven, then the PermissionHelper, and passed in that order.
    // Reordering fields or arguments changes which step fills which slot.
    app.setup.security.PermissionsWizard wizard = new app.setup.security.PermissionsWizard(sourceOne.get(), sourceTwo.get(), sourceThree.get(), sourceFour.get(), sourceFive.get(), sourceSix.get(), sourceSeven.get(), sourceEight.get(), sourceNine.get(), sourceTen.get(), sourceEleven.get(), counterStore.get());
    i.d.c.i.a.k_2.z(wizard);
    return wizard;
  }
}
