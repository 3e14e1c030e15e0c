/*
 * Posted to the UI thread by AdLoadRunnable; it stores that runnable but never reads it.
 */
package com.aldenex.remote.control.forall.tv_ac;

class UiNoOpTask implements Runnable {
    final AdLoadRunnable loader;

    UiNoOpTask(AdLoadRunnable adLoadRunnable) {
        this.loader = adLoadRunnable;
    }

    // Intentionally does nothing.
    @Override
    public void run(){

    }
}
