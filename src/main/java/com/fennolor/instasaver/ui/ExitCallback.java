/*
 * Confirm listener for MDVK's no-connection dialog: confirming closes that activity, and declining
 * does nothing.
 */
package com.fennolor.instasaver.ui;

import com.fennolor.instasaver.helper.ConfirmListener;

class ExitCallback implements ConfirmListener {
    final MDVK activity;

    ExitCallback(MDVK activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onDecline() {
    }
}
