/*
 * Runs the QoS tests and reports them. Every entry point goes through start, which checks
 * SdkInitializer and then claims the single running flag in QosSettings by compare-and-set; a
 * second start while one test holds the flag returns false. The work runs on a new thread, or on
 * the caller's thread for the blocking entry point. run sends the started broadcast, fills one
 * completion Intent through the UDP and HTTP helpers, which also write ResultContainer, and
 * releases the flag in a finally block so the next start can claim it.
 */
package com.pritavex.qos.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.util.Log;

import com.pritavex.utilities.TUConfiguration;
import com.pritavex.utilities.TUException;

/**
 * Runs the QoS tests, one at a time: the Server Response Test (UDP packets echoed by the server)
 * and the Throughput Test (an HTTP download, then an upload). The servers are those of the SDK's
 * settings file. A test sends the started broadcast, stores its results in the ResultContainer,
 * stores the last test times and sends the test-complete broadcast with all its extras.
 */
class QosTestRunner {

	private static final String TAG = "QosTestRunner";

	/** Bytes moved per read or write of the Throughput Test */
	private static final int CHUNK = 16 * 1024;

	/**
	 * Throughput only: serverResponse is false, so the zero packet values are never used and the
	 * latency and packet results get the test-not-performed code.
	 */
	static boolean startActiveThroughputTest(TTQoSTestSize.TestSize size, int connId, int trigger)
			throws TUException, InterruptedException {
		return start(false, size, connId, trigger, 0, 0, 0, false);
	}

	static boolean startActiveThroughputAndServerResponseTest(TTQoSTestSize.TestSize size, int connId,
			int trigger) throws TUException, InterruptedException {
		return startThroughputAndServerResponseTest(size, connId, trigger);
	}

	static boolean startThroughputAndServerResponseTest(TTQoSTestSize.TestSize size, int connId, int trigger)
			throws TUException, InterruptedException {
		// Reads the current QosSettings values at call time, so a later settings change does not
		// affect a test already started.
		return start(true, size, connId, trigger, QosSettings.getServerResponsePacketCount(),
				QosSettings.getServerResponsePacketSize(), QosSettings.getServerResponseTimeOut(), false);
	}

	static boolean startServerResponseTest(int connId, int trigger) throws TUException, InterruptedException {
		// Server Response Test only: a null size skips the Throughput Test and fills its extras
		// with the test-not-performed code.
		return start(true, null, connId, trigger, QosSettings.getServerResponsePacketCount(),
				QosSettings.getServerResponsePacketSize(), QosSettings.getServerResponseTimeOut(), false);
	}

	static boolean startServerResponseTest(int connId, int trigger, int numberOfPackets, int packetPayloadSize,
			int timeoutInSeconds) throws TUException, InterruptedException {
		// The time-out arrives in seconds and start expects milliseconds, e.g. 5 becomes 5000.
		return start(true, null, connId, trigger, numberOfPackets, packetPayloadSize, timeoutInSeconds * 1000, false);
	}

	/**
	 * Runs the Server Response Test on the caller's thread.
	 * @return whether the test passed
	 */
	static boolean startServerResponseTestBlocking(int connId, int trigger) throws TUException, InterruptedException {
		return start(true, null, connId, trigger, QosSettings.getServerResponsePacketCount(),
				QosSettings.getServerResponsePacketSize(), QosSettings.getServerResponseTimeOut(), true);
	}

	/**
	 * Starts a test: a Server Response Test when serverResponse is set, then a Throughput Test of the
	 * size when one is given.
	 * @return false when a test is already running; else true, or whether the test passed when blocking
	 */
	private static boolean start(final boolean serverResponse, final TTQoSTestSize.TestSize size, final int connId,
			final int trigger, final int packets, final int payload, final int timeoutMs, boolean blocking)
			throws TUException {
		// Checked before the flag is claimed, so an uninitialized call leaves the running flag
		// untouched.
		if (!SdkInitializer.isInitialized()) {
			throw new TUException("Initialization exception");
		}
		// compareAndSet(false, true) fails while another test holds the flag, so overlapping tests
		// are refused rather than queued.
		if (!QosSettings.setTestCurrentlyRunning(true)) {
			return false;
		}
		if (blocking) {
			// The flag is released by run's finally block on this path too, and the caller gets
			// the pass result directly.
			return run(serverResponse, size, connId, trigger, packets, payload, timeoutMs);
		}
		// Returns at once; the background test's result reaches the application only through the
		// test-complete broadcast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				QosTestRunner.run(serverResponse, size, connId, trigger, packets, payload, timeoutMs);
			}
		}, "TTQoS test").start();
		return true;
	}

	private static boolean run(boolean serverResponse, TTQoSTestSize.TestSize size, int connId, int trigger,
			int packets, int payload, int timeoutMs) {
		Context context = QosConstants.getContext();
		// Starts true and is only ever lowered, so the test passes only if each part that runs
		// passes.
		boolean passed = true;
		try {
			Intent started = new Intent(QosConstants.getQosTestStartedAction());
			started.putExtra(QosConstants.getQoSTestStartedExtraHasTp(), size != null);
			context.sendBroadcast(started);

			Intent done = new Intent(QosConstants.getTestAction());
			long startTime = System.currentTimeMillis();
			// Whole seconds, e.g. 12345678 ms becomes "12345".
			String startSeconds = String.valueOf(startTime / 1000);
			if (serverResponse) {
				// Stored before the test runs, so a failing test still records its time.
				TUConfiguration.setPreferenceKeyValue(context, "TTQoS: LAST_SERVER_RESPONSE_TEST_TIME", startSeconds);
				try {
					passed = serverResponseTest(done, packets, payload, timeoutMs);
				} catch (IOException e) {
					Log.e(TAG, "Server Response Test failed", e);
					passed = false;
				}
			} else {
				// Fills every latency and packet extra and ResultContainer field with the
				// test-not-performed code, so receivers always find the keys.
				int notPerformed = QosConstants.getDefaultTestNotPerformedCode();
				putLatencyAndJitter(done, notPerformed, notPerformed, notPerformed, notPerformed, notPerformed,
						notPerformed);
				putPackets(done, notPerformed, notPerformed, notPerformed, notPerformed);
			}
			if (size != null) {
				TUConfiguration.setPreferenceKeyValue(context, "TTQoS: LAST_THROUGHPUT_TEST_TIME", startSeconds);
				try {
					// The AND keeps an earlier Server Response failure from being overwritten by a
					// passing throughput.
					passed &= throughputTest(done, size);
				} catch (IOException e) {
					Log.e(TAG, "Throughput Test failed", e);
					passed = false;
				}
			} else {
				// Cast to double to match the type the Throughput Test puts under these keys;
				// ResultContainer's throughputs are left as they were.
				done.putExtra(QosConstants.getQosTestDlTp(), (double) QosConstants.getDefaultTestNotPerformedCode());
				done.putExtra(QosConstants.getQosTestUlTp(), (double) QosConstants.getDefaultTestNotPerformedCode());
			}
			done.putExtra(QosConstants.getTestExtraPassed(), passed);
			done.putExtra(QosConstants.getTestExtraHasThroughput(), size != null);
			done.putExtra(QosConstants.getTestExtraStartTime(), startTime);
			done.putExtra(QosConstants.getTestExtraEndTime(), System.currentTimeMillis());
			done.putExtra(QosConstants.getQosConnectionID(), connId);
			done.putExtra(QosConstants.getQosTestTrigger(), trigger);
			// TrafficStats gives this uid's cumulative counters at the end of the test, not the
			// bytes used by the test alone.
			int uid = android.os.Process.myUid();
			done.putExtra(QosConstants.getQosTestEndTxByteCount(), TrafficStats.getUidTxBytes(uid));
			done.putExtra(QosConstants.getQosTestEndRxByteCount(), TrafficStats.getUidRxBytes(uid));
			done.putExtra(QosConstants.getQosTestEndTxPacketCount(), TrafficStats.getUidTxPackets(uid));
			done.putExtra(QosConstants.getQosTestEndRxPacketCount(), TrafficStats.getUidRxPackets(uid));
			context.sendBroadcast(done);
		} finally {
			// Runs even when a runtime exception escapes, which then propagates; without it no
			// later test could ever start.
			QosSettings.setTestCurrentlyRunning(false);
		}
		return passed;
	}

	/**
	 * Sends the packets, each carrying its sequence number, to the Server Response Test server and
	 * times each echo until all are back or the time-out has passed.
	 * @return whether any packet came back
	 */
	private static boolean serverResponseTest(Intent done, int packets, int payload, int timeoutMs)
			throws IOException {
		// Expects "host:port"; the port part is parsed for each send.
		String[] server = QosSettings.getServerResponseServer().split(":");
		InetAddress address = InetAddress.getByName(server[0]);
		done.putExtra(QosConstants.getQoSTestServerResponseDNS(), server[0]);
		done.putExtra(QosConstants.getQoSTestServerResponseIP(), address.getHostAddress());

		long[] sentAt = new long[packets];
		boolean[] received = new boolean[packets];
		// highestSequence starts at -1 so the first echo, sequence 0 included, is never counted as
		// out of sequence.
		int receivedCount = 0, discarded = 0, outOfSequence = 0, highestSequence = -1;
		double latencySum = 0, minLatency = Double.MAX_VALUE, maxLatency = 0, previousLatency = -1;
		double jitterSum = 0, minJitter = Double.MAX_VALUE, maxJitter = 0;
		try (DatagramSocket socket = new DatagramSocket()) {
			// The sequence number takes the first 4 bytes, so a payload under 4 bytes makes putInt
			// throw BufferOverflowException.
			byte[] buffer = new byte[payload];
			// All packets are sent back to back before any is read, and each latency runs from
			// that packet's own send time.
			for (int sequence = 0; sequence < packets; sequence++) {
				ByteBuffer.wrap(buffer).putInt(sequence);
				sentAt[sequence] = System.nanoTime();
				socket.send(new DatagramPacket(buffer, payload, address, Integer.parseInt(server[1])));
			}
			long deadline = System.currentTimeMillis() + timeoutMs;
			byte[] echo = new byte[payload];
			while (receivedCount < packets) {
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					break;
				}
				// left is always positive here, so the time-out is never 0, which the socket would
				// treat as no time-out.
				socket.setSoTimeout((int) left);
				DatagramPacket reply = new DatagramPacket(echo, echo.length);
				try {
					socket.receive(reply);
				} catch (SocketTimeoutException e) {
					break;
				}
				long arrival = System.nanoTime();
				// Replies shorter than 4 bytes cannot carry a sequence and get -1, which the next
				// check discards.
				int sequence = reply.getLength() < 4 ? -1 : ByteBuffer.wrap(echo).getInt();
				// Out-of-range numbers and second echoes of the same packet count as discarded,
				// not received.
				if (sequence < 0 || sequence >= packets || received[sequence]) {
					discarded++;
					continue;
				}
				received[sequence] = true;
				receivedCount++;
				// An echo arriving after a higher one counts as out of sequence: arrivals 0, 2, 1
				// give one.
				if (sequence < highestSequence) {
					outOfSequence++;
				} else {
					highestSequence = sequence;
				}
				// Nanoseconds to milliseconds.
				double latency = (arrival - sentAt[sequence]) / 1e6;
				latencySum += latency;
				minLatency = Math.min(minLatency, latency);
				maxLatency = Math.max(maxLatency, latency);
				if (previousLatency >= 0) {
					// Jitter is the change between consecutive arrivals in arrival order:
					// latencies 10, 14 and 11 ms give jitters 4 and 3, averaging 3.5.
					double jitter = Math.abs(latency - previousLatency);
					jitterSum += jitter;
					minJitter = Math.min(minJitter, jitter);
					maxJitter = Math.max(maxJitter, jitter);
				}
				previousLatency = latency;
			}
		}

		double error = QosConstants.getDefaultErrorCode();
		if (receivedCount == 0) {
			putLatencyAndJitter(done, error, error, error, error, error, error);
		} else if (receivedCount == 1) {
			// With one echo latencySum is that single latency, and jitter needs at least two
			// echoes, so it gets the error code.
			putLatencyAndJitter(done, latencySum, minLatency, maxLatency, error, error, error);
		} else {
			putLatencyAndJitter(done, latencySum / receivedCount, minLatency, maxLatency,
					jitterSum / (receivedCount - 1), minJitter, maxJitter);
		}
		// Lost is sent minus received, so discarded replies do not reduce the loss.
		putPackets(done, packets, packets - receivedCount, outOfSequence, discarded);
		return receivedCount > 0;
	}

	/**
	 * Puts the latencies and jitters into the broadcast and the ResultContainer.
	 */
	private static void putLatencyAndJitter(Intent done, double avgLatency, double minLatency, double maxLatency,
			double avgJitter, double minJitter, double maxJitter) {
		ResultContainer.setAverageLatency(avgLatency);
		ResultContainer.setMinimumLatency(minLatency);
		ResultContainer.setMaximumLatency(maxLatency);
		ResultContainer.setAverageJitter(avgJitter);
		ResultContainer.setMinimumJitter(minJitter);
		ResultContainer.setMaximumJitter(maxJitter);
		done.putExtra(QosConstants.getQosTestAvgLat(), avgLatency);
		done.putExtra(QosConstants.getQosTestMinLat(), minLatency);
		done.putExtra(QosConstants.getQosTestMaxLat(), maxLatency);
		done.putExtra(QosConstants.getQosTestAvgJitt(), avgJitter);
		done.putExtra(QosConstants.getQosTestMinJitt(), minJitter);
		done.putExtra(QosConstants.getQosTestMaxJitt(), maxJitter);
	}

	/**
	 * Puts the packet counts and percentages into the broadcast and the ResultContainer.
	 */
	private static void putPackets(Intent done, int sent, int lost, int outOfSequence, int discarded) {
		// A count that is the test-not-performed code is its own percentage
		double lostPercent = sent > 0 ? lost * 100.0 / sent : sent;
		// With 20 sent, 2 lost gives 10.0 and 3 discarded gives 15.0.
		double discardPercent = sent > 0 ? discarded * 100.0 / sent : sent;
		ResultContainer.setNumPacketsSent(sent);
		ResultContainer.setNumberOfPacketsLost(lost);
		ResultContainer.setPacketLossPercentage(lostPercent);
		ResultContainer.setPacketsOutOfSequence(outOfSequence);
		ResultContainer.setPacketsDiscarded(discarded);
		ResultContainer.setPacketDiscardPercentage(discardPercent);
		done.putExtra(QosConstants.getQosTestPacketsSent(), sent);
		done.putExtra(QosConstants.getQosTestPacketsLost(), lost);
		done.putExtra(QosConstants.getQosTestPacketLostPercent(), lostPercent);
		done.putExtra(QosConstants.getQosTestPacketsOutOfSeq(), outOfSequence);
		done.putExtra(QosConstants.getQosTestPacketsDiscarded(), discarded);
		done.putExtra(QosConstants.getQosTestPacketsDiscardPercent(), discardPercent);
	}

	/**
	 * Downloads, then uploads, the bytes of the test size, each within its time-out.
	 * @return whether both moved data
	 */
	private static boolean throughputTest(Intent done, TTQoSTestSize.TestSize size) throws IOException {
		// The requested byte count goes in the query, so CONTINUOUS_TEST asks for size=-1.
		URL download = new URL(TUConfiguration.getSetting("throughput.download") + "?size=" + size.getBytes());
		URL upload = new URL(TUConfiguration.getSetting("throughput.upload"));
		done.putExtra(QosConstants.getQoSTestDownloadThroughputDNS(), download.getHost());
		// Resolving each host here means an unknown host throws an IOException and fails the
		// Throughput Test before any transfer.
		done.putExtra(QosConstants.getQoSTestDownloadThroughputIP(), InetAddress.getByName(download.getHost()).getHostAddress());
		done.putExtra(QosConstants.getQoSTestUploadThroughputDNS(), upload.getHost());
		done.putExtra(QosConstants.getQoSTestUploadThroughputIP(), InetAddress.getByName(upload.getHost()).getHostAddress());

		long[] downloaded = transfer(download, false, size.getBytes(), QosSettings.getThroughputDownloadTimeOut());
		// The upload starts only after the download has finished, each with its own time-out from
		// QosSettings.
		long[] uploaded = transfer(upload, true, size.getBytes(), QosSettings.getThroughputUploadTimeOut());
		// Bytes times 8 over milliseconds gives kbps: 256000 bytes in 2000 ms is 1024 kbps; the
		// 0.001 ms floor keeps a zero duration from dividing by zero.
		double downloadKbps = downloaded[0] * 8.0 / Math.max(downloaded[1] / 1e6, 1e-3);
		double uploadKbps = uploaded[0] * 8.0 / Math.max(uploaded[1] / 1e6, 1e-3);
		ResultContainer.setDownloadThroughput(downloadKbps);
		ResultContainer.setUploadThroughput(uploadKbps);
		done.putExtra(QosConstants.getQosTestDlTp(), downloadKbps);
		done.putExtra(QosConstants.getQosTestUlTp(), uploadKbps);
		// These are the bytes actually moved, which for a time-out can be fewer than the size
		// asked for.
		done.putExtra(QosConstants.getQosTestDltpTestSize(), downloaded[0]);
		done.putExtra(QosConstants.getQosTestUltpTestSize(), uploaded[0]);
		return downloaded[0] > 0 && uploaded[0] > 0;
	}

	/**
	 * Moves the bytes (or, for -1, as many as the time-out allows) over one HTTP request.
	 * @return the bytes moved and the nanoseconds taken
	 */
	private static long[] transfer(URL url, boolean upload, long bytes, int timeoutMs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		byte[] buffer = new byte[CHUNK];
		// The multiply is done in long so that large time-outs cannot overflow int.
		long moved = 0, start = System.nanoTime(), deadline = start + timeoutMs * 1000000L;
		try {
			if (upload) {
				connection.setDoOutput(true);
				// Chunked streaming sends the body as it is written, which CONTINUOUS_TEST needs
				// since its length is unknown.
				connection.setChunkedStreamingMode(CHUNK);
				try (OutputStream out = connection.getOutputStream()) {
					while ((bytes < 0 || moved < bytes) && System.nanoTime() < deadline) {
						// The last write is trimmed: 51200 bytes go as three 16384-byte chunks and
						// then 2048.
						int count = (int) (bytes < 0 ? CHUNK : Math.min(CHUNK, bytes - moved));
						out.write(buffer, 0, count);
						moved += count;
					}
				}
				// A response other than 200 zeroes the count, which makes the Throughput Test
				// fail.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					moved = 0;
				}
			} else {
				try (InputStream in = connection.getInputStream()) {
					int count;
					// The deadline is checked before each read, and a read can block up to the
					// read time-out, so a download can pass its deadline by one read; the loop
					// also ends when read returns -1.
					while (System.nanoTime() < deadline && (count = in.read(buffer)) > 0) {
						moved += count;
					}
				}
			}
		} finally {
			connection.disconnect();
		}
		// The elapsed time includes connection setup and, for uploads, waiting for the response.
		return new long[] { moved, System.nanoTime() - start };
	}
}
