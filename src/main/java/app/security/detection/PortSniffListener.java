package app.security.detection;

import android.util.Base64;

import i.f.a.f_2;
import i.f.a.j_2;
import i.f.a.k_2;
import i.f.a.m_2;
import i.f.a.o_2;
import app.callbacks.d;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports every data chunk received on a connection. The empty report is sent only if the
 * connection closes before any data arrived.
 */
public class PortSniffListener implements d {
	public final PortScanningDetector.PortSniffer detector;

	public PortSniffListener(PortScanningDetector.PortSniffer sniffer) {
		detector = sniffer;
	}

	public void onSniffData(AtomicBoolean called, String sourceIp, o_2 emitter, m_2 data) {
		// Only the first 128 bytes are reported
		int len = data.c_4;
		if (len > 128) {
			len = 128;
		}

		// Flag 0 is Base64.DEFAULT, which adds line breaks. 128 bytes encode to 172 characters
		// before those breaks.
		String encoded = new String(Base64.encode(data.g(len), 0));
		called.set(true);
		PortScanningDetector.logger.info("[sniff data] {}", encoded);
		PortScanningDetector.PortSniffer sniffer = detector;
		sniffer.callback.apply(new PortScanningDetector.SniffResult(sniffer.port, sourceIp, encoded, sniffer.location));
	}

	@Override
	public void h(k_2 connection) {
		PortScanningDetector.logger.info("[sniff accepted] on port {}", detector.port);
		final AtomicBoolean called = new AtomicBoolean(false);
		f_2 socket = (f_2) connection;
		InetSocketAddress remoteAddress = socket.a;
		String sourceIp;
		try {
			// getAddress() is null for an unresolved address, so the host string is used instead.
			sourceIp = remoteAddress.getAddress().getHostAddress();
		} catch (RuntimeException e) {
			sourceIp = remoteAddress.getHostString();
		}
		final String finalSourceIp = sourceIp;
		socket.i_4 = (emitter, data) -> onSniffData(called, finalSourceIp, emitter, data);
		socket.m = error -> {
			// The connection closed without sending any data
			if (!called.get()) {
				PortScanningDetector.logger.info("[sniff data] empty");
				PortScanningDetector.PortSniffer sniffer = detector;
				sniffer.callback.apply(new PortScanningDetector.SniffResult(sniffer.port, finalSourceIp, "", sniffer.location));
			}
		};
	}

	@Override
	public void a(Exception err) {
	}

	@Override
	public void m(j_2 server) {
	}
}
