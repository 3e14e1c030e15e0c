/*
 * Starts the remote screen for a saved remote. The item's type selects the target activity and a
 * folder value. The item's position, code, prefix, name and file name travel as intent extras. The
 * adapter supplies the MainActivity that builds and starts the intent, and type matching ignores
 * case.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

/**
 * Opens the remote screen that matches the item's type: ac, tv, proj, stb, dvd, CAMERA or av. Any
 * other type does nothing.
 */
class RemoteOpenClickListener implements View.OnClickListener {
    /**
     * The saved entry that supplies the type and every extra value.
     */
    final RemoteKey remoteItem;
    /**
     * Adapter holding the MainActivity reference used as the intent context and to call
     * startActivity.
     */
    final MainActivity.RemoteAdapter adapter;

    RemoteOpenClickListener(MainActivity.RemoteAdapter adapter, RemoteKey remoteKey) {
        this.adapter = adapter;
        this.remoteItem = remoteKey;
    }

    /**
     * Each matching branch builds its own explicit intent. For example, an item of type Tv matches
     * only the tv check and starts TVREMOTEActivity with folder ob/ plus index, remote,
     * remote_name, main, Company and file.
     */
    @Override
    public void onClick(View v) {
        // Every target gets the same extras, and only the activity class and the folder value
        // differ. The prefix is sent as both remote_name and main. Extra keys are
        // case-sensitive, so "Company" must keep its capital letter.
        if (this.remoteItem.getType().equalsIgnoreCase("ac")) {
            // Type ac opens ACREMOTEActivity with folder font/; the position goes under index and
            // the code under remote.
            Intent intent = new Intent(this.adapter.mainActivity, ACREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("folder", "font/");
            // Passes the saved file name, the same name that RemoteDeleteLongClickListener matches
            // when deleting a remote.
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // These are independent ifs rather than else-if chains. Each compares against a different
        // literal, so at most one type matches per tap.
        if (this.remoteItem.getType().equalsIgnoreCase("tv")) {
            // tv uses folder ob/. The extras are put in a different order than in the ac branch,
            // which has no effect because the intent keys them by name.
            Intent intent = new Intent(this.adapter.mainActivity, TVREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "ob/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // proj opens PROREMOTEActivity with folder proj/.
        if (this.remoteItem.getType().equalsIgnoreCase("proj")) {
            Intent intent = new Intent(this.adapter.mainActivity, PROREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "proj/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // stb opens STBREMOTEActivity with folder sngmp/.
        if (this.remoteItem.getType().equalsIgnoreCase("stb")) {
            Intent intent = new Intent(this.adapter.mainActivity, STBREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "sngmp/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // dvd opens DVDREMOTEActivity with folder cust/.
        if (this.remoteItem.getType().equalsIgnoreCase("dvd")) {
            Intent intent = new Intent(this.adapter.mainActivity, DVDREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "cust/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // The literal is upper case, but equalsIgnoreCase still matches camera or Camera. It opens
        // CAMERAREMOTEActivity with folder controls/.
        if (this.remoteItem.getType().equalsIgnoreCase("CAMERA")) {
            Intent intent = new Intent(this.adapter.mainActivity, CAMERAREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "controls/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
        // av opens AVREMOTEActivity with folder ani/, the last of the seven checks.
        if (this.remoteItem.getType().equalsIgnoreCase("av")) {
            Intent intent = new Intent(this.adapter.mainActivity, AVREMOTEActivity.class);
            intent.putExtra("index", this.remoteItem.getPosition());
            intent.putExtra("remote", this.remoteItem.getCode());
            intent.putExtra("remote_name", this.remoteItem.getPrefix());
            intent.putExtra("folder", "ani/");
            intent.putExtra("Company", this.remoteItem.getName());
            intent.putExtra("main", this.remoteItem.getPrefix());
            intent.putExtra("file", this.remoteItem.getFileName());
            this.adapter.mainActivity.startActivity(intent);
        }
    }
}
