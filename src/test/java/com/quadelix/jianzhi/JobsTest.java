/*
 * Runs the app's user journeys under Robolectric with real HTTP requests. Each test starts an
 * activity with launch(), acts through click(), clickRow() and drag(), then checks the started
 * intents, the latest toast and the latest dialog. Replies arrive on OkHttp threads, so waitFor()
 * polls a condition while sleeping in real time and advancing the paused main looper, which runs
 * what the callbacks posted. next() takes started intents one at a time in start order, so a test
 * must read them in the order the app started them. Intents it returns can be passed back to
 * launch() to open the next screen.
 */
package com.quadelix.jianzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.jianzhi.UI.Main.Home.JianShenActivity;
import com.quadelix.jianzhi.UI.Main.Home.JianShenInfoActivity;
import com.quadelix.jianzhi.UI.Main.Home.WebActivity;
import com.quadelix.jianzhi.UI.Main.MainActivity;
import com.quadelix.jianzhi.UI.Main.Member.PrivacyActivity;
import com.quadelix.jianzhi.UI.Main.Publication.DetailsActivity;
import com.quadelix.jianzhi.UI.Main.Publication.HuLianWangActivity;
import com.quadelix.jianzhi.UI.Main.Publication.HuWaiInfoActivity;
import com.quadelix.jianzhi.UI.Main.Publication.InfoActivity;
import com.quadelix.jianzhi.UI.Main.Publication.YuYueActivity;
import com.quadelix.jianzhi.UI.Main.Shopping.LianXiRenActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs, from MainActivity on, against the stand-in servers of stubs/ that Maven starts.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Compared as a list, so the request must name these four in exactly this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    // The bottom bar and the Home tab; the four permissions are asked only while one is missing.
    @Test
    public void launchShowsHomeAndAsksPermissions() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // A visible member tab button shows that the bottom bar was laid out and is on screen.
        assertTrue(main.findViewById(R.id.cl_member).isShown());
        // Tab numbers are indexes into the fragment manager's list, so 0 is Home as long as the
        // tabs are added in bar order.
        assertShown(main, 0);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));

        // Granting all four before a second launch is what makes that launch request nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertNull(shadowOf(launch(MainActivity.class, null)).getLastRequestedPermission());
    }

    // The chosen tab is black at 11sp, the others grey at 10sp; the extra picks the first tab.
    @Test
    public void tabsSwitchAndHighlight() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        TextView home = main.findViewById(R.id.tv_home);
        TextView reservation = main.findViewById(R.id.tv_reservation);
        // click() idles the looper afterwards, so the tab switch has run before the checks.
        click(main, R.id.cl_reservation);
        assertShown(main, 1);
        assertEquals(Color.BLACK, reservation.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_d2), home.getCurrentTextColor());
        assertTrue(reservation.getTextSize() > home.getTextSize());
        // Each tab gives the status bar its own colour; Reservation's is colorAccent, Member's
        // color_f9 and RegProgramme's color_f567.
        assertEquals(main.getColor(R.color.colorAccent), main.getWindow().getStatusBarColor());

        click(main, R.id.cl_member);
        assertShown(main, 4);
        assertEquals(main.getColor(R.color.color_f9), main.getWindow().getStatusBarColor());
        click(main, R.id.cl_shopping);
        // The Shopping tab's root view is its TextView, so its text is the tab's title.
        assertEquals("消息", ((TextView) shownFragment(main).getView()).getText().toString());

        // A fresh launch with the FRAGMENT_TYPE extra opens on tab 2 instead of Home.
        main = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.REG_PROGRAMME_FRAGMENT));
        assertShown(main, 2);
        assertEquals("报名", ((TextView) shownFragment(main).getView()).getText().toString());
        TextView regProgramme = main.findViewById(R.id.tv_reg_programme);
        assertEquals(Color.BLACK, regProgramme.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_f567), main.getWindow().getStatusBarColor());
        click(main, R.id.cl_home);
        // Leaving a tab turns its label back to the grey color_d2.
        assertEquals(main.getColor(R.color.color_d2), regProgramme.getCurrentTextColor());
    }

    // The back key opens the launcher and MainActivity stays.
    @Test
    public void backKeyOpensLauncher() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // true means MainActivity consumed the key rather than letting the default back handling
        // run.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    // The answer to request 111 shows the Publication tab, whatever was granted.
    @Test
    public void permissionAnswer111ShowsPublication() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // Request code 1 leaves Home shown, so only code 111 switches tabs.
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1, -1});
        assertShown(main, 0);
        main.onRequestPermissionsResult(111, PERMISSIONS, new int[]{-1, -1, -1, -1});
        // idle() runs anything the answer posted to the main looper before the check.
        idle();
        assertShown(main, 1);
    }

    // The banner shows its images from their hosts and turns by itself; a tap opens
    // the image in DetailsActivity, whose loading dialog stays until the page has finished.
    @Test
    public void bannerOpensDetails() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(3, banner.getChildCount());
        assertTrue(banner.getChildAt(0).isShown());
        // The first image arrives from the network, so the test polls until its drawable is set.
        waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // Moves the paused looper clock six seconds ahead, which is enough for the banner to have
        // turned to its second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(banner.getChildAt(1).isShown());
        banner.getChildAt(1).performClick();
        Intent details = next(main, DetailsActivity.class);
        // The url checked is the one belonging to the second banner image, the one tapped.
        assertTrue(details.getStringExtra("url").contains("sec=1596516572935"));

        DetailsActivity activity = launch(DetailsActivity.class, details);
        WebView web = activity.findViewById(R.id.web);
        assertEquals(details.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The latest dialog is the loading dialog DetailsActivity opened while the page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Robolectric's WebView loads nothing, so the test calls the page-finished callback
        // itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        assertBackCloses(activity);
    }

    // The part-time list; a tap shows the job's detail, 联系 its contact and 报名
    // a dialog whose confirm closes the screen.
    @Test
    public void homeJobListOpensDetail() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // clickRow waits until row 0 is bound, which happens only after the job list reply has
        // been shown.
        clickRow(main.findViewById(R.id.rv_tuijian), 0);
        Intent info = next(main, InfoActivity.class);
        assertEquals("周末超市促销员", info.getStringExtra("title"));
        // The zhiwei extra is the row's type with 职位： put in front.
        assertEquals("职位：促销", info.getStringExtra("zhiwei"));
        // cash 150 and rate 天 joined with a slash, as HuWaiAdapter shows them.
        assertEquals("150/天", info.getStringExtra("jiage"));

        InfoActivity activity = launch(InfoActivity.class, info);
        // The address is the detail's city and area joined by a dash.
        waitFor(() -> text(activity, R.id.tv_address).equals("长沙-岳麓区"));
        assertEquals("150/天", text(activity, R.id.tv_jiage));
        assertTrue(text(activity, R.id.tv_text).contains("周六、周日"));
        // The loading dialog closed once the detail arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(activity, R.id.tv_lianxi);
        LianXiRenActivity lianXiRen = launch(LianXiRenActivity.class, next(activity, LianXiRenActivity.class));
        assertEquals("周末超市促销员", text(lianXiRen, R.id.tv_title));
        assertBackCloses(lianXiRen);
        // Run last because the helper leaves the detail screen finishing.
        assertSignUpConfirmCloses(activity);
    }

    // A shortcut searches; pull down loads page 1 again, pull up appends the next page.
    @Test
    public void homeShortcutSearchesAndPages() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.ll_3_home);
        // The shortcut searches for java by passing it as the name extra.
        Intent search = next(main, WebActivity.class);
        assertEquals("java", search.getStringExtra("name"));
        click(main, R.id.ll_4_home);
        // The fourth shortcut starts nothing; it only switches to tab 1.
        assertShown(main, 1);

        WebActivity web = launch(WebActivity.class, search);
        RecyclerView list = web.findViewById(R.id.rv_huwai);
        // The first page holds two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // From 400 up to 100 is a pull up, which appends the next page of one row.
        drag(web.findViewById(R.id.refreshLayout), 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // From 100 down to 400 is a pull down, which reloads page 1 in place of everything shown.
        drag(web.findViewById(R.id.refreshLayout), 100, 400);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        drag(web.findViewById(R.id.refreshLayout), 400, 100);
        drag(web.findViewById(R.id.refreshLayout), 100, 400);
        // The sleep lets both replies land; the list must settle on page 1's two rows, not keep
        // the appended page.
        Thread.sleep(500);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        clickRow(list, 1);
        // The id extra is the full detail address built from the row's id 1003, not the bare id.
        assertEquals("http://m.freekeer.com/api/v2/freekeers/demands/1003", next(web, HuLianWangActivity.class).getStringExtra("id"));
    }

    // A demand's detail; a recommended demand opens in place of this one.
    @Test
    public void demandDetailOpensRecommended() throws Exception {
        HuLianWangActivity activity = launch(HuLianWangActivity.class,
                new Intent().putExtra("id", "http://m.freekeer.com/api/v2/freekeers/demands/1003"));
        // Polls until the detail reply has filled the name.
        waitFor(() -> text(activity, R.id.tv_name).equals("Java开发"));
        // budgetMin 9000 and budgetMax 13000 with /月, in the same form as SouSuoAdapter.
        assertEquals("9000-13000/月", text(activity, R.id.tv_jiage));
        assertEquals("海川软件", text(activity, R.id.tv_nick_name));

        click(activity, R.id.tv_lianxi);
        assertEquals("Java开发", next(activity, LianXiRenActivity.class).getStringExtra("title"));
        clickRow(activity.findViewById(R.id.rv_content), 0);
        // A recommended row opens another detail screen for its own id, 1001.
        assertEquals("http://m.freekeer.com/api/v2/freekeers/demands/1001", next(activity, HuLianWangActivity.class).getStringExtra("id"));
        // The current detail screen finishes, so the recommended one replaces it.
        assertTrue(activity.isFinishing());
    }

    /**
     * The 报名 dialog on a demand's detail works as on a job's detail: its confirm closes the
     * screen.
     */
    @Test
    public void demandSignUpConfirmCloses() throws Exception {
        HuLianWangActivity activity = launch(HuLianWangActivity.class,
                new Intent().putExtra("id", "http://m.freekeer.com/api/v2/freekeers/demands/1001"));
        // Runs right after launch, without waiting for the detail reply.
        assertSignUpConfirmCloses(activity);
    }

    // The fitness guidance; pull down reloads nothing, pull up has no more; a tap opens it.
    @Test
    public void fitnessGuidanceOpensDetail() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // tv_duo_1 opens the fitness guidance list.
        click(main, R.id.tv_duo_1);
        JianShenActivity activity = launch(JianShenActivity.class, next(main, JianShenActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_jianshen);
        // The page holds three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        drag(activity.findViewById(R.id.refreshLayout), 100, 400);
        // A pull up finds no further rows, shows 没有更多了 and keeps the three.
        drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());

        clickRow(list, 0);
        JianShenInfoActivity info = launch(JianShenInfoActivity.class, next(activity, JianShenInfoActivity.class));
        assertEquals("跑步前的热身", text(info, R.id.tvTitle));
        assertEquals("跑步", text(info, R.id.tv_pao));
        // browseNum 128 followed by 人看过.
        assertEquals("128人看过", text(info, R.id.tv_renshu));
        // trim() is used because the body is rendered from HTML and the test checks only its
        // words.
        assertEquals("先慢走五分钟，再做动态拉伸。", text(info, R.id.tv_text).trim());
    }

    // The venue list; a tap opens the venue with its row's position.
    @Test
    public void venueListOpensVenue() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.cl_reservation);
        // The Publication tab's root view is its RecyclerView.
        RecyclerView list = (RecyclerView) shownFragment(main).getView();
        clickRow(list, 1);
        // Four rows, as the request asks for a limit of 4.
        assertEquals(4, list.getAdapter().getItemCount());
        Intent venue = next(main, HuWaiInfoActivity.class);
        assertEquals("浩洋篮球馆", venue.getStringExtra("title"));
        assertEquals("浩洋羽毛球篮球管", venue.getStringExtra("addr"));
        assertEquals("标准篮球场两片，晚上开放。", venue.getStringExtra("text"));
        // pos is the tapped row's position, 1 here.
        assertEquals(1, venue.getIntExtra("pos", -1));
    }

    // The dialer; 预约's cancel only closes the dialog, its confirm shows the booking.
    @Test
    public void venueCallsAndBooks() throws Exception {
        // Starts with the same four extras PublicationFragment sends for row 1.
        HuWaiInfoActivity activity = launch(HuWaiInfoActivity.class, new Intent()
                .putExtra("title", "浩洋篮球馆").putExtra("addr", "浩洋羽毛球篮球管").putExtra("text", "两片").putExtra("pos", 1));
        assertEquals("浩洋篮球馆", text(activity, R.id.tv_name));
        click(activity, R.id.iv_phone);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:150000000", dial.getDataString());

        click(activity, R.id.tv_send_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows its message in tv_msg.
        assertEquals("确定是否预约此场馆", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.tv_send_out);
        // Confirm starts the booking screen, checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        YuYueActivity yuYue = launch(YuYueActivity.class, next(activity, YuYueActivity.class));
        // These texts come from the fixed booking data that pos 1 selects, not from the title and
        // text extras.
        assertEquals("篮球", text(yuYue, R.id.tv_name));
        assertEquals("荣获2007-2010全州体育先进个人", text(yuYue, R.id.tv_jianjie));
        // The address is the addr extra passed in at launch.
        assertEquals("浩洋羽毛球篮球管", text(yuYue, R.id.tv_address));
        // The class text, passed as banqiu, lands in tv_text.
        assertEquals("中级班/篮球", text(yuYue, R.id.tv_text));
        assertBackCloses(yuYue);
    }

    // The Member tab's 用户协议 row opens the agreement.
    @Test
    public void memberRowOpensAgreement() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.cl_member);
        ((ViewGroup) shownFragment(main).getView()).getChildAt(0).performClick();
        PrivacyActivity privacy = launch(PrivacyActivity.class, next(main, PrivacyActivity.class));
        assertEquals("用户协议", text(privacy, R.id.tv_title));
        // Only the start of the agreement text is checked.
        assertTrue(text(privacy, R.id.tv_user_agreement).startsWith("本协议为您与"));
        assertBackCloses(privacy);
    }

    // A request to a server that is down, or one that answers with an error page, shows the
    // error in a toast and ends the loading; nothing crashes, and 联系 waits for the detail.
    @Test
    public void failedRequestShowsToast() throws Exception {
        // Nothing listens on port 1, so the connection is refused at once.
        HuLianWangActivity activity = launch(HuLianWangActivity.class,
                new Intent().putExtra("id", "http://m.freekeer.com:1/api/v2/freekeers/demands/1001"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows e.toString(), so it begins with the exception class.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
        // Failure still closes the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.tv_lianxi);
        // 联系 starts nothing while no detail has arrived.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Id 9999 is answered with an error page rather than a demand.
        launch(HuLianWangActivity.class, new Intent().putExtra("id", "http://m.freekeer.com/api/v2/freekeers/demands/9999"));
        // Two toasts in all: the refused connection and the error page that could not be parsed.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * setClass points the intent at the given class, so intents taken from next() can be launched.
     * A null intent leaves Robolectric's default. setup() drives create, start, resume and
     * visible.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 20 ms of the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for an OkHttp answer, running what its callback posted to the UI thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms sleep, about five seconds of real time, before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more, so a timeout fails here with the condition still false.
        assertTrue(done.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so posted work and fragment transactions run.
        idle();
    }

    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // A row has a holder only once the adapter has items and the list has been laid out, which
        // for network lists means after the reply.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void drag(View refreshLayout, float fromY, float toY) {
        // A down at fromY and an up at toY 10 ms later, with no move events in between. fromY
        // above toY is a pull up, and the reverse is a pull down, in pixels at a fixed x of 50.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, toY, 0));
        // Lets the refresh layout run its posted work before the caller checks.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Removes the intent from the queue. If nothing was started it is null, and the next line
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shownFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Tabs are hidden and shown rather than replaced, so the first fragment not hidden is
            // the current tab; null if every one is hidden.
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static void assertShown(MainActivity main, int tab) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The tab index counts fragments in the order the manager holds them.
        assertEquals(fragments.get(tab), shownFragment(main));
    }

    private static void assertBackCloses(Activity activity) {
        click(activity, R.id.iv_back);
        // The back icon must finish the screen.
        assertTrue(activity.isFinishing());
    }

    private static void assertSignUpConfirmCloses(Activity activity) {
        click(activity, R.id.tv_yuyue);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A visible icon shows that the sign-up dialog set one.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_icon).getVisibility());
        // The screen stays open while the dialog is up.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm both closes the dialog and finishes the screen behind it.
        assertTrue(activity.isFinishing());
    }
}
