/*
 * Drives the app's sign-in and sign-out flows end to end under Robolectric, against an
 * AccountServer started for each test, with StandInCloud reset first. Robolectric only records the
 * activities the app starts, so each test builds the next screen itself from the intent that
 * awaitStart takes off that record, and passes screen results back with receiveResult. The sign-in
 * state is checked through the CacheUtils keys the app writes. The await and idle helpers advance
 * the main looper in steps, so posted server replies and timers run; await fails the test after a
 * bounded number of rounds.
 */
package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgFragment;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.home.fragment.mall.MallFragment;
import com.bravavio.ac18pro.module.home.fragment.mine.MineFragment;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorFragment;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.module.wechat_bind_phone.WechatBindPhoneActivity;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.util.CacheUtils;
import com.lanraro.client.wxapi.WXEntryActivity;

import accountserver.AccountServer;
import wechat.WeChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The way in: launcher, splash, register with the code sent (a wrong code refused), login (a wrong
 * password refused), a forgotten or changed password, WeChat sign-in binding a phone, home with
 * its five tabs, a cached login going straight home, and the two ways out (logout from Mine, an
 * expired token), each against the account server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {
    /**
     * The application's shadow queues every started activity intent. getNextStartedActivity
     * removes the one it returns, so an intent that no test step reads stays queued for the next
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        // Clears StandInCloud before the server starts, so every test begins from the same cloud
        // state.
        StandInCloud.reset();
        // A new server for each test, so accounts and sent codes never carry over; tearDown stops
        // it.
        server = AccountServer.start();
        server.pointAppHere();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so the server started in setUp is always
        // stopped.
        server.stop();
    }

    @Test
    public void launcherSplashRegisterLoginHomeThenCachedLoginGoesStraightHome() throws Exception {
        // Resolved from the manifest, so the assert below checks that SplashActivity is the
        // launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Splash must start Login by itself and finish. Login is built from the exact intent that
        // splash started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStart(LoginActivity.class)).setup().get();
        assertTrue(splash.isFinishing());

        login.findViewById(R.id.tv_register).performClick();
        Intent toRegister = awaitStart(RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(register, R.id.et_username, "ann");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_confirm, "secret1");
        // Fills the form with the code that the server recorded for "ann" under the "register"
        // action.
        type(register, R.id.et_captchar, sentCode(register, "ann", "register"));
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);
        // The result is not delivered between these separately built activities, so receiveResult
        // hands the register screen's code and intent to Login. Login must then fill in the new
        // username.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("ann", ((EditText) login.findViewById(R.id.et_username)).getText().toString());

        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        Intent toHome = awaitStart(HomeActivity.class);
        // A successful login starts Home and finishes the login screen.
        assertTrue(login.isFinishing());
        // Cached under the keys the rest of the app reads.
        assertTrue(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN", false));
        // The cached access token must be one that the server issued and still accepts.
        assertTrue(server.isTokenValid(CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken()));
        assertEquals("ann", CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class).getUserName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // Monitor is the tab shown when Home opens.
        assertTrue(shown(home) instanceof MonitorFragment);
        // tabs and fragments are paired by index. Monitor comes last, so the loop also checks
        // switching back to the first tab shown.
        int[] tabs = {R.id.rb_alarm_msg, R.id.rb_local_storage, R.id.rb_mall, R.id.rb_mine, R.id.rb_monitor};
        Class<?>[] fragments = {AlarmMsgFragment.class, LocalStorageFragment.class, MallFragment.class, MineFragment.class, MonitorFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // The tab switch is posted, so the looper runs 100 ms before the shown fragment is
            // read.
            idle(100);
            assertEquals(fragments[i], shown(home).getClass());
        }

        // Starting Splash again with the cached login from above must go to Home rather than
        // Login.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        awaitStart(HomeActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsCached() throws Exception {
        server.addAccount("bob", "right-pass");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "bob");
        type(login, R.id.et_password, "wrong-pass");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal shows only as a toast with exactly this text, so the test polls until the
        // server's reply has been shown.
        await(() -> "Sign-in failed: wrong password".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        // A dialog must have been shown during the attempt, since getLatestDialog is dereferenced
        // here, and it must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN", false));
        assertNull(CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class));
        assertNull(CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class));
    }

    @Test
    public void logoutFromMineEndsTheSessionAndGoesBackToLogin() throws Exception {
        HomeActivity home = logIn("cid", "secret1");
        // The token is read before logout so the server can be asked about it afterwards.
        String token = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken();
        home.findViewById(R.id.rb_mine).performClick();
        idle(100);
        assertEquals("cid", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());

        home.findViewById(R.id.btnLogout).performClick();
        idle(100);
        // The logout confirmation dialog; only its positive button carries on with the logout.
        Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        ok.performClick();
        Intent toLogin = awaitStart(LoginActivity.class);

        assertTrue(home.isFinishing());
        // Logging out must also revoke the token on the server, not only clear the cache.
        assertFalse(server.isTokenValid(token));
        assertLoggedOutKeeping("cid");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login screen comes back prefilled with the kept username.
        assertEquals("cid", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void expiredTokenSendsTheUserBackToLoginOnce() throws Exception {
        HomeActivity home = logIn("dee", "secret1");
        // Two expiry broadcasts in a row. awaitStart takes one Login start, and the null check at
        // the end shows that no second start was queued.
        LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
        LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
        Intent toLogin = awaitStart(LoginActivity.class);

        assertTrue(home.isFinishing());
        // Only the FLAG_ACTIVITY_NEW_TASK bit is tested; other flags may be set.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertLoggedOutKeeping("dee");
        // Already logged out: a later expiry changes nothing.
        LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
        // A full second of looper time lets any work posted by the third broadcast run before
        // checking that nothing started.
        idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, "eli");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_confirm, "secret1");
        String code = sentCode(register, "eli", "register");
        // The wrong code always differs from the sent one: if the server sent "123456" the test
        // types "654321", otherwise it types "123456".
        type(register, R.id.et_captchar, code.equals("123456") ? "654321" : "123456");
        register.findViewById(R.id.btn_register).performClick();
        await(() -> "Registration failed: wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal, so the same form can be sent again.
        assertFalse(register.isFinishing());

        type(register, R.id.et_captchar, code);
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);
        // addAccount is refused for "eli", which shows the account now exists.
        assertFalse(server.addAccount("eli", "other1"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        server.addAccount("fay", "old-pass");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_pwd_forget).performClick();
        Intent toForget = awaitStart(ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, toForget).setup().get();
        type(forget, R.id.et_username, "fay");
        // Password reset asks for its code under the "resetPassword" action.
        type(forget, R.id.et_captchar, sentCode(forget, "fay", "resetPassword"));
        type(forget, R.id.et_password, "new-pass");
        forget.findViewById(R.id.btn_confirm).performClick();
        await(forget::isFinishing);
        // The same result hand-off as in registration, so the login screen gets the username
        // "fay".
        shadowOf(login).receiveResult(toForget, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals("fay", ((EditText) login.findViewById(R.id.et_username)).getText().toString());

        type(login, R.id.et_password, "old-pass");
        login.findViewById(R.id.btn_login).performClick();
        // After the reset, the old password must be refused with the usual sign-in failure toast.
        await(() -> "Sign-in failed: wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "new-pass");
        login.findViewById(R.id.btn_login).performClick();
        awaitStart(HomeActivity.class);
    }

    @Test
    public void modifyPasswordFromThePersonalCenterSignsOutToTheNewPassword() throws Exception {
        HomeActivity home = logIn("gus", "old-pass");
        String token = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken();
        home.findViewById(R.id.rb_mine).performClick();
        idle(100);
        // Tapping the user info block on the Mine tab opens the personal center.
        home.findViewById(R.id.llUserInfo).performClick();
        Intent toCenter = awaitStart(PersonCenterActivity.class);
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class, toCenter).setup().get();
        center.findViewById(R.id.llModifyPsw).performClick();
        // Changing the password opens ForgetPasswordActivity, prefilled with the signed-in
        // username.
        Intent toModify = awaitStart(ForgetPasswordActivity.class);
        ForgetPasswordActivity modify = Robolectric.buildActivity(ForgetPasswordActivity.class, toModify).setup().get();
        assertEquals("gus", ((EditText) modify.findViewById(R.id.et_username)).getText().toString());
        type(modify, R.id.et_captchar, sentCode(modify, "gus", "resetPassword"));
        type(modify, R.id.et_password, "new-pass");
        modify.findViewById(R.id.btn_confirm).performClick();
        await(modify::isFinishing);
        // Once the modify screen's result reaches the personal center, the app must start Login,
        // revoke the old token and clear the session.
        shadowOf(center).receiveResult(toModify, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

        awaitStart(LoginActivity.class);
        assertFalse(server.isTokenValid(token));
        assertLoggedOutKeeping("gus");
        // Signing in with the new password must reach Home.
        logIn("gus", "new-pass");
    }

    @Test
    public void weChatSignInBindsAPhoneThenGoesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.log_with_wechat).performClick();
        // With no WeChat installed, the tap only shows the tip_no_weixin toast and goes no
        // further.
        assertEquals(app.getString(R.string.tip_no_weixin), ShadowToast.getTextOfLatestToast());

        WeChat.install(app);
        login.findViewById(R.id.log_with_wechat).performClick();
        // After WeChat.install, the tap starts an activity that WeChat.isRequest recognises as a
        // sign-in request.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertTrue(WeChat.isRequest(request));
        // WeChat.answer replies to that request. The app then starts WXEntryActivity, which the
        // test builds so that it handles the reply.
        WeChat.answer(app, request);
        Robolectric.buildActivity(WXEntryActivity.class, awaitStart(WXEntryActivity.class)).setup();
        Intent toBind = awaitStart(WechatBindPhoneActivity.class);
        WechatBindPhoneActivity bind = Robolectric.buildActivity(WechatBindPhoneActivity.class, toBind).setup().get();
        type(bind, R.id.et_username, "hal");
        type(bind, R.id.et_password, "secret1");
        type(bind, R.id.et_phone, "5550100");
        // The binding code is asked for by phone number under "bindPhone", not by username.
        String code = sentCode(bind, "5550100", "bindPhone");
        type(bind, R.id.et_captchar, code);
        bind.findViewById(R.id.btn_register).performClick();
        awaitStart(HomeActivity.class);
        // The cached login type must be the WeChat type, and Splash must see the login as cached.
        assertEquals(AppConstant.LOGIN_TYPE_WECHAT, CacheUtils.getInt("SP_KEY_USER_LOGIN_TYPE", -1));
        assertTrue(SplashActivity.isLoginCached());

        // Bound now: the next WeChat sign-in goes straight home.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.log_with_wechat).performClick();
        // The request is answered directly, without the isRequest check made on the first sign-in.
        WeChat.answer(app, shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(WXEntryActivity.class, awaitStart(WXEntryActivity.class)).setup();
        awaitStart(HomeActivity.class);
        // The cached user is the account created while binding.
        assertEquals("hal", CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class).getUserName());
    }

    /** Taps "Get code" on the screen and returns the code that the server sent for the account and action. */
    private String sentCode(Activity screen, String address, String action) throws InterruptedException {
        screen.findViewById(R.id.btn_get_phone_code).performClick();
        // Polls until the server has a code for this address and action, then reads it again to
        // return it.
        await(() -> server.lastVerifyCode(address, action) != null);
        return server.lastVerifyCode(address, action);
    }

    /** Logs an account of the server in through the login screen and opens the home it starts. */
    private HomeActivity logIn(String name, String password) throws Exception {
        server.addAccount(name, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Home is built from the intent that the login screen started.
        return Robolectric.buildActivity(HomeActivity.class, awaitStart(HomeActivity.class)).setup().get();
    }

    /**
     * Each default is the opposite of the expected value, so a key that is missing fails too. For
     * example, getBoolean with default true can only be false if the key is stored as false, and a
     * login type of 0 rules out the default -1.
     */
    private static void assertLoggedOutKeeping(String name) {
        assertFalse(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN", true));
        assertNull(CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class));
        assertEquals(0, CacheUtils.getInt("SP_KEY_USER_LOGIN_TYPE", -1));
        UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        assertEquals(name, info.getUserName());
        // The username is kept for the next login, but the password is blanked.
        assertEquals("", info.getPassword());
        assertFalse(SplashActivity.isLoginCached());
    }

    /**
     * Returns the first fragment in home_container that is not hidden, or null when none is. With
     * null, the caller's instanceof check fails and its getClass call throws.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getId() == R.id.home_container) {
                return fragment;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs everything that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (timers, posted results) until the condition holds, for about a minute. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round gives 100 ms of looper time and sleeps 50 ms of real time. Over 1200 rounds
        // that is 120 s of looper time and 60 s of sleep at most.
        for (int i = 0; i < 1200; i++) {
            idle(100);
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives other threads, such as the server's replies, time to post their
            // work. idle only runs main-thread work.
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /** The next started activity, which must be of the given class. */
    private Intent awaitStart(Class<? extends Activity> activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent that it removed from the queue,
        // because a local variable can't be assigned inside it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // A start of any other class fails the test. The intent has been taken off the queue
        // either way.
        assertEquals(activity.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
