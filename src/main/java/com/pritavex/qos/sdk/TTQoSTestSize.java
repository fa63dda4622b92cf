package com.pritavex.qos.sdk;

/**
 * The sizes of the Throughput Test.
 */
public class TTQoSTestSize {

	/**
	 * Each size is the number of bytes downloaded and then uploaded. CONTINUOUS_TEST moves data
	 * until the download and upload time-outs.
	 */
	public enum TestSize {
		MICRO_TEST(50 * 1024), SMALL_TEST(250 * 1024), MEDIUM_TEST(1024 * 1024),
		MEDIUM_LARGE_TEST(5 * 512 * 1024), LARGE_TEST(5 * 1024 * 1024), HUGE_TEST(10 * 1024 * 1024),
		CONTINUOUS_TEST(-1);

		private final long bytes;

		private TestSize(long bytes) {
			this.bytes = bytes;
		}

		/**
		 * @return the bytes to move, or -1 to move data until the time-out
		 */
		public long getBytes() {
			return bytes;
		}
	}
}
