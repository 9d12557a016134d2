/*
 * Receives the WeChat SDK's callbacks for login and share requests. onCreate passes the launching
 * intent to the shared App.mWxApi, which calls back onReq or onResp on this activity. onResp shows
 * a toast on denial or cancel, or on a successful share. On a successful login it posts the
 * returned code through EventBus. It then closes the activity.
 */
package com.lanraro.client.wxapi;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

//微信公共开放平台 需要添加一个实现类 名字必须为WXEntryActivity 并且是在对应的app包名下的wxapi文件夹下
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private Context mContext;

    /**
     * 返回微信消息类型-登录类型
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 返回微信消息类型-分享类型
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG,"onCreate");
        mContext=this;
        // The SDK reads the intent and calls onReq or onResp on this handler.
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    //微信发送请求到第三方应用时，会回调到该方法
    public void onReq(BaseReq baseReq) {
        //实现该方法用来接收微信的请求,这里不做处理。
        LogUtils.i(TAG,"onReq:------>");
    }

    @Override
    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    public void onResp(BaseResp baseResp) {
        LogUtils.i(TAG,"onResp:------>");
        // Stays empty when the type is neither 1 nor 2, so the cancel toast then shows an empty
        // string.
        String result = "";

        LogUtils.i(TAG,"error_code:---->"+baseResp.errCode);

        int type=baseResp.getType();


        switch (baseResp.errCode) {
            // With no break, control continues into the cancel case: for type 1 or 2 the cancel
            // text replaces this one, otherwise this text is toasted.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "您拒绝了微信登录授权！";

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "您取消了微信登录！";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "您取消了微信分享！";
                }
                ToastUtil.showShort(result);
                break;

            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //拿到微信返回的code，通过EventBus发出
                    String code = ((SendAuth.Resp) baseResp).code;

                    LogUtils.dTag(TAG,"code:------>"+code);

                    // Subscribers receive the code tagged with the Weixin-login event key.
                    EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.LTP2P_LOGIN_WITH_WEIXIN_CODE,code));
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    ToastUtil.showShort("微信分享成功");
                }
                break;

        }

        // Runs for every error code, including codes the switch ignores, which show nothing.
        finish();
    }
}
