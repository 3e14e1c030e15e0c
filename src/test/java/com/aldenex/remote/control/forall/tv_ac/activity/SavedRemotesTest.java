package com.aldenex.remote.control.forall.tv_ac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.remote.control.forall.tv_ac.Splashscreen;
import com.peel.remote.universal.control.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;

/**
 * Saved remotes (MainActivity): list by type, open each type, delete one, delete all.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    /**
     * A raw code: frequency 38000, then timings. The TV, DVD, AV, projector and camera screens
     * send it from their power key.
     */
    private static final String CODE = "{\"power\":\"38000,342,171\"}";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The directory the list reads, so saving a file here is what makes a remote appear.
     */
    private final File favourites = new File(app.getFilesDir(), "Favourites");
    private ConsumerIrEmitter emitter;

    @Before
    public void setUp() {
        emitter = PhoneEmitter.publish(new ConsumerIrEmitter());
        // Runs paused AsyncTasks on the calling thread, so loading and deleting saved remotes
        // finish before the next line.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Writes a favourite as PairedActivity.SaveRemoteTask does: the remote's JSON, encrypted. */
    private File save(String fileName, String json) throws Exception {
        favourites.mkdirs();
        File file = new File(favourites, fileName);
        Files.write(file.toPath(), PairedActivity.encryptAes(new PairedActivity().generateAesKey(Splashscreen.encryptionKey), json.getBytes()));
        return file;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.listSavedRemote);
        // Posted adapter updates must run first. The RecyclerView then needs a measure and layout
        // pass to bind view holders; without it, findViewHolderForAdapterPosition finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets work posted by the button's handler run before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static Class<?> started(Activity activity) throws Exception {
        // The class of the next started activity, so it can be compared with a screen class.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensListThatShowsSavedRemotesByTypeAndAddOpensPicker() throws Exception {
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        home.findViewById(R.id.bu2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // With no saved remotes, the empty view is shown and delete-all is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.del).getVisibility());
        main.findViewById(R.id.layout_add_remote).performClick();
        assertEquals(SelecActivity.class, started(main));

        save("Samsung@Hall@objects3_0.txt", CODE);
        save("Daikin@Bedroom@fonts2_1.txt", CODE);
        save("Canon@Trip@controls1_0.txt", CODE);
        // The list reloads on resume, so a pause and resume pick up the three new files without
        // building a new activity.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.yes_remote).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.del).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_remote).getVisibility());
        File[] files = favourites.listFiles();
        assertEquals(3, main.adapter.getItemCount());
        for (int i = 0; i < files.length; i++) {
            // Newest-listed last: the rows are the directory listing reversed.
            String fileName = files[files.length - 1 - i].getName();
            MainActivity.RemoteAdapter.RemoteViewHolder holder = (MainActivity.RemoteAdapter.RemoteViewHolder)
                    ((RecyclerView) main.findViewById(R.id.listSavedRemote)).getChildViewHolder(row(main, i));
            assertEquals(fileName.split("@")[1], holder.nameText.getText().toString());
            // objects gives the TV icon, fonts the AC icon, and anything else here (controls) the
            // camera icon.
            int icon = fileName.contains("objects") ? R.drawable.tv_ic : fileName.contains("fonts") ? R.drawable.ac_ic : R.drawable.camera_ic;
            assertEquals(icon, shadowOf(holder.image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void eachTypeOpensFromTheListAndSendsItsSavedCode() throws Exception {
        // Each stem selects one screen: objects TV, fonts AC, sounds set-top box, customs DVD,
        // animations AV, proj projector and controls camera. The AC file carries Power On and
        // Power Off codes, and the set-top-box file uses the NEC form with a freq and a command
        // number per key.
        String[][] remotes = {
                {"Sony@Hall@objects1_0.txt", CODE, TVREMOTEActivity.class.getName()},
                {"Daikin@Bedroom@fonts1_0.txt", "{\"Power On\":\"38000,342,171\",\"Power Off\":\"38000,342,171\"}", ACREMOTEActivity.class.getName()},
                {"Airtel@Den@sounds1_0.txt", "{\"type\":\"nec\",\"freq\":38000,\"power\":12,\"red\":1,\"green\":2,\"yellow\":3,\"blue\":4}", STBREMOTEActivity.class.getName()},
                {"Aiwa@Den@customs1_0.txt", CODE, DVDREMOTEActivity.class.getName()},
                {"Yamaha@Den@animations1_0.txt", CODE, AVREMOTEActivity.class.getName()},
                {"Epson@Den@proj1_0.txt", CODE, PROREMOTEActivity.class.getName()},
                {"Canon@Trip@controls1_0.txt", CODE, CAMERAREMOTEActivity.class.getName()}};
        for (String[] remote : remotes) {
            save(remote[0], remote[1]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < remotes.length; i++) {
            // The expected screen is looked up by the row's file name rather than by position i.
            String fileName = main.remotes.get(i).getFileName();
            row(main, i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            String screen = null;
            for (String[] remote : remotes) {
                if (remote[0].equals(fileName)) {
                    screen = remote[2];
                }
            }
            assertEquals(fileName, screen, intent.getComponent().getClassName());
            // The screen receives only the file name and loads the saved remote itself.
            assertEquals(fileName, intent.getStringExtra("file"));
            Activity remote = (Activity) Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
            int sent = emitter.transmits.size();
            // The AC screen's power key is found by id; the other screens' keys are found by the
            // "power" view tag.
            View power = remote instanceof ACREMOTEActivity ? remote.findViewById(R.id.id_power) : remote.getWindow().getDecorView().findViewWithTag("power");
            power.performClick();
            // One press must give exactly one send, at 38000 Hz, for every type.
            assertEquals(fileName, sent + 1, emitter.transmits.size());
            assertEquals(fileName, 38000, emitter.transmits.get(sent).frequency);
        }
    }

    @Test
    public void longPressDeletesOneRemoteAndItsFileAfterYes() throws Exception {
        File hall = save("Sony@Hall@objects1_0.txt", CODE);
        File den = save("Aiwa@Den@customs1_0.txt", CODE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The file shown in row 0 is taken from the list itself, so the check below targets the
        // file that was actually deleted.
        String first = main.remotes.get(0).getFileName();

        row(main, 0).performLongClick();
        assertEquals("Do you want to delete?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No closes the dialog and keeps both rows and both files.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, main.adapter.getItemCount());
        assertTrue(hall.exists() && den.exists());

        row(main, 0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, main.adapter.getItemCount());
        // Yes removes row 0's file from disk as well as from the adapter. With one remote left,
        // the list stays visible.
        assertFalse(new File(favourites, first).exists());
        assertEquals(1, favourites.listFiles().length);
        assertEquals(View.VISIBLE, main.findViewById(R.id.yes_remote).getVisibility());

        row(main, 0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, main.adapter.getItemCount());
        assertEquals(0, favourites.listFiles().length);
        // Deleting the last remote switches to the empty state and hides delete-all.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.yes_remote).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.del).getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheListAfterConfirmation() throws Exception {
        save("Sony@Hall@objects1_0.txt", CODE);
        save("Aiwa@Den@customs1_0.txt", CODE);
        save("Canon@Trip@controls1_0.txt", CODE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.del).performClick();
        assertEquals("Are you sure want to delete all remotes ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No on delete-all keeps all three files.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, favourites.listFiles().length);

        main.findViewById(R.id.del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, favourites.listFiles().length);
        assertEquals(0, main.adapter.getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.del).getVisibility());
        // A confirmed delete-all removes every file and row, switches to the empty state and shows
        // a confirmation toast.
        assertEquals("All Remote Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
