/*
 * A section header row from title_more_view. It shows a title read from the moreTitle attribute,
 * plus a more text and icon. ButterKnife binds the views and the click handler in the two-argument
 * constructor, which the one-argument constructor reaches with null attributes. A click on the
 * text or the icon passes the title to the registered listener.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.R;

public class TitleMoreView extends ConstraintLayout {
    @BindView(R.id.more_title)
    TextView moreTitle;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.more_iv)
    ImageView moreIv;

    private GoToMoreClickListener goToMoreClickListener;

    private String title;


    public TitleMoreView(Context context) {
        this(context, null);
    }

    public TitleMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.title_more_view, this, true);
        ButterKnife.bind(view);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleMoreView);
        title = ta.getString(R.styleable.TitleMoreView_moreTitle);
        moreTitle.setText(title);
        ta.recycle();
    }

    @OnClick({R.id.more_iv, R.id.more_tv})
    public void goToMoreClick() {
        // A listener has to be set through setGoToMoreClickListener before the first click arrives
        // here.
        goToMoreClickListener.goToMoreClick(title);
    }

    public void setGoToMoreClickListener(GoToMoreClickListener goToMoreClickListener) {
        this.goToMoreClickListener = goToMoreClickListener;
    }

    public interface GoToMoreClickListener {
        void goToMoreClick(String title);
    }

    public void setMoreUnVisible(){
        // INVISIBLE rather than GONE keeps their space, so the title does not move.
        moreTv.setVisibility(INVISIBLE);
        moreIv.setVisibility(INVISIBLE);
    }
}
