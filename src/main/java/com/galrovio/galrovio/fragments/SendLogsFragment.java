/*
 * Lets the user send a problem description with the app's logs, either by server upload or through
 * a share intent built by LogShareHelper. On the upload path, a POST to the logs endpoint with the
 * device token returns JSON whose "url" names where the log file goes. The file is then POSTed
 * there with OkHttp, and once any HTTP reply arrives, a PUT to the same endpoint reports the
 * device token, upload URL and report parameters. Both the success dialog and the failure dialog
 * finish the activity when dismissed. progressDialog is shared state, so showProgress(true) must
 * come before showProgress(false).
 */
package com.galrovio.galrovio.fragments;

import app.common.AppContext;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;

import com.google.common.base.Throwables;
import com.google.common.base.Charsets;
import app.detection.download.LogShareHelper;
import app.detection.download.DeviceInfo;
import app.detection.download.LogDirectory;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.ui.fragments.TrackedFragment;
import app.net.volley.JsonRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SendLogsFragment extends TrackedFragment{

	public static final Logger logger = LoggerFactory.getLogger(SendLogsFragment.class);

	public HttpClientFactory requestQueueProvider;
	public DeviceDiagnostics appUtils;
	public SessionStore deviceInfo;
	public LogShareHelper logExtraProvider;
	public RemoteConfig remoteConfig;
	public DeviceInfo networkConfig;

	public ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true); //the send button
		return inflater.inflate(R.layout.fragment_send_logs , container , false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.action_send:
			// A reason of 7 characters shows the toast and sends nothing; 8 or more continues.
			if (((EditText)getView().findViewById(R.id.reason_edit_text)).length() < 8) {
				Toast.makeText(getActivity(), R.string.support_empty_question_toast, Toast.LENGTH_SHORT).show();
			} else {
				Boolean sendInMail = (Boolean) remoteConfig.getConfigurationMap().get("send_log_in_mail");
				// The upload path runs only when the remote flag "send_log_in_mail" is missing or
				// false and the session has no customer ID; for example, a true flag always leads
				// to the share intent.
				if ((sendInMail == null || !sendInMail) && !deviceInfo.hasCustomerId()) {
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden before the non-cancelable progress dialog appears.
					imm.hideSoftInputFromWindow(((EditText)getView().findViewById(R.id.reason_edit_text)).getWindowToken(), 0);
					showProgress(true);

					String uploadLogsServerUrlSuffix = (String) remoteConfig.getConfigurationMap().get("url_send_logs");

					// This default matches the one in uploadLogs, so the initial POST and the
					// final PUT reach the same endpoint.
					if (uploadLogsServerUrlSuffix == null) {
						uploadLogsServerUrlSuffix = "/api/app/v1/logs";
					}

					Uri configUri = appUtils.buildServerUri(uploadLogsServerUrlSuffix,
							Pair.create("device_token",
									deviceInfo.getDeviceToken()));

					// POST with no body; the JSON response goes to uploadLogFile, which reads the
					// target URL from it, and a Volley error ends in the failure dialog.
					JsonRequest configRequest = new JsonRequest(
							com.android.volley.Request.Method.POST,
							configUri.toString(),
							null,
							this::uploadLogFile,
							error -> {
							    logger.error("Error request for upload from server url" , error);
								showFailureDialog();
							});

					requestQueueProvider.getPinnedClient().addRequest(configRequest, 30000);
				} else {
					FragmentActivity activity = getActivity();
					String reason = ((EditText)getView().findViewById(R.id.reason_edit_text)).getText().toString();
					if (reason.length() == 0) {
						reason = "Not specified";
					}

					Intent emailIntent = logExtraProvider.buildLogShareIntent(activity, false, reason);
					try {
						// ActivityNotFoundException is thrown when no app handles the intent; it
						// is only logged, and no dialog is shown to the user.
						startActivity(emailIntent);
					} catch (ActivityNotFoundException e) {
						logger.error("Couldn't send logs mail");
						DeviceDiagnostics.logger.debug("There are no email applications installed.");
					}
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.actionbar_send, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	// Called when the final PUT succeeds, possibly off the main thread, so the dialog is built
	// through runOnUiThread and skipped if the fragment is detached.
	public void onUploadSuccess(JSONObject jObject) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> {
				showProgress(false);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.send_logs_dialog_success_title);
				builder.setMessage(getString(R.string.send_logs_dialog_success_message));
				builder.setPositiveButton(getString(R.string.send_logs_dialog_dismiss), (dialog, which) -> {
					dialog.dismiss();
					getActivity().finish();
				});
				builder.create().show();
			});
		}
	}

	public void onUploadError(VolleyError error) {
		logger.error("Error request for upload from server url" , error);
		showFailureDialog();
	}

	// progressDialog starts null and is replaced on each show; hiding dismisses the most recent
	// one, so a hide must follow an earlier show.
	public final void showProgress(boolean show) {
		if (show) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setTitle(R.string.send_logs_dialog_progress_title);
			progressDialog.setMessage(getString(R.string.send_logs_dialog_progress_message));
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}

	// Reached from Volley and OkHttp callbacks that may run on background threads, hence the hop
	// to the UI thread.
	public final void showFailureDialog() {
		// The fragment may no longer be attached to an activity
		if (getActivity() == null) {
			return;
		}

		getActivity().runOnUiThread(() -> {
			showProgress(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.send_logs_dialog_failure_title);
			builder.setMessage(getString(R.string.send_logs_dialog_failure_message));
			builder.setPositiveButton(getString(R.string.send_logs_dialog_dismiss), (dialog, which) -> {
				dialog.dismiss();
				getActivity().finish();
			});
			builder.create().show();
		});
	}

	// Builds a POST of either one gzipped log file or a zip holding the regular and wsstrace logs;
	// an IOException here is caught by uploadLogFile, which shows the failure dialog.
	public final Request.Builder buildLogUploadRequest(String uploadUrl) throws IOException {
		Context context = AppContext.getContext();

		// This branch checks the customer ID through remoteConfig and the wsstrace logs through
		// DeviceDiagnostics; either one missing gives the single-file upload.
		if (!remoteConfig.hasCustomerId() || !DeviceDiagnostics.hasWsstraceLogs()) {
			// Without a customer ID or wsstrace logs upload only the regular log
			File logFile = new File(context.getCacheDir(), "sep_mobile_log.txt.gz");
			DeviceDiagnostics.writeLogsToFile(logFile, false);

			Request.Builder requestBuilder =  new Request.Builder();
			requestBuilder.url(uploadUrl);
			requestBuilder.post(RequestBody.create(MediaType.parse(""), logFile));

			return requestBuilder;
		} else {
			// Create hybrid logs file

			File logFile = new File(context.getCacheDir(), "sep_mobile_logs.zip");

			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(uploadUrl);

			String hybridLogFileName = logFile.getAbsolutePath();

			// Write the logs into file
			File[] commandLog = new File(LogDirectory.getLogsDirectory()).listFiles();
			// File.listFiles returns null when the path is not a readable directory, so that case
			// becomes an IOException.
			if (commandLog == null) {
				DeviceDiagnostics.logger.error("Couldn't load logs files...");
				throw new IOException("Couldn't load logs files...");
			}
			InputStream in = null;
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(hybridLogFileName)));

			byte data[] = new byte[6144];
			int count;

			// Oldest first, so the sections inside each zip entry follow file modification order.
			Arrays.sort(commandLog, Comparator.comparingLong(File::lastModified));

			// Two passes -- one for the normal log and the other is for the wsstrace log
			for (int pass = 0; pass < 2; ++pass) {
				// Reset on each pass so the second pass opens its own entry; putNextEntry closes
				// the previous one, and a pass with no matching files adds no entry.
				boolean zipEntryOccupied = false;

				for (File file : commandLog) {
					boolean wsstraceLogFile = file.getName().startsWith("wsstrace");
					if (wsstraceLogFile && pass == 1 || !wsstraceLogFile && pass == 0) {
						try {
							InputStream fileStream = new FileInputStream(file);
							// Files ending in .gz are decompressed so the zip entry holds plain
							// text.
							if (file.getName().endsWith(".gz")) {
								fileStream = new GZIPInputStream(fileStream);
							}
							in = new BufferedInputStream(fileStream, 6144);

							// All files of a pass share one zip entry
							if (!zipEntryOccupied) {
								if (pass == 0) {
									out.putNextEntry(new ZipEntry("sep_mobile_log.txt"));
								} else {
									out.putNextEntry(new ZipEntry("sep_mobile_wsstracelog.txt"));
								}
								zipEntryOccupied = true;
							}

							// Each file's content is preceded by a separator line carrying its
							// name, so concatenated files stay distinguishable.
							out.write(String.format("\n---------------------------- %s ----------------------------\n",
									file.getName()).getBytes(Charsets.UTF_8));
							// Copies in 6144-byte chunks; count is the number of bytes the last
							// read returned, and -1 marks the end of the file.
							while ((count = in.read(data, 0, 6144)) != -1) {
								out.write(data, 0, count);
							}
						} catch (FileNotFoundException e) {
							// if file not found -> put error message in log instead
							out.write("Couldn't read log file".getBytes(Charsets.UTF_8));
							// The error text and stack trace are written in place of the file's
							// contents, so the remaining files are still packed and uploaded.
							out.write(Throwables.getStackTraceAsString(e).getBytes(Charsets.UTF_8));
						} catch (IOException e) {
							// if file can't be read -> put error message in log instead
							out.write("Couldn't read gzipped log file".getBytes(Charsets.UTF_8));
							out.write(Throwables.getStackTraceAsString(e).getBytes(Charsets.UTF_8));
						}
					}
				}
				if (in != null) {
					in.close();
				}
			}
			// Closing writes the zip's central directory, which must happen before the file is
			// attached to the request.
			out.close();

			requestBuilder.post(RequestBody.create(MediaType.parse(""), logFile));

			return requestBuilder;
		}
	}

	// Volley success callback for the initial POST. "url" becomes null when absent, and an OkHttp
	// client is built fresh per upload, using the proxy selector from networkConfig when one
	// exists. Any exception while building the request or client ends in the failure dialog.
	public final void uploadLogFile(org.json.JSONObject response) {
		try {
			String uploadUrl = response.optString("url", null);
			Request.Builder requestBuilder = buildLogUploadRequest(uploadUrl);

			OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

			ProxySelector proxySelector = networkConfig.getProxySelector();
			if (proxySelector != null) {
				httpClientBuilder.proxySelector(proxySelector);
			}

			// enqueue runs the upload asynchronously, and its callbacks arrive on an OkHttp
			// background thread.
			Call call = new OkHttpClient(httpClientBuilder).newCall(requestBuilder.build());
			call.enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) {
					// OkHttp calls onResponse for any HTTP reply, error statuses included. So the
					// PUT report runs whenever the server answered and the view still exists.
					FragmentActivity activity = getActivity();
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(() -> {
						if (getView() != null) {
							// The getView check just above meets the precondition of uploadLogs,
							// which reads the reason field from the view.
							uploadLogs(SendLogsFragment.this, uploadUrl);
						}
					});
				}

				@Override
				public void onFailure(Call call, IOException exception) {
					// Only a failure with no HTTP reply lands here; it shows the failure dialog,
					// and no PUT is sent.
					logger.error("Failed to upload log files");
					showFailureDialog();
				}
			});
		} catch (Exception e) {
			logger.error("Error while uploading log file", e);
			showFailureDialog();
		}
	}

	// Runs on the main thread and reads the fragment's view. The fragment must still have
	// its view at that point.
	public static void uploadLogs(SendLogsFragment sendLogsFragment, String uploadUrl) {
		// The parameters are the device token, the upload URL and every entry from
		// buildReportParams, which receives the user's reason text; the cast requires that method
		// to return a HashMap.
		java.util.List<Pair> paramsList = new java.util.ArrayList<>();
		paramsList.add(Pair.create("device_token", sendLogsFragment.deviceInfo.getDeviceToken()));
		paramsList.add(Pair.create("upload_url", uploadUrl));

		String textReason = ((EditText)sendLogsFragment.getView().findViewById(R.id.reason_edit_text)).getText().toString();
		java.util.HashMap<String, String> logParams = (java.util.HashMap<String, String>)sendLogsFragment.logExtraProvider.buildReportParams(sendLogsFragment.getActivity(), textReason);

		for (String logParamKey : logParams.keySet()) {
			paramsList.add(Pair.create(logParamKey, logParams.get(logParamKey)));
		}
		// Converted to an array for the varargs buildServerUri call.
		Pair<String, String>[] params = paramsList.toArray(new Pair[paramsList.size()]);

		String uploadLogsServerUrlSuffix = (String) sendLogsFragment.remoteConfig.getConfigurationMap().get("url_send_logs");
		if (uploadLogsServerUrlSuffix == null) {
			uploadLogsServerUrlSuffix = "/api/app/v1/logs";
		}

		Uri configUri = sendLogsFragment.appUtils.buildServerUri(uploadLogsServerUrlSuffix, params);

		// A PUT to the same endpoint as the first POST; success leads to onUploadSuccess, and an
		// error leads to onUploadError and its failure dialog.
		JsonRequest configRequest = new JsonRequest(com.android.volley.Request.Method.PUT,
				configUri.toString(),
				null,
				response -> sendLogsFragment.onUploadSuccess(response),
				error -> sendLogsFragment.onUploadError(error));

		sendLogsFragment.requestQueueProvider.getPinnedClient().addRequest(configRequest, 30000);
	}
}
