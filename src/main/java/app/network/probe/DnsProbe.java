/*
 * Handles pending events by resolving a random hostname under the configured dns_probe_zone and
 * attaching the result to each event as its DnsIP extra. The lookup runs in DnsProbeTask on
 * AsyncTask's shared thread pool, so onEvent returns at once. With no zone configured, each event
 * gets an empty map instead, so every event still receives the extra.
 */
package app.network.probe;

import com.google.common.collect.Lists;
import android.os.AsyncTask;

import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.download.BaseAsyncTask;
import app.config.RemoteConfig;

import java.io.Serializable;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DnsProbe extends BaseEventHandler {
  public static final Logger logger = LoggerFactory.getLogger(DnsProbe.class);

  public RemoteConfig settings;

  public DnsProbe(ProbeContext context, RemoteConfig settings) {
    super(context);
    this.settings = settings;
  }

  @Override
  public void onEvent(final PendingEvent pendingEvent) {
    // Each event gets its own task, so each doInBackground call here receives a single event.
    DnsProbeTask task = new DnsProbeTask();
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingEvent);
  }

  public class DnsProbeTask extends BaseAsyncTask<PendingEvent, Void, Void> {
    @Override
    public Void doInBackground(PendingEvent... pendingEvents) {
      String dnsProbeZone = (String) settings.getConfigurationMap().get("dns_probe_zone");

      if (dnsProbeZone != null && !dnsProbeZone.isEmpty()) {
        // Create a random hostname with the domain.
        String dnsProbeHostname = Integer.toHexString(new SecureRandom().nextInt()) + "." + dnsProbeZone;

        logger.debug("Probing DNS with {}", dnsProbeHostname);

        ArrayList<String> hostAddresses;
        try {
          // Any lookup failure, including a name that does not resolve, is logged and replaced by
          // an empty address list, so the events still get a result.
          InetAddress[] inetAddresses = InetAddress.getAllByName(dnsProbeHostname);
          // Lists.transform returns a lazy view; newArrayList copies it, so the list passed on no
          // longer reads through to the array.
          hostAddresses = Lists.newArrayList(Lists.transform(Arrays.asList(inetAddresses),
            new HostAddressExtractor(this)));
        } catch (Exception e) {
          logger.error(String.format("Could resolve IP addresses for %s", dnsProbeHostname), e);
          hostAddresses = new ArrayList<>();
        }

        // One params object is built, and the same instance is attached to every event in this
        // call.
        DnsProbeParams dnsProbeParams = new DnsProbeParams(this, dnsProbeHostname, hostAddresses);


        for (PendingEvent event : pendingEvents) {
          eventManager.addExtra(event, PendingEventData.ExtraFieldType.DnsIP, dnsProbeParams);
        }
      } else {
        logger.debug("No DNS probe zone. Skipping DNS probe.");

        for (PendingEvent event : pendingEvents) {
          // No IP addresses found
          HashMap<String, Serializable> dnsProbeParams = new HashMap<>();
          eventManager.addExtra(event, PendingEventData.ExtraFieldType.DnsIP, dnsProbeParams);
        }
      }


      return null;
    }
  }
}
