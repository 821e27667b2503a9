/*
 * A popup dialog inflated from tanchuan, using the TanChuanDialogBg style and a transparent window
 * background. The close image dismisses it; the invite image calls the InviteCb passed in, and the
 * dialog stays open unless that callback closes it.
 */
package com.dralelin.android.myView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dralelin.android.R;

public class TanChuangDialog extends Dialog implements View.OnClickListener {

    private InviteCb inviteCb;


    public TanChuangDialog(@NonNull Context context, InviteCb inviteCb) {
        super(context, R.style.TanChuanDialogBg);
        this.inviteCb = inviteCb;
        View rootView = LayoutInflater.from(context).inflate(R.layout.tanchuan, null);
        ImageView inviteButton = rootView.findViewById(R.id.invite);
        ImageView close = rootView.findViewById(R.id.close);
        // The content fills the dialog window in both directions.
        addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        close.setOnClickListener(v -> dismiss());
        inviteButton.setOnClickListener(this);
        // The window background is made transparent, so only the inflated layout's own drawing
        // shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        inviteCb.invite();
    }

    public interface InviteCb {
        void invite();
    }
}
