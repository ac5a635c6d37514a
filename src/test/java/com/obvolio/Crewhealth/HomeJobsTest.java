/*
 * Drives the home tab of MainActivity under Robolectric against the `server` of AppTestBase. Each
 * test creates a user with newUser, waits on asynchronous work with waitFor, then checks views,
 * started intents, toasts, log lines and the local database cache. Update-check tests set the
 * advertised version before the activity starts, and the @After method puts it back to the app's
 * own version. Helpers find the HomeFragment, the update popup, banner pages and list items, and
 * turn the line chart into strings of its y values and limit lines so they compare with
 * assertEquals.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.banner.BannerImgDetailActivity;
import com.obvolio.Crewhealth.activity.family.FamilyListActivity;
import com.obvolio.Crewhealth.activity.medicalapply.MedicalApplyActivity;
import com.obvolio.Crewhealth.activity.personal.PersonalFilesActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.BannerBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBeanDao;
import com.obvolio.Crewhealth.bean.db.SchoolListBeanDb;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Home tab jobs: update check, banners, schools, info pages, health chart, online doctor. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test, so a test that raised the advertised version to 147 or 150 leaves the
     * next one facing version 146 with a path ending in .apk; the app reports 146 itself, as the
     * "146 - 146" log in sameVersionShowsNoPopup shows.
     */
    @After
    public void announceOwnVersion() {
        server.setAppVersion(146, false, "/files/static/crewhealth-1.4.6.apk");
    }

    // ------------------------------------------------------------------ update check

    @Test
    public void newerVersionOffersUpdateAndConfirmDownloadsAndInstallsTheApk() throws Exception {
        // 147 is above the installed 146 and the forced flag is false, so the popup offers both
        // buttons.
        server.setAppVersion(147, false);
        MainActivity main = newUser();
        View popup = updatePopup();
        assertEquals("1.4.6 正式版：修复已知问题，优化使用体验。", text(popup, R.id.txt_content));
        assertTrue(popup.findViewById(R.id.btn_cancel).isShown());

        click(popup.findViewById(R.id.btn_ok));
        // The download completes asynchronously, so the installer intent is polled for rather than
        // read at once.
        waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a FileProvider content URI under the "download" path, with the
        // Chinese file name percent-encoded by Uri.encode, as the installer cannot read the app's
        // private files directly.
        assertEquals("content://com.obvolio.Crewhealth.fileprovider/download/" + Uri.encode("船员健康.apk"), install.getData().toString());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "船员健康.apk");
        // An apk is a zip archive, whose first byte is 'P', so this shows real downloaded bytes
        // landed in the file rather than an empty one.
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
    }

    @Test
    public void forcedUpdateHasNoCancelButton() {
        // With the forced flag true the cancel button is GONE, not merely invisible, so the only
        // way out of the popup is the download.
        server.setAppVersion(150, true);
        newUser();
        View popup = updatePopup();
        assertEquals(View.GONE, popup.findViewById(R.id.btn_cancel).getVisibility());
        assertTrue(popup.findViewById(R.id.btn_ok).isShown());
    }

    @Test
    public void downloadAddressWithoutApkIsRefused() {
        // The path does not name an .apk file; confirming gives a toast and no installer intent is
        // queued.
        server.setAppVersion(147, false, "/h5/download");
        MainActivity main = newUser();
        click(updatePopup().findViewById(R.id.btn_ok));
        assertEquals("不是有效的安装包", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoPopup() {
        newUser();
        // Waiting for this log proves the version comparison already ran, so the null popup
        // checked next is not just a check still in flight.
        waitFor("the version check", () -> logged("船员版本更新", "146 - 146"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ------------------------------------------------------------------ banners, schools, info pages

    @Test
    public void bannersShowBuiltInAndServerOnesAndOpenTheirPages() {
        MainActivity main = newUser();
        Banner<?, ?> banner = home(main).getView().findViewById(R.id.banner1);
        // The banner's real count excludes the looping banner's extra pages; index 3 is a banner
        // with a jump name.
        waitFor("the server's banners", () -> banner.getRealCount() == 5);
        assertEquals("船员心理健康月", ((BannerBean) banner.getAdapter().getData(3)).getBannerJumpName());

        // Page 0 opens the image detail screen, whose big view returns true for ACTION_DOWN, so it
        // takes the drag gestures that follow.
        click(bannerPage(banner, 0));
        BannerImgDetailActivity detail = next(main, BannerImgDetailActivity.class);
        assertEquals("新冠抗原产品操作卡", text(detail.getWindow().getDecorView(), R.id.tv_common_title));
        View bigView = detail.findViewById(R.id.bigview);
        assertTrue(bigView.isShown());   // it holds the image when it takes a drag
        assertTrue(bigView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        click(bannerPage(banner, 3));
        WebViewActivity web = next(main, WebViewActivity.class);
        // The URL extra is the bare page address; the WebView then loads it with "&token="
        // appended after the existing id parameter.
        assertEquals(server.baseUrl() + "/h5/banner?id=1", web.getIntent().getStringExtra("url"));
        assertTrue(loadedUrl(web), loadedUrl(web).startsWith(server.baseUrl() + "/h5/banner?id=1&token="));

        click(bannerPage(banner, 4));   // isclick 0
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void schoolsShowAreCachedAndOpenTheSchoolPage() {
        MainActivity main = newUser();
        RecyclerView schools = home(main).getView().findViewById(R.id.rv_school);
        waitFor("the schools", () -> schools.getChildCount() == 2);
        assertEquals("上海海员医院", text(schools.getChildAt(0), R.id.tv_sch_name));
        // The schools are written to the local database as they arrive; the offline test later
        // reads these two rows back.
        List<SchoolListBeanDb> cached = DaoUtilsStore.getInstance().getSchoolListBeanDaoUtils().queryAll();
        assertEquals(2, cached.size());
        assertEquals(2, cached.get(1).getSchool_id());
        assertEquals("天津港口医院", cached.get(1).getSchName());

        click(schools.getChildAt(1));
        WebViewActivity web = next(main, WebViewActivity.class);
        assertTrue(loadedUrl(web), loadedUrl(web).startsWith(server.baseUrl() + "/h5/school/detail?token="));
        // Surrounding the id with ampersands matches school 2 exactly, so an id such as 20 or 12
        // would not pass.
        assertTrue(loadedUrl(web), loadedUrl(web).contains("&id=2&"));

        setOnline(false);   // offline the page is asked for with the same query, for the cached copy
        click(schools.getChildAt(1));
        WebViewActivity offline = next(main, WebViewActivity.class);
        assertTrue(loadedUrl(offline), loadedUrl(offline).startsWith(server.baseUrl() + "/h5/school/detail?token="));
    }

    @Test
    public void infoTabsAndBottomItemsOpenTheirPages() {
        MainActivity main = newUser();
        View home = home(main).getView();
        String base = server.baseUrl();
        // tabs and pages are parallel arrays: tab i must open pages[i], so a new tab needs its
        // page at the same index. Each loaded URL is the page path followed by "?token=".
        int[] tabs = {R.id.home_ask_tab, R.id.home_book_tab, R.id.home_phone_tab, R.id.home_peixun_tab, R.id.iv_home_ad, R.id.tv_diver};
        String[] pages = {"/h5/school", "/h5/diary", "/h5/hotline", "/h5/training", "/h5/online_psychology", "/h5/data_source.html"};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(tabs[i]));
            WebViewActivity web = next(main, WebViewActivity.class);
            assertTrue(loadedUrl(web), loadedUrl(web).startsWith(base + pages[i] + "?token="));
        }

        RecyclerView bottom = home.findViewById(R.id.bottom_list);
        click(bottomItem(bottom, 0));   // the antigen-test item has no page
        assertNull(shadowOf(main).getNextStartedActivity());
        click(bottomItem(bottom, 1));
        // Items 1, 2 and 4 open native screens, checked by the class name in the next started
        // intent; item 3 opens a web page.
        assertEquals(MedicalApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(bottomItem(bottom, 2));
        assertEquals(FamilyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(bottomItem(bottom, 3));
        WebViewActivity psych = next(main, WebViewActivity.class);
        assertTrue(loadedUrl(psych), loadedUrl(psych).startsWith(base + "/h5/psych_test?token="));
        click(bottomItem(bottom, 4));
        assertEquals(PersonalFilesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ health chart

    @Test
    public void healthChartDrawsTheFirstTypeAndReloadsForAnotherAndCachesBoth() {
        MainActivity main = newUser();
        View home = home(main).getView();
        RecyclerView types = home.findViewById(R.id.rv_health_list);
        LineChart chart = home.findViewById(R.id.lineChart);
        // The chart is filled only after the type list and the first type's values have loaded, so
        // non-null data marks both as done.
        waitFor("the chart", () -> chart.getData() != null);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("收缩压", text(types.getChildAt(0), R.id.tv_type_name));
        assertEquals("[118.0, 125.0, 131.0]", values(chart));
        // Limit lines are compared in the order added: upper bound 140 first, then 90; the four
        // health types are also cached locally.
        assertEquals("[140.0, 90.0]", limits(chart));
        assertEquals(4, DaoUtilsStore.getInstance().getHealthTypeListBeanDaoUtils().queryAll().size());

        // Tapping the second type stores its id 2 under "health_type" in SPUtils, redraws the
        // chart with its two values and 100/60 limits, and caches two rows for this user and type.
        click(types.getChildAt(1));
        waitFor("the heart rate values", () -> values(chart).equals("[72.0, 80.0]"));
        assertEquals("[100.0, 60.0]", limits(chart));
        assertEquals(2, SPUtils.getInstance().getInt("health_type"));
        assertEquals(2, cachedValues(2).size());

        click(types.getChildAt(0));   // loaded again, the values replace their cached rows
        waitFor("the blood pressure values", () -> values(chart).equals("[118.0, 125.0, 131.0]"));
        // Still three rows after the reload, so loading a type again replaces its cached rows
        // rather than appending three more.
        assertEquals(3, cachedValues(1).size());
    }

    @Test
    public void withoutNetworkTheCachedSchoolsAndChartShow() {
        // The online launch fills the cache; waiting for both chart and schools ensures it is
        // complete before the network goes away.
        MainActivity online = newUser();
        LineChart onlineChart = home(online).getView().findViewById(R.id.lineChart);
        waitFor("the chart", () -> onlineChart.getData() != null);
        RecyclerView onlineSchools = home(online).getView().findViewById(R.id.rv_school);
        waitFor("the schools", () -> onlineSchools.getChildCount() == 2);

        setOnline(false);
        // A fresh MainActivity started offline shows the connection-failure toast and falls back
        // to the cached schools, chart values and four health types.
        MainActivity main = start(MainActivity.class, new Intent());
        View home = home(main).getView();
        RecyclerView schools = home.findViewById(R.id.rv_school);
        LineChart chart = home.findViewById(R.id.lineChart);
        waitFor("the cached schools", () -> schools.getChildCount() == 2);
        assertEquals("连接服务器失败", toast());
        assertEquals("天津港口医院", text(schools.getChildAt(1), R.id.tv_sch_name));
        waitFor("the cached chart", () -> chart.getData() != null);
        assertEquals("[118.0, 125.0, 131.0]", values(chart));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_health_list)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ online doctor

    @Test
    public void onlineDoctorSignsInWithTheUsersIdAndPhone() {
        MainActivity main = newUser();
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        String phone = SPUtils.getInstance().getString("phone");
        click(main.findViewById(R.id.navigation_2));
        // The trailing space after the id keeps, for example, uid 12 from matching a line for uid
        // 123.
        waitFor("the doctor service's answer", () -> logged("Crewhealth", "登录成功回调=uid=" + userId + " "));
        assertTrue(logged("Crewhealth", "userPhone=" + phone));
    }

    // ------------------------------------------------------------------ helpers

    private static HomeFragment home(MainActivity main) {
        // Returns the first attached HomeFragment and fails the test with an AssertionError if
        // none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    private static View updatePopup() {
        // The version check is asynchronous, so wait until Robolectric records a popup for the
        // application before checking that it is showing.
        waitFor("the update popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static String text(View root, int id) {
        // Assumes the view with that id is a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean logged(String tag, String part) {
        // ShadowLog keeps every log call, so this matches the substring anywhere in any message
        // under the tag, not only the latest.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) return true;
        }
        return false;
    }

    private static String loadedUrl(Activity web) {
        // Reads, through the Robolectric shadow, the URL last passed to the screen's WebView with
        // id fWebView.
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.fWebView)).getLastLoadedUrl();
    }

    /** The page of the banner at the given (real) position, brought on screen. */
    private static View bannerPage(Banner<?, ?> banner, int position) {
        banner.setCurrentItem(position + 1, false);   // the looping banner keeps one extra page in front
        // Real position 3, for example, is adapter position 4; the ViewPager2 must settle there
        // before its page can be looked up.
        waitFor("banner page " + position, () -> banner.getViewPager2().getCurrentItem() == position + 1);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // A view holder exists only once the page is laid out, so wait for it rather than read a
        // null.
        waitFor("banner page " + position + " laid out", () -> pages.findViewHolderForAdapterPosition(position + 1) != null);
        return pages.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static View bottomItem(RecyclerView list, int position) {
        // Positions off screen have no bound holder; scrolling first and waiting lets the holder
        // for that position exist.
        list.scrollToPosition(position);
        waitFor("bottom item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        // Only the first data set is read; the y values are listed in entry order.
        for (int i = 0; i < set.getEntryCount(); i++) out.add(set.getEntryForIndex(i).getY());
        return out.toString();
    }

    private static String limits(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) out.add(line.getLimit());
        return out.toString();
    }

    /**
     * Filters the cached rows on both the current user's id and the type id, so rows of other
     * users or types are not counted.
     */
    private static List<HealthTypeBean> cachedValues(int typeId) {
        return DaoUtilsStore.getInstance().getHealthTypeBeanDaoUtils().queryByQueryBuilder(
                HealthTypeBeanDao.Properties.UserId.eq(UserInfoManager.getInstance().getmUserInfoBean().getUserId()),
                HealthTypeBeanDao.Properties.TypeId.eq(typeId));
    }
}
