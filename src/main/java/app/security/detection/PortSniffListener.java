/*
 * Handles connections accepted by one PortSniffer's server and turns each into SniffResult reports
 * passed to that sniffer's callback. A per-connection flag, shared between the data and end
 * callbacks, records whether any data arrived. A connection that closes without data therefore
 * still yields one report, with an empty payload.
 */
package app.security.detection;

import com.koushikdutta.async.callback.ListenCallback;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.AsyncNetworkSocket;
import android.util.Base64;


import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public class PortSniffListener implements ListenCallback {
	public final PortScanningDetector.PortSniffer detector;

	public PortSniffListener(PortScanningDetector.PortSniffer sniffer) {
		detector = sniffer;
	}

	/**
	 * Runs for every data chunk, and each chunk gives its own report. A 200-byte chunk is cut to
	 * its first 128 bytes before Base64 encoding.
	 */
	public void onSniffData(AtomicBoolean called, String sourceIp, DataEmitter emitter, ByteBufferList data) {
		// Only the first 128 bytes are reported
		int len = data.remaining();
		if (len > 128) {
			len = 128;
		}

		String encoded = new String(Base64.encode(data.getBytes(len), 0));
		called.set(true);
		PortScanningDetector.logger.info("[sniff data] {}", encoded);
		PortScanningDetector.PortSniffer sniffer = detector;
		sniffer.callback.apply(new PortScanningDetector.SniffResult(sniffer.port, sourceIp, encoded, sniffer.location));
	}

	@Override
	public void onAccepted(AsyncSocket connection) {
		PortScanningDetector.logger.info("[sniff accepted] on port {}", detector.port);
		final AtomicBoolean called = new AtomicBoolean(false);
		AsyncNetworkSocket socket = (AsyncNetworkSocket) connection;
		InetSocketAddress remoteAddress = socket.getRemoteAddress();
		String sourceIp;
		try {
			// getAddress() is null for an unresolved address, and the resulting
			// NullPointerException falls back to the host string.
			sourceIp = remoteAddress.getAddress().getHostAddress();
		} catch (RuntimeException e) {
			sourceIp = remoteAddress.getHostString();
		}
		final String finalSourceIp = sourceIp;
		socket.setDataCallback((emitter, data) -> onSniffData(called, finalSourceIp, emitter, data));
		socket.setEndCallback(error -> {
			// The connection closed without sending any data
			if (!called.get()) {
				PortScanningDetector.logger.info("[sniff data] empty");
				PortScanningDetector.PortSniffer sniffer = detector;
				// The empty data string marks a connection that sent nothing; reportSniff still
				// counts it as a hit.
				sniffer.callback.apply(new PortScanningDetector.SniffResult(sniffer.port, finalSourceIp, "", sniffer.location));
			}
		});
	}

	@Override
	public void onCompleted(Exception err) {
	}

	@Override
	public void onListening(AsyncServerSocket server) {
	}
}
