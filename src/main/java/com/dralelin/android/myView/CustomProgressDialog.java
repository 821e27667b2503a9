/*
 * A dialog whose whole content is an indeterminate ProgressBar on a transparent window, themed by
 * the app's dialog style.
 */
package com.dralelin.android.myView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.dralelin.android.R;

/**
 * The spinner shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.TanChuanDialogBg);
        setContentView(new ProgressBar(context));
        // The window can be null, so the background is only cleared when one exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
