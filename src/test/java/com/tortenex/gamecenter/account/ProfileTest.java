/*
 * Drives the logged-in profile screens through Robolectric, from a fresh phone user created before
 * each test. Each test opens a screen from the Mine tab or the profile. It types into fields and
 * clicks buttons through the LoginTest helpers, and checks toasts, view text and App's user
 * entity. forResult captures the result request a row starts, lets a lambda act on the opened
 * screen, and feeds its result back to the caller. setAccount sets the one-time account and
 * password first, because the password and phone rows refuse until it exists.
 */
package com.tortenex.gamecenter.account;

import static com.tortenex.gamecenter.account.LoginTest.click;
import static com.tortenex.gamecenter.account.LoginTest.newPhoneUser;
import static com.tortenex.gamecenter.account.LoginTest.open;
import static com.tortenex.gamecenter.account.LoginTest.openLogin;
import static com.tortenex.gamecenter.account.LoginTest.text;
import static com.tortenex.gamecenter.account.LoginTest.toast;
import static com.tortenex.gamecenter.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.view.login.BindActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.MotifyAccountActivity;
import com.tortenex.gamecenter.view.login.MotifyNickNameActivity;
import com.tortenex.gamecenter.view.login.MotifyPwActivity;
import com.tortenex.gamecenter.view.login.RegisterActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.user.IdCardActivity;
import com.tortenex.gamecenter.view.user.UnbindActivity;
import com.tortenex.gamecenter.view.user.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screens reached from the Mine tab once logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The Mine tab screen returned by StartTest.start, reused as the launch point for every
     * profile and real-name screen.
     */
    private Main2Activity main;
    /**
     * Phone number of the user created in setUp, later used for the masked display and for reading
     * SMS codes.
     */
    private String phone;

    @Before
    public void newUserLoggedIn() throws Exception {
        // Cleared before start so the app begins unbound; newPhoneUser then logs in the new user.
        App.setBinded(false);
        main = StartTest.start();
        phone = newPhoneUser(main);
    }

    /**
     * Opens the profile from the Mine tab and waits until the uid view shows the logged-in user's
     * uid, so the profile data has loaded before tests read it.
     */
    private UserActivity openProfile() throws Exception {
        click(main, R.id.user_info_item);
        UserActivity user = open(main, UserActivity.class);
        StandIn.await(() -> text(user, R.id.qiguoid_text_view).equals(App.getUserEntity().getUid()));
        return user;
    }

    /** Opens the screen the row asks a result of, lets act run on it and hands its result back. */
    private <T extends Activity> T forResult(Activity from, int row, Class<T> type, Act<T> act) throws Exception {
        // Row 0 means the caller's earlier step already started the screen, as when the album's
        // result starts the crop screen, so nothing is clicked.
        if (row != 0) click(from, row);
        // The request intent is peeked before open so receiveResult below can pair the result with
        // the same request.
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        T screen = open(from, type);
        act.run(screen);
        // Result code and intent are read only after the screen has begun finishing, since
        // setResult precedes finish.
        StandIn.await(screen::isFinishing);
        // Delivers the screen's result to the caller's onActivityResult, which is how the profile
        // updates its views.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /**
     * Lambda body for forResult; declared to throw so test steps may call helpers that throw.
     */
    interface Act<T> {
        void run(T screen) throws Exception;
    }

    /** The one-time account name and password. */
    private String setAccount(UserActivity user, int row) throws Exception {
        // A letter prefix plus nanoTime digits gives a name that differs between runs, unlike
        // test001, which the server reports as already registered.
        String name = "a" + System.nanoTime() % 1000000000;
        forResult(user, row, MotifyAccountActivity.class, s -> {
            // Each invalid case is fixed in turn, so every later click fails only on the next
            // rule: name format, then password length 8 to 12, then password match, then the
            // duplicate name.
            type(s, R.id.new_account, "ab");
            click(s, R.id.motify_btn);
            assertEquals("新账号需字母开头长度为6到16位", ShadowToast.getTextOfLatestToast());
            type(s, R.id.new_account, "test001");
            type(s, R.id.new_pw, "1234567");
            click(s, R.id.motify_btn);
            assertEquals("密码长度需8到12位", ShadowToast.getTextOfLatestToast());
            type(s, R.id.new_pw, "12345678");
            type(s, R.id.confirm_pw, "12345679");
            click(s, R.id.motify_btn);
            assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
            type(s, R.id.confirm_pw, "12345678");
            click(s, R.id.motify_btn);
            toast("该账号已被注册");
            type(s, R.id.new_account, name);
            click(s, R.id.motify_btn);
            toast("修改成功");
        });
        // The profile shows the new name once the result is delivered.
        assertEquals(name, text(user, R.id.account_text_view));
        // The account row stops being clickable, so the account can be set only once.
        assertFalse(user.findViewById(R.id.account_layout).isClickable());
        return name;
    }

    @Test
    public void nicknameAndGenderAreSavedToTheServer() throws Exception {
        UserActivity user = openProfile();
        assertEquals(App.getUserEntity().getUsernick(), text(user, R.id.nickname_text_view));
        // Masks the middle four digits; e.g. 13812345678 becomes 138****5678, since substring(7)
        // is the last four of eleven digits.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(user, R.id.cellPhone_text_view));
        forResult(user, R.id.nickname_layout, MotifyNickNameActivity.class, s -> {
            // An empty nickname is refused with a toast before the valid one is submitted.
            type(s, R.id.nickname_edit_text, "");
            click(s, R.id.motify_btn);
            assertEquals("还没填写昵称喔", ShadowToast.getTextOfLatestToast());
            type(s, R.id.nickname_edit_text, "新昵称");
            click(s, R.id.motify_btn);
        });
        assertEquals("新昵称", text(user, R.id.nickname_text_view));
        click(user, R.id.gender_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking item 1 and dismissing is what selects a gender here; idling the main looper
        // runs the dismissal work that writes 女 into the row.
        findList(dialog).setItemChecked(1, true);
        dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("女", text(user, R.id.gender_text_view));
        // Nickname and gender are only local until save; the reopened profile below proves the
        // server kept both.
        click(user, R.id.save_text_view);
        toast("资料修改成功");
        // Saving also refreshes the name shown on the Mine tab.
        assertEquals("新昵称", text(main, R.id.user_name_text_view));
        UserActivity again = openProfile();
        assertEquals("新昵称", text(again, R.id.nickname_text_view));
        assertEquals("女", text(again, R.id.gender_text_view));
    }

    /**
     * The gender dialog's list is not reached by id, so it is found by type in the dialog's view
     * tree.
     */
    private static ListView findList(Dialog dialog) {
        return (ListView) find(dialog.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null when none
     * matches.
     */
    private static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void passwordChangesBySmsOnceTheAccountIsSet() throws Exception {
        UserActivity user = openProfile();
        // The first click on the password row is routed to the account screen, because no account
        // exists yet.
        String account = setAccount(user, R.id.motifyPw_layout);
        assertTrue(ShadowToast.showedToast("设置密码需要先设置账号和密码"));
        click(user, R.id.motifyPw_layout);
        MotifyPwActivity pw = open(user, MotifyPwActivity.class);
        // With an account set, the password screen shows the account and resets by SMS to the
        // bound phone.
        assertEquals("我的账号：" + account, text(pw, R.id.account_text_view));
        click(pw, R.id.send_code);
        assertEquals("手机号不可为空", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the eleven-digit check after the empty-number check.
        type(pw, R.id.account, "1380000");
        click(pw, R.id.send_code);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.account, phone);
        click(pw, R.id.send_code);
        toast("发送成功");
        // Reads the code the server sent to the phone, so the test can type the real code.
        String code = StandIn.SERVER.lastSmsCode(phone);
        click(pw, R.id.motify_btn);
        assertEquals("验证码不可为空", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.code_edit, code);
        type(pw, R.id.pw_2, "short");
        click(pw, R.id.motify_btn);
        assertEquals("密码必须为8-12位", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.pw_2, "newpass99");
        click(pw, R.id.motify_btn);
        toast("修改成功");
        assertTrue(pw.isFinishing());
    }

    @Test
    public void withoutABoundPhoneThePasswordChangesByTheOldOne() throws Exception {
        // Logs out, then registers an account-only user so no phone is bound.
        SessionHelper.logout();
        LoginActivity login = openLogin(main);
        click(login, R.id.cb_register);
        // The register screen is opened for a result from the login screen, which finishes once
        // the result arrives.
        forResult(login, R.id.tv_register, RegisterActivity.class, s -> {
            type(s, R.id.et_account, "p" + System.nanoTime() % 1000000000);
            type(s, R.id.et_pwd, "newpass99");
            click(s, R.id.cb_register);
            click(s, R.id.register_btn);
        });
        // Advances the main looper clock 600 ms so posts delayed after registration run before
        // waiting for the login screen to finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        StandIn.await(login::isFinishing);
        UserActivity user = openProfile();
        click(user, R.id.motifyPw_layout);
        // Without a bound phone the same row opens the old-password form, where the field with id
        // account holds the old password.
        MotifyPwActivity old = open(user, MotifyPwActivity.class);
        click(old, R.id.motify_btn);
        assertEquals("账号或密码不可为空", ShadowToast.getTextOfLatestToast());
        type(old, R.id.account, "12345678");
        type(old, R.id.pw_1, "another12");
        type(old, R.id.pw_2, "another13");
        click(old, R.id.motify_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(old, R.id.pw_2, "another12");
        click(old, R.id.motify_btn);
        // 12345678 is not this user's password, so the server refuses; newpass99, the registration
        // password, then succeeds.
        toast("原密码错误");
        type(old, R.id.account, "newpass99");
        click(old, R.id.motify_btn);
        toast("修改成功");
    }

    @Test
    public void unbindingThePhoneLogsOutAndBindingSetsItAgain() throws Exception {
        UserActivity user = openProfile();
        // Here the phone row is the one routed to the account screen first.
        String account = setAccount(user, R.id.cellPhone_layout);
        assertTrue(ShadowToast.showedToast("解绑手机号需要先设置账号和密码"));
        click(user, R.id.cellPhone_layout);
        // Captured by hand instead of through forResult, because unbinding also starts the login
        // screen and the test needs that intent.
        ShadowActivity.IntentForResult asked = shadowOf(user).peekNextStartedActivityForResult();
        UnbindActivity unbind = open(user, UnbindActivity.class);
        click(unbind, R.id.motify_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(unbind, R.id.send_code);
        toast(unbind.getString(R.string.toast_sms_success));
        String code = StandIn.SERVER.lastSmsCode(phone);
        // Types a wrong code of the same length: the real code plus one, mod 10000, padded to four
        // digits; e.g. 0999 gives 1000 and 9999 gives 0000.
        type(unbind, R.id.code_edit, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(unbind, R.id.motify_btn);
        // Each submission asks for confirmation in a dialog before the request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        toast("验证码错误");
        type(unbind, R.id.code_edit, code);
        click(unbind, R.id.motify_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        toast("解绑成功！");
        assertFalse(App.isBinded());
        // Unbinding logs out and also clears the stored recent logins.
        assertEquals(0, LoginInfoStore.INSTANCE.getRecentLogins().size());
        Intent loginScreen = shadowOf(unbind).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());
        // Delivering the unbind result makes the profile finish and the Mine tab show the
        // logged-out name.
        shadowOf(user).receiveResult(asked.intent, shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());
        assertTrue(user.isFinishing());
        assertEquals(main.getString(R.string.unlogin), text(main, R.id.user_name_text_view));

        // Log in again by account and bind a phone
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
        click(login, R.id.cb_register);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, "12345678");
        click(login, R.id.login_button);
        StandIn.await(login::isFinishing);
        UserActivity again = openProfile();
        // With no phone bound, the phone row's left label offers binding instead of unbinding.
        assertEquals(again.getString(R.string.bind), text(again, R.id.tv_cellphone_left));
        forResult(again, R.id.cellPhone_layout, BindActivity.class, s -> {
            // The bind button stays disabled until a phone and code are entered.
            assertFalse(s.findViewById(R.id.login_button).isEnabled());
            // Ten digits starting with 2 fail the phone format check before any request.
            type(s, R.id.et_phone, "2380000000");
            click(s, R.id.tv_get_sms);
            assertEquals(s.getString(R.string.toast_pn_format_error), ShadowToast.getTextOfLatestToast());
            // A number the server already has on another account is refused; only the test user's
            // own phone is accepted.
            type(s, R.id.et_phone, "13800000001");
            click(s, R.id.tv_get_sms);
            toast("该手机号已绑定其他账号");
            type(s, R.id.et_phone, phone);
            click(s, R.id.tv_get_sms);
            toast(s.getString(R.string.toast_sms_success));
            // A two-digit code fails the code format check before the real code is typed.
            type(s, R.id.et_sms, "12");
            click(s, R.id.login_button);
            assertEquals(s.getString(R.string.toast_sms_format_error), ShadowToast.getTextOfLatestToast());
            type(s, R.id.et_sms, StandIn.SERVER.lastSmsCode(phone));
            click(s, R.id.login_button);
        });
        // After binding, the row shows the masked phone again, the unbind label returns, and the
        // user entity holds the phone.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(again, R.id.cellPhone_text_view));
        assertEquals(again.getString(R.string.text_unbind_phone), text(again, R.id.tv_cellphone_left));
        assertEquals(phone, App.getUserEntity().getCellphone());
    }

    @Test
    public void accountDeletionOpensTheQqChatOrSaysQqIsMissing() throws Exception {
        UserActivity user = openProfile();
        click(user, R.id.cancellation_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming the dialog starts a chat intent whose data URI is checked exactly.
        Intent chat = shadowOf(user).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1234567890", chat.getDataString());
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // second attempt reaches the app's failure toast.
        shadowOf(user.getApplication()).checkActivities(true);
        click(user, R.id.cancellation_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameIsCheckedSubmittedAndThenShownReadOnly() throws Exception {
        click(main, R.id.id_card_item);
        IdCardActivity card = open(main, IdCardActivity.class);
        // The submit button gets its listener only after the screen loads the user's status, so
        // clicks before that would do nothing.
        StandIn.await(() -> card.findViewById(R.id.ok_btn).hasOnClickListeners());
        click(card, R.id.ok_btn);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_name, "张三");
        // A letter other than X in the last position makes the ID number invalid; the 002X form
        // below is accepted.
        type(card, R.id.et_id_card, "11010519491231002A");
        click(card, R.id.ok_btn);
        assertEquals("身份证号有误请检查", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_id_card, "11010519491231002X");
        click(card, R.id.ok_btn);
        toast("实名认证成功");
        assertTrue(card.isFinishing());
        click(main, R.id.id_card_item);
        IdCardActivity shown = open(main, IdCardActivity.class);
        // Reopening shows the saved name and number with the name field disabled and no submit
        // listener, so the data cannot be submitted again.
        StandIn.await(() -> text(shown, R.id.et_id_card).equals("11010519491231002X"));
        assertEquals("张三", text(shown, R.id.et_name));
        assertFalse(shown.findViewById(R.id.et_name).isEnabled());
        assertFalse(shown.findViewById(R.id.ok_btn).hasOnClickListeners());
    }
    /** The phone's picture store, as the album screen queries it: one picture. */
    public static class Pictures extends android.content.ContentProvider {
        /**
         * Set by the avatar test before registration to the PNG written to the cache directory.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, so the album's own column names label the
            // fixed row.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            c.addRow(new Object[]{1, path, 0});
            return c;
        }
    }

    @Test
    public void theAvatarIsPickedCroppedAndUploaded() throws Exception {
        // Writes a blank 200 by 200 PNG that the picture store will offer as its only image.
        java.io.File picture = new java.io.File(main.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.path = picture.getPath();
        // Registered under the media store authority so the album screen's queries reach Pictures.
        org.robolectric.Robolectric.setupContentProvider(Pictures.class, android.provider.MediaStore.AUTHORITY);
        UserActivity user = openProfile();
        String avatar = App.getUserEntity().getAvatar();
        // Bytes of the current avatar, compared at the end to show the image behind the URL
        // changed.
        byte[] before = new java.net.URL(avatar).openStream().readAllBytes();
        forResult(user, R.id.head_sculpture_layout, com.tortenex.gamecenter.view.user.AlbumActivity.class, s -> {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) s.findViewById(R.id.recycler_view);
            StandIn.await(() -> list.getAdapter().getItemCount() == 1);
            // Measuring and laying out the list creates its child views, so item 0 can be clicked.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.getChildAt(0).performClick();
        });
        forResult(user, 0, com.tortenex.gamecenter.view.user.ImageCropActivity.class, s -> {
            // The crop screen gets an exact 480 by 800 layout so its crop area has a size before
            // confirming.
            s.getWindow().getDecorView().measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
            s.getWindow().getDecorView().layout(0, 0, 480, 800);
            // Confirm is clicked repeatedly until the screen finishes, covering the time it needs
            // to become ready.
            StandIn.await(() -> {
                click(s, R.id.confirm_text_view);
                return s.isFinishing();
            });
        });
        toast("上传头像成功");
        // Fetches the user info from the server; it still holds the same avatar URL, while the
        // bytes at that URL differ.
        String info = new java.util.Scanner(new java.net.URL(StandIn.SERVER.baseUrl() + "user/info?uid=" + App.getUserEntity().getUid()).openStream()).useDelimiter("\\A").next();
        assertTrue(info, info.contains("\"" + avatar + "\""));
        assertFalse(java.util.Arrays.equals(before, new java.net.URL(avatar).openStream().readAllBytes()));
    }
}
