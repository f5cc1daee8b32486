/*
 * Creates a fresh ConfigHolder from the current DeviceInfo each time get() runs.
 */
package app.injection.component;

import app.core2.ConfigHolder;
import app.detection.download.DeviceInfo;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigHolderProvider implements Provider {

    public final Provider<DeviceInfo> deviceInfoProvider;

    public ConfigHolderProvider(Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Object get() {
        // DeviceInfo is asked for here, once per get() call, not when this provider is
        // constructed.
        ConfigHolder configHolder = new ConfigHolder(this.deviceInfoProvider.get());
        Preconditions.checkNotNullFromProvides(configHolder);
        return configHolder;
    }
}
