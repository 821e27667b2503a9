/*
 * Lives only long enough to hand each delivered intent to the WeChat API, which calls back onResp.
 * Pay responses are copied into a MyResp and posted, and then the activity finishes whatever the
 * response type was. onNewIntent repeats the handling for an intent delivered to an already
 * running instance.
 */
package com.dralelin.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralelin.android.model.MessageWrap;
import com.dralelin.android.model.MyResp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the result of a payment to this activity of the app's package. The result goes on
 * to the paying screen as a MessageWrap on EventBus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The command-type check above is what makes this cast to PayResp hold.
            PayResp payResp = (PayResp) resp;
            MyResp myResp = new MyResp(payResp.errCode, payResp.errStr, payResp.transaction, payResp.openId,
                    payResp.prepayId, payResp.extData, payResp.returnKey);
            // A plain post reaches only the subscribers registered at that moment and is not kept
            // for ones that register later.
            EventBus.getDefault().post(MessageWrap.getInstance(myResp));
        }
        // Finishing on every response, pay or not, keeps this activity from staying on the back
        // stack.
        finish();
    }
}
