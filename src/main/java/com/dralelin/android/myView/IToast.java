/*
 * Shows a toast with a custom view: inflates toast_view, puts the message into toast_content, and
 * places it at the bottom centre, raised 200 dp. The two public methods differ only in duration,
 * short or long, and both go through the private show.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelin.android.R;
import com.dralelin.android.util.DensityUtils;

public class IToast {
    public static void show(Context context, String content ){
        show(context,content, Toast.LENGTH_SHORT);
    }
    public static void showLong(Context context, String content){
        show(context,content,Toast.LENGTH_LONG);
    }
    private static void show(Context context, String content, int duration){
        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView tv = view.findViewById(R.id.toast_content);
        tv.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(context, 200));
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }


}
