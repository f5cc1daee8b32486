/*
 * Gives probe handlers the services they rely on: remote settings, a way to attach a typed extra
 * map to a pending event (as DnsProbe does with DnsIP), and a certificate fetcher.
 */
package app.network.probe;

import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;

import java.io.Serializable;
import java.util.HashMap;

public interface ProbeContext {
  RemoteConfig getSettings();
  void addExtra(PendingEvent event, PendingEventData.ExtraFieldType extraFieldType, HashMap<String, Serializable> json);
  SSLCertificateFetcher getCertificateFetcher();
}
