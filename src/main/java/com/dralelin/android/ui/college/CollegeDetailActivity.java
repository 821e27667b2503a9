/*
 * Shows one college's detail page. On create it asks CollegeDetailViewModel to fetch the detail
 * for the signed-in user and the "college_id" extra. An observer then fills the toolbar title, the
 * poster image, and the regulationId and intention fields that signUp later forwards. A single
 * poster goes straight into img; with several posters, each is downloaded as a bitmap, gathered in
 * bitmaps, and merged by loadImg once all have arrived. The page also has a call sheet, built in
 * onCreate with its clicks handled in onClick, and a share sheet that showShareDialog builds on
 * first use.
 */
package com.dralelin.android.ui.college;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.base.CustomAppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.CollegeDetail;
import com.dralelin.android.model.EnrollImg;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own OnClickListener so it can serve the call sheet's two views, which
 * onClick tells apart by id.
 */
public class CollegeDetailActivity extends CustomAppBarActivity implements View.OnClickListener {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.sign_up)
    Button signUp;
    private CollegeDetailViewModel viewModel;
    /**
     * Stays -1 until the detail arrives, so a sign-up tap before then forwards -1 as
     * "regulation_id".
     */
    private int regulationId = -1;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog shareDialog;

    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Copied from the detail's intention and forwarded to SignUpActivity as "college_intention";
     * it is null until the detail loads.
     */
    String intention;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        ButterKnife.bind(this);
        initAppBar(false, true);
        // This activity-scoped DialogViewModel goes through MyViewModelFactory into
        // CollegeDetailViewModel, which hands it to the ReplyObserver of each request.
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(CollegeDetailViewModel.class);
        // A missing "college_id" extra is sent as -1. The result does not come back from this
        // call; it arrives later through the LiveData observed below.
        viewModel.getCollegeDetail(CommonUtils.getMyUserId(this), getIntent().getIntExtra("college_id", -1));
        // The title view sits inside the bound toolbar, so it is looked up there rather than bound
        // on its own.
        TextView textView = toolbar.findViewById(R.id.title);
        viewModel.getCollegeDetail().observe(this, collegeDetail -> {
            textView.setText(collegeDetail.getEnre_name());
            // Only exactly one poster skips combining. With zero posters the else loop starts no
            // downloads, loadImg never runs, and img keeps whatever it already showed.
            if (collegeDetail.getEnre_posters().size() == 1){
                Glide.with(this).asBitmap().load(collegeDetail.getEnre_posters().get(0).getErpoUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                img.setImageBitmap(resource);
                            }
                        });
            } else {
                // One place per poster, so they are combined in their listed order.
                bitmaps.addAll(Collections.nCopies(collegeDetail.getEnre_posters().size(), null));
                for (EnrollImg enrollImg : collegeDetail.getEnre_posters()) {
                    Glide.with(this).asBitmap().load(enrollImg.getErpoUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Each poster triggers one callback, in whatever order its download
                            // finishes, and every callback fills its poster's place in bitmaps.
                            bitmaps.set(collegeDetail.getEnre_posters().indexOf(enrollImg), resource);
                            // Show the combined image once every poster has loaded
                            if (!bitmaps.contains(null)){
                                loadImg();
                            }
                        }
                    });
                }
            }
            // Both fields are overwritten on every emission of the detail, and signUp reads them
            // at tap time.
            regulationId = collegeDetail.getEnre_id();
            intention = collegeDetail.getEnre_intention();
            // An enrolled flag of 1 relabels the button and stops it taking clicks; any other
            // value leaves the button as laid out.
            if (collegeDetail.getEnre_if_enrolled() == 1){
                signUp.setText("报名成功");
                signUp.setClickable(false);
            }
        });

        // Built once and reused for every call tap. Its phone_num and cancel views report clicks
        // to this activity's onClick.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        TextView phoneNum = bottomSheetDialog.findViewById(R.id.phone_num);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);

        phoneNum.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Initialised when the activity is constructed, so the list exists before any poster callback.
     * Only the multi-poster path fills it.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Hands all collected bitmaps to CommonUtils.combineImage and lets Glide put the returned
     * image into img.
     */
    final void loadImg(){
        Glide.with(this).load(CommonUtils.combineImage(bitmaps)).into(img);
    }

    @Override
    protected String setAppBarTitle() {
        return "学院详情";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getBooleanExtra("enroll_success",false)){
            signUp.setText("报名成功");
            signUp.setClickable(false);
        }
    }

    @Override
    protected void onAppBarClick(int index) {
        // Only app bar index 2 opens the share sheet; any other index does nothing here.
        if (index == 2) {
            showShareDialog();
        }
    }

    @OnClick(R.id.call)
    public void showCallDialog() {
        bottomSheetDialog.show();
    }

    /**
     * Builds the shared web item from the latest detail value. With no detail yet, it falls back
     * to a fixed link with no title or description. The thumbnail is the cover-square URL when
     * present, otherwise the bundled icon_logo_rect drawable.
     */
    private UMWeb getUMSharerMedia() {
        CollegeDetail collegeDetail = viewModel.getCollegeDetail().getValue();
        String url = null;
        UMWeb umWeb;
        if (collegeDetail != null) {
            url = collegeDetail.getCour_cover_square();
            umWeb = new UMWeb(collegeDetail.getEnre_h5());
            umWeb.setTitle(collegeDetail.getEnre_share_title());
            umWeb.setDescription(collegeDetail.getEnre_share_sub_title());
        } else {
            umWeb = new UMWeb("https://");
        }
        umWeb.setThumb(url == null ? new UMImage(this, R.drawable.icon_logo_rect) : new UMImage(this, url));
        return umWeb;
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * both under code 4 and returns false, so the current tap shares nothing.
     */
    private boolean checkPermissionShare() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            return false;
        }
    }

    /**
     * The sheet and its listeners are created on the first call and reused afterwards. Every share
     * tap calls getUMSharerMedia again, so it always uses the detail current at that moment.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
            shareDialog.setContentView(R.layout.dialog_bottom_share);
            TextView iconShareWechat = shareDialog.findViewById(R.id.icon_share_wechat);
            TextView iconShareFriend = shareDialog.findViewById(R.id.icon_share_friend);
            TextView iconShareQQ = shareDialog.findViewById(R.id.icon_share_qq);
            TextView iconShareBlog = shareDialog.findViewById(R.id.icon_share_blog);
            Button shareCancel = shareDialog.findViewById(R.id.share_cancel);

            iconShareWechat.setOnClickListener(view -> new ShareAction(CollegeDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(getUMSharerMedia()).share());
            iconShareFriend.setOnClickListener(view -> new ShareAction(CollegeDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(getUMSharerMedia()).share());
            iconShareQQ.setOnClickListener(view -> {
                // From API 23 on, sharing to SHARE_MEDIA.QQ waits on the storage check; on older
                // versions it shares straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermissionShare()) {
                        new ShareAction(CollegeDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(getUMSharerMedia()).share();
                    }
                } else {
                    new ShareAction(CollegeDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(getUMSharerMedia()).share();
                }
            });
            iconShareBlog.setOnClickListener(view -> new ShareAction(CollegeDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(getUMSharerMedia()).share());
            shareCancel.setOnClickListener(view -> shareDialog.dismiss());
        }
        shareDialog.show();
    }

    @OnClick(R.id.sign_up)
    public void signUp() {
        // Logged-in users go to SignUpActivity with the regulation id and intention. Everyone else
        // is sent to FirstLoginActivity, and nothing is forwarded.
        if (CommonUtils.isLogin(this)){
            Intent intent = new Intent(this,SignUpActivity.class);
            intent.putExtra("regulation_id",regulationId);
            intent.putExtra("college_intention",intention);
            startActivity(intent);
        }else {
            startActivity(new Intent(this,FirstLoginActivity.class));
        }
    }

    /**
     * Places a direct call only if CALL_PHONE is already granted. Otherwise, on M and above, it
     * requests the permission with code 123 and returns; onRequestPermissionsResult then places
     * the same call once the permission is granted.
     */
    public void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:400-000-0000"));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission callPhone requests
        // under code 123.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the call sheet's cancel and phone_num views use this listener; any other id falls
        // through.
        switch (v.getId()){
            case R.id.cancel:
                bottomSheetDialog.dismiss();
                break;
            case R.id.phone_num:
                callPhone();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the page was opened with the "special" extra, MainActivity is started before the
        // normal back handling finishes this activity.
        if (getIntent().getBooleanExtra("special",false)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
