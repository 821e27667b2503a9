/*
 * Shows the user's balance and a set of recharge amounts, lets the user pick one amount and one of
 * two payment channels, and starts a recharge through ChargeViewModel. Tapping the charge button
 * asks the view model for a prepay order. Its LiveData then delivers either an Alipay order
 * string, which pay() runs on a worker thread and reports back through mHandler, or WeChat request
 * fields, which payWithWechat() sends. Alipay results go back through aliPayCallBack, and WeChat
 * results arrive as an EventBus MessageWrap in onGetMessage. selectedView and chargeAmount hold
 * the current choice, written by setSelectView and read by charge.
 */
package com.dralelin.android.ui.mine.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralelin.android.R;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.MessageWrap;
import com.dralelin.android.model.MyResp;
import com.dralelin.android.model.WechatData;
import com.dralelin.android.ui.pay.AuthResult;
import com.dralelin.android.ui.pay.PayResult;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;
import com.dralelin.android.util.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAccountFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.account_detail)
    TextView accountDetail;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.price_698)
    TextView price698;
    @BindView(R.id.price_1098)
    TextView price1098;
    @BindView(R.id.price_2998)
    TextView price2998;
    @BindView(R.id.price_18)
    TextView price18;
    @BindView(R.id.price_68)
    TextView price68;
    @BindView(R.id.price_208)
    TextView price208;
    @BindView(R.id.charge_ali)
    SuperTextView chargeAli;
    @BindView(R.id.charge_wchat)
    SuperTextView chargeWchat;
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    /**
     * The price view currently highlighted, null only until initPriceView makes its first
     * setSelectView call. setSelectView reads it to restore the old view's unselected text.
     */
    TextView selectedView;
    /**
     * Pixel sizes for 18dp and 16dp text. They must be set before initPriceView runs, because
     * generateSpanString reads them.
     */
    int dp18;
    int dp16;
    ChargeViewModel viewModel;
    /**
     * Tag of the selected amount as a string, e.g. "30" after tapping price208. It is empty only
     * until initPriceView selects a default.
     */
    String chargeAmount = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_account_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroy; onGetMessage hears WeChat payment results only
        // while this registration holds.
        EventBus.getDefault().register(this);
        dp18 = DensityUtils.dp2px(getActivity(), 18.0F);
        dp16 = DensityUtils.dp2px(getActivity(), 16.0F);
        initPriceView();
        // The cast requires the host to be MineAccountActivity and fails in any other activity.
        accountDetail.setOnClickListener(v->{((MineAccountActivity)getActivity()).showDetail();});
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // Scoped to the activity, so this view model and its LiveData values outlive this view;
        // the factory gets a DialogViewModel scoped to this fragment.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(ChargeViewModel.class);
        // These observers are tied to the view's lifecycle, so they stop at onDestroyView and each
        // view has one of each.
        viewModel.getOrderInfo().observe(getViewLifecycleOwner(),this::pay);
        // The balance is requested before its observer is attached; the observer below still gets
        // the latest value when it attaches.
        viewModel.getYuE(CommonUtils.getMyUserId(requireActivity()));
        viewModel.getBalance().observe(getViewLifecycleOwner(),this::initData);
        viewModel.getPaySuccess().observe(getViewLifecycleOwner(),this::paySuccess);
        viewModel.getWechatData().observe(getViewLifecycleOwner(),this::payWithWechat);
        // WeChat is the default channel. Each listener unticks the other box when one is ticked,
        // so at most one is ticked; unticking does not tick the other, and with both off charge
        // makes no request.
        chargeWchat.setCbChecked(true);
        chargeWchat.setCheckBoxCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                chargeAli.setCbChecked(false);
            }
        });
        chargeAli.setCheckBoxCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                chargeWchat.setCbChecked(false);
            }
        });
    }

    /**
     * The Boolean is ignored: any emission, true or false, asks for the balance again.
     */
    private void paySuccess(Boolean success) {
        viewModel.getYuE(CommonUtils.getMyUserId(requireActivity()));
    }

    private void payWithWechat(WechatData wechatData){
        // Null is skipped because onDestroyView resets this LiveData to null, and the next view's
        // observer receives that value.
        if (wechatData == null) return;
        //调起微信支付
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(requireActivity(),null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatData.getAppid();
        request.partnerId = wechatData.getPartnerid();
        request.prepayId= wechatData.getPrepayid();
        request.nonceStr= wechatData.getNoncestr();
        // PayReq.timeStamp is a String, so the value is converted with String.valueOf.
        request.timeStamp= String.valueOf(wechatData.getTimestamp());
        request.packageValue = wechatData.getPackage();
        request.sign = wechatData.getSign();
        iwxapi.sendReq(request);
    }

    private void pay(String orderInfo) {
        // Null is skipped for the same reset reason as in payWithWechat.
        if (orderInfo == null) return;
        // payV2 blocks until the payment flow ends, so it runs on a new thread; the result map is
        // posted to mHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(requireActivity());
                Map<String, String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Message codes that tell pay results from auth results in mHandler; only SDK_PAY_FLAG is sent
     * from this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * fragment, so handleMessage can call requireActivity and the view model there.
     */
    private Handler mHandler = new Handler( ) {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        aliPayCallBack(resultInfo);
                    } else {
                        // For any other status, the SDK's memo is shown to the user and the view
                        // model is not told.
                        ToastUtil.showLong(requireActivity(), payResult.getMemo());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功，此处不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * The view model supplies ready-made text, so it is shown unchanged.
     */
    private void initData(String balanceText) {
        balance.setText(balanceText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound view field is null, so the lines below touch only the view
        // model.
        unbinder.unbind();
        // A payment starts only from 立即充值: the next view must not get the last request again.
        viewModel.getOrderInfo().setValue(null);
        viewModel.getWechatData().setValue(null);
    }

    /**
     * Each price view stores its amount as an Integer tag. setSelectView and generateSpanString
     * read that tag back, so a view's text and chargeAmount come from the same number. The method
     * ends by selecting price18, which sets a default amount of 1.
     */
    private void initPriceView() {
        price18.setText(generateSpanString(false,1));
        price18.setTag(1);
        price18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price18);
            }
        });
        price68.setText(generateSpanString(false,6));
        price68.setTag(6);
        price68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price68);
            }
        });
        price208.setText(generateSpanString(false,30));
        price208.setTag(30);
        price208.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price208);
            }
        });
        price698.setText(generateSpanString(false,68));
        price698.setTag(68);
        price698.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price698);
            }
        });
        price1098.setText(generateSpanString(false,138));
        price1098.setTag(138);
        price1098.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price1098);
            }
        });
        price2998.setText(generateSpanString(false,218));
        price2998.setTag(218);
        price2998.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectView(price2998);
            }
        });
        setSelectView(price18);
    }
    /**
     * Tapping the already selected view skips the restyle but still refreshes chargeAmount.
     * Example: with price18 selected, tapping price208 redraws price18 with amount 1 in the
     * unselected colour, redraws price208 with 30 in the selected colour, and sets chargeAmount to
     * "30".
     */
    private void setSelectView(TextView textView) {
        if (selectedView != textView) {
            if (selectedView != null) {
                selectedView.setSelected(false);
                // The cast relies on the Integer tag set in initPriceView.
                selectedView.setText(generateSpanString(false,(int)selectedView.getTag()));
            }
            selectedView = textView;
            selectedView.setSelected(true);
            selectedView.setText(generateSpanString(true,(int)selectedView.getTag()));
        }
        chargeAmount = textView.getTag().toString();
    }

    /**
     * Builds three pieces: the amount at 18dp bold, "艺点" plus a line break at 16dp, and the amount
     * again followed by 元 at 16dp. For amount 30 the text is "30艺点\n30元".
     */
    private SpannableStringBuilder generateSpanString(boolean isSelected,int amount){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(amount));
        int length = spannableStringBuilder.length();
        //金额字体是18，加粗
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(dp18),0,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //拼接上其他字符对应的spannable
        String input = "艺点\n";
        SpannableString second = new SpannableString(input);
        length = second.length();
        second.setSpan(new AbsoluteSizeSpan(dp16),0,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(second);
        //FFF67B47
        length = spannableStringBuilder.length();
        if(isSelected)
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF67B47")),0,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String input2 = amount + "元";
        //拼接上后面的元，字体是16
        second = new SpannableString(input2);
        length = second.length();
        second.setSpan(new AbsoluteSizeSpan(dp16),0,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //999999
        second.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(second);
        return spannableStringBuilder;
    }

    @OnClick(R.id.btn_charge)
    void charge(){
        // Once initPriceView has run, a default amount is always selected, so this check only
        // guards the field's initial empty value.
        if(chargeAmount.isEmpty()){
            ToastUtil.showLong(requireActivity(),"请选择充值金额");
            return;
        }
        //调起支付宝充值
        if(chargeAli.getCbisChecked()){
            viewModel.aliPrePay(CommonUtils.getMyUserId(requireActivity()),"charge",0,chargeAmount);
        } else if(chargeWchat.getCbisChecked()){
            //调用微信支付
            viewModel.weichatPrePay(CommonUtils.getMyUserId(requireActivity()),"charge",0,chargeAmount);
        }
    }

    /**
     * Delivered on the main thread, so requireActivity and the view model are used from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap){
        MyResp myResp = messageWrap.resp;
        // Only errCode -2 shows the failure toast; every other code is serialized and handed to
        // weChatCallBack with the user id.
        if(myResp.errCode == -2){
            ToastUtil.showLong(requireActivity(),"支付失败");
        }else{
            GsonBuilder builder = new GsonBuilder();
            // serializeNulls writes null fields into the JSON, so the receiver sees every MyResp
            // field.
            builder.serializeNulls();
            Gson gson = builder.create();
            String resp = gson.toJson(myResp,MyResp.class);
            viewModel.weChatCallBack(CommonUtils.getMyUserId(requireActivity()),resp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called only from mHandler when the status is 9000; it forwards the result string together
     * with the user id.
     */
    private void aliPayCallBack(String resultInfo){
        viewModel.alipayCallBack(CommonUtils.getMyUserId(requireActivity()),resultInfo);
    }
}
