/*
 * Runs the app's screens under Robolectric against a local CoolerWeb backend. Each test starts a
 * fresh backend and routes the JVM's HTTPS traffic to it as a proxy. The test then drives the
 * views by clicks and typed text, and checks the toasts, the started activities, the "login"
 * preferences and the backend's stored codes, profiles and data. Network replies arrive on real
 * threads and are delivered through the main looper, so the helpers both sleep and idle that
 * looper until a condition holds.
 */
package com.example.servicesarma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.servicesarma.Fragment.DialogFragment;
import com.example.servicesarma.Fragment.FragmentAirCon;
import com.example.servicesarma.Fragment.FragmentComment;
import com.example.servicesarma.Fragment.FragmentHome;
import com.example.servicesarma.Fragment.FragmentLogin;
import com.example.servicesarma.Fragment.FragmentProfile;
import com.example.servicesarma.Fragment.FragmentRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cooler_web.CoolerWeb;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tests that call start seed this number, and it is what those tests expect on the records the
     * backend stores.
     */
    private static final String MOBILE = "09120000000";
    private CoolerWeb backend;
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        // A new backend per test means codes, profiles and data start from the same initial state
        // every time.
        backend = new CoolerWeb();
        // These standard JVM proxy properties send every HTTPS connection through the backend's
        // local port, so the app's real endpoint URLs reach it unchanged.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 100 rounds, each with 50 ms of real sleep so network threads can
        // finish and 100 ms of simulated main-looper time so delivered callbacks run. That bounds
        // the wait to about 5 s of real time before the final assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs any work the click posted, such as fragment transactions or
        // toasts, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    private static String started(Activity activity) {
        // This consumes the next recorded start, so each call checks a different startActivity in
        // order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void connectivity(Activity activity, NetworkInfo networkInfo) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(networkInfo);
        // The shadow's active network is changed first and the standard connectivity action is
        // broadcast next, so receivers reading getActiveNetworkInfo see the new value; idling then
        // delivers the broadcast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(String name, String address) {
        prefs().edit().putString("mobile", MOBILE).putString("code", "1234")
                .putString("name", name).putString("address", address).commit();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private Fragment fragment() {
        // Idling first lets pending fragment transactions finish, so the lookup returns the
        // fragment now shown in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
    }

    private RecyclerView list() {
        return fragment().requireView().findViewById(R.id.rv_list);
    }

    private View row(int position) throws InterruptedException {
        RecyclerView list = list();
        list.scrollToPosition(position);
        // Rows exist only after the network reply sets the adapter and a layout pass binds the
        // position, so scrolling and then waiting covers both.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void splashShowsErrorOfflineThenOpensPhoneOrMainActivity() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The default active network is captured before going offline so it can be restored later.
        NetworkInfo online = splash.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity(splash, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txt_splash_error).getVisibility());
        connectivity(splash, online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // With no stored code, the splash moves on to phone entry once it is back online and about
        // 4 simulated seconds have passed.
        assertEquals(PhoneActivity.class.getName(), started(splash));

        prefs().edit().putString("mobile", MOBILE).putString("code", "1234").commit();
        // With mobile and code now stored, reconnecting leads to MainActivity instead.
        connectivity(splash, online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void mobileThenIssuedCodeSignIn() throws Exception {
        PhoneActivity phone = Robolectric.setupActivity(PhoneActivity.class);
        View view = phone.getWindow().getDecorView();
        click(view.findViewById(R.id.btn_phone_ok));
        assertEquals("شماره موبایل را وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(view, R.id.edt_phone, "09351112233");
        click(view.findViewById(R.id.btn_phone_ok));
        waitFor(phone::isFinishing);
        assertEquals(CodeActivity.class.getName(), started(phone));
        assertEquals("09351112233", prefs().getString("mobile", ""));

        CodeActivity code = Robolectric.setupActivity(CodeActivity.class);
        view = code.getWindow().getDecorView();
        click(view.findViewById(R.id.btn_code_ok));
        assertEquals("کد فعالسازی را وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(view, R.id.edt_code, "12345");
        click(view.findViewById(R.id.btn_code_ok));
        // A wrong code shows the error toast and keeps the screen open.
        waitFor(() -> "کد وارد شده صحیح نمی باشد!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        // The backend records the code it issued for each number, and the test enters exactly that
        // code.
        String issued = backend.codes.get("09351112233");
        type(view, R.id.edt_code, issued);
        click(view.findViewById(R.id.btn_code_ok));
        waitFor(code::isFinishing);
        assertEquals(MainActivity.class.getName(), started(code));
        assertEquals(issued, prefs().getString("code", ""));
    }

    @Test
    public void tabsShowTheirFragmentsAndBackReturnsHome() {
        start("رضا", "تهران");
        assertTrue(fragment() instanceof FragmentHome);
        click(main.findViewById(R.id.tab_comment));
        assertTrue(fragment() instanceof FragmentComment);
        click(main.findViewById(R.id.tab_request));
        assertTrue(fragment() instanceof FragmentRequest);
        click(main.findViewById(R.id.tab_profile));
        assertTrue(fragment() instanceof FragmentProfile);
        main.onBackPressed();
        // Back from a tab returns to the home fragment and reselects the home tab; a second back
        // then finishes the activity.
        assertTrue(fragment() instanceof FragmentHome);
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsSliderBannerCategoriesAndACategoryShowsItsAirConditioners() throws Exception {
        start("رضا", "تهران");
        ViewFlipper slider = main.findViewById(R.id.vf_slider);
        ImageView banner = main.findViewById(R.id.img_banner);
        // The slider and banner fill from separate replies, so the wait covers both: two slider
        // children and a drawn banner.
        waitFor(() -> slider.getChildCount() == 2 && banner.getDrawable() != null);
        // Clicking the second category opens its air-conditioner list, which replaces the category
        // list in the same container.
        click(row(1));
        assertEquals("اسپلیت ۱۲۰۰۰", text(row(0), R.id.txt_aircon));
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void airConditionerAsksForProfileThenSendsRequest() throws Exception {
        // Empty name and address make choosing an air conditioner redirect to the login form.
        start("", "");
        click(row(0));
        click(row(1));
        assertEquals("لطفا اطلاعات حساب کاربری خود را تکمیل نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment() instanceof FragmentLogin);
        View login = fragment().requireView();
        type(login, R.id.edt_name, "رضا");
        click(login.findViewById(R.id.btn_save));
        assertEquals("نام و آدرس را وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_address, "تهران");
        click(login.findViewById(R.id.btn_save));
        // After the profile is saved, FragmentLogin pops the back stack, which brings back the
        // air-conditioner list.
        waitFor(() -> fragment() instanceof FragmentAirCon);
        assertEquals("رضا", backend.profiles.get(MOBILE).getString("name"));

        click(row(1));
        // The dialog is the second fragment in the manager, after the list fragment below it.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().get(1);
        View form = dialog.requireView();
        for (int id : new int[] {R.id.edt_type, R.id.edt_model, R.id.edt_service}) {
            type(form, id, "آبی");
        }
        click(form.findViewById(R.id.btn_send));
        assertEquals("لطفا همه موارد را وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_count, "2");
        click(form.findViewById(R.id.btn_send));
        waitFor(() -> !dialog.isAdded());
        // Index 1 is the new request, placed after the one request the backend starts with; its
        // status is expected to be "0".
        JSONObject request = backend.data.getJSONArray("request").getJSONObject(1);
        assertEquals("کولر آبی ۷۰۰۰ 0", request.getString("nameAire") + " " + request.getString("status"));
        assertEquals(MOBILE, request.getString("mobile"));
    }

    @Test
    public void requestsShowStatusAndAWaitingOneIsDeleted() throws Exception {
        // Two waiting requests for the test number are appended after the initial completed one,
        // giving three rows.
        backend.data.getJSONArray("request").put(new JSONObject().put("id", "9").put("mobile", MOBILE).put("status", "0"))
                .put(new JSONObject().put("id", "10").put("mobile", MOBILE).put("status", "0"));
        start("رضا", "تهران");
        click(main.findViewById(R.id.tab_request));
        assertEquals("انجام شد", text(row(0), R.id.txtStatus_request));
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_delete).getVisibility());
        assertEquals("در انتظار...", text(row(1), R.id.txtStatus_request));
        View delete = row(1).findViewById(R.id.txt_delete);
        click(delete);
        // The same delete view is clicked twice; the expected result is one deleted request,
        // leaving two rows and two backend entries.
        click(delete);
        RecyclerView list = list();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && backend.data.optJSONArray("request").length() == 2);
        // With the backend's request array removed, a further delete must leave the adapter's row
        // count unchanged.
        backend.data.remove("request");
        click(row(1).findViewById(R.id.txt_delete));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void profileShowsAndSavesEditedProfile() throws Exception {
        start("رضا", "تهران");
        click(main.findViewById(R.id.tab_profile));
        View profile = fragment().requireView();
        assertEquals(MOBILE, text(profile, R.id.txt_mobile));
        assertEquals("رضا", text(profile, R.id.edt_name));
        type(profile, R.id.edt_address, "شیراز");
        click(profile.findViewById(R.id.btn_save));
        // The wait ends only when preferences show the new address, which happens only after the
        // server replied "ok".
        waitFor(() -> "شیراز".equals(prefs().getString("address", "")));
        assertEquals("شیراز", backend.profiles.get(MOBILE).getString("address"));
    }

    @Test
    public void commentsListAndASentCommentAppears() throws Exception {
        start("رضا", "تهران");
        click(main.findViewById(R.id.tab_comment));
        View view = fragment().requireView();
        ListView comments = view.findViewById(R.id.lv_comment);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals("علی: سرویس خوبی بود", comments.getAdapter().getItem(0));
        click(view.findViewById(R.id.btn_comment));
        assertEquals("نظر خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(view, R.id.edt_comment, "سریع بود");
        click(view.findViewById(R.id.btn_comment));
        // After a send the list is reloaded from the server, so the new comment shows as the
        // second row, prefixed with the stored name.
        waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("رضا: سریع بود", comments.getAdapter().getItem(1));
        assertEquals("", text(view, R.id.edt_comment));
    }
}
