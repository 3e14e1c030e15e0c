/*
 * Shows the saved remotes kept as files in the app's private Favourites folder, and lets the user
 * open the add-remote screen or delete them all. loadSavedRemotes turns each file name into a
 * RemoteKey, refills the shared remotes list and switches between the list and empty-state
 * layouts. It runs in onCreate and again in every onResume, so coming back from SelecActivity
 * refreshes the list. Deleting starts DeleteAllRemotesTask, which removes the files off the UI
 * thread and then calls loadSavedRemotes again. Each reload builds a new RemoteAdapter over that
 * same remotes list object.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity {

    LinearLayout addRemoteLayout;
    ImageView deleteButton;

    /**
     * Cleared and refilled in place by loadSavedRemotes. The adapter holds this same list object,
     * not a copy.
     */
    ArrayList<RemoteKey> remotes = new ArrayList<RemoteKey>();
    LinearLayout yesRemotesLayout;
    LinearLayout noRemotesLayout;
    RecyclerView savedRemotesList;
    RemoteAdapter adapter;
    Context appContext;

    RemoteHelper helper;
    ImageView addRemoteButton;
    /**
     * Static, so other classes can reach the ad helper as MainActivity.manager. onCreate assigns
     * it twice, and the second instance is the one left in place.
     */
    public static InterstitialAdHelper manager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main3);
        appContext = getApplicationContext();
        manager = new InterstitialAdHelper(appContext, this);
        manager.init(appContext);
        manager.loadBanner(MainActivity.this);
        getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        helper = new RemoteHelper(this);
        addRemoteLayout = (LinearLayout) findViewById(R.id.layout_add_remote);
        deleteButton = (ImageView) findViewById(R.id.del);
        savedRemotesList = (RecyclerView) findViewById(R.id.listSavedRemote);
        yesRemotesLayout = (LinearLayout) findViewById(R.id.yes_remote);
        noRemotesLayout = (LinearLayout) findViewById(R.id.no_remote);
        addRemoteButton = (ImageView) findViewById(R.id.id_addremote);
        // The add-remote icon is wired to onBackPressed, which only runs the default behaviour and
        // so finishes this activity. Adding a remote goes through addRemoteLayout instead.
        addRemoteButton.setOnClickListener(new BackClickListener());
        addRemoteLayout.setOnClickListener(new AddRemoteClickListener());

        TextView headerText = (TextView)findViewById(R.id.t22);
        Typeface headerfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(headerfont);

        savedRemotesList.setLayoutManager(new LinearLayoutManager(this));

        // Must come after the findViewById calls, because loadSavedRemotes sets the visibility of
        // yesRemotesLayout, noRemotesLayout and deleteButton.
        loadSavedRemotes();

        deleteButton.setOnClickListener(new DeleteClickListener());


        // Replaces the static manager with a new helper. The banner was loaded on the first
        // instance, and scheduleShow in AddRemoteClickListener acts on this one.
        appContext = getApplicationContext();
        manager = new InterstitialAdHelper(appContext, this);
        manager.init(appContext);
    }

    private void loadSavedRemotes() {
        // Cleared first so that repeated calls from onCreate, onResume and the delete task do not
        // add duplicate entries.
        remotes.clear();

        String file_path = new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath() + "/Favourites/";

        File file = new File(file_path);
        // Creates the folder on first run so that listFiles has a directory to read.
        if (!file.exists()){
            file.mkdir();
        }

        File[] files = file.listFiles();
        for(int i = 0; i < files.length; i++) {

            RemoteKey k = new RemoteKey();

            // The checks run in this order and the first matching substring wins; for example, a
            // name containing "objects" becomes type TV with icon tv_ic. A name that matches none
            // of them gets no type or icon here.
            if (files[i].getName().contains("animations")){
                k.setType("AV");
                k.setIcon("av_ic");
            }else if (files[i].getName().contains("controls")){
                k.setType("CAMERA");
                k.setIcon("camera_ic");
            }else if (files[i].getName().contains("fonts")){
                k.setType("AC");
                k.setIcon("ac_ic");
            }else if (files[i].getName().contains("objects")){
                k.setType("TV");
                k.setIcon("tv_ic");
            }else if (files[i].getName().contains("proj")){
                k.setType("proj");
                k.setIcon("smartbox_ic");
            }else if (files[i].getName().contains("sounds")){
                k.setType("STB");
                k.setIcon("settopbox_ic");
            }else if (files[i].getName().contains("customs")){
                k.setType("DVD");
                k.setIcon("dvd_ic");
            }

            // The part before the first "@" becomes the prefix and the part after it becomes the
            // display name. For example, "objects@Living Room" gives prefix "objects" and name
            // "Living Room". The full file name is kept so the file can be found again later.
            String name[] = files[i].getName().split("@");
            k.setName(name[1]);
            k.setPrefix(name[0]);
            k.setFileName(files[i].getName());

            remotes.add(k);
        }

        // Reverses whatever order listFiles returned; File.listFiles gives no guaranteed order.
        Collections.reverse(remotes);

        // A non-empty list shows the list and the delete icon; an empty one shows only the
        // no-remote layout.
        if (remotes.size() != 0) {
            yesRemotesLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            noRemotesLayout.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            yesRemotesLayout.setVisibility(View.GONE);
            noRemotesLayout.setVisibility(View.VISIBLE);
        }

        // A new adapter is set on every reload instead of notifying the old one of changes.
        adapter = new RemoteAdapter(this, remotes);

        savedRemotesList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so that remotes added or removed on other screens appear on return. Together
        // with onCreate, this means the first launch loads the list twice.
        loadSavedRemotes();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class AddRemoteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Asks the ad helper to schedule an interstitial before the remote picker opens.
            manager.scheduleShow();
            startActivity(new Intent(MainActivity.this, SelecActivity.class));
        }
    }


    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure want to delete all remotes ?");
            // Only "Yes" starts the deletion; "No" has no listener and just closes the dialog.
            builder.setPositiveButton("Yes", new ConfirmDeleteListener());
            builder.setNegativeButton("No", null);
            builder.show();
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A new task is made for each confirmation, because an AsyncTask instance can run
                // only once.
                new DeleteAllRemotesTask().execute();
            }
        }
    }

    public class DeleteAllRemotesTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {

            // Same folder path that loadSavedRemotes reads, so the reload afterwards sees the
            // result.
            String file_path = new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath() + "/Favourites/";

            File file = new File(file_path);
            if (!file.exists()){
                file.mkdir();
            }

            File[] files = file.listFiles();
            // Deletes each entry directly inside Favourites. The return value of delete is not
            // checked.
            for (File file1 : files){
                file1.delete();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // progressDialog was created in onPreExecute, which runs on the UI thread before
            // doInBackground, so it is set by this point.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Rebuilds the list from whatever files remain after deletion.
            loadSavedRemotes();

            if (remotes.size() != 0) {
                yesRemotesLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                noRemotesLayout.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.GONE);
                yesRemotesLayout.setVisibility(View.GONE);
                noRemotesLayout.setVisibility(View.VISIBLE);
            }

            Toast.makeText(MainActivity.this, "All Remote Deleted Successfully",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Made non-cancelable so the user cannot dismiss it while the files are being deleted.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Binds each RemoteKey to a save_remote_item row that shows its name and icon. Taps and long
     * presses are handed to per-row listener objects.
     */
    public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.RemoteViewHolder> {


        Context context;
        ArrayList<RemoteKey> remotes;
        final MainActivity mainActivity = MainActivity.this;

        public RemoteAdapter(Context context, ArrayList<RemoteKey> remotes) {
            this.context = context;
            this.remotes = remotes;
        }

        @Override
        public RemoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new RemoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_remote_item, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(RemoteViewHolder holder, final int position) {

            final RemoteKey k = remotes.get(position);

            holder.nameText.setText(k.getName());
            // Looks up the drawable by the icon name stored on the key, such as "tv_ic", in this
            // app's package each time a row is bound.
            holder.image.setImageResource(getResources().getIdentifier(k.getIcon(), "drawable", getApplicationContext().getPackageName()));

            // Listeners are created again on every bind. The long-click listener keeps the
            // position value passed to this particular bind.
            holder.rowLayout.setOnClickListener(new RemoteOpenClickListener(this, k));

            holder.rowLayout.setOnLongClickListener(new RemoteDeleteLongClickListener(this, position, k));

        }

        @Override
        public int getItemCount() {
            return remotes.size();
        }

        public class RemoteViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView nameText;
            LinearLayout rowLayout;

            public RemoteViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image_rc);
                nameText = (TextView) itemView.findViewById(R.id.rc_name);
                // Each holder loads the font asset again from the assets.
                Typeface rowtv = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
                nameText.setTypeface(rowtv);
                rowLayout = (LinearLayout) itemView.findViewById(R.id.rc_row);
            }
        }
    }

}
