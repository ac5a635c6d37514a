/*
 * Exercises the layers under the screens against real collaborators: DaoUtilsStore's table
 * helpers, the Retrofit response converter, PhoneLoginPresenter talking to the in-process server,
 * the date helpers, MPermission's dispatch to annotated methods and HealthListAdapter's selection
 * highlight. State lives on through the whole run, so each table block first empties its table and
 * the login test registers a fresh phone. Answers that come on background threads are awaited with
 * waitFor, which runs the main looper until a condition holds.
 */
package com.obvolio.Crewhealth;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.adapter.HealthListAdapter;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBeanDao;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.db.utils.CommonDaoUtils;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.network.APISercive;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.CustomConverterFactory;
import com.obvolio.Crewhealth.permission.MPermission;
import com.obvolio.Crewhealth.permission.annotation.OnMPermissionDenied;
import com.obvolio.Crewhealth.permission.annotation.OnMPermissionGranted;
import com.obvolio.Crewhealth.permission.annotation.OnMPermissionNeverAskAgain;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Rules of the data, network and utility layers that the jobs rest on. */
public class CoreRulesTest extends AppTestBase {

    // ---- data layer: DaoUtilsStore on the schema DaoMaster creates, used as the screens use it ----

    @Test
    public void daoUtilsStoreWritesAndReadsRowsAsTheScreensDo() {
        // The store hands out one helper per table, and tables keep their rows across tests in the
        // same run, so each block below clears its table first.
        DaoUtilsStore store = DaoUtilsStore.getInstance();
        // FamilyListActivity: the table is replaced, and its failure path reads one user's rows back
        CommonDaoUtils<FamilyBean> family = store.getFamilyBeanDaoUtils();
        assertTrue(family.deleteAll());
        assertTrue(family.insert(new FamilyBean("p1", "Ann", "mother", "ry_1", "13900000011", 7)));
        assertTrue(family.insert(new FamilyBean("p2", "Bo", "father", "ry_2", "13900000012", 8)));
        assertTrue(family.insert(new FamilyBean("p3", "Cy", "son", "ry_3", "13900000013", 7)));
        // The last constructor argument is the user id: two of the three rows carry 7, and the
        // native SQL clause returns them in insert order, Ann first and Cy's phone second.
        List<FamilyBean> mine = family.queryByNativeSql("where USER_ID = ?", new String[]{"7"});
        assertEquals(2, mine.size());
        assertEquals("Ann", mine.get(0).getUserName());
        assertEquals("13900000013", mine.get(1).getUserPhone());
        assertEquals(3, family.queryAll().size());

        // a keyless table (AddBookListActivity's note edit): update and delete answer false, no crash, row kept
        CommonDaoUtils<NoteBookBean> notes = store.getNoteBookBeanDaoUtils();
        notes.deleteAll();
        // NoteBookBean has no key column, so update and delete have no row to address; the helper
        // reports false instead of throwing, and the stored row keeps its old title although the
        // bean in memory changed.
        NoteBookBean note = new NoteBookBean("2024-05-01", "title", "text", 7);
        assertTrue(notes.insert(note));
        note.setTitle("changed");
        assertFalse(notes.update(note));
        assertFalse(notes.delete(note));
        assertEquals("title", notes.queryAll().get(0).getTitle());

        // HomeFragment.saveHealthTypeBean: delete then insert replaces the row the server sent with its id
        CommonDaoUtils<HealthTypeBean> values = store.getHealthTypeBeanDaoUtils();
        values.deleteAll();
        values.insert(new HealthTypeBean(41L, 2, 7, "120", "2024-05-01"));
        values.insert(new HealthTypeBean(42L, 3, 7, "36.5", "2024-05-01"));
        // Same key 41 with a new value: deleting by key and inserting again leaves one row for key
        // 41 that holds the new value.
        HealthTypeBean again = new HealthTypeBean(41L, 2, 7, "135", "2024-05-01");
        assertTrue(values.delete(again));
        assertTrue(values.insert(again));
        // a row without id cannot be deleted one by one; insert still keeps it
        HealthTypeBean noId = new HealthTypeBean(2, 8, "140", "2024-05-02");
        assertFalse(values.delete(noId));
        assertTrue(values.insert(noId));
        // Only the replaced key-41 row matches user 7 and type 2: key 42 has type 3 and the
        // key-less row has user 8. The table then holds 41, 42 and the key-less row, three in all.
        List<HealthTypeBean> rows = values.queryByQueryBuilder(
                HealthTypeBeanDao.Properties.UserId.eq(7), HealthTypeBeanDao.Properties.TypeId.eq(2));
        assertEquals(1, rows.size());
        assertEquals("135", rows.get(0).getHealthValue());
        assertEquals(3, values.queryAll().size());
    }

    // ---- network layer ----

    @Test
    @SuppressWarnings("unchecked")
    public void responseConverterGivesPresentersDataAsJsonTextAndKeepsErrorCodes() throws Exception {
        // the converter Retrofit picks for APISercive's results, with the factories in ApiManager's order
        Type type = ((ParameterizedType) APISercive.class.getMethod("loginByPwd", RequestBody.class)
                .getGenericReturnType()).getActualTypeArguments()[0];
        // The type is the first type argument of loginByPwd's generic return type. Retrofit asks
        // factories in the order they were added, so CustomConverterFactory answers before Gson;
        // the double cast is needed because responseBodyConverter returns a wildcard converter.
        Converter<ResponseBody, CommonResult<String>> converter = (Converter<ResponseBody, CommonResult<String>>) (Converter<?, ?>)
                new Retrofit.Builder().baseUrl("https://localhost/")
                        .addConverterFactory(CustomConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build()
                        .responseBodyConverter(type, new Annotation[0]);

        // An object under data comes back as its JSON text, which ToolUtil.stringToObject turns
        // into a bean; code 0 is what isSuccess reports as success.
        CommonResult<String> ok = converter.convert(body("{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":12,\"userPhone\":\"13800000001\"}}"));
        assertTrue(ok.isSuccess());
        LoginInfoBean user = ToolUtil.stringToObject(ok.getData(), LoginInfoBean.class);
        assertEquals(12, user.getUserId());
        assertEquals("13800000001", user.getUserPhone());
        // success without data: the presenters' TextUtils.isEmpty(data) check stops there
        assertNull(converter.convert(body("{\"code\":0,\"msg\":\"ok\",\"data\":null}")).getData());

        // A non-zero code does not become an exception: the code, the message and a plain string
        // data all reach the caller unchanged.
        CommonResult<String> error = converter.convert(body("{\"code\":5002,\"msg\":\"已存在\",\"data\":\"13800000001\"}"));
        assertFalse(error.isSuccess());
        assertEquals(5002, error.getRetCode());
        assertEquals("已存在", error.getMsg());
        assertEquals("13800000001", error.getData());
    }

    /**
     * Wraps JSON text as an application/json response body, the input the converter reads.
     */
    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void passwordLoginThroughThePresenterGivesTheUserOrTheServersMessage() {
        String phone = newPhone();
        register(phone, "secret1");
        List<String> calls = new ArrayList<>();
        Object[] lastArg = new Object[1];
        PhoneLoginPresenter presenter = new PhoneLoginPresenter();
        // A dynamic proxy stands in for the view. It records each method name in call order and
        // keeps the first argument of the latest call, or null for a method without arguments;
        // every call returns null.
        presenter.attach((PhoneLoginContract.View) Proxy.newProxyInstance(PhoneLoginContract.View.class.getClassLoader(),
                new Class<?>[]{PhoneLoginContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    lastArg[0] = args == null ? null : args[0];
                    return null;
                }), null);

        // A wrong password for the registered phone: the view is told to show and then dismiss the
        // loading dialog before the failure, and a toast carries the failure text.
        presenter.passwordLogin(loginMap(phone, "wrong12"));
        waitFor("the failed login", () -> calls.contains("passwordLoginFailure"));
        assertEquals("密码错误", toast());
        assertEquals(Arrays.asList("showLoadingDialog", "dismissDialog", "passwordLoginFailure"), calls);

        calls.clear();
        presenter.passwordLogin(loginMap(phone, "secret1"));
        waitFor("the login", () -> calls.contains("passwordLoginSuccess"));
        assertEquals(Arrays.asList("showLoadingDialog", "dismissDialog", "passwordLoginSuccess"), calls);
        // The success callback is the last call, so lastArg holds the user it was given; a
        // positive id and a non-empty RY token show that the server's user came through.
        LoginInfoBean user = (LoginInfoBean) lastArg[0];
        assertEquals(phone, user.getUserPhone());
        assertTrue(user.getUserId() > 0);
        assertFalse(user.getRYToken().isEmpty());
    }

    /** The body LoginActivity.loginByPwd builds. */
    private static Map loginMap(String phone, String password) {
        // Same body that register builds, the password's MD5 prefixed with 0x, then wrapped by
        // ApiManager.getRequestData, whose result the presenter takes.
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("pwd", "0x" + UtilMd5.string2MD5(password));
        return ApiManager.getRequestData(map);
    }

    // ---- utilities ----

    @Test
    public void dateConversionsOfTheReportScreens() throws Exception {
        // picked days (getDetailYmd) parse back to the same day; departure must come before arrival
        long departure = DateUtil.getTimeLong("2024-02-28");
        // A picked day turns into a stamp with getTimeLong and back into the same text with
        // getDetailYmd; an empty text gives 0.
        assertEquals("2024-02-28", DateUtil.getDetailYmd(departure));
        assertTrue(departure < DateUtil.getTimeLong("2024-03-01"));
        assertEquals(0L, (long) DateUtil.getTimeLong(""));
        // calendar reminders: "day 09:00:00" to a stamp; ScanInfoActivity's happen_time is stampToDate's text
        String stamp = DateUtils.dateToStamp("2024-02-29 09:00:00");
        // The stamp is departure plus 33 hours, 24 to the next day and 9 more to 09:00, so
        // dateToStamp and getTimeLong read text in the same zone.
        assertEquals(departure + 33 * 3600_000L, Long.parseLong(stamp));
        assertEquals("2024-02-29 09:00:00", DateUtils.stampToDate(stamp));
        try {
            // dateToStamp needs the time part; a day alone throws ParseException, which the test
            // expects.
            DateUtils.dateToStamp("2024-02-29");
            fail("a day without time must not give a stamp");
        } catch (ParseException expected) {
        }
        // the on-board list's check windows: day shifts across month ends, both ends inside
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Date out = day.parse("2024-02-28");
        // getSomeDay shifts by whole days and rolls over month ends: plus 14 lands in the next
        // month, minus 1 on the day before.
        assertEquals("2024-03-13", day.format(DateUtils.getSomeDay(out, 14)));
        assertEquals("2024-02-27", day.format(DateUtils.getSomeDay(out, -1)));
        Date d7 = DateUtils.getSomeDay(out, 7);
        Date d14 = DateUtils.getSomeDay(out, 14);
        // isEffectiveDate counts both ends of the window as inside; day 15 is one past the end and
        // falls outside.
        assertTrue(DateUtils.isEffectiveDate(d7, d7, d14));
        assertTrue(DateUtils.isEffectiveDate(d14, d7, d14));
        assertFalse(DateUtils.isEffectiveDate(DateUtils.getSomeDay(out, 15), d7, d14));
        // a test record's happen_time, read as a day by the adapter, falls on its day
        assertEquals(d7, day.parse(DateUtils.stampToDate(String.valueOf(d7.getTime() + 5 * 3600_000L))));
        // isBeforeTheTime(now, arrival) holds once now is past arrival (the record is closed)
        assertTrue(DateUtils.isBeforeTheTime(d7, out));
        // isBeforeTheTime(a, b) holds when a is later than b, so swapping the arguments gives
        // false.
        assertFalse(DateUtils.isBeforeTheTime(out, d7));
        // whole days since departure choose the window
        assertEquals(4, DateUtils.getDisDay(out, new Date(DateUtils.getSomeDay(out, 4).getTime() + 23 * 3600_000L)));
    }

    /** A screen that asks for permissions as ReportInfoActivity and ScanInfoActivity do. */
    public static class PermissionTarget extends Activity {
        /**
         * Collects the names of the annotated methods MPermission calls, in call order.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Codes 7, 8 and 9 mark different sets of methods: 7 has all three outcomes, 8 only
         * granted and 9 only denied, so the test can see which method is chosen when one is
         * missing.
         */
        @OnMPermissionGranted(7)
        void granted() {
            calls.add("granted");
        }

        @OnMPermissionDenied(7)
        void denied() {
            calls.add("denied");
        }

        @OnMPermissionNeverAskAgain(7)
        void neverAskAgain() {
            calls.add("never ask again");
        }

        @OnMPermissionGranted(8)
        void granted8() {
            calls.add("granted 8");
        }

        @OnMPermissionDenied(9)
        void denied9() {
            calls.add("denied 9");
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Forwarding the system's result to MPermission is what makes the marked methods run;
            // without it no outcome reaches the list.
            MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Test
    public void mPermissionDispatchesEachOutcomeToTheMethodMarkedForItsCode() {
        PermissionTarget screen = Robolectric.buildActivity(PermissionTarget.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        // Requesting code 7 only asks the system; nothing is dispatched until a result comes back.
        MPermission.with(screen).addRequestCode(7).permissions(camera).request();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(camera, asked.requestedPermissions);
        assertTrue(screen.calls.isEmpty());

        screen.onRequestPermissionsResult(7, camera, new int[]{PERMISSION_GRANTED});
        // A denial while a rationale may still be shown counts as a plain denial; a denial with
        // the rationale turned off counts as never ask again.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.onRequestPermissionsResult(7, camera, new int[]{PERMISSION_DENIED});
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        screen.onRequestPermissionsResult(7, camera, new int[]{PERMISSION_DENIED});
        // no never-ask-again method for code 9: its denied method is called
        screen.onRequestPermissionsResult(9, camera, new int[]{PERMISSION_DENIED});
        // already held: granted at once, nothing asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission already granted, code 8 is answered at once through its granted
        // method and no new request is made, so the last request stays code 7.
        MPermission.with(screen).addRequestCode(8).permissions(camera).request();
        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList("granted", "denied", "never ask again", "denied 9", "granted 8"), screen.calls);
    }

    @Test
    public void healthListAdapterShowsEachTypeAndHighlightsTheSelectedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // as HomeFragment: built empty, filled when the types arrive, a tap selects
        HealthListAdapter adapter = new HealthListAdapter(R.layout.health_list_item, null);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setNewData(new ArrayList<>(Arrays.asList(new HealthTypeListBean(1, "血压", 90, 140, 0, 200, "mmHg"),
                new HealthTypeListBean(2, "体温", 36, 37.3f, 34, 42, "℃"))));
        adapter.setSelectPos(1);
        // Measuring and laying out by hand at a fixed size makes the RecyclerView create and bind
        // its rows, which the checks below read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        String[] names = {"血压", "体温"};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_type_name);
            assertEquals(names[i], name.getText().toString());
            boolean selected = i == 1;
            // Only the selected row gets the #2F7CF6 text color and a visible marker; the other
            // rows keep the 0xFF333333 text and an invisible marker, which still takes its space.
            assertEquals(selected ? Color.parseColor("#2F7CF6") : 0xFF333333, name.getCurrentTextColor());
            assertEquals(selected ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.v_select).getVisibility());
        }
    }
}
