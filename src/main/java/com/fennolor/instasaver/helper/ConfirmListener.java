/*
 * Callback pair for AppUtils.showConfirmDialog: Yes calls onConfirm, No calls onDecline.
 */
package com.fennolor.instasaver.helper;

public interface ConfirmListener {
    void onConfirm();

    public void onDecline();
}
