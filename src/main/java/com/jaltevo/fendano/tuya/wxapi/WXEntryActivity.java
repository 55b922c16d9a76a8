/*
 * Each incoming intent, at creation and through onNewIntent, goes to the WeChat API's handleIntent
 * with this activity as handler, and an intent it cannot handle closes the screen. onResp then
 * either starts a WeChat login through the presenter or reports the outcome and finishes. The
 * login's reply arrives in showUserDetail, and the screen stays open while that request runs.
 */
package com.jaltevo.fendano.tuya.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;
import com.jaltevo.fendano.tuya.ui.LoginActivity;
import com.jaltevo.fendano.tuya.ui.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.base.BaseActivity;
import app.listeners.ClickRouter;
import app.mvp.UserProfileView;
import bus.EventBus2;
import wechat.WeChatApiHolder;

/**
 * Receives WeChat's answers: a login's auth code goes to the third-party login, a share result is
 * posted as EVENT_WX_SHARE; anything else just closes.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, UserProfileView {
    public final LoginPresenter presenter = new LoginPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        findViewById(R.id.wx_back).setOnClickListener(new ClickRouter(this, 14));
        presenter.attachView(this);
        handle(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The shared API holder is created on first need with the application context, so reaching
        // this screen first still has an API to hand the intent to.
        if (WeChatApiHolder.INSTANCE == null) {
            WeChatApiHolder.INSTANCE = new WeChatApiHolder(getApplicationContext());
        }
        if (!WeChatApiHolder.INSTANCE.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 用授权码登录，结果由 showUserDetail 处理
                presenter.loginWithWechat(new ThirdLoginBean(null, ((SendAuth.Resp) resp).code));
                // Returns without finishing, so the activity is still there when showUserDetail
                // gets the login result.
                return;
            }
            // A cancelled login and any other failure get different toasts, and the screen then
            // closes below.
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "微信登录失败", Toast.LENGTH_SHORT).show();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful share is posted, as true; a failed or cancelled share just
                // closes the screen.
                EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_WX_SHARE").postValue(true);
            }
        }
        finish();
    }

    @Override
    public void showUserDetail(String msg, String token, UserInfoBean bean) {
        // An empty or null token counts as failure. Otherwise the login is saved and MainActivity
        // opens in a cleared task, so back does not return to the screens that led here.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        } else {
            LoginActivity.saveLogin(this, token, bean);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
