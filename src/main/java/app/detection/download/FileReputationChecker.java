package app.detection.download;

import android.util.Pair;

import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.FileReputation;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import alert.management.AlertManager;

import app.apkinfo.FileReputationStore;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import garlalin.client.Reputation;
import app.detection.download.reputation.ReputationClient;
import app.detection.download.reputation.ReputationConfig;
import app.detection.download.reputation.ReputationRequest;
import app.network.probe.PendingEvent;
import app.opstate.OpstateManager;

import com.google.protobuf.ByteString;
import com.google.protobuf.RepeatedFieldBuilder;
import i.b.d.l_2;
import i.d.c.c.e_2;

import k.a.p.f_2;
import k.a.q.b.b;
import k.a.u.a;

import reputation.proto.HashQuery;
import reputation.proto.HashQueryResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes queued file checks from SuspendedIncidentsChecker and runs each one through a reputation
 * lookup, local storage and, when it qualifies, an alert.
 */
public class FileReputationChecker implements SuspendedIncidentsChecker.Callback {

	public static final Logger logger = LoggerFactory.getLogger(FileReputationChecker.class);

	public final ReputationConfig reputationConfig;

	public PendingEventsManager eventsManager;
	public FileReputationStore fileDatabase;
	public TempFilesHelper actionHandler;
	public RemoteConfig settings;
	public DeviceDiagnostics fileHasher;
	public AlertManager alertSender;
	public AlertFactory injectorProvider;
	public SuspendedIncidentsChecker dispatcher;
	public OpstateManager vulnerabilityState;

	/**
	 * Holds the path and callback pairs pushed by onComplete; the chain built in the constructor
	 * consumes them.
	 */
	public a<Pair<String, f_2<String, Boolean>>> pendingRequests = new a<>();

	public static final List<AbstractThreatAlert> defaultAlerts = e_2.g(
			new AbstractThreatAlert[]{new BadReputationFileAlert()}
	);

	public FileReputationChecker(ReputationConfig reputationConfig, PendingEventsManager eventsManager,
								 FileReputationStore fileDatabase, TempFilesHelper actionHandler,
								 RemoteConfig settings, DeviceDiagnostics fileHasher,
								 AlertManager alertSender, AlertFactory injectorProvider,
								 SuspendedIncidentsChecker dispatcher,
								 OpstateManager vulnerabilityState) {
		this.eventsManager = eventsManager;
		this.fileDatabase = fileDatabase;
		this.actionHandler = actionHandler;
		this.settings = settings;
		this.fileHasher = fileHasher;
		this.alertSender = alertSender;
		this.injectorProvider = injectorProvider;
		this.dispatcher = dispatcher;
		this.vulnerabilityState = vulnerabilityState;
		// Connects pendingRequests to checkFile. Items pass through the scheduler stage and a
		// key-based distinct stage, each path becomes a File, and checkFile runs once per item.
		// Errors that reach the outer subscription go to logProcessingError.
		k.a.i_2 scheduler = k.a.t.a.c;
		b.a(scheduler, "scheduler is null");
		k.a.q.e.c.m_2 scheduled = new k.a.q.e.c.m_2<>(pendingRequests, scheduler);
		f_2 keySelector = k.a.q.b.a.a_5;
		b.a(keySelector, "keySelector is null");
		k.a.q.e.c.b distinctRequests = new k.a.q.e.c.b<>(scheduled, keySelector, b.a);
		f_2 mapper = (f_2<Pair, Pair>) p -> new Pair<>(new File((String) p.first), (f_2) p.second);
		b.a(mapper, "mapper is null");
		k.a.f_2 fileRequests = new k.a.q.e.c.i_2<>(distinctRequests, mapper);
		k.a.p.e_2 onNext = (k.a.p.e_2<Pair>) p -> checkFile((File) p.first, (f_2) p.second);
		k.a.p.e_2<Object> onNext2 = k.a.q.b.a.d;
		k.a.p.a onComplete = k.a.q.b.a.c;
		k.a.f_2 f = fileRequests.f(onNext,
				onNext2,
				onComplete,
				onComplete);
		k.a.p.e_2 onError = (k.a.p.e_2<Throwable>) this::logProcessingError;
		k.a.p.e_2<Object> onNext3 = k.a.q.b.a.d;
		k.a.p.a onComplete2 = k.a.q.b.a.c;
		f.f(onNext3,
				onError,
				onComplete2,
				onComplete2).i();


		this.reputationConfig = reputationConfig;
	}

	public final void sendReputationAlert(FileReputation backup) {
		Integer reputation = backup.reputation;
		// Score bands: exactly -69, or -100 and below, is GT_BAD; then -64 and below is HIGH_BAD,
		// -25 and below MEDIAN_BAD, and -5 and below LOW_BAD. For example, -70 gives HIGH_BAD,
		// -100 gives GT_BAD and -4 gives a null level. A null reputation throws on unboxing.
		String level = reputation.intValue() != -69 && reputation.intValue() > -100
				? reputation.intValue() <= -64 ? "HIGH_BAD"
				: reputation.intValue() <= -25 ? "MEDIAN_BAD" : reputation.intValue() <= -5 ? "LOW_BAD" : null
				: "GT_BAD";
		BadReputationFileAlert alert = new BadReputationFileAlert(level, backup.filename, backup.path);
		alert.setInjector(injectorProvider.injector);
		vulnerabilityState.setVulnerabilityOpstate(0L);
		alertSender.addAlert(alert);
		// removeFile runs only after the alert has been handed to the alert manager.
		if (settings.isDeleteHarmfulPcFiles())
			alert.removeFile();
	}

	/**
	 * Enqueues only when send_device_files_for_reputation is true, and an absent key counts as
	 * false. The property keys here must match the ones onComplete reads.
	 */
	public void requestReputation(String path, f_2<String, Boolean> shouldProceed) {
		Boolean sendForReputation = (Boolean) settings.getConfigurationMap().get(
				"send_device_files_for_reputation");
		if (sendForReputation == null) {
			sendForReputation = false;
		}

		if (sendForReputation) {
			HashMap<String, Object> props = new HashMap<>(2);
			props.put("filePath", path);
			props.put("shouldProceed", shouldProceed);
			dispatcher.enqueue(this, props);
		}
	}

	public final boolean isBlacklisted(String sha2) {
		Map config = settings.getConfigurationMap();
		// When the key is present, its list replaces the cached list entirely, even if that list
		// is empty.
		ArrayList<String> blacklist = config.containsKey("file_reputation_blacklist")
				? new ArrayList<>((List) config.get("file_reputation_blacklist")) :
				new ArrayList<>(RemoteConfig.blacklistCache);
		return blacklist.contains(sha2);
	}

	public final boolean existsInDatabase(String sha256) {
		FileReputationStore store = fileDatabase;
		// Locks on the store instance that other users of it share. A query failure counts as not
		// found, so checkFile goes on to ask the reputation service.
		synchronized (store) {
			long count;
			try {
				count = store.getDao().queryBuilder().where().eq("sha256", sha256).countOf();
			} catch (SQLException e) {
				FileReputationStore.logger.error("file queries failed", e);
				i.d.d.k.i_2.a().c(e);
				return false;
			}
			return count > 0L;
		}
	}

	public final HashMap<String, String> buildFileParams(File file) {
		HashMap<String, String> params = new HashMap<>();
		String sha256 = fileHasher.sha256Of(file);
		params.put("sha256", sha256);
		params.put("filename", file.getName());
		return params;
	}

	public final Map<String, Reputation> queryReputations(String sha256) {
		ReputationConfig config = this.reputationConfig;
		List<String> hashes = Collections.singletonList(sha256);
		HashMap<String, Reputation> reputations = new HashMap<>();
		int batchSize = config.batchSize;
		int end;
		// hashes are sent to the reputation service in batches of batchSize
		for (int start = 0; start < hashes.size(); start = end) {
			end = start + batchSize;
			List<String> batch = hashes.subList(start, Math.min(end, hashes.size()));
			HashQuery.Builder builder = HashQuery.newBuilder();
			int apiVersion = config.apiVersion;
			// The field bits mark which fields have been set. queryType is read and written back,
			// so its current value is kept while its bit is set.
			builder.fieldBits |= 8;
			builder.apiVersion = apiVersion;
			builder.onChanged();
			ByteString clientId = ByteString.copyFromUtf8(config.clientId);
			builder.fieldBits |= 4;
			builder.clientId = clientId;
			builder.onChanged();
			int queryType = builder.queryType;
			builder.fieldBits |= 1;
			builder.queryType = queryType;
			builder.onChanged();
			for (String hash : batch) {
				try {
					byte[] hashBytes = ReputationConfig.hexToBytes(hash);
					ByteString hashString = ByteString.copyFrom(hashBytes, 0, hashBytes.length);
					HashQuery.HashEntry.Builder entryBuilder = HashQuery.HashEntry.newBuilder();
					entryBuilder.fieldBits |= 1;
					entryBuilder.sha256 = hashString;
					entryBuilder.onChanged();
					RepeatedFieldBuilder<HashQuery.HashEntry, HashQuery.HashEntry.Builder, Object> hashesBuilder = builder.hashesBuilder;
					if (hashesBuilder == null) {
						builder.ensureHashesIsMutable();
						builder.hashes.add(entryBuilder.build());
						builder.onChanged();
						continue;
					}
					hashesBuilder.addMessage(entryBuilder.build());
				} catch (NumberFormatException e) {
					// A hash that fails hex parsing is left out, but the query is still sent,
					// possibly with no entries.
					ReputationConfig.logger.error("SHA2={} Format exception, excluding hash from query {}", hash, e);
				}
			}
			HashQuery query = builder.build();
			Map<String, Reputation> batchResults = new HashMap<>();
			ReputationClient client = config.clientProvider.get();
			client.credentials = config.credentials;
			client.url = config.url;
			a responses = new a<>();
			ReputationRequest request = new ReputationRequest(client, 1, client.url,
					(l_2.b<ByteBuffer>) buffer -> ReputationClient.publishResponse(responses, buffer),
					ReputationClient::logError, query);
			// 30000 is passed as the send timeout argument.
			client.requestSender.get().send(request, 30000);
			k.a.p.e_2 onResponse = (k.a.p.e_2<HashQueryResponse>) response -> config.collectResults(batchResults, response);
			k.a.p.e_2<Object> onNext = k.a.q.b.a.d;
			k.a.p.a onComplete = k.a.q.b.a.c;
			// Each HashQueryResponse delivered on responses is merged into batchResults by
			// collectResults.
			responses.f(onResponse, onNext, onComplete, onComplete).e();
			reputations.putAll(batchResults);
		}
		return reputations;
	}

	public final void checkFile(File file, f_2<String, Boolean> shouldProceed) {
		try {
			HashMap<String, String> params = buildFileParams(file);
			String sha256 = params.get("sha256");
			FileReputation data = null;
			boolean isWhitelisted = isWhitelisted(sha256);
			// The whitelist wins over the database. A whitelisted file is only logged, leaves data
			// null, and returns below with no report and nothing stored.
			if (existsInDatabase(sha256) || isWhitelisted) {
				if (!isWhitelisted) {
					// This exact path is already stored, so nothing is done again.
					if (fileDatabase.findByPath(file.getAbsolutePath()) != null) {
						return;
					}

					// The same content at a new path copies the stored time, score and prevalence
					// instead of querying again.
					FileReputation fileReputation = fileDatabase.findBySha256(sha256);
					data = new FileReputation(sha256, params.get("filename"), true,
							fileReputation.evaluatedAt, fileReputation.reputation, fileReputation
							.prevalence, file.getAbsolutePath(), isBlacklisted(sha256));
					fileDatabase.saveAll(Collections.singletonList(data));
				} else {
					logger.info("file {} is whitelisted", file.getAbsolutePath());
				}
			} else {
				Map<String, Reputation> backupApks = queryReputations(sha256);
				// If the response has no entry for this hash, reputation is null and the
				// dereference below throws into the generic catch, so nothing is saved.
				Reputation reputation = backupApks.get(sha256);
				data = new FileReputation(sha256, params.get("filename"), true,
						Calendar.getInstance().getTimeInMillis(), reputation.score, reputation
						.prevalence, file.getAbsolutePath(), isBlacklisted(sha256));
				fileDatabase.saveAll(Collections.singletonList(data));
				logger.info("file scanned for reputation - file: {}, reputation: {}", file
						.getAbsolutePath(), reputation.score);
			}

			if (data == null) return;

			if (shouldReport(data)) {
				logger.info("file {} blacklisted: {}", data.path, data.blacklisted);
				// shouldProceed decides per path. When it returns false, the rows for that path
				// are removed instead of alerting.
				if (shouldProceed.apply(data.path)) {
					FileReputation backup = data;
					actionHandler.scheduleTempFileCheck(data.path, v -> {
						sendReputationAlert(backup);
						storeReputation(backup);
						return null;
					});
				} else
					fileDatabase.deleteByPaths(data.path);
			}
			// Scores above -5, which sit above the LOW_BAD band, are marked sent right away. This
			// also runs when a blacklisted file was reported above.
			if (data.reputation > -5) {
				fileDatabase.markSent(Collections.singletonList(data));
			}
		} catch (IOException e) {
			logger.error("failed to get reputation for file: {}", file.getAbsolutePath());
			i.d.d.k.i_2.a().c(e);
		} catch (Exception e) {
			i.b.c.a.a.N(logger, "failed to edit file at db", e, e);
		}
	}

	public final void logProcessingError(Throwable throwable) {
		logger.error("an error ouccured while processing file", throwable);
		i.d.d.k.i_2.a().c(throwable);
	}

	public final boolean shouldReport(FileReputation data) {
		Integer reputation = data.reputation;
		String reportLevelString = (String) settings.getConfigurationMap().get("file_reputation_report_level");
		// Unset or unrecognised levels fall back to GT_BAD. For example, with level MEDIAN_BAD a
		// score of -30 reports and -20 does not.
		String reportLevel = reportLevelString == null ? "GT_BAD" :
				reportLevelString;
		boolean ltGrage = true;
		switch (reportLevel) {
			case "HIGH_BAD":
				ltGrage = reputation <= -64;
				break;
			case "MEDIAN_BAD":
				ltGrage = reputation <= -25;
				break;
			case "LOW_BAD":
				ltGrage = reputation <= -5;
				break;
			case "GT_BAD":
			default:
				ltGrage = reputation == -69
						|| reputation <= -100;
				break;
		}
		// A blacklisted hash is reported whatever its score.
		return ltGrage || data.blacklisted;
	}

	@Override
	public void onComplete(Map<String, Object> properties) {
		// When these alert types are disabled, the queued request is dropped, not deferred.
		if (dispatcher.isDisabled(defaultAlerts)) {
			logger.info("File reputation detection is disabled");
		} else {
			String filePath = (String) properties.get("filePath");
			f_2<String, Boolean> shouldProceed = (f_2<String, Boolean>) properties.get("shouldProceed");
			pendingRequests.g(new Pair<>(filePath, shouldProceed));
		}
	}

	public final void storeReputation(FileReputation data) {
		storePendingEvent(data, null);
	}

	public final void storePendingEvent(FileReputation data, Long now) {
		Map<String, Serializable> dataMap = data.dataMap();
		// A null time leaves deleted_at out of the event data.
		if (now != null) {
			dataMap.put("deleted_at", now);
		}
		HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("FILE_REPUTATION");
		// The data map goes in as a single JSON string under "data", not as nested fields.
		String dataJson = new Gson().toJson(dataMap);
		eventMap.put("data", dataJson);
		PendingEvent event = new PendingEvent(eventMap);
		event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
		eventsManager.addEvent(event);
	}

	public final boolean isWhitelisted(String sha2) {
		Map config = settings.getConfigurationMap();
		// Uses the same lookup rule as isBlacklisted: a configured list, even an empty one,
		// overrides the cache.
		ArrayList<String> whitelist = config.containsKey("file_reputation_whitelist")
				? new ArrayList<>((List) config.get("file_reputation_whitelist")) :
				new ArrayList<>(RemoteConfig.whitelistCache);
		return whitelist.contains(sha2);
	}
}
