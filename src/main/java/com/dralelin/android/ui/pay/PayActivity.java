/*
 * Runs checkout for one course. It reads the price, id, name and cover from the launching Intent
 * and shows them next to the user's balance. Three toggles pick Alipay, WeChat Pay or balance
 * payment, and at most one can be checked at a time. A tap on pay asks PayViewModel for an order.
 * Alipay order strings come back through LiveData and are paid on a worker thread, whose result
 * returns to mHandler on the main thread. WeChat prepay data goes to the WeChat SDK, and its
 * answer arrives later as an EventBus MessageWrap. Each path reports to the server through the
 * view model, and its paySuccess LiveData opens PaySuccessActivity.
 */
package com.dralelin.android.ui.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.MessageWrap;
import com.dralelin.android.model.MyResp;
import com.dralelin.android.model.WechatData;
import com.dralelin.android.ui.mine.account.MineAccountActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends AppBarActivity {

    /**
     * Copied from the launching Intent in onCreate. coursePrice stays a string because it is both
     * displayed and sent to the server; it is parsed as a float only when compared with the
     * balance.
     */
    String coursePrice = "";
    String courseName = "";
    String courseCover = "";

    @BindView(R.id.course_cover)
    ImageView courseCoverIv;
    @BindView(R.id.course_name)
    TextView courseNameTv;
    @BindView(R.id.course_price)
    TextView coursePriceTv;
    @BindView(R.id.overage)
    TextView overage;


    @BindView(R.id.zhifubao_check)
    ToggleButton zhifubaoCheck;
    @BindView(R.id.weichat_check)
    ToggleButton weichatCheck;
    @BindView(R.id.yu_e_check)
    ToggleButton yueECheck;

    @BindView(R.id.pay_btn)
    Button payBtn;

    @BindView(R.id.pay_layout)
    View payLayout;

    @BindView(R.id.not_enough)
    TextView notEnough;

    @BindView(R.id.charge)
    Button chargeBtn;

    /**
     * Values of Message.what that mHandler switches on; pay(String) posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    PayViewModel viewModel;
    /**
     * Read once in onCreate and reused for the balance, pre-pay, balance-purchase and WeChat
     * callback requests.
     */
    int userId;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and the view model. pay(String) posts the Alipay result map here from
     * its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the success status sends the synchronous result string to the
                        // server. Any other status just shows the memo.
                        aliPayCallBack(resultInfo);
                    } else {
                        ToastUtil.showLong(PayActivity.this, payResult.getMemo());
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功后暂无后续处理
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Is -1 when the Intent has no course_id. It is forwarded to the pre-pay and balance purchase
     * requests and to PaySuccessActivity.
     */
    int courseId;

    /**
     * The view model pairs this result with the orderId saved from the last aliPrePay reply, so it
     * must come after that reply.
     */
    private void aliPayCallBack(String resultInfo) {
        viewModel.alipayCallBack(CommonUtils.getMyUserId(this), resultInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so MessageWrap events reach onGetMessage
        // only while this activity exists.
        EventBus.getDefault().register(this);
        // Extras are read before initView and initData, because those display them and use them in
        // requests.
        coursePrice = getIntent().getStringExtra("course_price");
        courseId = getIntent().getIntExtra("course_id", -1);
        courseName = getIntent().getStringExtra("course_name");
        courseCover = getIntent().getStringExtra("course_cover");
        userId = CommonUtils.getMyUserId(this);
        initAppBar();
        initView();
        initData();

    }

    /**
     * Makes the toggles exclusive: checking one unchecks the other two. Unchecking fires the
     * listeners with isChecked false, which do nothing, so the calls do not loop. All three may
     * end up unchecked.
     */
    private void initView() {
        zhifubaoCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                weichatCheck.setChecked(false);
                yueECheck.setChecked(false);
            }
        });
        weichatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                zhifubaoCheck.setChecked(false);
                yueECheck.setChecked(false);
            }
        });
        yueECheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                zhifubaoCheck.setChecked(false);
                weichatCheck.setChecked(false);
            }
        });
    }

    /**
     * Binds the course data to the views, then builds PayViewModel through MyViewModelFactory so
     * it shares this activity's DialogViewModel. getYuE fires before its observer is added;
     * LiveData still delivers the stored value once observed.
     */
    private void initData() {
        Glide.with(this).load(courseCover).into(courseCoverIv);
        courseNameTv.setText(courseName);
        // The course row shows the price with its unit; the bottom bar shows the bare number.
        coursePriceTv.setText(coursePrice + "艺点");
        TextView bottomPrice = payLayout.findViewById(R.id.bottom_price);
        bottomPrice.setText(coursePrice);
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        MyViewModelFactory factory = new MyViewModelFactory(dialogViewModel);
        viewModel = new ViewModelProvider(this, factory).get(PayViewModel.class);
        viewModel.getOrderInfo().observe(this, this::pay);
        viewModel.getYuE(userId);
        viewModel.getBalance().observe(this, this::refreshBalance);
        viewModel.getPaySuccess().observe(this, this::paySuccess);
        viewModel.getWechatData().observe(this, this::payWithWechat);
    }

    /**
     * Turns the server's prepay data into a PayReq and sends it to the WeChat app. The outcome
     * comes back later as a MessageWrap handled by onGetMessage. The timestamp is converted
     * because PayReq fields are strings.
     */
    private void payWithWechat(WechatData wechatData) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        String appId = "YOUR_WECHAT_APP_ID";
        iwxapi.registerApp(appId);
        PayReq payReq = new PayReq();
        payReq.appId = wechatData.getAppid();
        payReq.partnerId = wechatData.getPartnerid();
        payReq.prepayId = wechatData.getPrepayid();
        payReq.nonceStr = wechatData.getNoncestr();
        payReq.timeStamp = String.valueOf(wechatData.getTimestamp());
        payReq.packageValue = wechatData.getPackage();
        payReq.sign = wechatData.getSign();
        iwxapi.sendReq(payReq);
    }

    /**
     * Runs for any value posted to paySuccess; the Boolean itself is not read.
     */
    private void paySuccess(Boolean success) {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("course_id", courseId);
        startActivity(intent);
    }

    /**
     * Both strings must parse as floats. For example, balance "50" against price "30" hides the
     * shortfall hint and charge button and reveals the balance toggle. Balance "20" changes only
     * the displayed amount.
     */
    private void refreshBalance(String balance) {
        overage.setText(balance);
        if (Float.parseFloat(balance) >= Float.parseFloat(coursePrice)) {
            notEnough.setVisibility(View.INVISIBLE);
            chargeBtn.setVisibility(View.INVISIBLE);
            yueECheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, started for
     * each order string the view model emits. The result map returns to mHandler as SDK_PAY_FLAG.
     */
    private void pay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * On return from MineAccountActivity, onRestart fetches the balance again.
     */
    @OnClick(R.id.charge)
    public void charge() {
        Intent intent = new Intent(this, MineAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Checks the toggles in this order and acts on the first one checked; with none checked the
     * tap does nothing. Alipay and WeChat first request a pre-pay, while balance payment buys
     * directly by course id.
     */
    @OnClick(R.id.pay_btn)
    public void pay() {
        if (zhifubaoCheck.isChecked()) {
            viewModel.aliPrePay(userId, "buy_course", courseId, coursePrice);
        } else if (weichatCheck.isChecked()) {
            viewModel.weichatPrePay(userId, "buy_course", courseId, coursePrice);
        } else if (yueECheck.isChecked()) {
            viewModel.yuEPay(userId, courseId);
        }
    }

    /**
     * Runs on the main thread. errCode -2 shows a failure toast. Any other code is serialized and
     * sent to the server with the orderId from the last WeChat pre-pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        MyResp resp = messageWrap.resp;
        if (resp.errCode == -2) {
            ToastUtil.showLong(this, "支付失败");
        } else {
            GsonBuilder builder = new GsonBuilder();
            // Keeps null fields as explicit nulls in the JSON instead of dropping them.
            builder.serializeNulls();
            String jsonString = builder.create().toJson(resp, MyResp.class);
            viewModel.weChatCallBack(userId, jsonString);
        }

    }

    @Override
    protected String setAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back on this screen (from 充值, or from a payment app) the balance is fetched again. The
     * screen itself stays, as a payment started here answers to its view model.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.getYuE(userId);
    }
}
