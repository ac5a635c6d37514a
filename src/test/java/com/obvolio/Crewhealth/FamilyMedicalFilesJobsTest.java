/*
 * Drives the home screen's family-contact, medical-check booking and personal-health-file flows
 * under Robolectric against the test API server. openFromHome opens each screen by tapping the
 * bottom-list entry whose label matches a string resource. The tests then fill forms, feed picker
 * results and check both the views and the lists the server keeps. Picking photos goes through
 * answerPicker, which returns images to the screen's pending request and waits for the thread
 * named Luban to end before the flow goes on. Wheel views are turned with synthetic touch events,
 * and list rows come from row, which forces a layout so that the view holder exists.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.family.AddFamilyActivity;
import com.obvolio.Crewhealth.activity.family.FamilyListActivity;
import com.obvolio.Crewhealth.activity.medicalapply.AddMedicalActivity;
import com.obvolio.Crewhealth.activity.medicalapply.MedicalApplyActivity;
import com.obvolio.Crewhealth.activity.personal.AddPersonalFileActivity;
import com.obvolio.Crewhealth.activity.personal.PersonalFilesActivity;
import com.obvolio.Crewhealth.adapter.SelectPhotoAdapter;
import com.obvolio.Crewhealth.bean.BottomListBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import com.obvolio.Crewhealth.fragment.personal.BodyMedicalFragment;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.wight.ShowPhotoDialog;
import com.obvolio.Crewhealth.wight.WheelView;

import io.rong.callkit.RongCallKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FamilyMedicalFilesJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- family contacts

    @Test
    public void familyMemberIsAddedWithPhotoAndCalledByVideo() throws Exception {
        // The relative is a registered account, so the server has an RY user id for that phone,
        // which the video call is checked against.
        String relative = newPhone();
        register(relative, "secret1");
        MainActivity main = newUser();
        FamilyListActivity list = openFromHome(main, R.string.qin_pei_hu, FamilyListActivity.class);
        waitFor("the empty list", () -> visibleTexts(list).contains("暂未添加亲属"));

        click(list.findViewById(R.id.iv_right_info));
        AddFamilyActivity add = next(list, AddFamilyActivity.class);
        Spinner types = add.findViewById(R.id.sp_family_type);
        waitFor("the relation types", () -> types.getAdapter() != null);
        // Position 2 of the relation types loaded from the server. The stored member then has
        // familyId 17 and the row shows the matching relation label.
        types.setSelection(2);
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_phone, relative);
        pickPhoto(add);
        click(add.findViewById(R.id.btn_add));
        // The add screen finishes itself on success; the toast is read only after that.
        waitFor("the add screen to close", add::isFinishing);
        assertEquals("添加成功", toast());

        RecyclerView rows = list.findViewById(R.id.family_list);
        waitFor("the new member", () -> rows.getAdapter().getItemCount() == 1 && visibleTexts(list).contains("王芳"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList(relative, "配偶")));
        JsonObject member = latest("families");
        assertEquals("17", member.get("familyId").getAsString());
        // The picked head photo was uploaded, and the member row holds the server's stored path
        // for it.
        assertTrue(member.get("userPhoto").getAsString().startsWith("/files/family/"));

        // A tap marks the row as selected (view_select shown); the call button calls the selected
        // members.
        click(row(rows, 0));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.view_select).getVisibility());
        click(list.findViewById(R.id.tv_start_call));
        assertEquals(Arrays.asList(ryUserId(relative)), RongCallKit.getLastCallUserIds());
        assertEquals(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, RongCallKit.getLastCallMediaType());
    }

    @Test
    public void addFamilyRefusesAMissingPhotoAndReportsAFailedAddOnItsOwnScreen() throws Exception {
        newUser();
        // Started directly with an empty intent, so no list screen sits behind it.
        RecordingAddFamily add = start(RecordingAddFamily.class, new Intent());
        waitFor("the relation types", () -> ((Spinner) add.findViewById(R.id.sp_family_type)).getAdapter() != null);
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_phone, newPhone());
        // The photo is the first thing checked once name and phone are filled.
        click(add.findViewById(R.id.btn_add));
        assertEquals("请选择头像", toast());

        pickPhoto(add);
        // the account is cancelled meanwhile: the server answers 4001
        ApiManager.getInstance().getApiSercive().deluser(BaseRequestBody.create(ApiManager.getRequestData(new HashMap<>()))).blockingFirst();
        // The server answers 4001 for the cancelled account.
        click(add.findViewById(R.id.btn_add));
        waitFor("the failure", () -> !add.calls.isEmpty());
        // Only the add callback fires; the list-loading failure callback does not.
        assertEquals(Collections.singletonList("addFamilyUserFailure"), add.calls);
        assertEquals("用户不存在，请重新登录", toast());
        // On failure the screen stays open for another try.
        assertFalse(add.isFinishing());
    }

    /** The add screen, noting which of its failure callbacks the presenter calls (both are empty). */
    public static class RecordingAddFamily extends AddFamilyActivity {
        /**
         * Names of the failure callbacks in the order they were called; the test reads it after
         * waitFor sees it non-empty.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void addFamilyUserFailure(CommonResult result) {
            calls.add("addFamilyUserFailure");
        }

        @Override
        public void getFamilyListFailure(CommonResult result) {
            calls.add("getFamilyListFailure");
        }
    }

    // ---------------------------------------------------------------- medical check booking

    @Test
    public void medicalCheckIsBookedOnAFreeSlotOfThePickedDay() {
        MainActivity main = newUser();
        MedicalApplyActivity list = openFromHome(main, R.string.yi_jian_shen, MedicalApplyActivity.class);
        waitFor("the empty list", () -> visibleTexts(list).contains(list.getString(R.string.no_health_data)));
        click(list.findViewById(R.id.iv_right_info));
        AddMedicalActivity add = next(list, AddMedicalActivity.class);
        // Lets the day list load before the date wheel is turned.
        waitForRequests();
        // Two items up lands on the day two days after today. 2 × 86,400,000 ms is two days,
        // formatted by %tF as year-month-day.
        turn(add.findViewById(R.id.date_wheelview), 2);
        String day = ((TextView) add.findViewById(R.id.tv_select_date)).getText().toString();
        assertEquals(String.format("%tF", System.currentTimeMillis() + 2 * 86_400_000L), day);
        // Changing the day loads that day's slots; the free list is read only after they arrive.
        waitForRequests();
        List<Integer> free = freeSlots(day);
        // One item up picks the second free slot, which is free.get(1).
        turn(add.findViewById(R.id.time_wheelview), 1);
        click(add.findViewById(R.id.btn_add));
        waitFor("the add screen to close", add::isFinishing);

        RecyclerView rows = list.findViewById(R.id.medical_list);
        waitFor("the booking", () -> visibleTexts(list).contains(day));
        assertTrue(visibleTexts(list).contains("已预约"));
        // Booking removes exactly the picked slot: free slots [a, b, c] should leave [a, c].
        List<Integer> left = new ArrayList<>(free);
        left.remove(1);
        assertEquals(left, freeSlots(day));
        click(row(rows, 0));
        // A booking not yet checked opens nothing when tapped.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void checkedBookingOpensItsReportPage() {
        MainActivity main = newUser();
        Map<String, Object> past = new HashMap<>();
        // A booking on an earlier date, which the server lists as checked but not uploaded; only
        // that state opens a report page.
        past.put("appDate", "2022-05-02");
        past.put("appTimeId", 1);
        past.put("appoTime", "08:00-09:00");
        ApiManager.getInstance().getApiSercive().addHealth(BaseRequestBody.create(ApiManager.getRequestData(past))).blockingFirst();
        MedicalApplyActivity list = openFromHome(main, R.string.yi_jian_shen, MedicalApplyActivity.class);
        waitFor("the checked booking", () -> visibleTexts(list).contains("已检查未上传"));

        click(row(list.findViewById(R.id.medical_list), 0));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the report URL and the booking's server id as appoId.
        assertTrue(page.getStringExtra("url").endsWith("/h5/health_report"));
        assertEquals(latest("bookings").get("id").getAsInt(), page.getIntExtra("appoId", -1));
    }

    // ---------------------------------------------------------------- personal health files

    @Test
    public void healthFileIsAddedWithPhotosAndShowsInItsTab() throws Exception {
        MainActivity main = newUser();
        PersonalFilesActivity files = openFromHome(main, R.string.ge_ren_dang_an, PersonalFilesActivity.class);
        BodyMedicalFragment exams = tab(files, 0);
        // Tab 0 starts empty, so the new file is the only one shown after the add.
        waitFor("the empty tab", () -> texts(exams.getView()).contains("暂无档案"));
        click(files.findViewById(R.id.iv_right_info));
        AddPersonalFileActivity add = next(files, AddPersonalFileActivity.class);

        type(add, R.id.et_name, "上海海员医院");
        // The date field comes filled in; the same text is expected on the new row.
        String day = ((TextView) add.findViewById(R.id.et_time)).getText().toString();
        click(add.findViewById(R.id.iv_upload));
        answerPicker(add, image("a.png"), image("b.png"), image("c.png"));
        RecyclerView photos = add.findViewById(R.id.select_photo_list);
        waitFor("the picked photos", () -> photos.getAdapter().getItemCount() == 3);
        // The file name of the first photo is kept so the test can confirm it never reached the
        // server after being deleted.
        String dropped = new File(((SelectPhotoAdapter) photos.getAdapter()).getData().get(0)).getName();
        click(row(photos, 0).findViewById(R.id.iv_delete));
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping a remaining thumbnail opens ShowPhotoDialog to preview it.
        click(row(photos, 0).findViewById(R.id.iv_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowPhotoDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(add.findViewById(R.id.btn_add));
        waitFor("the add screen to close", add::isFinishing);
        assertEquals("添加档案成功", toast());

        waitFor("the new file", () -> texts(exams.getView()).containsAll(Arrays.asList("上海海员医院", day)));
        JsonObject file = latest("healthFiles");
        // Only the two photos left after the delete are stored.
        assertEquals(2, file.getAsJsonArray("pics").size());
        assertFalse(file.getAsJsonArray("pics").toString().contains(dropped));
        // The second tab-bar row switches the pager to position 1; that tab must still be empty.
        click(row(files.findViewById(R.id.rv_tab), 1));
        BodyMedicalFragment ecg = tab(files, 1);
        waitFor("the ECG tab", () -> texts(ecg.getView()).contains("暂无档案"));
    }

    @Test
    public void healthFileScreenRefusesAMissingNameOrDate() {
        newUser();
        AddPersonalFileActivity add = start(AddPersonalFileActivity.class, new Intent());
        click(add.findViewById(R.id.btn_add));
        assertEquals("请输入医院名称", toast());
        type(add, R.id.et_name, "上海海员医院");
        ((TextView) add.findViewById(R.id.et_time)).setText("");
        click(add.findViewById(R.id.btn_add));
        assertEquals("请选择体检时间", toast());
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T openFromHome(MainActivity main, int label, Class<T> type) {
        HomeFragment home = null;
        // The last HomeFragment found among the activity's fragments is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        RecyclerView bottom = home.getView().findViewById(R.id.bottom_list);
        List<?> items = ((BaseQuickAdapter<?, ?>) bottom.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // Items are matched on their shown label; the item's index in the adapter is the row
            // position tapped.
            if (((BottomListBean) items.get(i)).getValue().equals(main.getString(label))) {
                click(row(bottom, i));
                return next(main, type);
            }
        }
        throw new AssertionError("no bottom item " + main.getString(label));
    }

    /** The row at position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind the row. Measuring and laying out at the list's current
        // size does, so findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the wheel up by whole items and lets go without a fling. */
    private static void turn(WheelView wheel, int items) {
        // Each item is taken as 40 dp high. At density 1 a turn of 2 starts at the middle plus 80
        // px and moves up to the middle.
        float step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f + items * step, top = y - items * step;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The moves are a second apart and the last two at the same point, so the release speed is
        // near zero and the wheel settles on the item without a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, top, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, top, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, top, 0));
        // Runs the settle work posted on the main looper, so the selected text is current when
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's free slot ids for a day, asked through the app's own client. */
    private static List<Integer> freeSlots(String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("appDate", day);
        CommonResult<String> answer = ApiManager.getInstance().getApiSercive()
                .getHealthTimeList(BaseRequestBody.create(ApiManager.getRequestData(map))).blockingFirst();
        List<Integer> ids = new ArrayList<>();
        // Each slot object's appoTimeid, in the order the server lists them.
        for (JsonElement slot : JsonParser.parseString(answer.getData()).getAsJsonArray()) ids.add(slot.getAsJsonObject().get("appoTimeid").getAsInt());
        return ids;
    }

    /** The tab's fragment, once the pager has made it. */
    private static BodyMedicalFragment tab(PersonalFilesActivity files, int position) {
        ViewPager pager = files.findViewById(R.id.mViewPager);
        // The pager's current item must reach the tab before its fragment is looked for.
        waitFor("tab " + position, () -> pager.getCurrentItem() == position);
        for (Fragment f : files.getSupportFragmentManager().getFragments()) {
            // Each fragment's type argument is its position plus one; a fragment without a view is
            // skipped.
            if (f instanceof BodyMedicalFragment && f.getArguments().getInt("type") == position + 1 && f.getView() != null) return (BodyMedicalFragment) f;
        }
        throw new AssertionError("no tab " + position);
    }

    private static List<String> texts(View view) {
        // Depth-first: the view's own text first, then its children's in order.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static File image(String name) throws IOException {
        // Written to the cache dir under the given name, replacing any earlier file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        return file;
    }

    /** Answers the picker the screen opened with these images, as PictureSelector does, and waits for Luban. */
    private static void answerPicker(Activity screen, File... images) {
        // The request the screen started for a result; answering that intent sends the result to
        // the screen's result handler.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File image : images) {
            LocalMedia media = new LocalMedia();
            media.setPath(image.getPath());
            // The same path is set as both path and Android Q path, so the screen finds the file
            // whichever field it reads.
            media.setAndroidQToPath(image.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The screen's image handling runs on a thread named Luban; once no such thread is alive,
        // the looper is idled to deliver its results.
        waitFor("Luban", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Luban")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A head photo through the sheet's gallery entry. */
    private static void pickPhoto(AddFamilyActivity add) throws IOException {
        // The head area opens a sheet; its gallery entry starts the picker answered below.
        click(add.findViewById(R.id.head_group));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        answerPicker(add, image("head.png"));
    }

    /** The last row the server keeps in that list. */
    private static JsonObject latest(String list) {
        JsonArray rows = server.state().getAsJsonArray(list);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static String ryUserId(String phone) {
        // The RY id is the id RongCallKit is asked to call for that phone; an AssertionError names
        // the phone if no user has it.
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userPhone").getAsString().equals(phone)) return u.getAsJsonObject().get("RYUserId").getAsString();
        }
        throw new AssertionError(phone);
    }
}
