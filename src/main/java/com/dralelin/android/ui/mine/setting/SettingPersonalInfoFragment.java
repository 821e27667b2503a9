/*
 * Lets the user view and edit their profile: avatar, nickname, phone, gender, education, art
 * direction, city and signature. onCreateView binds the views and gets the activity-scoped
 * SettingViewModel and the application-scoped AppViewModel. onViewCreated reads the current user
 * once, fills the views and wires each row to a bottom sheet or picker. Each picker keeps its
 * choice in a field (avatarImg, pos1..pos3, eduIndex, signStr, the adapter's chosen items).
 * saveData merges those choices with the stored user's values and commits them. The avatar goes
 * through a permission check, then camera (request 1) or gallery (2), then a system crop (3) into
 * a file that is Base64-encoded when saving.
 */
package com.dralelin.android.ui.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CatalogItemAdapter;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.model.User;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;
import com.dralelin.android.util.ToastUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingPersonalInfoFragment extends Fragment {
    /**
     * Set in onCreateView from the hosting activity and used afterwards for dialogs, resources,
     * assets and Glide.
     */
    Context context;
    SettingViewModel viewModel;
    AppViewModel appViewModel;
    /**
     * The same activity cast to SettingActivity, so it can set the title and switch to another
     * fragment after a successful save.
     */
    SettingActivity activity;
    Unbinder unbinder;
    /**
     * The user as read from AppViewModel in onViewCreated; saveData falls back to its values for
     * any field not changed on this view.
     */
    User userInfo;
    @BindView(R.id.text_view_avatar)
    TextView textViewAvatar;
    @BindView(R.id.input_nick)
    EditText inputNick;
    @BindView(R.id.input_sign)
    TextView inputPhone;
    @BindView(R.id.btn_direction)
    TextView btnDirection;
    @BindView(R.id.btn_education)
    TextView btnEducation;
    @BindView(R.id.btn_city)
    TextView btnCity;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.sex_toggle_btn)
    ToggleButton sexToggleBtn;
    // 头像显示尺寸(35dp 对应的像素)
    int dp35;
    /**
     * Output file of the last crop that was started. photoClip sets it before the crop runs, so it
     * is non-null even if that crop is cancelled. saveData encodes it only when non-null, and
     * onDestroyView deletes it.
     */
    File avatarImg;
    Camera camera;
    /**
     * Built again each time the direction sheet opens; the avatar and education sheets are built
     * once and only get new content views.
     */
    BottomSheetDialog desireSelectDialog;
    BottomSheetDialog avatarSelectDialog;
    BottomSheetDialog educationSelectDialog;
    private CatalogItemAdapter catalogItemAdapter;
    /**
     * Education names from the string array resource; eduIndex indexes into it, and both the
     * picker and saveData read it.
     */
    String[] eduArray;
    /**
     * Province, city and district wheel positions chosen in the city picker; -1 means nothing was
     * picked on this view, and saveData then uses the stored user's values.
     */
    int pos1 = -1, pos2 = -1, pos3 = -1;  //省市区 选中位置
    int eduIndex = -1;
    // 展示的选项
    List<Catalog> catalogs = new ArrayList<>();
    //三级联动,省市区的选择
    ArrayList<JsonBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Built once on first use and reused, so its wheels are only refilled and repositioned on
     * later openings.
     */
    OptionsPickerView cityPickerDialog;
    BottomSheetDialog signDialog;
    /**
     * Signature to send on save. initView seeds it from the user, and the sign sheet replaces it
     * on confirm.
     */
    String signStr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_edit_personal_info, container, false);
        // Binding has to come before any bound view is touched, such as textViewAvatar a few lines
        // below.
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        activity = (SettingActivity) getActivity();
        dp35 = DensityUtils.dp2px(context, 35);
        ((SettingActivity) getActivity()).setTitleName(getActivity().getString(R.string.setting_person_info));
        // The default avatar is shown as the right compound drawable of the avatar row.
        // setCompoundDrawables needs explicit bounds, hence the 35dp square.
        Drawable drawable = getResources().getDrawable(R.mipmap.avator);
        drawable.setBounds(0, 0, dp35, dp35);
        textViewAvatar.setCompoundDrawables(null, null, drawable, null);
        //初始化数据
        eduArray = getResources().getStringArray(R.array.educations);
        catalogItemAdapter = new CatalogItemAdapter(context);
        // Both view models are scoped to the activity, so this fragment shares the same
        // SettingViewModel instance with anything else that gets it from that activity. The
        // factory hands it the DialogViewModel.
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(
                requireActivity(),
                new MyViewModelFactory(dialogViewModel)
        ).get(SettingViewModel.class);

        // AppViewModel is scoped to the Application, so the user it holds outlives this activity;
        // saveData writes the saved user back into it.
        appViewModel = new ViewModelProvider(((App) getActivity().getApplication())).get(AppViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user is read once per view and initView fills the fields, so edits made on this view
        // survive a trip to the camera or the gallery. If the user is null, no click handlers are
        // set and the screen stays inert.
        userInfo = appViewModel.getUser().getValue();
        if (userInfo != null) {
            initView(userInfo);            //初始化页面
            textViewAvatar.setOnClickListener(v -> {
                if (checkPermissionCamera()) {
                    // 选择头像,采用BottomSheet
                    showAvatarSelectDialog();
                }
            });
            // The catalog list feeds the adapter shared by every direction sheet. It is converted
            // to strings first, and the observer is tied to the activity's lifecycle rather than
            // the view's.
            viewModel.getCatalogs().observe(requireActivity(), catalog -> {
                catalogItemAdapter.setCatalogs(CommonUtils.objListToStringList(catalog));
                catalogItemAdapter.notifyDataSetChanged();
            });
            btnDirection.setOnClickListener(v -> showDesireSelectDialog());
            btnEducation.setOnClickListener(v -> showEducationSelectedDialog());
            btnCity.setOnClickListener(v -> showCitySelectDialog());
            btnSign.setOnClickListener(v -> showSignDialog());
        }
    }

    /**
     * Copies each user field into its row. Filled rows use color six3 and the real text; empty
     * rows use six9 and the placeholder text. The nickname and phone fields are only set when
     * non-empty, so otherwise they keep their layout text.
     */
    private void initView(User userInfo) {
        // 渲染头像
        String userAvatarPath = userInfo.getUserAvatar();
        // Glide loads into a SimpleTarget instead of an ImageView because the picture is a
        // compound drawable. That drawable needs the same 35dp bounds as the default one.
        if (userAvatarPath != null) {
            RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(requireActivity(), R.mipmap.avator, 35);
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, dp35, dp35);
                    textViewAvatar.setCompoundDrawables(null, null, resource, null);
                }
            };
            Glide.with(context).load(userAvatarPath).apply(requestOptions).into(target);
        }
        // 昵称
        String nickname = userInfo.getUserNickname();
        if (nickname != null && nickname.length() > 0) inputNick.setText(nickname);
        //手机号
        String phone = userInfo.getUserMobile();
        if (phone != null && phone.length() > 0) inputPhone.setText(phone);
        // 性别
        String gender = userInfo.getUserGender();
        // A checked toggle stands for "男"; saveData maps checked back to "男" and unchecked to "女".
        // Any other stored value leaves the toggle as the layout set it.
        if (gender != null && gender.equals("男")) sexToggleBtn.setChecked(true);
        // 教育经历
        String eduExper = userInfo.getUserEdu();
        if (eduExper != null && eduExper.length() > 0) {
            btnEducation.setTextColor(getResources().getColor(R.color.six3));
            btnEducation.setText(eduExper);
        } else {
            btnEducation.setTextColor(getResources().getColor(R.color.six9));
            btnEducation.setText("去完善");
        }

        // 艺术专业
        String targetArt = userInfo.getUserArtDirection();
        if (targetArt != null) {
            btnDirection.setTextColor(getResources().getColor(R.color.six3));
            btnDirection.setText(targetArt);
        } else {
            btnDirection.setTextColor(getResources().getColor(R.color.six9));
            btnDirection.setText("去完善");
        }

        // 所在城市
        String provinceStr = userInfo.getUserProvince();
        // The city row is shown only when a province is stored. With no city it shows just the
        // province and district, for example province "P" and district "D" give "P D".
        if (provinceStr != null) {
            String cityName;
            if (userInfo.getUserCity() != null)
                cityName = userInfo.getUserProvince() + " " + userInfo.getUserCity() + " " + userInfo.getUserDistrict();
            else
                cityName = userInfo.getUserProvince() + " " + userInfo.getUserDistrict();
            btnCity.setTextColor(getResources().getColor(R.color.six3));
            btnCity.setText(cityName);
        } else {
            btnCity.setTextColor(getResources().getColor(R.color.six9));
            btnCity.setText("去完善");
        }

        // 个性签名
        String personSign = userInfo.getUserSignature();
        if (personSign != null && personSign.length() > 0) {
            btnSign.setTextColor(getResources().getColor(R.color.six3));
            btnSign.setText(personSign);
            // Seeding signStr means a save sends the unchanged signature back, and the sign sheet
            // opens with it already filled in.
            signStr = personSign;
        } else {
            btnSign.setTextColor(getResources().getColor(R.color.six9));
            btnSign.setText("去完善");
        }
    }

    /**
     * Builds one commit from current values. The nickname and gender always come from the inputs;
     * every other field uses this view's choice if there is one, or else the stored user's value.
     * For example, pos1=3 with pos2=-1 takes the province from the picker list but the city and
     * district from the stored user. The avatar is sent only when a crop file exists; otherwise
     * null is sent.
     */
    public void saveData() {
        User userInfo = this.userInfo;
        String imgBase64 = avatarImg != null ? imageToBase64() : null;
        String desire = getDesire();
        // getDesire returns "" when nothing is chosen in the adapter, so the stored art direction
        // is kept.
        if (desire.length() <= 0) desire = userInfo.getUserArtDirection();
        String province = (pos1 == -1) ? null : options1Items.get(pos1).getPickerViewText();
        if (province == null) province = userInfo.getUserProvince();
        String city = (pos1 == -1 || pos2 == -1) ? null : options2Items.get(pos1).get(pos2);
        if (city == null) city = userInfo.getUserCity();
        String district = (pos1 == -1 || pos2 == -1 || pos3 == -1) ? null : options3Items.get(pos1).get(pos2).get(pos3);
        if (district == null) district = userInfo.getUserDistrict();
        // The view model is the activity's: the answer of an earlier save is dropped so that only
        // this save's reply is acted on.
        viewModel.getSaveStatus().setValue(null);
        viewModel.commitUserInfo(
                CommonUtils.getMyUserId(context), imgBase64, inputNick.getText().toString(),
                sexToggleBtn.isChecked() ? "男" : "女", null,
                eduIndex == -1 ? userInfo.getUserEdu() : eduArray[eduIndex],
                desire,
                province,
                city,
                district,
                signStr
        );
        // 保存结果处理,成功后切换页面
        // An earlier save's observer is removed first, so each answer acts once.
        viewModel.getSaveStatus().removeObservers(getViewLifecycleOwner());
        viewModel.getSaveStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean saveStatus) {
                // Null is the reset value set before the commit, so it is skipped and only a real
                // reply is acted on.
                if (saveStatus == null) return;
                if (saveStatus) {
                    ToastUtil.showShort(context, "保存成功");
                    // On success, the view model's my-info value replaces the app-wide user, and
                    // the host activity shows the fragment for setting_save.
                    appViewModel.getUser().setValue(viewModel.getMyInfo().getValue());
                    activity.showFragmentById(R.id.setting_save);
                } else {
                    ToastUtil.showShort(context, "保存失败");
                }
            }
        });
    }

    /**
     * Decodes the cropped file, re-encodes it as JPEG at quality 30 and returns it as Base64.
     * Base64.DEFAULT inserts line breaks into the output. Any exception, including a file that
     * cannot be decoded, is caught and yields null.
     */
    public String imageToBase64() {
        Bitmap bitmap;
        String imgBase64 = null;
        try {
            bitmap = BitmapFactory.decodeFile(avatarImg.getPath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            byte[] imageBytes = baos.toByteArray();
            imgBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgBase64;
    }

    // 检查拍照,相册权限
    private boolean checkPermissionCamera() {
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 4);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result, the camera one, decides between opening the avatar sheet
        // and offering the settings dialog.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) showAvatarSelectDialog();
            else showDialog();
        }
    }

    /**
     * Explains how to grant the permissions by hand. Confirming opens this app's details page in
     * system settings, and NEW_TASK is added because the intent is started from a plain context.
     */
    private void showDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle("还可以手动开启权限哦~")
                .setMessage("可以前往 设置->应用和通知->应用管理->权限打开")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 相片的裁剪,根据不同的来源,分别对待
    private void photoClip(Uri uri) {
        if (uri == null) {
            //获取当前用户图片位置
            String savePath = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)[0].getAbsolutePath() + "/" + "avatar.jpeg";
            File img = new File(savePath);
            if (!img.exists()) return;
            // 将 File 转化为 uri
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", img);
        }

        // Each crop writes to a new timestamped file in the app's first external Pictures
        // directory, and avatarImg points at the newest one.
        String tmpImgSavePath = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)[0].getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        avatarImg = new File(tmpImgSavePath);
        // 调用系统的裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarImg));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 3);  // 裁剪的请求码为 3
    }

    // 分情况,来处理打开相机的回调结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Dispatch on request code: 2 (gallery) crops the picked uri, 1 (camera) crops the saved
        // photo, and 3 (crop) shows the result. A result other than RESULT_OK does nothing,
        // leaving the avatar sheet open.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {  // 从相册选取图片
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) photoClip(data.getData());
        } else if (requestCode == 1) {  // 打开拍照
            if (resultCode == Activity.RESULT_OK) photoClip(null);
        } else if (requestCode == 3) {  // 裁剪完毕的处理
            if (resultCode == Activity.RESULT_OK) {
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, dp35, dp35);
                        textViewAvatar.setCompoundDrawables(null, null, resource, null);
                    }
                };
                Log.i("zxj", "avatarImg len =" + avatarImg.length());
                // The cropped file is shown circle-cropped in the avatar slot; the avatar sheet is
                // closed only after a successful crop.
                Glide.with(context).load(avatarImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(target);
                // 关闭弹窗对话框
                avatarSelectDialog.cancel();
            }
        }
    }

    // 获取选择的结果
    private String getDesire() {
        StringBuilder joined = new StringBuilder();
        for (String desire : catalogItemAdapter.getChooseItems()) {
            joined.append(desire).append(",");
        }
        if (joined.length() > 1) joined.deleteCharAt(joined.length() - 1);
        return joined.toString();
    }

    /**
     * A new sheet is built on each opening but it reuses the same catalogItemAdapter, so choices
     * carry over between openings.
     */
    private void showDesireSelectDialog() {
        // 艺术方向选择
        desireSelectDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        desireSelectDialog.setContentView(R.layout.desire_choose_sheet);
        RecyclerView recyclerView = desireSelectDialog.findViewById(R.id.recycle_view);
        TextView btnCancel = desireSelectDialog.findViewById(R.id.desire_cancel);
        TextView btnConfirm = desireSelectDialog.findViewById(R.id.desire_submit);
        // Confirm only updates the row's text; saveData reads the choices from the adapter again.
        // Cancel closes the sheet without touching the row text.
        btnConfirm.setOnClickListener(v -> {
            if (getDesire().length() < 1) {
                btnDirection.setTextColor(getResources().getColor(R.color.six9));
                btnDirection.setText("去完善");
            } else {
                btnDirection.setTextColor(getResources().getColor(R.color.six3));
                btnDirection.setText(getDesire());
            }
            desireSelectDialog.cancel();
        });
        btnCancel.setOnClickListener(v -> desireSelectDialog.cancel());
        // Items are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(catalogItemAdapter);
        desireSelectDialog.show();
    }

    // 显示选择相册还是拍照弹窗的对话框
    private void showAvatarSelectDialog() {
        View view = View.inflate(context, R.layout.setting_bottom_photo, null);
        if (avatarSelectDialog == null)
            avatarSelectDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        TextView tvTakePhoto = view.findViewById(R.id.take_photo);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture starts only when external storage is mounted; otherwise the tap does
                // nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获取当前用户图片位置
                    String savePath = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)[0].getAbsolutePath() + "/" + "avatar.jpeg";
                    Log.i("zxj", "takephoto img path=" + savePath);
                    // This local shadows the avatarImg field. The photo goes to the fixed
                    // avatar.jpeg path that photoClip(null) reads back, while the field is set
                    // only in photoClip.
                    File avatarImg = new File(savePath);
                    // authority 必须与清单中声明的 FileProvider 一致
                    Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", avatarImg);
                    // 根据指定路径直接创建拍照intent
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  // 授予写入 Uri 的权限
                    startActivityForResult(intent, 1);

                }
            }
        });

        TextView tvChoosePhoto = view.findViewById(R.id.select_pic);
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取系统内容调取intent
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        });
        TextView tvCancel = view.findViewById(R.id.select_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarSelectDialog.cancel();
            }
        });
        avatarSelectDialog.setContentView(view);
        avatarSelectDialog.show();
    }

    //解析数据 并组装成 省市区联动 列表
    private void initCityData() {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager asset = context.getAssets();
            // 先把json文件内容给转成字符串
            BufferedReader reader = new BufferedReader(new InputStreamReader(asset.open("citydata.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 将 json 数据转化为 JsonBean
        try {
            JSONArray jsonArray = new JSONArray(builder.toString());
            Gson gson = new Gson();
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject provinceJson = jsonArray.optJSONObject(n);
                JsonBean bean = gson.fromJson(provinceJson.toString(), JsonBean.class);
                options1Items.add(bean);  //将数据组装成省的List
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int index = 0; index < options1Items.size(); index++) {  // 按省填充2,3级
            ArrayList<String> cityItem = new ArrayList<>();    // 当前 index 被选中是, 对应市区
            ArrayList<ArrayList<String>> areaItem = new ArrayList<>();  // 当前 index城市 区县
            for (int c = 0; c < options1Items.get(index).getCityList().size(); c++) {
                String cityName = options1Items.get(index).getCityList().get(c).getName();
                cityItem.add(cityName);
                ArrayList<String> cityAreaList = new ArrayList<>();
                // A city with a null or empty district list gets a single "" entry, so the third
                // wheel always has an item to index. The picked text then ends with a space, as in
                // "P C ".
                if (options1Items.get(index).getCityList().get(c).getArea() == null || options1Items.get(index).getCityList().get(c).getArea().size() == 0)
                    cityAreaList.add("");
                else cityAreaList.addAll(options1Items.get(index).getCityList().get(c).getArea());
                areaItem.add(cityAreaList);

            }
            // Adding one city list and one district list per province keeps index p the same
            // across all three lists.
            options2Items.add(cityItem);   //注意这里增加,只需要增加2,3级的,与此同时,一级的大小就已经确定
            options3Items.add(areaItem);
        }
    }

    // 弹出城市选择
    private void showCitySelectDialog() {
        // The data is loaded lazily on first opening, and again on a later opening if no province
        // was loaded.
        if (options1Items.isEmpty()) initCityData();
        if (cityPickerDialog == null) {
            cityPickerDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String province = options1Items.get(options1).getPickerViewText();
                    String city = options2Items.get(options1).get(options2);
                    String district = options3Items.get(options1).get(options2).get(options3);
                    btnCity.setTextColor(getResources().getColor(R.color.six3));
                    btnCity.setText(province + " " + city + " " + district);
                    pos1 = options1;
                    pos2 = options2;
                    pos3 = options3;
                }
            })
                    .setLayoutRes(R.layout.city_picker_layout, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvConfirm = v.findViewById(R.id.city_picker_confirm);
                            TextView tvCancel = v.findViewById(R.id.city_picker_cancel);
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the wheels' current positions to the
                                    // select listener above before the picker is dismissed.
                                    cityPickerDialog.returnData();
                                    cityPickerDialog.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cityPickerDialog.dismiss();
                                }
                            });
                        }
                    })
                    .setContentTextSize(17)
                    .setDividerColor(Color.parseColor("#ebebeb"))
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.8f)
                    .isAlphaGradient(true)
                    .build();
        }
        cityPickerDialog.setPicker(options1Items, options2Items, options3Items);//添加数据源
        // pos2 and pos3 are always set together with pos1, so checking pos1 alone is enough to
        // restore the previous selection.
        if (pos1 != -1) cityPickerDialog.setSelectOptions(pos1, pos2, pos3);
        cityPickerDialog.show();
    }

    //最高学历的选择
    private void showEducationSelectedDialog() {
        View view = View.inflate(context, R.layout.setting_bottom_education_select, null);
        if (educationSelectDialog == null)
            educationSelectDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        ListView eduList = view.findViewById(R.id.edu_list);
        // 创建Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_education_layout, R.id.edu_name, eduArray);
        eduList.setAdapter(adapter);
        TextView btnCancel = view.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                educationSelectDialog.cancel();
            }
        });
        TextView confirmBtn = view.findViewById(R.id.dialog_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked position indexes eduArray directly, since the adapter was built from
                // that same array in order. Only confirm stores it, and saveData then sends
                // eduArray[eduIndex].
                int checkedPosition = eduList.getCheckedItemPosition();
                // 未选中任何学历时保持原值
                if (checkedPosition != ListView.INVALID_POSITION) {
                    eduIndex = checkedPosition;
                    btnEducation.setText(eduArray[eduIndex]);
                    btnEducation.setTextColor(getResources().getColor(R.color.six3));
                }
                educationSelectDialog.cancel();
            }
        });
        educationSelectDialog.setContentView(view);
        educationSelectDialog.show();
    }

    // 出现签名输入的对话框
    private void showSignDialog() {
        signDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        View view = View.inflate(context, R.layout.setting_bottom_personal_sign, null);
        TextView btnConfirm = view.findViewById(R.id.sign_confirm);
        TextView wordCount = view.findViewById(R.id.sign_word_count);
        EditText signInput = view.findViewById(R.id.input_sign);
        signInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // The count is padded to two characters: 5 characters show " 5/20", and 12 show
                // "12/20".
                String wordCountStr = String.format("%2d/20", len);
                wordCount.setText(wordCountStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting existing text fires the watcher, which fills the counter; with no signature the
        // counter is set to "0/20" directly.
        if (signStr == null) wordCount.setText("0/20");
        else signInput.setText(signStr);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty confirm stores "" and shows the placeholder; saveData then sends ""
                // rather than the stored signature.
                signStr = signInput.getText().toString();
                if (signStr.length() > 0) {
                    btnSign.setTextColor(getResources().getColor(R.color.six3));
                    btnSign.setText(signStr);
                } else {
                    btnSign.setTextColor(getResources().getColor(R.color.six9));
                    btnSign.setText("去完善");
                }
                signDialog.hide();
                signDialog = null;
            }
        });
        signDialog.setContentView(view);
        signDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (avatarImg != null && avatarImg.exists()) avatarImg.delete();
        educationSelectDialog = null;
    }
}
