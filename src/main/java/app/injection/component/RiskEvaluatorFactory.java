package app.injection.component;

import app.notifications.NotificationChannels;
import app.notifications.StickyNotificationController;
import app.notification.NotificationRouter;
import alert.management.AlertManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a StickyNotificationController from three providers. A separate controller is created on
 * each get() call.
 */
public final class RiskEvaluatorFactory implements Provider {
    public final Provider<NotificationChannels> scoreProvider;
    public final Provider<NotificationRouter> rulesProvider;
    public final Provider<AlertManager> weightsProvider;

    public RiskEvaluatorFactory(Provider<NotificationChannels> scoreProvider,
                                  Provider<NotificationRouter> rulesProvider,
                                  Provider<AlertManager> weightsProvider) {
        this.scoreProvider = scoreProvider;
        this.rulesProvider = rulesProvider;
        this.weightsProvider = weightsProvider;
    }

    @Override
    public Object get() {
        // All three providers are resolved here, in argument order, so their objects exist before
        // the controller does.
        StickyNotificationController controller = new StickyNotificationController(
               scoreProvider.get(),
               rulesProvider.get(),
               weightsProvider.get());
        Preconditions.checkNotNullFromProvides(controller);
        return controller;

    }

}
