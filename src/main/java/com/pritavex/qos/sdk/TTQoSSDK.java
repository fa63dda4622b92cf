package com.pritavex.qos.sdk;

import android.content.Context;

import com.pritavex.utilities.TUConfiguration;
import com.pritavex.utilities.TUException;

/**
 * There are the TTQoSSDK variables. They hold the settings and names read when
 * the object is constructed.
 * <p>
 * <i>serverResponsePacketCount:</i> This Integer defines how many packets
 * will be sent and responses expected per Server Response Test.
 * <p>
 * <i>serverResponsePacketSize:</i> This Integer defines the size of the payload
 * in bytes of the Server Response Test packet.
 * <p>
 * <i>serverResponseTimeOut:</i> This Integer defines the number of milliseconds to wait
 * for the Server Response Test to complete before timing out.
 * <p>
 * <i>throughputDownloadTimeOut:</i> This Integer defines the number of milliseconds
 * to wait for the Download Throughput Test to complete before timing out.
 * <p>
 * <i>throughputUploadTimeOut:</i> This Integer defines the number of milliseconds
 * to wait for the Upload Throughput Test to complete before timing out.
 * <p>
 * <i>throughputTestSize:</i> The size of the Throughput Test to run.
 * See {@link TTQoSTestSize.TestSize TestSize}.
 *
 */
public class TTQoSSDK {

	/************************************************************************************************
	 ** QoS Variables
	 ************************************************************************************************/
	/** Default setting for the number of packets to send during the
	 *  Server Response Test. This can be changed using the static member method
	 *  {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets}*/
	public int serverResponsePacketCount;
	/** Default setting for the payload size of packets sent during the
	 *  Server Response Test. This can be changed using the static member method
	 *  {@link #setServerResponseTestPacketSize(int) setServerResponseTestPacketSize}*/
	public int serverResponsePacketSize;
	/** The amount of time to wait for the Server Response test to complete
	 * before timing out. This can be changed using the static member method
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut}*/
	public int serverResponseTimeOut;
	/** The amount of time to wait for the Download Throughput Test to complete
	 * before timing out. This can be changed using the static member method
	 * {@link #setThroughputTestDownloadTimeOut(int) setThroughputTestDownloadTimeOut}*/
	public int throughputDownloadTimeOut;
	/** The amount of time to wait for the Upload Throughput Test to complete
	 * before timing out. This can be changed using the static member method
	 * {@link #setThroughputTestUploadTimeOut(int) setThroughputTestUploadTimeOut}*/
	public int throughputUploadTimeOut;
	/** The size of the Throughput Test to run.
	 * See {@link TTQoSTestSize.TestSize TestSize}*/
	public TTQoSTestSize.TestSize throughputTestSize;
	/** The default error code that will be returned by the QoS functions */
	public int defaultErrorCode;
	/** Can be used to identify the action thrown when a QoS test completes **/
	public String qosTestAction;
	/** The extra name for the getQosTestExtraHasThroughput function **/
	public String qosHasThroughputExtra;
	/** The extra name for the getQoSTestExtraStartTime function **/
	public String qosStartTimeExtra;
	/** Can be used to identify the action thrown when a QoS test starts **/
	public String qosTestStartedAction;
	/** The extra name for the getQoSTestStartedExtraHasTp function **/
	public String qosTestStartedExtraHasTp;
	/** The test start time extra **/
	public String qosTestStartTime;
	/** The test end time extra **/
	public String qosTestEndTime;
	/** The test end txByteCount **/
	public String qosTestEndTxByteCount;
	/** The test end rxByteCount **/
	public String qosTestEndRxByteCount;
	/** The test end txPacketCount **/
	public String qosTestEndTxPacketCount;
	/** The test end rxPacketCount **/
	public String qosTestEndRxPacketCount;

	/**
	 * The constructor for the {@link TTQoSSDK TTQoSSDK}. It will instantiate all of the member variables.
	 */
	public TTQoSSDK(Context main) {
		// The SDK is initialized before any setting is read. The fields below are a one-time
		// snapshot: the static setters change QosSettings, not these instance fields, so an
		// existing object keeps its old values.
		SdkInitializer.initialize(main);
		
		this.serverResponsePacketCount = QosSettings.getServerResponsePacketCount();
		this.serverResponsePacketSize = QosSettings.getServerResponsePacketSize();
		this.serverResponseTimeOut = QosSettings.getServerResponseTimeOut();
		// The instance timeout fields hold the stored milliseconds. The static getters below
		// return seconds, so the two differ by a factor of 1000.
		this.throughputDownloadTimeOut = QosSettings.getThroughputDownloadTimeOut();
		this.throughputUploadTimeOut = QosSettings.getThroughputUploadTimeOut();
		this.throughputTestSize = QosSettings.getThroughputTestSize();
		this.defaultErrorCode = QosConstants.getDefaultErrorCode();
		this.qosTestAction = QosConstants.getTestAction();
		this.qosHasThroughputExtra = QosConstants.getTestExtraHasThroughput();
		this.qosStartTimeExtra = QosConstants.getTestExtraStartTime();
		this.qosTestStartedAction = QosConstants.getQosTestStartedAction() ;
		this.qosTestStartedExtraHasTp = QosConstants.getQoSTestStartedExtraHasTp();
		// qosTestStartTime and qosStartTimeExtra are filled from the same call and always hold the
		// same name.
		this.qosTestStartTime = QosConstants.getTestExtraStartTime();
		this.qosTestEndTime = QosConstants.getTestExtraEndTime();
		this.qosTestEndTxByteCount = QosConstants.getQosTestEndTxByteCount();
		this.qosTestEndRxByteCount = QosConstants.getQosTestEndRxByteCount();
		this.qosTestEndTxPacketCount = QosConstants.getQosTestEndTxPacketCount();
		this.qosTestEndRxPacketCount = QosConstants.getQosTestEndRxPacketCount();
	}

	/************************************************************************************************
	 ** Initialization Methods
	 ************************************************************************************************/
	/**
	 * This will try to initialize the SDK with the given context.
	 */
	public static void initialize(Context mainActivityContext){
		// Same initialization the constructor performs, without reading any settings into fields.
		SdkInitializer.initialize(mainActivityContext);
	}
	
	/**
	 * Checks whether the SDK is initialized.
	 * @return <p>{@code Boolean}</p>
	 */
	public static boolean isInitialized() {
		return SdkInitializer.isInitialized();
	}
	
	/**
	 * Called when the application that is using the SDK is stopped.
	 */
	public static void unInitializeSDK(){
		SdkInitializer.unInitializeSDK();
	}
	
	/************************************************************************************************
	 ** Getters and Setters for Individual Settings
	 ************************************************************************************************/
	/**
	 * Returns the number of packets sent by the Server Response Test to the server.
	 * @return <p>{@code int} - Number of Server Response Test packets sent to the server.</p>
	 */
	public static int getNumberOfServerResponseTestPackets() {
		return QosSettings.getServerResponsePacketCount();
	}
	
	/**
	 * This sets the number of packets sent during the Server Response Test. This value must be set
	 * greater than or equal to {@link TTQoSSDK#getMinimumNumberOfPackets() getMinimumNumberOfPackets} and
	 * less than or equal to {@link TTQoSSDK#getMaximumNumberOfPackets() getMaximumNumberOfPackets}.
	 * @param packetsToSend - The number of packets to send.
	 * @throws TUException If {@code packetsToSend} is less than {@link TTQoSSDK#getMinimumNumberOfPackets() getMinimumNumberOfPackets}
	 * or greater than {@link TTQoSSDK#getMaximumNumberOfPackets() getMaximumNumberOfPackets}.
	 */
	public static void setNumberOfServerResponseTestPackets(int packetsToSend) throws TUException {
		// Both bounds are inclusive: the minimum and maximum themselves are accepted, and nothing
		// is stored when the check fails.
		if (packetsToSend < QosConstants.getMinNumberOfPackets() ||
				    packetsToSend > QosConstants.getMaxNumberOfPackets()) {
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}		

		QosSettings.setServerResponsePacketCount(packetsToSend);
	}
	
	/**
	 * Returns the packet payload size in bytes.
	 * @return <p>{@code int} - The payload size of each packet sent during the Server Response Test
	 * (bytes).</p>
	 */
	public static int getServerResponseTestPacketSize() {
		return QosSettings.getServerResponsePacketSize();
	}
	
	/**
	 * Sets the payload size of packets sent during the Server Response Test in bytes.
	 * @param packetSize - The payload size in bytes of the packets to send.
	 * @throws TUException If {@code packetSize} is less than {@link TTQoSSDK#getMinimumServerResponseTestPacketSize() getMinimumServerResponseTestPacketSize}
	 * or greater than {@link TTQoSSDK#getMaximumServerResponseTestPacketSize() getMaximumServerResponseTestPacketSize}.
	 */
	public static void setServerResponseTestPacketSize(int packetSize) throws TUException {
		// Inclusive bounds, as with the packet count. The stored size is left unchanged when the
		// check fails.
		if (packetSize < QosConstants.getMinServerResponsePacketSize() ||
				    packetSize > QosConstants.getMaxServerResponsePacketSize()) {
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}		
		
		QosSettings.setServerResponsePacketSize(packetSize);
	}
	
	/**
	 * Returns the number of seconds to wait for the Server Response Test to complete before timing
	 * out on the client side.
	 * @return <p>{@code int} - The amount of time to wait for the Server Response Test to complete
	 * before timing out (seconds).</p>
	 */
	public static int getServerResponseTestTimeOut() {
		// Stored in milliseconds and truncated to whole seconds by integer division, e.g. 2500 ms
		// returns 2.
		return QosSettings.getServerResponseTimeOut()/1000;
	} 
	
	/**
	 * Sets the number of seconds to wait for the Server Response Test to complete before timing
	 * out on the client side. This value must be set greater than
	 * {@link TTQoSSDK#getMinimumServerResponseTimeOut() getMinimumServerResponseTimeOut}.
	 * @param timeoutInSeconds - The amount of time to wait before timing out (seconds).
	 * @throws {@link TUException} if this value is less than {@link TTQoSSDK#getMinimumServerResponseTimeOut() getMinimumServerResponseTimeOut}
	 */
	public static void setServerResponseTestTimeOut(int timeoutInSeconds) throws TUException {
		// The product is an int. Values above 2147483 seconds wrap around before the minimum
		// check, so the check sees the wrapped number.
		int timeInMillis = timeoutInSeconds*1000;
		// Only a lower bound is enforced; there is no maximum timeout.
		if (timeInMillis < QosConstants.getMinServerResponseTimeOut()){
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		QosSettings.setServerResponseTimeOut(timeInMillis);
	}
		
	/**
	 * Returns the number of seconds to wait for the Download Throughput Test to complete before timing
	 * out on the client side.
	 * @return <p>{@code int} - The amount of time to wait for Download Throughput Test to complete
	 * before timing out (seconds).</p>
	 */
	public static int getThroughputTestDownloadTimeOut() {
		// Milliseconds to whole seconds with truncation, e.g. 30999 ms returns 30.
		return QosSettings.getThroughputDownloadTimeOut()/1000;
	} 
	
	/**
	 * Sets the number of seconds to wait for the Download Throughput Test to complete before timing
	 * out on the client side. This value must be set greater than 
	 * {@link TTQoSSDK#getMinimumThroughputTestDownloadTimeout() getMinimumThroughputTestDownloadTimeout}.
	 * @param timeoutInSeconds - The amount of time to wait before timing out (seconds).
	 * @throws {@link TUException} if this value is less than {@link TTQoSSDK#getMinimumThroughputTestDownloadTimeout() getMinimumThroughputTestDownloadTimeout}
	 */
	public static void setThroughputTestDownloadTimeOut(int timeoutInSeconds) throws TUException {
		// Seconds become milliseconds before storing, e.g. 20 becomes 20000. An int product above
		// 2147483 seconds wraps around before the check.
		int timeInMillis = timeoutInSeconds*1000;
		if (timeInMillis < QosConstants.getMinThroughputDownloadTimeOut()){
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		QosSettings.setThroughputDownloadTimeOut(timeInMillis);
	}
	
	/**
	 * Returns the number of seconds to wait for the Upload Throughput Test to complete before timing
	 * out on the client side.
	 * @return <p>{@code int} - The amount of time to wait for Upload Throughput Test to complete
	 * before timing out (seconds).</p>
	 */
	public static int getThroughputTestUploadTimeOut() {
		// Milliseconds to whole seconds with truncation, e.g. 45500 ms returns 45.
		return QosSettings.getThroughputUploadTimeOut()/1000;
	} 
	
	/**
	 * Sets the number of seconds to wait for the Upload Throughput Test to complete before timing
	 * out on the client side. This value must be set greater than 
	 * {@link TTQoSSDK#getMinimumThroughputTestUploadTimeout() getMinimumThroughputTestUploadTimeout}.
	 * @param timeoutInSeconds - The amount of time to wait before timing out (seconds).
	 * @throws {@link TUException} if this value is less than {@link TTQoSSDK#getMinimumThroughputTestUploadTimeout() getMinimumThroughputTestUploadTimeout}
	 */
	public static void setThroughputTestUploadTimeOut(int timeoutInSeconds) throws TUException {
		// Seconds become milliseconds before storing, e.g. 15 becomes 15000. An int product above
		// 2147483 seconds wraps around before the check.
		int timeInMillis = timeoutInSeconds*1000;
		if (timeInMillis < QosConstants.getMinThroughputUploadTimeOut()){
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		QosSettings.setThroughputUploadTimeOut(timeInMillis);
	}
	
	/**
	 * Returns the size of the Throughput Test defined in {@link TTQoSTestSize.TestSize TestSize}.
	 * @return <p>{@code TestSize} - The size of the Throughput Test.</p>
	 */
	public static TTQoSTestSize.TestSize getThroughputTestSize() {
		return QosSettings.getThroughputTestSize();
	}
	
	/**
	 * Sets the size of the Throughput Test defined in {@link TTQoSTestSize.TestSize TestSize}.
	 * @param testSize - The Throughput Test size
	 */
	public static void setThroughputTestSize(TTQoSTestSize.TestSize testSize) {
		QosSettings.setThroughputTestSize(testSize);
	}
	
	
	/************************************************************************************************
	 ** Set Quality of Service Parameters
	 ************************************************************************************************/
	/**
	 * Use this method to set Server Response Test Parameters.
	 * <p>
	 * This function will set all three Server Response Test settings at the same time. For
	 * individual setters use:
	 * <p>
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets}\n
	 * {@link #setServerResponseTestPacketSize(int) setServerResponsePacketSize}\n
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut}
	 * @param numberOfPackets - The number of Server Response Test packets to send.
	 * @param packetPayloadSize - The packet size to use for the Server Response Test.
	 * @param timeoutInSeconds- The maximum amount of time to wait for the test to complete before
	 * timing out.
	 * @throws {@link TUException} if the SDK is not initialized or a value is below its minimum.
	 * @return <p>{@code boolean} - Whether the settings were applied.</p>
	 */
	public static boolean setServerResponseParameters(int numberOfPackets, int packetPayloadSize,
			int timeoutInSeconds) throws TUException {
		// Only minimums are checked here. The packet count and packet size maxima that the single
		// setters enforce are not applied on this path.
		int timeInMillis = timeoutInSeconds*1000;
		// Unlike the single setters, this path refuses to store anything until the SDK is
		// initialized.
		if (!SdkInitializer.isInitialized()) {
			throw new TUException("Initialization exception");
		}
		if (numberOfPackets < QosConstants.getMinNumberOfPackets()) {
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		if (packetPayloadSize < QosConstants.getMinServerResponsePacketSize()) {
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		if (timeInMillis < QosConstants.getMinServerResponseTimeOut()) {
			throw new TUException("Specified value is below minimum or above maximum threshold. " +
					"See the Documentation for help.");
		}
		
		// The returned flag comes straight from QosSettings. All three values are validated before
		// any of them is passed on.
		return QosSettings.setServerResponseParameters(numberOfPackets, packetPayloadSize, timeInMillis);
	}
	
	
	/************************************************************************************************
	 ** Minimum and Maximum Parameters
	 ************************************************************************************************/
	/**
	 * Returns the minimum number of Server Response Test packets that can be sent per test.
	 * This function should be used to determine what the minimum value is for
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets} so
	 * so developers do not have to remember a fixed value.
	 * @return <p>{@code int} - The minimum number of packets to send per Server Response Test.</p>
	 */
	public static int getMinimumNumberOfPackets(){
		return QosConstants.getMinNumberOfPackets();
	}
	
	/**
	 * Returns the maximum number of Server Response Test packets that can be sent per test.
	 * This function should be used to determine what the maximum value is for
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets} so
	 * so developers do not have to remember a fixed value.
	 * @return <p>{@code int} - The maximum number of packets to send per Server Response Test.</p>
	 */
	public static int getMaximumNumberOfPackets(){
		return QosConstants.getMaxNumberOfPackets();
	}
	
	/**
	 * Returns the minimum size in bytes of the Server Response Test packet payload.
	 * This function should be used to determine what the minimum value is for
	 * {@link #setServerResponseTestPacketSize(int) setServerResponseTestPacketSize} so 
	 * developers do not have to remember a fixed value.
	 * @return <p>{@code int} - The minimum value for the Server Response Test packet payload
	 * in bytes.</p>
	 */
	public static int getMinimumServerResponseTestPacketSize(){
		return QosConstants.getMinServerResponsePacketSize();
	}
	
	/**
	 * Returns the maximum size in bytes of the Server Response Test packet payload.
	 * This function should be used to determine what the maximum value is for
	 * {@link #setServerResponseTestPacketSize(int) setServerResponseTestPacketSize} so 
	 * developers do not have to remember a fixed value.
	 * @return <p>{@code int} - The maximum value for the Server Response Test packet payload
	 * in bytes.</p>
	 */
	public static int getMaximumServerResponseTestPacketSize(){
		return QosConstants.getMaxServerResponsePacketSize();
	}
	
	/**
	 * Returns the minimum value for the timeout when waiting for the Server Response Test to complete.
	 * For example, when timing out the test after 20 seconds, {@code setServerResponseTestTimeOut}
	 * needs to be set to at least 20.
	 * This function should be used to determine what the minimum value is for 
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut} so developers do not 
	 * have to remember a fixed value.
	 * @return <p>{@code int} - The minimum amount of time to wait for the Server Response 
	 * Test to complete (seconds).</p>
	 */
	public static int getMinimumServerResponseTimeOut() {
		// The millisecond minimum is truncated to whole seconds, e.g. 20000 ms returns 20.
		return QosConstants.getMinServerResponseTimeOut()/1000;
	}
	
	/**
	 * Returns the minimum value for the timeout when waiting for the Download Throughput Test to complete.
	 * For example, when timing out the test after 20 seconds, {@code setThroughputTestDownloadTimeOut}
	 * needs to be set to at least 20.
	 * This function should be used to determine what the minimum value is for 
	 * {@link #setThroughputTestDownloadTimeOut(int) setThroughputTestDownloadTimeOut} so developers do not 
	 * have to remember a fixed value.
	 * @return <p>{@code int} - The minimum amount of time to wait for the Download Throughput 
	 * Test to complete (seconds).</p>
	 */
	public static int getMinimumThroughputTestDownloadTimeout() {
		return QosConstants.getMinThroughputDownloadTimeOut()/1000;
	}
	
	/**
	 * Returns the minimum value for the timeout when waiting for the Upload Throughput Test to complete.
	 * For example, when timing out the test after 20 seconds, {@code setThroughputTestUploadTimeOut}
	 * needs to be set to at least 20.
	 * This function should be used to determine what the minimum value is for 
	 * {@link #setThroughputTestUploadTimeOut(int) setThroughputTestUploadTimeOut} so developers do not 
	 * have to remember a fixed value.
	 * @return <p>{@code int} - The minimum amount of time to wait for the Upload Throughput 
	 * Test to complete (seconds).</p>
	 */
	public static int getMinimumThroughputTestUploadTimeout() {
		return QosConstants.getMinThroughputUploadTimeOut()/1000;
	}	
	
	
	/************************************************************************************************
	 ** Other Getters
	 ************************************************************************************************/
	/**
	 *  Can be used to identify the action thrown when a QoS test completes
	 *  @return <p>{@code String} - The Action that is thrown when a QoS test completes</p>
	 */
	public static String getQoSTestAction() {
		return QosConstants.getTestAction();
	}
	
	/**
	 * The extra name for the getQoSTestExtraPassed function
	 * @return <p>{@code String} - The extra name for the getQoSTestExtraPassed function</p>
	 */
	public static String getQoSTestExtraPassed() {
		return QosConstants.getTestExtraPassed();
	}
	
	/**
	 * The extra name for whether or not the test has a throughput result
	 * @return <p>{@code String} - The extra name for whether or not the test has a throughput result</p>
	 */
	public static String getQosTestExtraHasThroughput() {
		return QosConstants.getTestExtraHasThroughput();
	}	
	
	/**
	 * The extra name for the getQoSTestExtraStartTime function
	 * @return <p>{@code String} - The extra name for the getQoSTestExtraStartTime function</p>
	 */
	public static String getQoSTestExtraStartTime() {
		return QosConstants.getTestExtraStartTime();
	}
	
	/**
	 * The extra name for the extra End Time
	 * @return <p>{@code String} - The extra name for the extra End Time</p>
	 */
	public static String getQosTestExtraEndTime() {
		return QosConstants.getTestExtraEndTime();
	}
	
	/**
	 * Can be used to identify the action thrown when a QoS test starts
	 * @return <p>{@code String} - The Action that is thrown when a QoS test starts</p>
	 */
	public static String getQosTestStartedAction() {
		return QosConstants.getQosTestStartedAction();
	}
	
	/**
	 * The extra name for getQoSTestStartedExtraHasTp
	 * @return <p>{@code String} - The extra name for getQoSTestStartedExtraHasTp</p>
	 */
	public static String getQoSTestStartedExtraHasTp() {
		return QosConstants.getQoSTestStartedExtraHasTp();
	}
	
	/**
	 * The test end txByteCount
	 * @return <p>{@code String} - The test end txByteCount</p>
	 */
	public static String getQosTestEndTxByteCount() {
		return QosConstants.getQosTestEndTxByteCount();
	}
	
	/**
	 * The test end rxByteCount
	 * @return <p>{@code String} - The test end rxByteCount</p>
	 */
	public static String getQosTestEndRxByteCount() {
		return QosConstants.getQosTestEndRxByteCount();
	}
	
	/**
	 * The test end txPacketCount
	 * @return <p>{@code String} - The test end txPacketCount</p>
	 */
	public static String getQosTestEndTxPacketCount() {
		return QosConstants.getQosTestEndTxPacketCount();
	}
	
	/**
	 * The test end rxPacketCount
	 * @return <p>{@code String} - The test end rxPacketCount</p>
	 */
	public static String getQosTestEndRxPacketCount() {
		return QosConstants.getQosTestEndRxPacketCount();
	}
	
	/**
	 * The QoS SDK Connection ID
	 * @return <p>{@code String} - The QoS SDK Connection ID</p>
	 */
	public static String getQosConnectionID() {
		return QosConstants.getQosConnectionID();
	}
	
	/**
	 * Key for the average Jitter
	 * @return <p>{@code String} - The Key for the average Jitter</p>
	 */
	public static String getQosTestAvgJitt() {
		return QosConstants.getQosTestAvgJitt();
	}
	
	/**
	 * Key for the maximum Jitter
	 * @return <p>{@code String} - The Key for the maximum Jitter</p>
	 */
	public static String getQosTestMaxJitt() {
		return QosConstants.getQosTestMaxJitt();
	}
	
	/**
	 * Key for the minimum Jitter
	 * @return <p>{@code String} - The Key for the minimum Jitter</p>
	 */
	public static String getQosTestMinJitt() {
		return QosConstants.getQosTestMinJitt();
	}
	
	/**
	 * Key for the average Latency
	 * @return <p>{@code String} - The Key for the average Latency</p>
	 */
	public static String getQosTestAvgLat() {
		return QosConstants.getQosTestAvgLat();
	}
	
	/**
	 * Key for the maximum Latency
	 * @return <p>{@code String} - The Key for the maximum Latency</p>
	 */
	public static String getQosTestMaxLat() {
		return QosConstants.getQosTestMaxLat();
	}
	
	/**
	 * Key for the minimum Latency
	 * @return <p>{@code String} - The Key for the minimum Latency</p>
	 */
	public static String getQosTestMinLat() {
		return QosConstants.getQosTestMinLat();
	}
	
	/**
	 * Key for the packets sent
	 * @return <p>{@code String} - The key for the packets sent</p>
	 */
	public static String getQosTestPacketsSent() {
		return QosConstants.getQosTestPacketsSent();
	}
	
	/**
	 * Key for the packets lost
	 * @return <p>{@code String} - The Key for the packets lost</p>
	 */
	public static String getQosTestPacketsLost() {
		return QosConstants.getQosTestPacketsLost();
	}
	
	/**
	 * Key for the percentage of packets lost
	 * @return <p>{@code String} - The Key for the percentage of packets lost</p>
	 */
	public static String getQosTestPacketLostPercent() {
		return QosConstants.getQosTestPacketLostPercent();
	}
	
	/**
	 * Key for the packets out of sequence
	 * @return <p>{@code String} - The Key for the packets out of sequence</p>
	 */
	public static String getQosTestPacketsOutOfSeq() {
		return QosConstants.getQosTestPacketsOutOfSeq();
	}
	
	/**
	 * Key for the number of packets discarded
	 * @return <p>{@code String} - The Key for the number of packets discarded</p>
	 */
	public static String getQosTestPacketsDiscarded() {
		return QosConstants.getQosTestPacketsDiscarded();
	}
	
	/**
	 * Key for the percentage of packets discarded
	 * @return <p>{@code String} - The Key for the percentage of packets discarded</p>
	 */
	public static String getQosTestPacketsDiscardPercent() {
		return QosConstants.getQosTestPacketsDiscardPercent();
	}

	/**
	 * Key for the Downlink throughput test size
	 * @return <p>{@code String} - The Key for the Downlink throughout test size</p>
	 */
	public static String getQosTestDltpTestSize() {
		return QosConstants.getQosTestDltpTestSize();
	}

	/**
	 * Key for the Uplink throughput test size
	 * @return <p>{@code String} - The Key for the Uplink throughput test size</p>
	 */
	public static String getQosTestUltpTestSize() {
		return QosConstants.getQosTestUltpTestSize();
	}
	
	/**
	 * Key for the QoS trigger
	 * @return <p>{@code String} - The Key for the QoS trigger</p>
	 */
	public static String getQosTestTrigger() {
		return QosConstants.getQosTestTrigger();
	}
	
	/**
	 * Server response test DNS String
	 * @return <p>{@code String} - The Server response test DNS String</p>
	 */
	public static String getQoSTestServerResponseDNS() {
		return QosConstants.getQoSTestServerResponseDNS();
	}
	
	/**
	 * Server response test IP String
	 * @return <p>{@code String} - The Server response test IP String</p>
	 */
	public static String getQoSTestServerResponseIP() {
		return QosConstants.getQoSTestServerResponseIP();
	}
	
	/**
	 * Download throughput test DNS String
	 * @return <p>{@code String} - The Download throughput test DNS String</p>
	 */
	public static String getQoSTestDownloadThroughputDNS() {
		return QosConstants.getQoSTestDownloadThroughputDNS();
	}
	
	/**
	 * Download throughput test IP String
	 * @return <p>{@code String} - The Download throughput test IP String</p>
	 */
	public static String getQoSTestDownloadThroughputIP() {
		return QosConstants.getQoSTestDownloadThroughputIP();
	}
	
	/**
	 * Upload throughput test DNS String
	 * @return <p>{@code String} - The Upload throughput test DNS String</p>
	 */
	public static String getQoSTestUploadThroughputDNS() {
		return QosConstants.getQoSTestUploadThroughputDNS();
	}
	
	/**
	 * Upload throughput test IP String
	 * @return <p>{@code String} - The Upload throughput test IP String</p>
	 */
	public static String getQoSTestUploadThroughputIP() {
		return QosConstants.getQoSTestUploadThroughputIP();
	}
	
	/**
	 * The key for the Download Throughput
	 * @return <p>{@code String} - The key for the Download Throughput</p>
	 */
	public static String getQosTestDlTp() {
		return QosConstants.getQosTestDlTp();
	}
	
	/**
	 * The key for the Upload Throughput
	 * @return <p>{@code String} - The key for the Upload Throughput</p>
	 */
	public static String getQosTestUlTp() {
		return QosConstants.getQosTestUlTp();
	}
		
	/**
	 * The default error code returned by QoS functions
	 * @return <p>{@code int} - The default error code returned by QoS functions</p>
	 */
	public static int getDefaultErrorCode(){
		return QosConstants.getDefaultErrorCode();
	}
	
	/**
	 * The default test not performed code returned by QoS functions
	 * @return <p>{@code int} - The default test not performed code returned by QoS functions</p>
	 */
	public static int getDefaultTestNotPerformedCode(){
		return QosConstants.getDefaultTestNotPerformedCode();
	}

	/************************************************************************************************
	 ** Start QoS Tests Methods
	 ************************************************************************************************/
	/**
	 * Starts the Active Throughput Test unless tests are currently blocked.
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * @param size - The size of the Throughput Test.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * starting the test.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startActiveThroughputTest(TTQoSTestSize.TestSize size, int ConnID, int Trigger) 
			throws TUException, InterruptedException {
		// When tests are blocked, the runner is never called and false is returned. A false result
		// can therefore mean "blocked" as well as a failed start.
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			return QosTestRunner.startActiveThroughputTest(size, ConnID, Trigger);
		}
	}
	/**
	 * Starts the Active Throughput and Server Response Tests unless tests are currently blocked.
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * @param size - The size of the Throughput Test.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * starting the tests.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startActiveThroughputandServerResponseTest(TTQoSTestSize.TestSize size, int ConnID, int Trigger)
			throws TUException, InterruptedException {
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			return QosTestRunner.startActiveThroughputAndServerResponseTest(size, ConnID, Trigger);
		}
	}
	/**
	 * Starts the Throughput/Server Response Test unless tests are currently blocked.
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * @param size - The size of the Throughput Test.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * starting the tests.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startThroughputAndServerResponseTest(TTQoSTestSize.TestSize size, int ConnID, int Trigger)
			throws TUException, InterruptedException {
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			return QosTestRunner.startThroughputAndServerResponseTest(size, ConnID, Trigger);
		}
	}
	/**
	 * Starts the Server Response Test unless tests are currently blocked.
	 * <p>
	 * Note: The values defined by 
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets} and
	 * {@link #setServerResponseTestPacketSize(int) setServerResponseTestPacketSize} and
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut}
	 * will still be in effect.
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * starting the test.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startServerResponseTest(int ConnID, int Trigger)
			throws TUException, InterruptedException {
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			return QosTestRunner.startServerResponseTest(ConnID, Trigger);
		}
	}
	/**
	 * Starts the Server Response Test with the given number of packets, packet size and time out,
	 * unless tests are currently blocked. For individual setters use:
	 * <p>
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets}\n
	 * {@link #setServerResponseTestPacketSize(int) setServerResponsePacketSize}\n
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut}
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @param numberOfPackets - The number of Server Response Test packets to send.
	 * @param packetPayloadSize - The packet size to use for the Server Response Test.
	 * @param timeoutInSeconds - The maximum amount of time to wait for the test to complete before
	 * timing out.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * starting the test.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startServerResponseTest(int ConnID, int Trigger, int numberOfPackets,
		int packetPayloadSize, int timeoutInSeconds) throws TUException, InterruptedException {
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			// The timeout is passed through in seconds, as given. Unlike the setters, this method
			// neither converts it to milliseconds nor checks any bound before handing it on.
			return QosTestRunner.startServerResponseTest(ConnID, Trigger, numberOfPackets,
	                                                     packetPayloadSize, timeoutInSeconds);
		}
	}
	/**
	 * Starts the Server Response Test unless tests are currently blocked.
	 * <p>
	 * Note: The values defined by 
	 * {@link #setNumberOfServerResponseTestPackets(int) setNumberOfServerResponseTestPackets} and
	 * {@link #setServerResponseTestPacketSize(int) setServerResponseTestPacketSize} and
	 * {@link #setServerResponseTestTimeOut(int) setServerResponseTestTimeOut}
	 * will still be in effect.
	 * <p>
	 * {@code ConnID} and {@code Trigger} can be set to 0 if they are not needed in the QoS Test.
	 * This is a blocking call.
	 * @param ConnID - The Connection or process ID
	 * @param Trigger - Affects the Trigger Test Result.
	 * @return <p>{@code boolean} - {@code false} if tests are blocked, otherwise the result of
	 * running the test.</p>
	 * @throws TUException
	 * @throws InterruptedException 
	 */
	public static boolean startServerResponseTestBlocking(int ConnID, int Trigger)
			throws TUException, InterruptedException {
		if(QosSettings.isTestBlocked()) {
			return false;
		} else{
			return QosTestRunner.startServerResponseTestBlocking(ConnID, Trigger);
		}
	}

	/************************************************************************************************
	 ** Getters for QoS Test Results
	 ************************************************************************************************/
	/**
	 * Gets the Download Throughput as measured by the client. Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Download Throughput
	 */
	public static double getDownloadThroughputMeasurement() {
		return ResultContainer.getDownloadThroughput();
	}

	/**
	 * Gets the Upload Throughput as measured by the client. Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Upload Throughput
	 */
	public static double getUploadThroughputMeasurement() {
		return ResultContainer.getUploadThroughput();
	}


	/**
	 * Gets the average Jitter as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Average Jitter
	 */
	public static double getAverageJitterResults() {
		return ResultContainer.getAverageJitter();
	}

	/**
	 * Gets the Maximum Jitter as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Maximum Jitter
	 */
	public static double getMaximumJitterResults() {
		return ResultContainer.getMaximumJitter();
	}

	/**
	 * Gets the Minimum Jitter as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Minimum Jitter
	 */
	public static double getMinimumJitterResults() {
		return ResultContainer.getMinimumJitter();
	}

	/**
	 * Gets the average Latency as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Average Latency
	 */
	public static double getAverageLatency() {
		return ResultContainer.getAverageLatency();
	}

	/**
	 * Gets the Minimum Latency as measured by the client  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Minimum Latency
	 */
	public static double getMinimumLatency() {
		return ResultContainer.getMinimumLatency();
	}

	/**
	 * Gets the Maximum Latency as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Maximum Latency
	 */
	public static double getMaximumLatency() {
		return ResultContainer.getMaximumLatency();
	}

	/**
	 * Gets the Number of Packets Sent as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Number of Packets Sent
	 */ 
	public static int getNumPacketsSent() {
		return ResultContainer.getNumPacketsSent(); 
	}

	/**
	 * Gets the Number of Packets Lost as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Number of Packets Lost
	 */
	public static int getNumberofPacketsLost() {
		return ResultContainer.getNumberOfPacketsLost(); 
	}

	/**
	 * Gets the Packet Loss Percentage as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Packet Loss Percentage
	 */
	public static double getPacketLossPercentage() {
		return ResultContainer.getPacketLossPercentage();
	}

	/**
	 * Gets the Packet Discard Percentage as measured by the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Packet Discard Percentage
	 */
	public static double getPacketDiscardPercentage() {
		return ResultContainer.getPacketDiscardPercentage();
	}
	
	/**
	 * Gets the Packets that were Discarded for the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Number of Packets Discarded
	 */
	public static int getPacketsDiscarded() {
		return ResultContainer.getPacketsDiscarded();
	}
	
	/**
	 * Gets the Packets that were Out of Sequence for the client.  Note, that if any of the test
	 * failed or is in progress then the value may be zero or an old value.
	 * @return Number of Packets Out of Sequence
	 */
	public static int getPacketsOutOfSequence() {
		return ResultContainer.getPacketsOutOfSequence();
	}

	/**
	 * Gets Measurement Results from the last successful test run.  Note, that if any of the
	 * test failed or is in progress then the value may be zero or an old value.
	 * @return MeasurementResults - All the measurement results from a successful run.
	 */
	public static MeasurementResults getMeasurementResults() {
		// A new MeasurementResults object is created on every call.
		return new MeasurementResults();
	}

	/**
	 * Resets Result Container to zero values.
	 */
	public static void resetResultContainer(){
		// Every value the result getters above read is zeroed here. Counts are set to int 0 and
		// measurements to 0.0. A new result getter needs a matching line here.
		ResultContainer.setDownloadThroughput(0.0);
		ResultContainer.setUploadThroughput(0.0);
		ResultContainer.setAverageJitter(0.0);
		ResultContainer.setMaximumJitter(0.0);
		ResultContainer.setMinimumJitter(0.0);
		ResultContainer.setAverageLatency(0.0);
		ResultContainer.setMinimumLatency(0.0);
		ResultContainer.setMaximumLatency(0.0);
		ResultContainer.setNumPacketsSent(0); 
		ResultContainer.setPacketLossPercentage(0.0);
		ResultContainer.setNumberOfPacketsLost(0); 
		ResultContainer.setPacketDiscardPercentage(0.0);
		ResultContainer.setPacketsDiscarded(0);
		ResultContainer.setPacketsOutOfSequence(0);
	}
	
	/**
	 * Gets the context that was used to setup the SDK
	 * @return The SDK context
	 */
	public static Context getContext(){
		return QosConstants.getContext();
	}
	
	/************************************************************************************************
	 ** Background Service Settings
	 ************************************************************************************************/
	/**
	 * Resets all of the QoS test settings to their default values.
	 */
	public static void resetQosSettingsToDefaultValues() {
		// The defaults are the minimum allowed values for packet count, packet size and all three
		// timeouts. Only the throughput test size has its own default. The stopped and blocked
		// flags are not touched.
		QosSettings.setThroughputTestSize(QosConstants.getDefaultThroughputTestSize());
		QosSettings.setServerResponsePacketCount(QosConstants.getMinNumberOfPackets());
		QosSettings.setServerResponsePacketSize(QosConstants.getMinServerResponsePacketSize());
		QosSettings.setServerResponseTimeOut(QosConstants.getMinServerResponseTimeOut());
		QosSettings.setThroughputDownloadTimeOut(QosConstants.getMinThroughputDownloadTimeOut());
		QosSettings.setThroughputUploadTimeOut(QosConstants.getMinThroughputUploadTimeOut());
	}
	
	
	/************************************************************************************************
	 ** Miscellaneous Functionality
	 ************************************************************************************************/
	/**
	 * Marks the throughput and server response tests as stopped. To re-enable them, use
	 * {@link #startThroughputAndServerResponseTests() startThroughputAndServerResponseTests}
	 */
	public static void stopThroughputAndServerResponseTests() {
		// This only sets the stopped flag in QosSettings; it does not interrupt a test that is
		// already running.
		QosSettings.setTestsStopped(true);
	}
	
	/**
	 * Marks the throughput and server response tests as no longer stopped.
	 */
	public static void startThroughputAndServerResponseTests() {
		QosSettings.setTestsStopped(false);
	}
	
	/**
	 * Returns whether or not a test is currently running
	 * @return {@code true} if a test is running
	 */
	public static boolean isTestCurrentlyRunning(){
		return QosSettings.isTestCurrentlyRunning();
	}
	
	/**
	 * Gets the last time the throughput test ran in seconds
	 * @param cont - The context used to read the preferences
	 * @return The stored time, or 0 if none is stored
	 */
	public static long getLastThroughputTestTimeInSeconds(Context cont) {
		// The preference key string must match the one used when the time is written, or this
		// always returns 0.
		String time = TUConfiguration.getValueFromPreferenceKey(cont,
				"TTQoS: LAST_THROUGHPUT_TEST_TIME");
		long returnTime = 0;
		// A missing key yields 0. Stored text that is not a whole number makes Long.parseLong
		// throw NumberFormatException to the caller, since nothing here catches it.
		if(time != null) {
			returnTime = Long.parseLong(time);
		}
		return returnTime;
	}
	
	/**
	 * Gets the last time the server response test ran in seconds
	 * @param cont - The context used to read the preferences
	 * @return The stored time, or 0 if none is stored
	 */
	public static long getLastServerResponseTestTimeInSeconds(Context cont) {
		String time = TUConfiguration.getValueFromPreferenceKey(cont,
				"TTQoS: LAST_SERVER_RESPONSE_TEST_TIME");
		long returnTime = 0;
		// Same handling as the throughput time: missing gives 0, and non-numeric text throws
		// NumberFormatException to the caller.
		if(time != null) {
			returnTime = Long.parseLong(time);
		}
		return returnTime;
	}
	
	
}
