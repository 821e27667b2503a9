/*
 * Collects a registration form (name, gender, one or more chosen options, identity,
 * province/city/district, phone and chat contacts), sends it through SignUpViewModel, and opens
 * SignUpSuccessActivity when the view model reports success. onCreate reads a regulation id and a
 * comma-separated option list from the launching intent, then builds two bottom sheets (option
 * choices and a student/parent identity choice) and a three-level location picker filled from a
 * bundled JSON asset. The sheets and the picker write their results into the form views, and the
 * picker also writes lastPro, lastCity and lastDis, which submitSignUp later sends. The intent
 * extras must be read before initDesireChoose, which splits the option string.
 */
package com.dralelin.android.ui.college;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CatalogItemAdapter;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.myView.InputWithLabelItemView;
import com.dralelin.android.ui.mine.setting.JsonBean;
import com.dralelin.android.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class SignUpActivity extends AppBarActivity implements View.OnClickListener{

    /**
     * Each bound view is assigned by SignUpActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and is set back to null on unbind.
     */
    @BindView(R.id.name)
    InputWithLabelItemView name;
    @BindView(R.id.gender)
    InputWithLabelItemView gender;
    @BindView(R.id.desire)
    InputWithLabelItemView desire;
    @BindView(R.id.identity)
    InputWithLabelItemView identity;
    @BindView(R.id.location)
    InputWithLabelItemView location;
    @BindView(R.id.phone)
    InputWithLabelItemView phone;
    @BindView(R.id.weichat)
    InputWithLabelItemView weichat;
    @BindView(R.id.QQ)
    InputWithLabelItemView QQ;

    private SignUpViewModel viewModel;
    private CatalogItemAdapter adapter;
    private BottomSheetDialog desireBottomSheetDialog;
    private BottomSheetDialog identifyBottomSheetDialog;
    /**
     * Updated on every toggle change in the identity sheet, but copied into the identity field
     * only when that sheet's submit is tapped; it is empty when neither toggle is checked.
     */
    private String identifyString = "";
    /**
     * Province, city and district of the last confirmed picker choice; they stay empty until the
     * user confirms one and are sent exactly as stored.
     */
    private String lastPro = "";
    private String lastCity = "";
    private String lastDis = "";
    /**
     * Overwritten in onCreate, where it becomes -1 if the launching intent carries no
     * regulation_id extra.
     */
    private int regulationId = 1;
    /**
     * Comma-separated choices from the launching intent, split into the items of the desire sheet.
     */
    String intention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding has to come before the init methods, because they call findViewById on the bound
        // input views.
        ButterKnife.bind(this);
        regulationId = getIntent().getIntExtra("regulation_id",-1);
        intention = getIntent().getStringExtra("college_intention");
        initAppBar();
        initViewModel();
        initDesireChoose();
        initIdentifyChoose();
        initCityData();
    }

    private void initViewModel(){
        // The dialog view model is scoped to this activity and given to the factory, so
        // SignUpViewModel can pass it to the observer of its request.
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(this,new MyViewModelFactory(dialogViewModel))
                .get(SignUpViewModel.class);
        Arrays.asList(intention.split(","));

        viewModel.getSignUpSuccess().observe(this,success -> {
            if (success){
                Intent intent = new Intent(this, SignUpSuccessActivity.class);
                startActivity(intent);
            }
        });
    }
    private void initDesireChoose(){
        // One adapter item per comma-separated token, so "A,B,C" gives three items, laid out three
        // per row by the grid below; the adapter keeps the user's picks, which getDesire reads
        // back.
        adapter = new CatalogItemAdapter(this,Arrays.asList(intention.split(",")));
        desireBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        desireBottomSheetDialog.setContentView(R.layout.desire_choose_sheet);
        RecyclerView recyclerView = desireBottomSheetDialog.findViewById(R.id.recycle_view);
        TextView cancel = desireBottomSheetDialog.findViewById(R.id.desire_cancel);
        TextView submit = desireBottomSheetDialog.findViewById(R.id.desire_submit);
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);

        // Tapping the desire input opens the sheet; input_nick is the EditText inside
        // InputWithLabelItemView.
        EditText desire_edit = desire.findViewById(R.id.input_nick);
        desire_edit.setOnClickListener(view -> {
            desireBottomSheetDialog.show();
        });
    }

    private void initIdentifyChoose(){
        identifyBottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        identifyBottomSheetDialog.setContentView(R.layout.identify_choose_sheet);
        EditText identify_edit = identity.findViewById(R.id.input_nick);
        identify_edit.setOnClickListener(view -> {
            identifyBottomSheetDialog.show();
        });
        ToggleButton student = identifyBottomSheetDialog.findViewById(R.id.student);
        ToggleButton parent = identifyBottomSheetDialog.findViewById(R.id.parent);
        TextView cancel = identifyBottomSheetDialog.findViewById(R.id.identity_cancel);
        TextView submit = identifyBottomSheetDialog.findViewById(R.id.identity_submit);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        // The two toggles act as a radio pair: checking one unchecks the other, and identifyString
        // is cleared only when both end up unchecked. The uncheck fires the other toggle's
        // listener, but because this toggle is already checked by then, that listener leaves
        // identifyString alone.
        student.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                parent.setChecked(false);
                identifyString = "学生";
            } else if (!parent.isChecked()){
                identifyString = "";
            }
        });
        parent.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                student.setChecked(false);
                identifyString = "家长";
            }else if (!student.isChecked()){
                identifyString = "";
            }
        });
    }

    private void initCityData(){
        // The asset's lines are joined without separators. If it cannot be read, the builder stays
        // empty, parsing "" below throws and is caught, and the picker lists stay empty.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("citydata.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Each array element is turned back into a string and mapped by Gson onto a JsonBean,
            // one province per element.
            JSONArray data = new JSONArray(stringBuilder.toString());
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                options1Items.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds parallel lists: options2Items[i] holds the city names of province i, and
        // options3Items[i][c] holds the districts of city c in that province, so index i means the
        // same province in all three lists.
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据,建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCityList().get(c).getArea() == null
                        || options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without districts gets one blank entry, so the third column shows a
                    // single empty row for it.
                    City_AreaList.add("");
                }else {
                    City_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        EditText loc_edit = location.findViewById(R.id.input_nick);
        loc_edit.setOnClickListener(view -> {
            showCitySelectDialog();
        });
    }
    /**
     * Indexes of the last confirmed choice; -1 means nothing was confirmed yet, and the picker
     * then opens at its default position.
     */
    int pos1 = -1;
    int pos2 = -1;
    int pos3 = -1;
    /**
     * Filled once by initCityData and read in place by the picker and its selection listener.
     */
    ArrayList<JsonBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView cityPickerDialog;
    private void showCitySelectDialog(){
        // The picker is built on first use and reused afterwards, while its data is set again on
        // every show.
        if (cityPickerDialog == null){
            // Called when returnData runs from the custom confirm button. The three indexes select
            // from the parallel lists: (0,1,2) yields province 0, its second city and that city's
            // third district, joined with spaces for display.
            cityPickerDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + " "
                            + options2Items.get(options1).get(options2)
                            + " "
                            + options3Items.get(options1).get(options2).get(options3);

                    location.setText(tx);
                    lastPro = options1Items.get(options1).getPickerViewText();
                    lastCity = options2Items.get(options1).get(options2);
                    lastDis = options3Items.get(options1).get(options2).get(options3);
                    pos1 = options1;
                    pos2 = options2;
                    pos3 = options3;
                }
            }).setLayoutRes(R.layout.city_picker_layout, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView summit = v.findViewById(R.id.city_picker_confirm);
                    TextView cancel = v.findViewById(R.id.city_picker_cancel);
                    summit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current wheel positions to onOptionsSelect
                            // before the dismiss; cancel only dismisses, so the previous choice is
                            // kept.
                            cityPickerDialog.returnData();
                            cityPickerDialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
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
        // Reopens the wheels at the last confirmed choice.
        if (pos1 != -1){
            cityPickerDialog.setSelectOptions(pos1,pos2,pos3);
        }
        cityPickerDialog.show();
    }
    @Override
    protected String setAppBarTitle() {
        return "报名信息";
    }

    @Override
    public void onClick(View view) {
        // Cancel on either sheet only dismisses it, leaving the field as it was; the identity
        // toggles and identifyString keep their state.
        switch (view.getId()){
            case R.id.desire_cancel:
                desireBottomSheetDialog.dismiss();
                break;
            case R.id.desire_submit:
                desireBottomSheetDialog.dismiss();
                // getDesire is called only when at least one item is chosen, because it always
                // deletes the last character.
                if (adapter.getChooseItems().size() != 0){
                    desire.setText(getDesire());
                }else {
                    desire.setText("");
                }
                break;
            case R.id.identity_cancel:
                identifyBottomSheetDialog.dismiss();
                break;
            case R.id.identity_submit:
                identifyBottomSheetDialog.dismiss();
                identity.setText(identifyString);
                break;
        }
    }

    private String getDesire() {
        // Appends each choice with a trailing comma and then drops the last character, so
        // ["A","B"] becomes "A,B," and then "A,B".
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : adapter.getChooseItems()) {
            stringBuffer.append(s + ",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);

        return stringBuffer.toString();
    }

    @OnClick(R.id.submit)
    public void submitSignUp(){
        // Only name, desire and phone are required; the other fields may be empty and are sent as
        // they are.
        if (name.getText().isEmpty() || desire.getText().isEmpty() || phone.getText().isEmpty()){
            Toast.makeText(this, "请补全信息！", Toast.LENGTH_LONG).show();
            return;
        }
        // The login check runs after the field check, so an incomplete form shows the fill-in
        // message first.
        if (!CommonUtils.isLogin(this)){
            Toast.makeText(this, "请先登录！", Toast.LENGTH_LONG).show();
            return;
        }
        // Gender is sent as 男 when the gender view's toggle is checked and as 女 otherwise. The
        // location is sent from the last confirmed picker values, not from the displayed text.
        viewModel.postSignUp(CommonUtils.getMyUserId(this),
                regulationId,
                name.getText(),
                gender.getToggleCheck()? "男" : "女",
                desire.getText(),
                lastPro,
                lastCity,
                lastDis,
                phone.getText(),
                weichat.getText(),
                QQ.getText(),
                identity.getText());
    }
}
