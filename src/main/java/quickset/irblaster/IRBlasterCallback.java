package quickset.irblaster;

/**
 * Callback interface to notify the client of IR blaster events
 * 
 * @see IRBlaster#setCallback(IRBlasterCallback)
 */
public interface IRBlasterCallback {
	/**
	 * This method is called when the quickset server is ready to accept 
	 * commands.
	 */
	public void onReady();
    
	/**
	 * This method is called when a learn IR operation completes.
	 * @param status The result status of the learn IR operation
	 */
	public void onLearnCompleted(int status);

    /**
     * This method is called when a new device is added to our device list.
     * @param deviceId The id of the new device thats been added
     */
    public void onDeviceAdded(int deviceId);
    
    /**
     * This method is called when the setup SDK detects non-successful status
     * @param status The status returned from the setup SDK
     */
    public void onSetupError(int status);
}
