/*
 * A labelled form row, inflated from input_item_with_label, that shows either a text input or a
 * toggle button. The two-argument constructor inflates into this frame, binds the three views with
 * ButterKnife, and applies label, hint and flags from attributes. The other constructors do none
 * of this, so setText, getText and getToggleCheck rely on the two-argument constructor having run.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;

public class InputWithLabelItemView extends FrameLayout {
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.input_nick)
    EditText inputEt;
    @BindView(R.id.gender_tb)
    ToggleButton genderTb;
    String label, hint;
    /**
     * By default the input is shown, the toggle is hidden, and the input stays editable.
     */
    boolean showToggle = false, showInput = true, hasClickEvent = false;

    public void setText(String text) {
        // Stores the value in hint as well, but the EditText's hint itself is not changed here.
        hint = text;
        inputEt.setText(text);
    }

    public boolean getToggleCheck(){
        return genderTb.isChecked();
    }

    public String getText() {
        // Returns an empty string instead of calling toString on null.
        if (inputEt.getText() == null) {
            return "";
        }
        return inputEt.getText().toString();
    }

    public InputWithLabelItemView(Context context) {
        super(context);
    }


    public InputWithLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.input_item_with_label, this, true);
        // inflate with attachToRoot returns this view, so the binding targets this object's
        // fields.
        ButterKnife.bind(view);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputWithLabelItemView);
        label = ta.getString(R.styleable.InputWithLabelItemView_inputLabel);
        hint = ta.getString(R.styleable.InputWithLabelItemView_inputHint);
        showInput = ta.getBoolean(R.styleable.InputWithLabelItemView_showInput, true);
        showToggle = ta.getBoolean(R.styleable.InputWithLabelItemView_showToggle, false);
        hasClickEvent = ta.getBoolean(R.styleable.InputWithLabelItemView_hasClickEvent, false);
        labelTv.setText(label);
        inputEt.setHint(hint);
        if (showToggle) {
            inputEt.setVisibility(GONE);
            genderTb.setVisibility(VISIBLE);
        }
        // This block is applied after showToggle, so when both flags are true the input is shown
        // and the toggle is hidden.
        if (showInput) {
            genderTb.setVisibility(GONE);
            inputEt.setVisibility(VISIBLE);
        }
        if (hasClickEvent) {
            // With focus and cursor turned off, a tap does not place a caret or let the user type
            // in the field.
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
            inputEt.setCursorVisible(false);

        }


        ta.recycle();
    }


    public InputWithLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
