/*
 * One no-argument callback for a dialog button click.
 */
package com.flyco.dialog.listener;

/**
 * Stand-in for FlycoDialog's button listener; the dialog library is not served by any registry.
 */
public interface OnBtnClickL {

    void onBtnClick();
}
