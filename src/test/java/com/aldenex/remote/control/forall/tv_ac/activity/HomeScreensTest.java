/*
 * Robolectric tests of the home, picker and brand-list screens and the settings, rate and share
 * actions. Most tests click a view, idle the main looper and inspect the next started intent
 * through click(). The AC archive test writes an encrypted zip into external storage and a saved
 * brand list into shared preferences, then checks which file and extras a tap produces.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenex.remote.control.forall.tv_ac.Splashscreen;
import com.peel.remote.universal.control.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Home, device-type picker, brand lists, the AC archive, settings, rate and share.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built the same way as the link ShareClickListener sends.
     */
    private final String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    @Before
    public void setUp() {
        // Runs AsyncTask work synchronously on the calling thread, so results are in place as soon
        // as the triggering call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns null when the click starts nothing; each call consumes the intent it returns.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Back-press timing traced: the first press toasts and stays; 2 s later the window has lapsed,
     * so the second press toasts again (2 toasts); 1.9 s after that the third press is within two
     * seconds and moves the task back without finishing.
     */
    @Test
    public void homeButtonsOpenTheirScreensAndBackMustBePressedTwiceWithinTwoSeconds() {
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        assertEquals(SelecActivity.class.getName(), target(click(home, R.id.bu1)));
        assertEquals(SettingActivity.class.getName(), target(click(home, R.id.bu3)));

        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    /**
     * The picker requests two permissions with code 200 when they are missing; the tile and list
     * arrays are parallel, so tile i must open list i.
     */
    @Test
    public void pickerAsksForMissingStoragePermissionsAndEachTileOpensItsBrandList() {
        SelecActivity picker = Robolectric.buildActivity(SelecActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);

        int[] tiles = {R.id.layouttv, R.id.layoutac, R.id.layoutsettopbox, R.id.layoutavreciver, R.id.layoutdvdplayer, R.id.layoutprojector, R.id.layoutcamera};
        Class<?>[] lists = {SelectTVActivity.class, SelectACActivity.class, SelectNETBOXActivity.class, SelectAVActivity.class, SelectDVDActivity.class, SelectPROJActivity.class, SelectDSLRActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(lists[i].getName(), target(click(picker, tiles[i])));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With both storage permissions granted, a new picker requests nothing.
        assertNull(shadowOf(Robolectric.buildActivity(SelecActivity.class).setup().get()).getLastRequestedPermission());
    }

    /**
     * Each case runs the same script on one brand list: check the first sorted brand, search a
     * mixed-case query that must match exactly one brand, search "zzqq" to reach the empty state,
     * clear with the cross, then search again and tap the single row.
     */
    @Test
    public void eachBrandListSortsSearchesClearsShowsNoDataAndOpensTheTappedBrand() {
        // list, list view, first sorted brand, query, its only match, folder, type, remote file, "data" extra
        Object[][] cases = {
                {SelectTVActivity.class, R.id.listviewTVBrand, "Funai", "sAmS", "Samsung", "ob/", "TV", "objects1.txt", "data"},
                {SelectACActivity.class, R.id.listviewACBrand, "Americool", "dAIk", "Daikin", "font/", "AC", "fonts4.txt", "fromassets"},
                {SelectAVActivity.class, R.id.listviewTVBrand, "Aiwa", "yAMa", "Yamaha", "ani/", "AV Receiver", "animations22.txt", "data"},
                {SelectNETBOXActivity.class, R.id.listviewACBrand, "ACT Digital", "xFIN", "Xfinity", "sngmp/", "STB", "sounds34.txt", "data"},
                {SelectDVDActivity.class, R.id.listviewACBrand, "Aiwa", "oPPo", "OppoDigital", "cust/", "DVD", "customs24.txt", "data"},
                {SelectPROJActivity.class, R.id.listviewACBrand, "Acer HP", "bEn", "BenQ", "proj/", "Projector", "proj3.txt", "data"},
                {SelectDSLRActivity.class, R.id.listviewACBrand, "Canon", "nIK", "Nikon", "controls/", "Camera", "controls4.txt", "data"},
        };
        for (Object[] c : cases) {
            Activity list = (Activity) Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            String name = ((Class<?>) c[0]).getSimpleName();
            ListView listView = list.findViewById((Integer) c[1]);
            EditText search = list.findViewById(R.id.ed_search);
            View nodata = list.findViewById(R.id.nodata);
            View cross = list.findViewById(R.id.id_cross);
            // Taken before any query, so the cross test can prove the full list is back.
            int all = listView.getAdapter().getCount();
            assertEquals(name, c[2], listView.getAdapter().getItem(0));

            search.setText((String) c[3]);
            assertEquals(name, 1, listView.getAdapter().getCount());
            assertEquals(name, c[4], listView.getAdapter().getItem(0));
            assertEquals(name, View.VISIBLE, cross.getVisibility());

            search.setText("zzqq");
            assertEquals(name, 0, listView.getAdapter().getCount());
            assertEquals(name, View.VISIBLE, nodata.getVisibility());
            assertEquals(name, View.GONE, listView.getVisibility());

            cross.performClick();
            assertEquals(name, "", search.getText().toString());
            assertEquals(name, all, listView.getAdapter().getCount());
            assertEquals(name, View.GONE, nodata.getVisibility());
            assertEquals(name, View.GONE, cross.getVisibility());
            assertEquals(name, View.VISIBLE, listView.getVisibility());

            search.setText((String) c[3]);
            // Position 0 is the only match left after the query.
            listView.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(name, RemoteLetsStartActivity.class.getName(), target(intent));
            assertEquals(name, c[4], intent.getStringExtra("remote_name"));
            assertEquals(name, c[5], intent.getStringExtra("folder"));
            assertEquals(name, c[6], intent.getStringExtra("type"));
            assertEquals(name, c[7], intent.getStringExtra("remote"));
            assertEquals(name, c[8], intent.getStringExtra("data"));
        }
    }

    /**
     * Sets up an ac.zip in external Remotes holding one encrypted brand file, then checks the
     * built-in list, a list loaded from a saved preference, unzipping on first tap, and the assets
     * path for a built-in brand.
     */
    @Test
    public void acListComesFromTheDownloadedArchiveAndANewBrandIsUnzippedAndReadFromStorage() throws Exception {
        File remotes = new File(app.getExternalFilesDir(null), "Remotes");
        remotes.mkdirs();
        // The JSON holds two power entries, which is why the start screen later reports "We found
        // 2 remotes".
        byte[] codes = PairedActivity.encryptAes(new PairedActivity().generateAesKey(Splashscreen.encryptionKey),
                "[{\"power\":\"38000,342,171\"},{\"power\":\"38000,171,342\"}]".getBytes());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(remotes, "ac.zip")))) {
            // The entry path starts with "font/", the AC folder, so the unzipped copy lands at
            // Unzip/font/fonts1.txt.
            zip.putNextEntry(new ZipEntry("font/fonts1.txt"));
            zip.write(codes);
        }

        // An archive without a saved brand list keeps the built-in brands.
        ActivityController<SelectACActivity> controller = Robolectric.buildActivity(SelectACActivity.class).setup();
        SelectACActivity ac = controller.get();
        ListView listView = ac.findViewById(R.id.listviewACBrand);
        // Without a saved list the 38 built-in AC brands remain.
        assertEquals(38, listView.getAdapter().getCount());

        app.getSharedPreferences("remote_control_shared_prefs", Context.MODE_PRIVATE).edit()
                .putString("SelectACActivity_data", "Zeta,Daikin,Acme,Zeta").commit();
        // Pausing and resuming makes the activity pick up the preference written after creation.
        controller.pause().resume();
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("Acme", listView.getAdapter().getItem(0));
        assertEquals("Zeta", listView.getAdapter().getItem(2));

        // Position 2 is Zeta, a brand only the saved list has: its file comes from the archive and
        // the intent carries no data extra.
        listView.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(ac).getNextStartedActivity();
        assertEquals("fonts1.txt", intent.getStringExtra("remote"));
        assertFalse(intent.hasExtra("data"));
        assertTrue(new File(remotes, "Unzip/font/fonts1.txt").exists());
        RemoteLetsStartActivity start = Robolectric.buildActivity(RemoteLetsStartActivity.class, intent).setup().get();
        assertTrue(((TextView) start.findViewById(R.id.txt0)).getText().toString().startsWith("We found 2 remotes"));

        // Unzipped already: it opens at once; a built-in brand still reads the assets, by its built-in number.
        listView.performItemClick(null, 2, 0);
        assertEquals("fonts1.txt", shadowOf(ac).getNextStartedActivity().getStringExtra("remote"));
        // Position 1 is Daikin, a built-in brand, so it keeps the built-in number 4 and the
        // "fromassets" data.
        listView.performItemClick(null, 1, 0);
        intent = shadowOf(ac).getNextStartedActivity();
        assertEquals("fonts4.txt", intent.getStringExtra("remote"));
        assertEquals("fromassets", intent.getStringExtra("data"));
    }

    /**
     * rel1 leads to the privacy screen, whose WebView must load the fixed URL, and rel5 opens
     * MainActivity.
     */
    @Test
    public void settingsRowsOpenPrivacyPolicyAndSavedRemotes() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent privacy = click(settings, R.id.rel1);
        assertEquals(PrivacyPloicy.class.getName(), target(privacy));
        PrivacyPloicy policy = Robolectric.buildActivity(PrivacyPloicy.class, privacy).setup().get();
        assertEquals("http://privacy-policy.example/", shadowOf((WebView) policy.findViewById(R.id.privacywebview)).getLastLoadedUrl());
        assertEquals(MainActivity.class.getName(), target(click(settings, R.id.rel5)));
    }

    /**
     * With activity checks on, starting an intent nothing resolves fails. Only the web link
     * resolves first, so every rate row falls back to it; once the market URI resolves too, every
     * row uses that instead.
     */
    @Test
    public void rateOpensTheStoreAppOrElseTheStoreWebPage() {
        Activity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        Activity picker = Robolectric.buildActivity(SelecActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings appears twice because two of its rows, rel2 and rel4, both rate.
        Activity[] screens = {home, picker, settings, settings};
        int[] rows = {R.id.bu4, R.id.rate11, R.id.rel2, R.id.rel4};
        Uri market = Uri.parse("market://details?id=" + app.getPackageName());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolve(Uri.parse(store));
        for (int i = 0; i < rows.length; i++) {
            assertEquals(Uri.parse(store), click(screens[i], rows[i]).getData());
        }
        resolve(market);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(market, click(screens[i], rows[i]).getData());
        }
    }

    /**
     * Registers a fake store activity for ACTION_VIEW on exactly this URI.
     */
    private void resolve(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    @Test
    public void shareSendsTheAppNameAndStoreLinkThroughAChooser() {
        Activity picker = Robolectric.buildActivity(SelecActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both share entries, the picker's share11 and settings' rel3, must produce the same
        // chooser.
        for (Intent chooser : new Intent[]{click(picker, R.id.share11), click(settings, R.id.rel3)}) {
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real send intent as its EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(app.getString(R.string.app_name) + ": " + store, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
