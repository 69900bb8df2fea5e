/*
 * Click listener for ActivityHelper's Dismiss button that does nothing; AlertDialog dismisses
 * itself after a button click.
 */
package com.qualerix.filter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
