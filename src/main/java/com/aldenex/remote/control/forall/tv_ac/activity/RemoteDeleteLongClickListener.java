/*
 * Long-press handler for one saved remote in MainActivity's list. It asks for confirmation, and on
 * Yes it removes the item at its captured position from the adapter's list and deletes its file
 * from the app's Favourites folder. It then switches between the list layout and the empty layout.
 * The position and item are fixed at construction, so they must still match the adapter's list
 * when the dialog is confirmed.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;

import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.io.File;

class RemoteDeleteLongClickListener implements View.OnLongClickListener {
    final int position;
    final RemoteKey remoteItem;
    final MainActivity.RemoteAdapter adapter;

    RemoteDeleteLongClickListener(MainActivity.RemoteAdapter adapter, int position, RemoteKey remoteItem) {
        this.adapter = adapter;
        this.position = position;
        this.remoteItem = remoteItem;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.adapter.mainActivity);
        alertDialogBuilder.setMessage("Do you want to delete?");
        alertDialogBuilder.setPositiveButton("Yes", new ConfirmDeleteClickListener());
        alertDialogBuilder.setNegativeButton("No", new CancelClickListener());
        alertDialogBuilder.create();
        alertDialogBuilder.show();
        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }

    class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
        ConfirmDeleteClickListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onClick(DialogInterface dialog, int which) {
            // Removes by index. A position at or beyond the list size makes List.remove throw
            // IndexOutOfBoundsException.
            RemoteDeleteLongClickListener.this.adapter.remotes.remove(RemoteDeleteLongClickListener.this.position);
            File favouritesDir = new File(new ContextWrapper(RemoteDeleteLongClickListener.this.adapter.mainActivity.getApplicationContext()).getFilesDir().getAbsolutePath() + "/Favourites/");
            // listFiles returns null for a path that is not a directory, which is why the folder
            // is created first when it is missing.
            if (!favouritesDir.exists()) {
                favouritesDir.mkdir();
            }
            for (File tempFile : favouritesDir.listFiles()) {
                // File names are compared with the file name ignoring case, and every match is
                // deleted.
                if (tempFile.getName().equalsIgnoreCase(RemoteDeleteLongClickListener.this.remoteItem.getFileName())) {
                    tempFile.delete();
                }
            }
            // While items remain, the list layout and delete button show. With none left, both
            // hide and the empty-state layout shows.
            if (RemoteDeleteLongClickListener.this.adapter.remotes.size() != 0) {
                RemoteDeleteLongClickListener.this.adapter.mainActivity.yesRemotesLayout.setVisibility(View.VISIBLE);
                RemoteDeleteLongClickListener.this.adapter.mainActivity.deleteButton.setVisibility(View.VISIBLE);
                RemoteDeleteLongClickListener.this.adapter.mainActivity.noRemotesLayout.setVisibility(View.GONE);
            } else {
                RemoteDeleteLongClickListener.this.adapter.mainActivity.deleteButton.setVisibility(View.GONE);
                RemoteDeleteLongClickListener.this.adapter.mainActivity.yesRemotesLayout.setVisibility(View.GONE);
                RemoteDeleteLongClickListener.this.adapter.mainActivity.noRemotesLayout.setVisibility(View.VISIBLE);
            }
            // Runs last, so the list redraws after both the removal and the layout switch.
            RemoteDeleteLongClickListener.this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the dialog and leaves the list and the files untouched.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
