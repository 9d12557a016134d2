// Stand-in for WeChat, the sign-in host (its app on the phone and its authorization service), which isn't here.
package wechat;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WeChat on this phone, signed in as one WeChat user ({@link #USER_OPEN_ID}). {@link #install}
 * puts its package on the phone (Robolectric's package manager) with the signature that the
 * WeChat SDK checks; {@link #answer} plays the user authorizing an app's sign-in request
 * (SendAuth.Req, which the SDK sends to WeChat's entry activity): it hands out an authorization
 * code for the user and starts the app's wxapi.WXEntryActivity with a SendAuth.Resp, as WeChat
 * does. The account server asks {@link #openIdOf} which user a code belongs to, as a real one asks
 * WeChat's service.
 */
public final class WeChat {

    public static final String PACKAGE = "com.tencent.mm";
    /** The WeChat user signed in to WeChat on this phone. */
    public static final String USER_OPEN_ID = "wechat-user-of-this-phone";

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChat() {
    }

    /**
     * Installs WeChat on the phone: its package, with the signature the SDK accepts, in
     * Robolectric's package manager (reached by reflection: the stand-ins compile without it).
     */
    public static void install(Context context) throws ReflectiveOperationException {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        Object shadow = Class.forName("org.robolectric.Shadows")
                .getMethod("shadowOf", PackageManager.class).invoke(null, context.getPackageManager());
        shadow.getClass().getMethod("installPackage", PackageInfo.class).invoke(shadow, info);
    }

    /** True when the intent is an app's request to WeChat (what its SDK starts). */
    public static boolean isRequest(Intent intent) {
        return intent != null && intent.getComponent() != null
                && PACKAGE.equals(intent.getComponent().getPackageName());
    }

    /**
     * The user authorizes the sign-in request: a new code for {@link #USER_OPEN_ID} goes back in a
     * SendAuth.Resp (with the request's state and transaction) to the requesting app's
     * wxapi.WXEntryActivity, which is started. Returns the Intent that starts it.
     */
    public static Intent answer(Context context, Intent request) {
        Bundle extras = request.getExtras();
        SendAuth.Req req = new SendAuth.Req(extras);
        String app = extras.getString("_mmessage_appPackage");
        String code = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        CODES.put(code, USER_OPEN_ID);

        SendAuth.Resp resp = new SendAuth.Resp();
        // WeChat can also answer with a cancel or a denial; this stub always authorizes.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app;
        // WeChat builds this class name from the requesting app's package; here it is fixed.
        args.targetClassName = "com.lanraro.client.wxapi.WXEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        Intent[] started = new Intent[1];
        // Sent from WeChat's package, as the SDK of the app checks.
        MMessageActV2.send(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }

            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
                super.startActivity(intent);
            }
        }, args);
        return started[0];
    }

    /** The WeChat user (openId) an authorization code was given for, or null. */
    public static String openIdOf(String code) {
        // WeChat codes expire and work once; here a code stays valid and can be read again.
        return code == null ? null : CODES.get(code);
    }
}
