/*
 * Shows the "mine" screen: a profile header (avatar, nickname, signature) above a set of menu
 * entries and buttons that open other activities. onCreateView binds the views, gets the app-wide
 * AppViewModel, paints the logged-out header with initData(null) and wires the click handlers in
 * initView. Each time the fragment resumes it observes the user LiveData, and every value emitted
 * repaints the header through initData. onPause removes that observer. The invite poster and the
 * six menu entries first call CommonUtils.isLogin and open the login page when it fails, while the
 * message and setting buttons open their screens without that check.
 */
package com.dralelin.android.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.model.User;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.mine.account.MineAccountActivity;
import com.dralelin.android.ui.mine.course.MineCourseActivity;
import com.dralelin.android.ui.mine.fav.MineFavActivity;
import com.dralelin.android.ui.mine.invite.MineInviteActivity;
import com.dralelin.android.ui.mine.message.MessageActivity;
import com.dralelin.android.ui.mine.order.MineOrderActivity;
import com.dralelin.android.ui.mine.setting.SettingActivity;
import com.dralelin.android.ui.mine.signup.MineSignUpActivity;
import com.dralelin.android.util.CommonUtils;

public class MineFragment extends Fragment {

    @BindView(R.id.menu_course)
    SuperTextView menuCourse;
    @BindView(R.id.menu_sign)
    SuperTextView menuSign;
    @BindView(R.id.menu_fav)
    SuperTextView menuFav;
    @BindView(R.id.menu_invite)
    SuperTextView menuInvite;
    @BindView(R.id.menu_account)
    SuperTextView menuAccount;
    @BindView(R.id.menu_order)
    SuperTextView menuOrder;
    @BindView(R.id.invite_poster)
    ImageView invitePoster;
    @BindView(R.id.messageButton)
    Button messageButton;
    @BindView(R.id.settingButton)
    Button settingButton;
    @BindView(R.id.mine_avatar)
    ImageView mineAvatar;
    @BindView(R.id.mine_sign)
    TextView mineSign;
    @BindView(R.id.mine_nicke_name)
    TextView mineNickName;

    private AppViewModel appViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        // The App instance serves as the ViewModelStoreOwner, so every screen that asks this way
        // gets the same AppViewModel and therefore shares one user LiveData.
        appViewModel = new ViewModelProvider((App)getActivity().getApplication()).get(AppViewModel.class);
        // Runs after ButterKnife.bind because initData writes to the bound views. At this point no
        // user has been delivered yet, so the header starts in the logged-out form until
        // onResume's observer supplies a value.
        initData(null);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }


    private void initView(){

        // The message and setting buttons skip the login check that the entries below apply.
        messageButton.setOnClickListener(v->{

            startActivity(new Intent(getActivity(), MessageActivity.class));
        });

        settingButton.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });

        // The poster and menuInvite lead to the same MineInviteActivity under the same login
        // check.
        invitePoster.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())){
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });

        menuCourse.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())){
                startActivity(new Intent(getActivity(), MineCourseActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });

        menuSign.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())){
                startActivity(new Intent(getActivity(), MineSignUpActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });


        menuFav.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())) {
                startActivity(new Intent(getActivity(), MineFavActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });

        menuInvite.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())) {
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });

        menuAccount.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())) {
                startActivity(new Intent(getActivity(), MineAccountActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }
        });

        menuOrder.setOnClickListener(v->{
            if(CommonUtils.isLogin(requireActivity())) {
                startActivity(new Intent(getActivity(), MineOrderActivity.class));
            }else{
                CommonUtils.gotoLoginPage(requireActivity());
            }

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the observe call in onResume, so each resume leaves only one observer
        // instead of adding another. removeObservers with the activity as owner drops every
        // observer of this LiveData that is tied to the activity, not only the one this fragment
        // added.
        appViewModel.getUser().removeObservers(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is the lifecycle owner here, not the fragment. If the LiveData already
        // holds a user, it is delivered as soon as the owner is active, so the header refreshes on
        // every resume.
        appViewModel.getUser().observe(requireActivity(), user->{
            initData(user);
        });
    }

    /**
     * Null means logged out: the default avatar, a fixed prompt text, the signature hidden, and
     * both the nickname and the avatar opening FirstLoginActivity. A non-null user fills the
     * header from its fields, and the avatar then opens settings instead.
     */
    private void initData(User user) {
        RequestOptions requestOptions =
                CommonUtils.getRoundCornerRequestOption(requireActivity(), R.mipmap.avator, 40);
        if(user==null){
            Glide.with(this)
                    .load(R.mipmap.avator)
                    .apply(requestOptions)
                    .into(mineAvatar);

            mineNickName.setText("登录/注册");
            mineNickName.setOnClickListener(v->{
                    startActivity(new Intent(getActivity(), FirstLoginActivity.class));
            });
            mineSign.setVisibility(View.GONE);
            mineAvatar.setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), FirstLoginActivity.class));
            });
        }else {
            // Removes the login-page click set by an earlier null pass, so the nickname of a
            // logged-in user is not clickable.
            mineNickName.setOnClickListener(null);
            // An empty avatar URL loads nothing, so the image already in the view stays, for
            // example the default image from the null pass.
            if(!user.getUserAvatar().isEmpty()){
                Glide.with(this)
                        .load(user.getUserAvatar())
                        .apply(requestOptions)
                        .into(mineAvatar);
            }

            // An empty nickname falls back to the mobile number, passed through
            // CommonUtils.getUnCleanString before display.
            if(user.getUserNickname().isEmpty()){
                mineNickName.setText(CommonUtils.getUnCleanString(user.getUserMobile()));
            }else{
                mineNickName.setText(user.getUserNickname());
            }

            // The signature view is hidden when the signature is empty and shown otherwise, so a
            // later update in either direction toggles it.
            if (user.getUserSignature().isEmpty()) {
                mineSign.setVisibility(View.GONE);
            } else {
                mineSign.setVisibility(View.VISIBLE);
                mineSign.setText(user.getUserSignature());

            }

            // When logged in, an avatar tap opens SettingActivity with R.id.btn_setting_info under
            // "type" and 1 under "orgin", rather than the login screen.
            mineAvatar.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(),SettingActivity.class);
                intent.putExtra("type",R.id.btn_setting_info);
                intent.putExtra("orgin",1);
                startActivity(intent);
            });
        }
    }
}
