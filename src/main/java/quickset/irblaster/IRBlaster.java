package quickset.irblaster;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import app.setup.ipc.ControlProxy;
import app.setup.ipc.Device;
import app.setup.ipc.IControlCallback;
import app.setup.ipc.ILearnIRStatusCallback;
import app.setup.ipc.IRCommand;
import app.setup.ipc.ISetupReadyCallback;
import app.setup.ipc.SetupProxy;
import quickset.provider.DeviceContract;

import java.util.ArrayList;

/**
 * The annotation sits before the Javadoc, so documentation tools may not attach that comment to
 * the class.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
/**
 * Class that provides LG Quickset SDK functionality and allows users to use their devices to send and learn IR signals.
 */
public class IRBlaster {

    /** Flag indicating whether debug loging is active */
    protected static boolean debug = true;
    /** The application context */
    protected Context context = null;
    /** The setup session */
    protected SetupSession session = null;
    /** The QuickSet SDK package name */
    private static String sdkPackageName = null;
    /** The last setup SDK error code */
    protected int resultCode = 1;
    /** Flag indicating that setup subsystem is ready */
    private boolean setupReady = false;
    /** Flag indicating that the setup service is connected */
    private boolean setupConnected = false;
    /** Flag indicating that a control service is connected */
    protected boolean controlConnected = false;
    /** Flag indicating that control service is initialized */
    private boolean controlInitialized = false;
    /** Flag indicating that a user session is valid */
    private boolean validSession = false;
    /** Callback instance for monitoring events */
    protected IRBlasterCallback callback = null;
    private final int maxWaitMs = 300;
    private final int defaultDelay = 24;
    /** Reference to the control service */
    protected ControlProxy controlService = null;
    /** Reference to the setup service */
    protected SetupProxy setupService = null;
    private int retryCount = 0;
    private SparseArray<String> deviceNames = null;
    protected long sessionId = 0;

    /** Service connection instance for binding to setup service */
    private ServiceConnection setupConnection = new SetupServiceConnection();
    /** Service connection instance for binding to control service */
    ServiceConnection controlConnection = new ControlServiceConnection();
    /** Receiver for handling broadcasts from background server */
    protected BroadcastReceiver deviceAddedReceiver = new DeviceAddedReceiver();
    /** Cached device data */
    private Device[] devices = null;
    /** The callback used to register for observing status events from the control service */
    IControlCallback controlCallback = new EmptyControlCallback();
    /** The callback used to register for observing learn IR events from the setup service */
    ILearnIRStatusCallback learnCallback = new LearnCallback();
    /** The callback used to register for observing status events from the setup service */
    ISetupReadyCallback setupCallback = new SetupReadyCallback();

    /**
     * DO NOT USE
     * @deprecated The Quickset SDK always has to be initialized with a context
     */
    @Deprecated
    public IRBlaster() {
        Log.d("IRBlaster", "IRBlaster()");
    }

    /**
     * Constructor taking a context for initialization of the control
     * 
     * @param context The context of the creating activity
     * @param callback An IRBlasterCallback for monitoring service events
     */
    protected IRBlaster(Context context, IRBlasterCallback callback) {
        if (debug)
            Log.d("IRBlaster", "IRBlaster(context, callback)");

        // initialize the class members
        this.context = context;
        session = new SetupSession();

        initialize(callback);
    }

    /**
     * Static factory method for creating an IRBlaster instance.
     * 
     * @param context The context calling func,used to get the package manager and context
     * @param callback A callback that can be used to get notifications about attached device and control service ready events
     * @return the created IRBlaster object, or null if the underlying control service cannot be reached
     */
    public static IRBlaster create(Context context, IRBlasterCallback callback) {
        // Returns null rather than throwing when the SDK check fails; callers must test the
        // result.
        if (isSdkAvailable(context)) {
            return new IRBlaster(context, callback);
        } else {
            return null;
        }
    }

    private static boolean isPackageDisabled(final Context context, final String packageName) {
        try {
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return !ai.enabled;
        } catch (final NameNotFoundException e) {
        }

        return false;
    }

    /**
     * Check if a compatible version of the QuickSet SDK is available. If not,
     * this method requests download or enabling of the QuickSet remote package,
     * or displays a dialog telling the user that the QuickSet SDK is not installed.
     * 
     * @param context The calling context 
     * @return true if a compatible QuickSet package is installed, false otherwise
     */
    public static boolean isSdkAvailable(Context context) {
        // Both the missing and the disabled case return false right after asking the service to
        // act, so a later call is needed once it is done.
        final String packageName = "com.lge.qremote";

        if (!isPackageInstalled(context, packageName)) {
            final Intent intent = new Intent("com.lge.appbox.commonservice.update");
			intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
			intent.putExtra("packagename", packageName);
			intent.putExtra("type", "download");
			context.startService(intent);

            return false;
        }

        if (isPackageDisabled(context, packageName)) {
            final Intent intent = new Intent("com.lge.appbox.commonservice.update");
			intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
			intent.putExtra("packagename", packageName);
			intent.putExtra("type", "enable");
			context.startService(intent);

            return false;
        }

        // Stored statically; bindServices2 uses this name, so it must be set before any IRBlaster
        // is constructed.
        sdkPackageName = QuickSetPackageResolver.resolvePackage(context);
        if (sdkPackageName != null) {
            return true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Build.MODEL);
        // The no-arg instance exists only so the inner DismissListener has an enclosing object.
        IRBlaster blaster = new IRBlaster();
        builder.setMessage(Html.fromHtml("<b>QuickSetSDK is not installed</b>"))
            .setCancelable(false)
            .setPositiveButton(Html.fromHtml("<b>OK</b>"), blaster.new DismissListener());
        builder.create().show();
        return false;
    }

    /**
     * A generic utility method for detecting package information. It currently detects 
     * package availability only.
     * 
     * @param context The calling context
     * @param packageName Name of package being detected
     * @return true if the package exists otherwise, false.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gets the name of the QuickSet SDK package.
     * 
     * @return The name of the QuickSet SDK package
     */
    protected static String getSdkPackage() {
        return sdkPackageName;
    }

    /**
     * Gets the name of the QuickSet SDK control service class.
     * 
     * @return The fully qualified name of the QuickSet SDK control service class.
     */
    protected static String getControlServiceName() {
        return "com.uei.control.Service";
    }

    /**
     * Activate a new Quickset service session.
     * 
     * @return true if activation was successful, false if activation failed.
     */
    private boolean activateSession() {
        // hasValidSession may throw, which is caught here and reported as a failed activation.
        try {
            if (hasValidSession())
              return setupService.activateQuicksetService(session.getKey());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebind Quickset SDK services.
     */
    private void rebindServices() {
        // Binding is asynchronous, so the waiter thread polls for readiness rather than assuming
        // it.
        bindServices2(context);
        startReadyWaiter();
    }

    /**
     * Check if the control service is bound and connected.
     * 
     * @return true if the control service is available, false otherwise.
     */
    private boolean isControlReady() {
        return controlService != null && controlConnected;
    }

    /**
     * Create a new waiter thread that is used to monitor initialization of certain service components.
     */
    private void startReadyWaiter() {
        new SessionWaiter().start();
    }

    /**
     * Display the IR policy message provided by the QuickSet remote package.
     */
    private void showPolicyMessage() {
        String resourceID = "ir_3rdapp_mdm_policy";
        Resources res = null;
        try {
            res = context.getPackageManager().getResourcesForApplication("com.lge.qremote");
        } 
        catch (NameNotFoundException e) {
            if (debug) {
                Log.w("IRBlaster", "com.lge.qremote" + " package can not be found, string resources won't be extracted.");
            }
        }
        if (res != null) {
            int resId = res.getIdentifier(resourceID, "string", "com.lge.qremote");
            if (resId != 0) {
                try {
                    String policyText = res.getString(resId);
                    if (policyText != null) {
                        if(debug) {
                            Log.i("IRBlaster", "The resource is obtained : " + policyText);
                        }
                        Toast.makeText(context, policyText, Toast.LENGTH_SHORT).show();
                    } 
                    else {
                        if (debug) {
                            Log.w("IRBlaster", "The resource string for IR policy is not found.");
                        }
                    }
                } 
                catch (NotFoundException e) {
                    if (debug){
                        Log.i("IRBlaster", "This resource ID for IR policy is not found : " + resId);
                    }
                }
            } 
            else {
                if (debug) {
                    Log.i("IRBlaster", "The resource with " + resourceID + " name is not found.");
                }
            }
        }
    }

    /**IR pattern can be sent by using IR pattern (integer array)
     * 
     * @param freq the IR frequency
     * @param timings the IR pattern
     * @return the result code of the operation
     *
     */
    public int sendPattern(int freq, int[] timings ) {
        
        try {
            // As in sendIr, a control service that is not ready or a RemoteException yields result
            // code 1.
            resultCode = ResultCodeMapper.map(isControlReady() ? controlService.transmitPattern(freq, timings) : 1);
            // Result 18 causes the policy text from the remote package to be shown as a toast.
            if(resultCode == 18) {
                showPolicyMessage();
            }
            Log.d("IRBlaster", "Send IR Pattern: " + resultCode + " - " + ResultCodes.getMessage(resultCode));
        } catch (RemoteException re) {
            resultCode = 1;
            re.printStackTrace();
        }
        return resultCode;
    }
    
    /**
     * Send an IR Command.
     * 
     * @param command The IR command to send
     * @return 0 if sending of IR command succeeded, otherwise a non-zero value, see ResultCodes for details
     */

    public int sendIr(IRCommand command) {
        // Preset to 1 so the method reports failure when the control service is not ready.
        resultCode = 1;
        try {
            if(isControlReady()) {
                resultCode = controlService.sendIR(IrConverter.convertCommand(command));
                resultCode = ResultCodeMapper.map(resultCode);
                if(resultCode == 18){
                    showPolicyMessage();
                }
            }
            if (debug) {
                Log.d("IRBlaster", "IR sent, result: " + getResultMessage(resultCode));
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            Log.e("IRBlaster", "Send IR failed: " + re.getMessage());
        }
        return resultCode;
    }

    /**
     * Returns a string describing the error specified by the supplied request status
     * 
     * @param status 0 if the request succeeded, otherwise an error value, see ResultCodes
     * @return Description of the error specified by the supplied request status
     */
    public String getResultMessage(int status) {
        return ResultCodes.getMessage(status);
    }
    
    /**
     * Closes the control and setup services
     */
    public void close2() {
        try {
            if(controlService != null) {
                unregisterControlCallback(controlCallback);
            }
            if(setupService != null){
                unregisterSetupCallback(setupCallback);
                unregisterLearnCallback();
            }
            if (debug) {
                Log.d("IRBlaster", "close()");
            }
        }
        catch(RemoteException re){
            re.printStackTrace();
        }
        unbindControlServices();
        unbindSetupServices();
        if(context != null) {
            // Reached only when context is non-null; the unbind calls above dereference context
            // unconditionally.
            context.unregisterReceiver(deviceAddedReceiver);
        }
        context = null;
        callback = null;
    }
    
    protected void bindServices2(Context context) {
        controlService = null;
        // Both intents name the same service class in the SDK package; they differ only by action.
        Intent controlIntent = new Intent("com.uei.control.IControl");
        controlIntent.setClassName(getSdkPackage(), getControlServiceName());
        // Clearing the proxies first ensures isControlReady and hasValidSession report false until
        // the new connections arrive.
        context.bindService(controlIntent, controlConnection, Context.BIND_AUTO_CREATE);
        
        setupService = null;
        Intent setupIntent = new Intent("com.uei.control.ISetup");
        setupIntent.setClassName(getSdkPackage(), getControlServiceName());
        context.bindService(setupIntent, setupConnection, Context.BIND_AUTO_CREATE);

        if (debug) {
            Log.d("IRBlaster", "IRBlaster bindServices() ");
        }
    }
    
    protected void initialize(IRBlasterCallback callback) {
        setCallback(callback);

        // bind to the API services
        bindServices2(context);
        // register for device add events
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lge.qremote.action.DeviceAdded");
        context.registerReceiver(deviceAddedReceiver, intentFilter);
    }
    
    protected void unregisterControlCallback(IControlCallback callback) throws RemoteException {
        if (isControlReady()) {
            controlService.unregisterCallback(callback);
        }
    }
    
    protected void unregisterSetupCallback(ISetupReadyCallback callback) throws RemoteException {
        if(hasValidSession()) {
            setupService.unregisterSetupReadyCallback(callback);
        }
    }

    public void setCallback(IRBlasterCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Retrieve added devices.
     * 
     * @return A list of added devices
     */
    public Device[] getDevices() {
        Device[] devices = null;
        Context context = this.context;
        Cursor c = null;

        if (!isControlReady()) {
            if (debug)
                Log.w("IRBlaster", "getDevices failed, invalid control environment settings.");
            return null;
        }
           
            try {
                // Rows whose device type name is Flexible are excluded, so those devices never
                // reach the returned list.
                c = context.getContentResolver().query(DeviceContract.CONTENT_URI, new String[] { "device_id", "device_name", "room_key" }, "device_type_name <> 'Flexible'", null, null);
                // An empty table returns null before the service is queried, even if the service
                // knows devices.
                if (c == null || c.getCount() <= 0){
                    if (debug) {
                        Log.d("IRBlaster", "There are no items in the tblDevices.");
                    }
                    return null;
                } else {
                    deviceNames = new SparseArray<String>(c.getCount());
                    while (c.moveToNext()) {
                        deviceNames.put(c.getInt(c.getColumnIndex("device_id")), c.getString(c.getColumnIndex("device_name")));
                    }               
                }

                if (debug) {
                    Log.d("IRBlaster", "getDevices of control.");
                }

                // get the device list from the service
                Device[] fetched = controlService.getDevices();
                resultCode = getLastResultCode();

                if (fetched != null && fetched.length > 0) {
                    // add all valid devices to the fixed array
                    Device[] converted = IrConverter.convertDevices(fetched);
                    ArrayList<Device> list = new ArrayList<Device>();
                    for (Device device : converted) {
                        if (device != null 
                                        && deviceNames.indexOfKey(device.deviceId) >= 0) {
                                device.setName(context, 
                                                deviceNames.get(device.deviceId));
                                list.add(device);
                        }
                    }

                    if (debug){
                        Log.d("IRBlaster", "Obtained devices count [" + list.size() + "].");
                    }
                    // Cached in the field and returned; when the service reports no devices, null
                    // is returned and the cache is left unchanged.
                    this.devices = new Device[list.size()];
                    this.devices = list.toArray(this.devices);
                    devices = this.devices;
                }
            } catch (RemoteException re) {
                re.printStackTrace();
            } 
            finally {
                if (c != null) {
                    c.close();
                }
            }
        
        return devices;
    }
    
    /**
     * Retrieve the last result code of the control service.
     *
     * @return Last resultCode of IR Blaster
     */
    protected int getLastResultCode() {
        int code = 1;
        try {
            if (isControlReady()) {
                code = controlService.getLastResultCode();
                code = ResultCodeMapper.map(code);
            }
        } 
        catch (RemoteException e) {
            e.printStackTrace();
            Log.e("IRBlaster", "getLastResultcode() failed: " + e.getMessage());
        }
        return code;
    }
    
    protected int getSetupResult() {
        int code = 1;
        try {
            if (hasValidSession()) {
                code = setupService.getLastResultCode();
            }
        } 
        catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    /**
     * Retrieve session ID of the setup service.
     * 
     * @return The setup service session ID or 0 if the service is not present on the device
     */
    protected long getSetupSessionId() throws RemoteException {
        if (hasValidSession()) {
            return setupService.getSession();
        } 
        else {
            return 0;
        }
    }
    
    /**
     * Check if current IRBlaster session is valid and do other background check for services.
     * 
     * @return true if session is valid or session is renewed successfully, false if session is invalid and renew process failed.
     */
    protected boolean hasValidSession() throws RemoteException {
        // Reset on every call so a failed check never reports a stale success.
        validSession = false;
        
        if (debug) {
            Log.d("IRBlaster", "has ValidSession() start");
        }
        
        if (session == null) {
            session = new SetupSession();
        }
        
        // A session without a key skips validation and returns false with only a warning.
        if (session != null && session.getKey() != null) {
            
            if (setupService != null) {
                int result = setupService.validateSession(sessionId);
                
                if (result != 0) {
                    if (debug) {
                        Log.e("IRBlaster", "Invalid session result: " + result);
                    }
                    
                    switch (result) {
                        // Code 6 renews the session id; a zero id from the service is treated as
                        // not ready.
                        case 6:
                            if (debug) {
                                Log.i("IRBlaster", "Renew setup session.");
                            }
                            sessionId = setupService.getSession();
                            if (sessionId == 0) {
                                throw new RemoteException("IRBlaster not ready");
                            } 
                            else {
                                validSession = true;
                            }
                            break;
                            
                        // Code -1 activates the service directly; activateSession would check the
                        // session through this method again.
                        case -1:
                            if (!setupService.activateQuicksetService(session.getKey())) {
                                if (debug) {
                                    Log.e("IRBlaster", "Failed to activate blaster. ");
                                }
                                throw new RemoteException("IRBlaster not ready");
                            } 
                            else {
                                if (debug) {
                                    Log.d("IRBlaster", "Blaster activated.");
                                }
                                validSession = true;
                            }
                            break;
                        
                        // Code 9 retries up to three times, one second apart, by recursion; the
                        // counter resets when retries run out or a check ends without throwing.
                        case 9:
                            if(retryCount < 3) {
                                retryCount++;
                                try {
                                    Thread.sleep(1000);
                                } 
                                catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                return hasValidSession();
                            } 
                            else {
                                retryCount = 0;
                                throw new RemoteException("IRBlaster not ready");
                            }
                            
                        default:
                            throw new RemoteException("IRBlaster not ready");
                    }
                } 
                else {
                    validSession = true;
                }
            } 
            else {
                // With no setup service bound, the services are bound again and false is returned
                // for this call; no waiter is started here, as the waiter checks the session itself
                // (the setup ready callback starts one once the service connects).
                bindServices2(context);
            }
        } 
        else {
            if (debug) {
                Log.w("IRBlaster", "Additional functionalities are not initialized to support setup operations.");
            }
        }
    
        retryCount = 0;
        return validSession;
    }
    
    /**
     * Register callback for LearnIR operation.
     */
    protected void registerLearnCallback() throws RemoteException {
        if (hasValidSession()) {
            setupService.registerLearnIRStatusCallback(learnCallback);
        }
    }
    
    /**
     * Cancel Send IR operation that is in progress.
     */
    public int stopIr() {
        resultCode = 1;
        try {
            if (isControlReady()) {
                resultCode = controlService.stopIR();
                resultCode = ResultCodeMapper.map(resultCode);
            }
            if (debug) {
                Log.d("IRBlaster", "IR stopped, result: " + getResultMessage(resultCode));
            }
        } 
        catch (RemoteException re) {
            re.printStackTrace();
            Log.e("IRBlaster", "Stop IR failed: " + re.getMessage());
        }
        return resultCode;
    }
    
    /**
     * Unbind setup service.
     */
    protected void unbindSetupServices() {
        if (debug) {
            Log.d("IRBlaster", "IRBlaster unbind setup services...");
        }
        context.unbindService(setupConnection);
        setupConnected = false;
        setupService = null;
    }
    
    /**
     * Unbind control service.
     */
    protected void unbindControlServices() {
        if (debug) {
            Log.d("IRBlaster", "IRBlaster unbind control services...");
        }
        context.unbindService(controlConnection);
        controlConnected = false;
        controlService = null;
    }
    
    /**
     * Unregister callback for LearnIR operation.
     */
    protected void unregisterLearnCallback() throws RemoteException {
        if(hasValidSession()) {
            setupService.unregisterLearnIRStatusCallback(learnCallback);
        }
    }
    
    /**
     * A wrapper listener for "OK" click action in alert dialog
     */
    class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int id) {

        };
    }

    class SessionWaiter extends Thread{

        public void run() {
            // Polls for at most 10 seconds at 50 ms steps; if readiness never arrives, onReady is
            // not called.
            long timeStart = System.currentTimeMillis();
            boolean sdkFound = false;
            try {
                context.getPackageManager().getPackageInfo(getSdkPackage(), PackageManager.GET_ACTIVITIES);
                sdkFound = true;
            } catch (NameNotFoundException e) {
            }
        
            if (sdkFound) {
                try {
                    registerLearnCallback();
                    while (System.currentTimeMillis() - timeStart < 10000) {
                        if (debug) {
                            Log.d("IRBlaster", "Setup service ready [" + setupReady + "] and connected [" + setupConnected + "].");
                            Log.d("IRBlaster", "Control service connected [" + controlConnected + "] and initialized [" + controlInitialized + "].");
                        }
                        // A successful stopIr is used as the probe that the control service
                        // accepts commands.
                        if (stopIr() == 0) {
                            controlInitialized = true;
                        }
                        if (setupConnected && controlConnected && setupReady && controlInitialized) {
                            // callback is not null-checked here, so a callback cleared by close2
                            // would raise an exception caught below.
                            callback.onReady();
                            break;
                        } 
                        else {
                            Thread.sleep(50);
                        }
                    }
                } 
                catch (Exception e) {
                    e.printStackTrace();
                }
            } 
            else {
                if(debug) {
                    Log.e("IRBlaster", "No IR blaster SDK found.");
                }
            }
        }
    }
    
    /**
     * Receive callback from setup service when learn IR process is complete.
     */
    class LearnCallback extends ILearnIRStatusCallback.Stub {

        @Override
        public void onLearnIRStatus(int result) {}
        
        @Override
        public void learnIRCompleted(int result) {
            if (debug) {
                Log.d("IRBlaster", "learnIRCompleted  ReadyCallback...");
            }
            callback.onLearnCompleted(result);
        }
    }
    
    /**
     * Receive callback from setup service when setup SDK is ready.
     */
    class SetupReadyCallback extends ISetupReadyCallback.Stub {
        
        @Override
        public void onSetupReady(int statusCode) {
            try {
                if (debug) {
                    Log.d("IRBlaster", "QS SDK Services callback: StatusCode = " + statusCode);
                }
                
                int result = ResultCodeMapper.map(statusCode);
                if (callback != null && result != 0) {
                    callback.onSetupError(result);
                }
                
                // Activation and the setup result are logged but do not stop setupReady from being
                // set.
                boolean activated = activateSession();
                resultCode = getSetupResult();
                if (debug) {
                    Log.d("IRBlaster", "Activate quicksetservices " + activated + " : " + resultCode);
                }
                setupReady = true;
                
                // unregister sdk services callback
                if (debug) {
                    Log.d("IRBlaster", "Unregistering ISetupReadyCallback...");
                }
                // Unregistered after the first notice so the waiter is started only once per
                // registration.
                setupService.unregisterSetupReadyCallback(setupCallback);
                if (debug){
                    Log.d("IRBlaster", "HW ready callback unregistered.");
                }
                
                startReadyWaiter();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Service connection class used for binding to setup service.
     */
    class SetupServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName name, IBinder iservice) {
            if (debug) {
                Log.d("IRBlaster", "Connect setup service...");
            }
            try {
                setupService = new SetupProxy(iservice);
                setupConnected = true;
                // These calls go through hasValidSession, which can throw; a failed session lookup
                // must not skip callback registration, or readiness is never reported.
                try {
                    sessionId = getSetupSessionId();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                resultCode = getSetupResult();
                if (debug) {
                    Log.i("IRBlaster", "Setup service session ID obtained [" + sessionId + "].");
                }

                setupService.registerSetupReadyCallback(setupCallback);
                if (debug) {
                    Log.d("IRBlaster", "HW ready callback registered.");
                }
            } catch (Exception e) {
                if (debug) {
                    Log.d("IRBlaster", e.toString());
                }
            }
        }

        public void onServiceDisconnected(ComponentName name){
            if(debug){
                Log.d("IRBlaster", "ISetup disconnected.");
            }
            setupConnected = false;
            setupReady = false;
            setupService = null;
        }
    }
    
    /**
     * Service connection class used for binding to control service.
     */
    class ControlServiceConnection implements ServiceConnection {
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            if(debug) {
                Log.d("IRBlaster", "IControl Connected");
            }
            controlService = new ControlProxy(iservice);
            controlConnected = true;
            try {
                controlService.registerCallback(controlCallback);
            } catch (RemoteException e) {
                Log.e("IRBlaster", e.getMessage());
                e.printStackTrace();
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Rebinding starts before the fields are cleared; the reset below runs after the new
            // bind request.
            rebindServices();
            if (debug) {
                Log.d("IRBlaster", "IControl disconnected");
            }
            controlService = null;
            controlConnected = false;
        }
    }
    
    class EmptyControlCallback implements IControlCallback {

        @Override
        public IBinder asBinder() {
            // Returning a null binder means this callback carries no remote endpoint.
            return null;
        }
    }
    
    class DeviceAddedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // -1 is the default when the extra is absent and is treated as an invalid id.
                int id = intent.getIntExtra("openSdkDeviceId", -1);
                if (id != -1) {
                    Log.i("IRBlaster", "Broadcast received, added device ID broad = " + id);
                    // Read into a local so a concurrent close2 clearing the field cannot cause a
                    // null dereference between check and call.
                    IRBlasterCallback callback = IRBlaster.this.callback;
                    if (callback != null) {
                        callback.onDeviceAdded(id);
                    } 
                    else {
                        Log.e("IRBlaster", "IRBlasterCallback is not registered.");
                    }
                } 
                else {
                    Log.e("IRBlaster", "Broadcast received, wrong device ID.");
                }
            }
        }

    }

}
