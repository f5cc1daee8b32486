/*
 * Turns a reputation-service reply into a `SwrepProtos.ResponseList` and hands it to an RxJava
 * emitter, and logs and reports failed requests to the log and Firebase Crashlytics.
 * `parseResponse` gives the emitter either one value followed by completion, or only an error. The
 * client also holds the HTTP factory, scan id and user agent; `GarlaLinRequest` reads `userAgent`
 * from here for each request it sends.
 */
package garlalin.client;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;

import app.core.HttpClientFactory;
import app.proto.reputation.service.api.model.messages.SwrepProtos;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.ByteBuffer;

import io.reactivex.ObservableEmitter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarlaLinClient
{
	public static final Logger LOG = LoggerFactory.getLogger(GarlaLinClient.class);

	public HttpClientFactory context;
	public String scanId;
	/**
	 * Sent as the User-Agent header by `GarlaLinRequest.getHeaders`, read each time headers are
	 * built.
	 */
	public String userAgent;

	public static void parseResponse(ObservableEmitter<SwrepProtos.ResponseList> resultFuture, ByteBuffer buffer)
	{
		LOG.debug("buffer = ", buffer);
		SwrepProtos.ResponseList responseList = null;
		try
		{
			// `array()` takes the whole backing array, so the buffer must be array-backed and that
			// array must hold just the message bytes.
			byte[] bytes = buffer.array();
			responseList = SwrepProtos.ResponseList.PARSER.parseFrom(bytes);
		} catch(InvalidProtocolBufferException e)
		{
			LOG.error("GarlaLin responseList parse error: ", e);
			FirebaseCrashlytics.getInstance().recordException(e);
			resultFuture.onError(e);
		}
		// On a parse failure no value is published. The error is logged, reported and passed to
		// the sink.
		if(responseList != null)
		{
			resultFuture.onNext(responseList);
			resultFuture.onComplete();
		}
	}

	public static void logRequestError(VolleyError error)
	{
		LOG.error("GarlaLin request failed: ", error);
		FirebaseCrashlytics.getInstance().recordException(error);
	}

	public GarlaLinClient(HttpClientFactory context)
	{
		this.context = context;
	}
}
