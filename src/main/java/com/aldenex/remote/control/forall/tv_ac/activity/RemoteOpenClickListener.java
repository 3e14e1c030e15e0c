package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

/**
 * Opens the remote screen that matches the item's label: ac, tv, proj, stb, dvd, CAMERA or av. Any
 * other label does nothing.
 */
class RemoteOpenClickListener implements View.OnClickListener {
    final RemoteKey remoteItem;
    final MainActivity.RemoteAdapter adapter;

    RemoteOpenClickListener(MainActivity.RemoteAdapter adapter, RemoteKey remoteKey) {
        this.adapter = adapter;
        this.remoteItem = remoteKey;
    }

    @Override
    public void onClick(View v) {
        // Every target gets the same extras, and only the activity class and the folder value
        // differ. The description is sent as both remote_name and main. Extra keys are
        // case-sensitive, so "Company" must keep its capital letter.
        if (this.remoteItem.getLabel().equalsIgnoreCase("ac")) {
            Intent intent2 = new Intent(this.adapter.mainActivity, ACREMOTEActivity.class);
            intent2.putExtra("index", this.remoteItem.getPosition());
            intent2.putExtra("remote", this.remoteItem.getCode());
            intent2.putExtra("remote_name", this.remoteItem.getDescription());
            intent2.putExtra("main", this.remoteItem.getDescription());
            intent2.putExtra("Company", this.remoteItem.getName());
            intent2.putExtra("folder", "font/");
            intent2.putExtra("file", this.remoteItem.getIconUrl());
            // Starts from the adapter's activity, so no new-task flag is needed.
            this.adapter.mainActivity.startActivity(intent2);
        }
        // These are independent ifs rather than else-if chains. Each compares against a different
        // literal, so at most one label matches per tap.
        if (this.remoteItem.getLabel().equalsIgnoreCase("tv")) {
            Intent intent3 = new Intent(this.adapter.mainActivity, TVREMOTEActivity.class);
            intent3.putExtra("index", this.remoteItem.getPosition());
            intent3.putExtra("remote", this.remoteItem.getCode());
            intent3.putExtra("remote_name", this.remoteItem.getDescription());
            intent3.putExtra("folder", "ob/");
            intent3.putExtra("Company", this.remoteItem.getName());
            intent3.putExtra("main", this.remoteItem.getDescription());
            intent3.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent3);
        }
        if (this.remoteItem.getLabel().equalsIgnoreCase("proj")) {
            Intent intent4 = new Intent(this.adapter.mainActivity, PROREMOTEActivity.class);
            intent4.putExtra("index", this.remoteItem.getPosition());
            intent4.putExtra("remote", this.remoteItem.getCode());
            intent4.putExtra("remote_name", this.remoteItem.getDescription());
            intent4.putExtra("folder", "proj/");
            intent4.putExtra("Company", this.remoteItem.getName());
            intent4.putExtra("main", this.remoteItem.getDescription());
            intent4.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent4);
        }
        if (this.remoteItem.getLabel().equalsIgnoreCase("stb")) {
            Intent intent7 = new Intent(this.adapter.mainActivity, STBREMOTEActivity.class);
            intent7.putExtra("index", this.remoteItem.getPosition());
            intent7.putExtra("remote", this.remoteItem.getCode());
            intent7.putExtra("remote_name", this.remoteItem.getDescription());
            intent7.putExtra("folder", "sngmp/");
            intent7.putExtra("Company", this.remoteItem.getName());
            intent7.putExtra("main", this.remoteItem.getDescription());
            intent7.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent7);
        }
        if (this.remoteItem.getLabel().equalsIgnoreCase("dvd")) {
            Intent intent8 = new Intent(this.adapter.mainActivity, DVDREMOTEActivity.class);
            intent8.putExtra("index", this.remoteItem.getPosition());
            intent8.putExtra("remote", this.remoteItem.getCode());
            intent8.putExtra("remote_name", this.remoteItem.getDescription());
            intent8.putExtra("folder", "cust/");
            intent8.putExtra("Company", this.remoteItem.getName());
            intent8.putExtra("main", this.remoteItem.getDescription());
            intent8.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent8);
        }
        // The comparison ignores case, so "camera" also matches despite the upper-case literal.
        if (this.remoteItem.getLabel().equalsIgnoreCase("CAMERA")) {
            Intent intent9 = new Intent(this.adapter.mainActivity, CAMERAREMOTEActivity.class);
            intent9.putExtra("index", this.remoteItem.getPosition());
            intent9.putExtra("remote", this.remoteItem.getCode());
            intent9.putExtra("remote_name", this.remoteItem.getDescription());
            intent9.putExtra("folder", "controls/");
            intent9.putExtra("Company", this.remoteItem.getName());
            intent9.putExtra("main", this.remoteItem.getDescription());
            intent9.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent9);
        }
        if (this.remoteItem.getLabel().equalsIgnoreCase("av")) {
            Intent intent10 = new Intent(this.adapter.mainActivity, AVREMOTEActivity.class);
            intent10.putExtra("index", this.remoteItem.getPosition());
            intent10.putExtra("remote", this.remoteItem.getCode());
            intent10.putExtra("remote_name", this.remoteItem.getDescription());
            intent10.putExtra("folder", "ani/");
            intent10.putExtra("Company", this.remoteItem.getName());
            intent10.putExtra("main", this.remoteItem.getDescription());
            intent10.putExtra("file", this.remoteItem.getIconUrl());
            this.adapter.mainActivity.startActivity(intent10);
        }
    }
}
