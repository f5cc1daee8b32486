package app.network.probe;

import android.os.AsyncTask;

import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.download.BaseAsyncTask;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResolvedIpFetcher extends BaseEventHandler  {
  public static final Logger log = LoggerFactory.getLogger(ResolvedIpFetcher.class);

  public ResolvedIpFetcher(ProbeContext eventManager) {
    super(eventManager);
  }

  @Override
  public void onEvent(final PendingEvent event) {
    new ResolveHostTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PendingEvent[]{event});
  }

  private class ResolveHostTask extends BaseAsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
      PendingEvent[] pendingEvents = (PendingEvent[]) params;
      HashMap<String, Serializable> result = new HashMap<>();
      PendingEvent event = pendingEvents[0];

      try {
        String resource = (String)event.getData().get("resource");

        if (resource != null) {
          List<InetAddress> hostAddresses;
          String host = resource;

          if (resource.startsWith("https://") || resource.startsWith("http://")) {
            URL url = new URL(resource);
            host = url.getHost();
          }
          hostAddresses = Arrays.asList(InetAddress.getAllByName(host));
          ArrayList<String> ips = new ArrayList<>();

          for (InetAddress addr: hostAddresses) {
            ips.add(addr.getHostAddress());
          }
          result.put("resolved_ip", ips);
        }
      }
      catch (Exception e) {
        log.error("Could not resolve host {}, e: {}", event, e);
      }

      eventManager.addExtra(event, PendingEventData.ExtraFieldType.ResolvedIP, result);
      return null;
    }
  }
}
