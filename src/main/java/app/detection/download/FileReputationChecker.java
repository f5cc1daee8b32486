/*
 * Decides whether a file on the device has a bad reputation and, if so, raises an alert and queues
 * a reporting event. requestReputation passes the path and a caller predicate to the
 * suspended-incidents checker, with this object as the callback. onComplete then pushes them onto
 * pendingRequests, and the subscription made in the constructor runs checkFile for each one.
 * checkFile hashes the file and checks the configured whitelist and the local store. It asks the
 * remote service only for unknown hashes, saves the result and defers the alert to a temp-file
 * check. The configuration map is read on every call, so config changes apply to the next file.
 */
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
import garlalin.client.GarlaLinClient;
import garlalin.client.GarlaLinReputation;
import garlalin.client.GarlaLinRequest;
import garlalin.client.GarlaLinSettings;
import app.proto.reputation.service.api.model.messages.SwrepProtos;
import app.network.probe.PendingEvent;
import app.opstate.OpstateManager;

import com.google.protobuf.ByteString;
import com.android.volley.Response;
import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;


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
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the suspended-incidents callback so that a reputation request resumes in onComplete
 * once the dispatcher has finished its check.
 */
public class FileReputationChecker implements SuspendedIncidentsChecker.Callback {

	public static final Logger logger = LoggerFactory.getLogger(FileReputationChecker.class);

	/**
	 * Supplies the API version, key, client provider, service URL and timeout for queries, and
	 * merges responses into result maps.
	 */
	public final GarlaLinSettings reputationConfig;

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
	 * Feeds (path, predicate) pairs from onComplete to the subscription set up in the constructor.
	 */
	public PublishSubject<Pair<String, Function<String, Boolean>>> pendingRequests = PublishSubject.create();

	/**
	 * onComplete skips detection when the dispatcher's suspended incidents match these alert
	 * types.
	 */
	public static final List<AbstractThreatAlert> defaultAlerts = Lists.newArrayList(
			new AbstractThreatAlert[]{new BadReputationFileAlert()}
	);

	public FileReputationChecker(GarlaLinSettings reputationConfig, PendingEventsManager eventsManager,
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
		// distinctUntilChanged drops a pair equal to the one just before it, so the same path with
		// the same predicate pushed twice in a row is checked once. An error that reaches
		// doOnError ends the subscription, and later pairs are not processed.
		pendingRequests
				.subscribeOn(Schedulers.io())
				.distinctUntilChanged()
				.map(p -> new Pair<>(new File(p.first), p.second))
				.doOnNext(p -> checkFile(p.first, p.second))
				.doOnError(this::logProcessingError)
				.subscribe();


		this.reputationConfig = reputationConfig;
	}

	/**
	 * Example levels: -69 or anything at or below -100 gives GT_BAD. -80 gives HIGH_BAD. -30 fails
	 * the -64 test but passes -25 and gives MEDIAN_BAD. -10 gives LOW_BAD. Anything above -5 gives
	 * a null level.
	 */
	public final void sendReputationAlert(FileReputation backup) {
		Integer reputation = backup.reputation;
		String level = reputation.intValue() != -69 && reputation.intValue() > -100
				? reputation.intValue() <= -64 ? "HIGH_BAD"
				: reputation.intValue() <= -25 ? "MEDIAN_BAD" : reputation.intValue() <= -5 ? "LOW_BAD" : null
				: "GT_BAD";
		BadReputationFileAlert alert = new BadReputationFileAlert(level, backup.filename, backup.path);
		alert.setInjector(injectorProvider.injector);
		vulnerabilityState.setVulnerabilityOpstate(0L);
		alertSender.addAlert(alert);
		// Removal runs only after the alert is queued, and only when the delete-harmful-files
		// setting is on.
		if (settings.isDeleteHarmfulPcFiles())
			alert.removeFile();
	}

	/**
	 * A missing flag counts as false, so nothing is sent unless the config enables it. The
	 * "filePath" and "shouldProceed" keys must match the ones onComplete reads.
	 */
	public void requestReputation(String path, Function<String, Boolean> shouldProceed) {
		Boolean sendForReputation = (Boolean) settings.getConfigurationMap().get(
				"send_device_files_for_reputation");
		if (sendForReputation == null) {
			sendForReputation = false;
		}

		if (sendForReputation) {
			HashMap<String, Object> props = new HashMap<>(2);
			props.put("filePath", path);
			props.put("shouldProceed", shouldProceed);
			dispatcher.checkSuspendedIncidents(this, props);
		}
	}

	/**
	 * A configured list takes precedence over the cached one, even when it is empty. The match is
	 * an exact string comparison, so the hash's letter case must agree.
	 */
	public final boolean isBlacklisted(String sha2) {
		Map config = settings.getConfigurationMap();
		ArrayList<String> blacklist = config.containsKey("file_reputation_blacklist")
				? new ArrayList<>((List) config.get("file_reputation_blacklist")) :
				new ArrayList<>(RemoteConfig.blacklistCache);
		return blacklist.contains(sha2);
	}

	/**
	 * Locks on the store instance. A query failure is reported and treated as "not stored", which
	 * sends checkFile to the remote query.
	 */
	public final boolean existsInDatabase(String sha256) {
		FileReputationStore store = fileDatabase;
		synchronized (store) {
			long count;
			try {
				count = store.getDao().queryBuilder().where().eq("sha256", sha256).countOf();
			} catch (SQLException e) {
				FileReputationStore.log.error("file queries failed", e);
				com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
				return false;
			}
			return count > 0L;
		}
	}

	/**
	 * The hashing IOException propagates to checkFile's IOException handler.
	 */
	public final HashMap<String, String> buildFileParams(File file) throws IOException {
		HashMap<String, String> params = new HashMap<>();
		String sha256 = fileHasher.sha256Of(file);
		params.put("sha256", sha256);
		params.put("filename", file.getName());
		return params;
	}

	/**
	 * The batch size equals the list size of one, so the loop runs once. A hash that isn't valid
	 * hex is left out, but the request is still sent. The returned map lacks the hash when the
	 * query fails or times out.
	 */
	public final Map<String, GarlaLinReputation> queryReputations(String sha256) {
		GarlaLinSettings config = this.reputationConfig;
		List<String> hashes = Collections.singletonList(sha256);
		HashMap<String, GarlaLinReputation> reputations = new HashMap<>();
		int batchSize = hashes.size();
		int end;
		// hashes are sent to the reputation service in batches of batchSize
		for (int start = 0; start < hashes.size(); start = end) {
			end = start + batchSize;
			List<String> batch = hashes.subList(start, Math.min(end, hashes.size()));
			SwrepProtos.ReputationRequest.Builder builder = SwrepProtos.ReputationRequest.newBuilder();
			builder.setApiVersion(config.apiVersion);
			builder.setClientId(ByteString.copyFromUtf8(config.apiKey));
			for (String hash : batch) {
				try {
					byte[] hashBytes = GarlaLinSettings.hexToBytes(hash);
					ByteString hashString = ByteString.copyFrom(hashBytes, 0, hashBytes.length);
					builder.addHashes(SwrepProtos.ReputationRequest.HashEntry.newBuilder().setSha256(hashString).build());
				} catch (NumberFormatException e) {
					GarlaLinSettings.LOG.error("SHA2={} Format exception, excluding hash from query {}", hash, e);
				}
			}
			final SwrepProtos.ReputationRequest query = builder.build();
			final Map<String, GarlaLinReputation> batchResults = new HashMap<>();
			final GarlaLinClient client = config.clientProvider.get();
			client.userAgent = config.endpointName;
			final String url = config.serviceUrl;
			// The request is sent when subscribed. Its response (parsed on delivery) is merged into
			// batchResults by populateReputations; a failed request ends the stream without
			// results.
			Observable<SwrepProtos.ResponseList> responses = Observable.create(emitter -> {
				GarlaLinRequest request = new GarlaLinRequest(client, 1, url,
						(Response.Listener<ByteBuffer>) buffer -> GarlaLinClient.parseResponse(emitter, buffer),
						error -> {
							GarlaLinClient.logRequestError(error);
							// Completing instead of signalling an error lets a failed request end
							// the stream quietly, with an empty batch.
							emitter.onComplete();
						}, query);
				// The 30000 ms value is given to the proxy client and is separate from the
				// config.timeoutSeconds timeout applied below.
				client.context.getProxyClient().addRequest(request, 30000);
			});
			try {
				// Blocks the calling thread until the stream completes or times out. A timeout
				// surfaces as a RuntimeException, and any results merged before it are still
				// copied at the putAll.
				responses.timeout(config.timeoutSeconds, TimeUnit.SECONDS)
						.blockingForEach(response -> config.populateReputations(batchResults, response));
			} catch (RuntimeException e) {
				logger.warn("Reputation query failed", e);
			}
			reputations.putAll(batchResults);
		}
		return reputations;
	}

	/**
	 * A whitelisted hash only logs, and data stays null, so nothing is saved or reported. A stored
	 * hash reuses the stored evaluation for a new path. An unknown hash is queried remotely and
	 * stamped with the current time.
	 */
	public final void checkFile(File file, Function<String, Boolean> shouldProceed) {
		try {
			HashMap<String, String> params = buildFileParams(file);
			String sha256 = params.get("sha256");
			FileReputation data = null;
			boolean isWhitelisted = isWhitelisted(sha256);
			if (existsInDatabase(sha256) || isWhitelisted) {
				if (!isWhitelisted) {
					// A record for this path means the file was already handled, so it is not
					// saved or reported again.
					if (fileDatabase.findByPath(file.getAbsolutePath()) != null) {
						return;
					}

					// Copies evaluatedAt, reputation and prevalence from the stored record but
					// recomputes blacklisted, so a blacklist change applies to the new path.
					FileReputation fileReputation = fileDatabase.findBySha256(sha256);
					data = new FileReputation(sha256, params.get("filename"), true,
							fileReputation.evaluatedAt, fileReputation.reputation, fileReputation
							.prevalence, file.getAbsolutePath(), isBlacklisted(sha256));
					fileDatabase.saveAll(Collections.singletonList(data));
				} else {
					logger.info("file {} is whitelisted", file.getAbsolutePath());
				}
			} else {
				Map<String, GarlaLinReputation> backupApks = queryReputations(sha256);
				GarlaLinReputation reputation = backupApks.get(sha256);
				data = new FileReputation(sha256, params.get("filename"), true,
						Calendar.getInstance().getTimeInMillis(), reputation.reputation, reputation
						.prevalence, file.getAbsolutePath(), isBlacklisted(sha256));
				fileDatabase.saveAll(Collections.singletonList(data));
				logger.info("file scanned for reputation - file: {}, reputation: {}", file
						.getAbsolutePath(), reputation.reputation);
			}

			if (data == null) return;

			if (shouldReport(data)) {
				logger.info("file {} blacklisted: {}", data.path, data.blacklisted);
				// When the predicate refuses, the path's record is deleted so a later request for
				// it is evaluated again instead of returning early.
				if (shouldProceed.apply(data.path)) {
					// data is assigned in several branches and so is not effectively final; the
					// lambda needs this final copy.
					FileReputation backup = data;
					actionHandler.scheduleTempFileCheck(data.path, v -> {
						sendReputationAlert(backup);
						storeReputation(backup);
						return null;
					});
				} else
					fileDatabase.deleteByPaths(data.path);
			}
			// Example: -3 is marked sent and -5 is not, -5 being the LOW_BAD threshold. This runs
			// even when a blacklisted file was reported.
			if (data.reputation > -5) {
				fileDatabase.markSent(Collections.singletonList(data));
			}
		} catch (IOException e) {
			logger.error("failed to get reputation for file: {}", file.getAbsolutePath());
			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
		} catch (Exception e) {
			logger.warn("failed to edit file at db", e);
			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public final void logProcessingError(Throwable throwable) {
		logger.error("an error ouccured while processing file", throwable);
		com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
	}

	/**
	 * A missing setting means GT_BAD, and an unknown string falls to the same default. Example:
	 * with MEDIAN_BAD, -30 reports and -20 reports only if the file is blacklisted.
	 */
	public final boolean shouldReport(FileReputation data) {
		Integer reputation = data.reputation;
		String reportLevelString = (String) settings.getConfigurationMap().get("file_reputation_report_level");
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
		return ltGrage || data.blacklisted;
	}

	/**
	 * Receives the map built by requestReputation; the casts depend on the types stored there.
	 */
	@Override
	public void onComplete(Map<String, Object> properties) {
		if (dispatcher.matchesSuspendedIncidents(defaultAlerts)) {
			logger.info("File reputation detection is disabled");
		} else {
			String filePath = (String) properties.get("filePath");
			Function<String, Boolean> shouldProceed = (Function<String, Boolean>) properties.get("shouldProceed");
			pendingRequests.onNext(new Pair<>(filePath, shouldProceed));
		}
	}

	/**
	 * Passes no timestamp, so the event has no deleted_at field.
	 */
	public final void storeReputation(FileReputation data) {
		storePendingEvent(data, null);
	}

	/**
	 * A non-null now adds deleted_at. The record is serialized to JSON under "data" in a
	 * FILE_REPUTATION event that also requests geolocation.
	 */
	public final void storePendingEvent(FileReputation data, Long now) {
		Map<String, Serializable> dataMap = data.dataMap();
		if (now != null) {
			dataMap.put("deleted_at", now);
		}
		HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("FILE_REPUTATION");
		String dataJson = new Gson().toJson(dataMap);
		eventMap.put("data", dataJson);
		PendingEvent event = new PendingEvent(eventMap);
		event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
		eventsManager.addEvent(event);
	}

	/**
	 * Checked before the store in checkFile, so a whitelisted hash bypasses both the store and the
	 * remote query.
	 */
	public final boolean isWhitelisted(String sha2) {
		Map config = settings.getConfigurationMap();
		ArrayList<String> whitelist = config.containsKey("file_reputation_whitelist")
				? new ArrayList<>((List) config.get("file_reputation_whitelist")) :
				new ArrayList<>(RemoteConfig.whitelistCache);
		return whitelist.contains(sha2);
	}
}
