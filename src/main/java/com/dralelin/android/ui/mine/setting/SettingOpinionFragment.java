/*
 * Collects a feedback text capped at 200 characters plus picture attachments, and sends them
 * through SettingViewModel.feedBack with each picture as a base64 JPEG data string. The pictures
 * list is shared with OpinionPicAdapter. Tapping an item checks permissions and then opens a
 * bottom sheet to take a photo or pick one. The chosen picture comes back in onActivityResult
 * under request code 1 (camera) or 2 (gallery), and the permission answer comes back under code 4.
 * The submit outcome is observed from getSubmitOpinion. On success it deletes the photos taken
 * here and resets the form, and on failure it only shows a toast.
 */
package com.dralelin.android.ui.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralelin.android.R;
import com.dralelin.android.adapter.OpinionPicAdapter;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class SettingOpinionFragment extends Fragment {
    /**
     * Fields bound by ButterKnife in onCreateView and cleared again in onDestroyView.
     */
    @BindView(R.id.problem_input_count)
    TextView problemInputCount;
    @BindView(R.id.input_opinion)
    EditText inputOpinion;
    @BindView(R.id.add_pic_count)
    TextView addPicCount;
    @BindView(R.id.pic_list_view)
    RecyclerView picListView;
    @BindView(R.id.opinion_submit)
    Button btnSubmit;

    Unbinder unbinder;
    /**
     * Taken from the application-scoped provider, so it holds the same user as the rest of the
     * app. It supplies the userId on submit.
     */
    AppViewModel appViewModel;
    SettingViewModel settingViewModel;
    /**
     * Scoped to this fragment and handed to the factory that builds the activity-scoped
     * SettingViewModel.
     */
    DialogViewModel dialogViewModel;

    Context context;
    BottomSheetDialog pictureSelectDialog;
    OpinionPicAdapter opinionPicAdapter;
    //图片
    ArrayList<Uri> pictures;
    int picCount = 0;
    //临时拍摄图片
    ArrayList<File> deletePic;
    /**
     * Set when the camera is launched and read back when its result arrives.
     */
    String photoFilePath;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_about_opinion, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        pictures = new ArrayList<>();
        deletePic = new ArrayList<>();
        appViewModel = new ViewModelProvider((App) getActivity().getApplication()).get(AppViewModel.class);

        dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        settingViewModel = new ViewModelProvider(getActivity(), new MyViewModelFactory(dialogViewModel)).get(SettingViewModel.class);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        settingViewModel.getSubmitOpinion().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    ToastUtil.showShort(context, "反馈成功");
                    //删除临时图片
                    for (File file : deletePic) {
                        // Files are removed only after a successful submit, so a failed submit can
                        // be retried with the same photos.
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                    pictures.clear();
                    opinionPicAdapter.notifyDataSetChanged();
                    //输入栏清空
                    inputOpinion.setText(null);
                    // Resets the label to match the now empty list.
                    addPicCount.setText("0/4");
                } else {
                    ToastUtil.showShort(context, "反馈提交失败!");
                }
            }
        });

        ((SettingActivity) getActivity()).setTitleName(getActivity().getString(R.string.setting_opinion_send));

        // The adapter receives the same list object that onActivityResult and the success observer
        // change.
        opinionPicAdapter = new OpinionPicAdapter(pictures, context);
        opinionPicAdapter.setListener(new OpinionPicAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position) {
                // If permissions are missing, the request is asynchronous and the sheet opens
                // later from onRequestPermissionsResult.
                if (checkPermissionCamera()) {
                    showPicSelectDialog();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picListView.setLayoutManager(manager);
        picListView.setHasFixedSize(true);
        picListView.setAdapter(opinionPicAdapter);

        inputOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "%2d" pads to two places. For example, 5 characters show " 5/200" and 123 show
                // "123/200".
                problemInputCount.setText(String.format("%2d/200", s.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 250 characters calls delete(200, 250), which leaves 200. The watcher
                // then fires again with length 200, which is not over 200, so it does not loop.
                if (editable.length() > 200) {
                    Toast toast = Toast.makeText(context, "请输入不超过200字的描述", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    editable.delete(200, editable.length());
                }
            }
        });

        btnSubmit.setOnClickListener((v) -> submitOpinion());

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored and the bottom sheet stays open.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            // For a gallery pick, the chosen image's URI comes back in the result data.
            if (requestCode == 2) { //选择图片
                imageUri = data.getData();
            } else if (requestCode == 1) { //直接拍照
                // The camera writes into the file named at launch rather than returning data. If
                // that file is missing, nothing is added.
                File file = new File(photoFilePath);
                if (!file.exists())
                    return;

                // The authority string here matches the one used when launching the camera.
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                deletePic.add(file);
            }

            pictures.add(imageUri);
            opinionPicAdapter.notifyDataSetChanged();
            // For example, adding a third picture shows "3/4".
            String count = String.format("%d/4", pictures.size());
            addPicCount.setText(count);
            // Closes the sheet once a picture has been added.
            pictureSelectDialog.cancel();
            picCount++;
        }
    }

    /**
     * Returns true only when all three permissions are granted. Otherwise it asks for all three
     * under code 4 and returns false.
     */
    private boolean checkPermissionCamera() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) { //相机权限回调
            // Only the first result is checked, which belongs to CAMERA because it is first in the
            // requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPicSelectDialog();
            } else {
                // On refusal, a dialog points the user to the app's system settings.
                showDialog();
            }
        }
    }

    /**
     * One BottomSheetDialog is reused, but it gets a freshly inflated content view and new
     * listeners on every call.
     */
    public void showPicSelectDialog() {
        View view = View.inflate(context, R.layout.setting_bottom_photo, null);
        if (pictureSelectDialog == null)
            pictureSelectDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);

        TextView takePhoto = view.findViewById(R.id.take_photo);
        TextView selectPic = view.findViewById(R.id.select_pic);
        TextView selectCancel = view.findViewById(R.id.select_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo option does nothing unless external storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Uses the first app-specific external pictures directory. The millisecond
                    // timestamp gives each photo its own name, such as opinion<millis>.jpeg.
                    String baseDir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)[0].getAbsolutePath();
                    long timeStamp = System.currentTimeMillis();

                    photoFilePath = baseDir + "/opinion" + timeStamp + ".jpeg";
                    File photoFile = new File(photoFilePath);

                    Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", photoFile);
                    // 拍照后存储的路径
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // These flags let the camera app write to the content URI this app hands it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 1);
                }
            }
        });

        selectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns the chosen image's content URI in the result data, which
                // request code 2 reads.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        });

        selectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureSelectDialog.cancel();
            }
        });

        pictureSelectDialog.setContentView(view);
        pictureSelectDialog.show();
    }

    private void showDialog() {
        new AlertDialog.Builder(requireActivity()).setTitle("还可以手动开启权限哦~").setMessage("可以前往 设置->应用和通知->应用管理->权限打开")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        //下面这种方案是直接跳转到当前应用的设置界面
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI naming this app selects its own details page.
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

    private void submitOpinion() {
        String textContent = inputOpinion.getText().toString();
        if (textContent != null && textContent.length() == 0) {
        }

        String[] picBase64;
        // With no pictures, null is passed instead of an empty array.
        if (pictures.size() == 0) {
            picBase64 = null;
        } else {
            picBase64 = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                // Each URI is encoded in list order. An image that fails to encode leaves a null
                // entry.
                picBase64[i] = imageToBase64(pictures.get(i));
            }
        }

        // Reads the current user's id from the app-wide user value.
        int userId = appViewModel.getUser().getValue().getUserId();
        // The outcome arrives later through the getSubmitOpinion observer set up in onCreateView.
        settingViewModel.feedBack(userId, textContent, picBase64);
    }

    private String imageToBase64(Uri imageUri) {
        Bitmap bitmap;
        String result = null;
        try {
            // Decodes the full image through the content resolver and recompresses it as JPEG at
            // quality 30. It prefixes the result with a data-URI header, and Base64.DEFAULT adds
            // line breaks. Any exception returns null.
            bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            result = "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is no longer held.
        unbinder.unbind();
    }
}
