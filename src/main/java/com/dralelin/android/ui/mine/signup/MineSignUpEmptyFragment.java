/*
 * Placeholder shown when the user has no enrollments; its button starts MainActivity with a
 * "selectNav" extra of 2.
 */
package com.dralelin.android.ui.mine.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;

public class MineSignUpEmptyFragment extends Fragment {
    @BindView(R.id.button_select_college)
    TextView buttonSelectCollege;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_college_empty,container,false);
        // Binding must follow inflation because it looks the views up in the returned root.
        ButterKnife.bind(this,view);

        buttonSelectCollege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("selectNav",2);
                // Started through the host activity, so getActivity() must be non-null when the
                // button is clicked, which holds while the fragment is attached.
                getActivity().startActivity(intent);
            }
        });
        return view;
    }
}
