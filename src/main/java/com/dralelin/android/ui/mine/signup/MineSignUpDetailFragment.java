/*
 * Shows one selected college's name and poster, reading the selection from the view model its host
 * activity owns. Its back button asks the activity to remove this fragment.
 */
package com.dralelin.android.ui.mine.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dralelin.android.R;
import com.dralelin.android.model.College;

public class MineSignUpDetailFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign_up_share_icon)
    ImageView signUpShareIcon;
    @BindView(R.id.poster)
    ImageView poster;

    MineSignUpViewModel signUpViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_signup_content,container,false);
        // The Unbinder is kept so onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this,view);

        // Without a factory this works only if the activity already created the view model, since
        // the default factory cannot build one that needs a DialogViewModel.
        signUpViewModel = new ViewModelProvider(getActivity()).get(MineSignUpViewModel.class);

        College college = signUpViewModel.getShowCollege();
        // A null selection, for example after setShowCollegeById found no match, leaves the title
        // and poster at their layout defaults.
        if (college != null) {
            title.setText(college.getEnre_name());

            Glide.with(getActivity()).load(college.getEnre_poster()).into(poster);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MineSignUpActivity)getActivity()).hideSignUpDetail();
            }
        });


        signUpShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
