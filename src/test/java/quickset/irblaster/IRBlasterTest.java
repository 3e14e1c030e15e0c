/*
 * Drives IRBlaster under Robolectric against an in-process QuicksetService, which transmits
 * through a ConsumerIrEmitter registered as the system IR service before each test. A test
 * installs the two host packages and binds both service actions to one binder with host. It then
 * idles the main looper so the connections arrive and onReady fires. Tests cover the requests
 * create sends to the store service when a package is missing or disabled, result codes and their
 * messages, the session checks in hasValidSession, and the device list. Session tests swap
 * scripted services straight into blaster.setupService after ready.
 */
package quickset.irblaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.setup.ipc.Device;
import app.setup.ipc.IRCommand;
import app.setup.ipc.QuicksetService;
import app.setup.ipc.SetupProxy;
import device.ConsumerIrEmitter;
import device.PhoneEmitter;
import quickset.provider.DeviceContract;

@RunWith(RobolectricTestRunner.class)
public class IRBlasterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The emitter currently registered as the IR service; tests read its transmits list to see
     * which frequency and pattern reached it.
     */
    private ConsumerIrEmitter emitter;

    /** Counts down on onReady. */
    static class Ready implements IRBlasterCallback {
        /**
         * A count of one lets the test thread wait, with a timeout, for onReady on the main
         * looper.
         */
        final CountDownLatch ready = new CountDownLatch(1);

        public void onReady() {
            ready.countDown();
        }

        /**
         * Learn, add and error reports are ignored here; no test waits on them.
         */
        public void onLearnCompleted(int status) {
        }

        public void onDeviceAdded(int deviceId) {
        }

        public void onSetupError(int status) {
        }
    }

    /** A service whose validateSession answers the given codes in turn, then 0. */
    static class Scripted extends QuicksetService {
        /**
         * Results for successive validateSession calls; once they are used up every call answers
         * 0, so a check that retries ends in success.
         */
        final ArrayDeque<Integer> codes;
        final long session;
        final boolean activates;
        /**
         * The last key passed to activateQuicksetService, null until it is called; tests compare
         * it with the blaster's session key.
         */
        String activatedKey;

        Scripted(Context context, long session, boolean activates, Integer... codes) {
            super(context);
            this.session = session;
            this.activates = activates;
            this.codes = new ArrayDeque<>(Arrays.asList(codes));
        }

        public int validateSession(long id) {
            return codes.isEmpty() ? 0 : codes.poll();
        }

        public long getSession() {
            return session;
        }

        public boolean activateQuicksetService(String key) {
            activatedKey = key;
            return activates;
        }
    }

    /** The QuickSet device table: one of its three devices is of type Flexible. */
    public static class Devices extends ContentProvider {
        private SQLiteDatabase db;

        public boolean onCreate() {
            // A null path gives an in-memory database that lives as long as the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE devices (device_id INTEGER, device_name TEXT, room_key TEXT, device_type_name TEXT)");
            db.execSQL("INSERT INTO devices VALUES (1, 'TV', 'living', 'TV'), (2, 'Hub', 'living', 'Flexible'), (3, 'Box', 'bed', 'STB')");
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored; the caller's projection and selection go to SQLite unchanged.
            return db.query("devices", projection, selection, selectionArgs, null, null, sortOrder);
        }

        /**
         * The type and write methods answer null or 0 and change nothing.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void publishEmitter() {
        // Every test starts with a plain emitter; the policy test publishes a throwing one after
        // it.
        publish(new ConsumerIrEmitter());
    }

    private void publish(ConsumerIrEmitter emitter) {
        // Kept in step with the registered binder so that assertions read the emitter that
        // received the calls.
        this.emitter = emitter;
        PhoneEmitter.publish(emitter);
    }

    /** The host's part: both QuickSet packages present and the service bound for both actions. */
    private void host(QuicksetService service) {
        // Without both packages installed, create returns null and starts the store service
        // instead, as the first test shows.
        for (String name : new String[] {"com.lge.qremote", "com.uei.lg.quicksetsdk"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ComponentName component = new ComponentName("com.uei.lg.quicksetsdk", "com.uei.control.Service");
        // Both actions map to one component and the same service object, so the control and setup
        // connections share one QuicksetService and its last result.
        for (String action : new String[] {"com.uei.control.IControl", "com.uei.control.ISetup"}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(component), component, service);
        }
    }

    private IRBlaster ready(QuicksetService service) throws Exception {
        host(service);
        Ready callback = new Ready();
        IRBlaster blaster = IRBlaster.create(app, callback);
        // Binding is delivered through the main looper; without this idle the connections never
        // arrive and the await times out after 5 seconds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.ready.await(5, TimeUnit.SECONDS));
        return blaster;
    }

    @Test
    public void readmeExample() throws Exception {
        // Without the QuickSet packages: null, after asking the store service to download com.lge.qremote.
        assertNull(IRBlaster.create(app, new Ready()));
        // The next started-service intent is the one create sent; its type extra tells the store
        // service what to do.
        assertEquals("download", shadowOf(app).getNextStartedService().getStringExtra("type"));

        host(new QuicksetService(app));
        Ready callback = new Ready();
        IRBlaster blaster = IRBlaster.create(app, callback);
        shadowOf(Looper.getMainLooper()).idle(); // delivers the service connections
        assertTrue(callback.ready.await(5, TimeUnit.SECONDS));
        // The pattern travels through the control proxy to QuicksetService.transmitPattern and
        // ConsumerIrManager, which hands it to the emitter; 0 comes back and reads as Success.
        int result = blaster.sendPattern(38000, new int[] {9000, 4500, 560, 560});
        assertEquals("Success", blaster.getResultMessage(result));
        assertArrayEquals(new int[] {9000, 4500, 560, 560}, emitter.transmits.get(0).pattern);
    }

    @Test
    public void createAsksTheStoreServiceToEnableADisabledPackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.lge.qremote";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is present but disabled, so create still returns null but asks for enable
        // rather than download.
        info.applicationInfo.enabled = false;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertNull(IRBlaster.create(app, new Ready()));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("com.lge.appbox.commonservice.update", intent.getAction());
        assertEquals(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"), intent.getComponent());
        assertEquals("com.lge.qremote", intent.getStringExtra("packagename"));
        assertEquals("enable", intent.getStringExtra("type"));
    }

    @Test
    public void policyRefusalGives18AndShowsThePolicyText() throws Exception {
        publish(new ConsumerIrEmitter() {
            @Override
            public void transmit(String packageName, int frequency, int[] pattern) {
                // QuicksetService turns a SecurityException from transmit into status 18.
                throw new SecurityException("IR blocked");
            }
        });
        IRBlaster blaster = ready(new QuicksetService(app));
        Resources own = app.getResources();
        // Resources for the host package are registered after ready and before sending, so the
        // policy text is looked up when 18 comes back. getIdentifier answers a nonzero id only for
        // ir_3rdapp_mdm_policy in that package, and getString returns the text for any id.
        ShadowPackageManager.resources.put("com.lge.qremote", new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                return name.equals("ir_3rdapp_mdm_policy") && defPackage.equals("com.lge.qremote") ? 0x7f990001 : 0;
            }

            @Override
            public String getString(int id) {
                return "IR is blocked on this phone";
            }
        });
        assertEquals(18, blaster.sendPattern(38000, new int[] {100, 200}));
        assertEquals("IR is blocked on this phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendIrAndStopIrAnswer1UntilTheControlServiceIsConnected() throws Exception {
        host(new QuicksetService(app));
        Ready callback = new Ready();
        IRBlaster blaster = IRBlaster.create(app, callback);
        int[] pattern = {9000, 4500, 560, 1690};
        // The control connection has not been delivered yet, so both calls give 1 without reaching
        // the emitter, as the single transmit counted below confirms.
        assertEquals(1, blaster.sendIr(new IRCommand(38000, pattern)));
        assertEquals(1, blaster.stopIr());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.ready.await(5, TimeUnit.SECONDS));
        assertEquals(0, blaster.sendIr(new IRCommand(38000, pattern)));
        assertEquals(0, blaster.stopIr());
        assertEquals(1, emitter.transmits.size());
        assertEquals(38000, emitter.transmits.get(0).frequency);
        assertArrayEquals(pattern, emitter.transmits.get(0).pattern);
    }

    @Test
    public void sendPatternAnswers1UntilTheControlServiceIsConnected() {
        host(new QuicksetService(app));
        // There is no looper idle here, so the connection is never delivered and sendPattern stays
        // at 1.
        assertEquals(1, IRBlaster.create(app, new Ready()).sendPattern(38000, new int[] {9000, 4500}));
    }

    @Test
    public void resultCodesKeepTheKnownOnesAndDescribeThem() {
        for (int known : new int[] {0, 2, 3, 18}) {
            // 0, 2, 3 and 18 pass through unchanged, while 7 and -1 both map to 1.
            assertEquals(known, ResultCodeMapper.map(known));
        }
        assertEquals(1, ResultCodeMapper.map(7));
        assertEquals(1, ResultCodeMapper.map(-1));
        assertEquals("IR is not allowed by the device's IR policy", ResultCodes.getMessage(18));
        assertEquals("Unknown result code: 7", ResultCodes.getMessage(7));
    }

    @Test
    public void hasValidSessionRenewsActivatesAndRetries() throws Exception {
        IRBlaster blaster = ready(new QuicksetService(app));
        // Code 6 marks a session that is not current: the blaster renews it with getSession and
        // stores 42, then the next check answers 0.
        blaster.setupService = new SetupProxy(new Scripted(app, 42, true, 6));
        assertTrue(blaster.hasValidSession());
        assertEquals(42, blaster.sessionId);
        // A renewed session of 0 is not accepted and ends in RemoteException.
        blaster.setupService = new SetupProxy(new Scripted(app, 0, true, 6));
        assertThrows(RemoteException.class, blaster::hasValidSession);

        // Code -1 makes the blaster activate with its session key and succeed when activation
        // returns true; a refused activation ends in RemoteException.
        Scripted activating = new Scripted(app, 42, true, -1);
        blaster.setupService = new SetupProxy(activating);
        assertTrue(blaster.hasValidSession());
        assertEquals(blaster.session.getKey(), activating.activatedKey);
        blaster.setupService = new SetupProxy(new Scripted(app, 42, false, -1));
        assertThrows(RemoteException.class, blaster::hasValidSession);

        // Code 9 is retried, and the second answer, 0 from the empty queue, passes; code 5 is not
        // accepted.
        blaster.setupService = new SetupProxy(new Scripted(app, 42, true, 9));
        assertTrue(blaster.hasValidSession()); // after one retry, a second later
        blaster.setupService = new SetupProxy(new Scripted(app, 42, true, 5));
        assertThrows(RemoteException.class, blaster::hasValidSession);
    }

    @Test
    public void aSessionNotYetActivatedIsActivated() throws Exception {
        IRBlaster blaster = ready(new QuicksetService(app));
        // Answers -1 until activateQuicksetService has stored a key, then 0, so success needs the
        // activation to happen before the next validation.
        Scripted inactive = new Scripted(app, 42, true) {
            public int validateSession(long id) {
                return activatedKey == null ? -1 : 0;
            }
        };
        blaster.setupService = new SetupProxy(inactive);
        assertTrue(blaster.hasValidSession());
        assertEquals(blaster.session.getKey(), inactive.activatedKey);
    }

    @Test
    public void aCheckWhileTheSetupServiceIsUnboundBindsTheServicesOnce() throws Exception {
        IRBlaster blaster = ready(new QuicksetService(app));
        int binds = shadowOf(app).getBoundServiceConnections().size();
        blaster.setupService = null; // disconnected
        // With no setup proxy the check answers false and starts binding again; the sleep gives
        // that time to run, and the count shows one new connection per action.
        assertFalse(blaster.hasValidSession());
        Thread.sleep(200);
        assertEquals(binds + 2, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void getDevicesKeepsTheProvidersDevicesThatAreNotFlexible() throws Exception {
        // Registers the in-memory table under the authority of DeviceContract.CONTENT_URI, where
        // QuicksetService.getDevices reads the ids.
        Robolectric.setupContentProvider(Devices.class, DeviceContract.CONTENT_URI.getAuthority());
        Device[] devices = ready(new QuicksetService(app)).getDevices();
        // QuicksetService returns all three ids; only Hub, the Flexible device, is dropped, and
        // the names come from the same table, in table order.
        assertEquals(2, devices.length);
        assertEquals(1, devices[0].deviceId);
        assertEquals("TV", devices[0].name);
        assertEquals(3, devices[1].deviceId);
        assertEquals("Box", devices[1].name);
    }
}
