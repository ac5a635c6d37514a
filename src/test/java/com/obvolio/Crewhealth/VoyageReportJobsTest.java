/*
 * Drives the captain's voyage, antigen-test and summary flows through the real screens, then
 * checks the rows the test server stores (server.state()) and the data kept on the device through
 * SharedPreferencesUtils. Most tests begin with captainWithVoyage: fileVoyage and fillVoyage fill
 * the report form, and the report list's controller is stored in the voyages field for later
 * steps. keepTests and recordTest record antigen tests with a scanned code and a generated photo,
 * either sent at once or kept while setOnline(false) is in effect. The network is turned back on
 * before the next step that must sync. CalendarProvider is a SQLite-backed calendar in memory, so
 * the reminders the app writes can be queried back.
 */
package com.obvolio.Crewhealth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.detection.ScanInfoActivity;
import com.obvolio.Crewhealth.activity.detection.VirusDetectionActivity;
import com.obvolio.Crewhealth.activity.report.AbordReportListActivity;
import com.obvolio.Crewhealth.activity.report.ReportInfoActivity;
import com.obvolio.Crewhealth.activity.report.SummaryActivity;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;
import com.obvolio.Crewhealth.zxing.android.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import androidx.fragment.app.Fragment;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of a captain (is_captain 1): voyage crew report, antigen test records, offline sync,
 * summary table, upload of the kept voyage before scanning; and the refusal for other roles.
 */
public class VoyageReportJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ voyage report, antigen tests and summary

    @Test
    public void captainFilesAVoyageReportThatIsKeptListedAndRemindedInTheCalendar() {
        // The permissions are granted and the in-memory calendar is registered before the voyage
        // is filed, so the app's reminder inserts land in this provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        captainWithVoyage(false);
        AbordReportListActivity list = voyages.get();

        List<ReportInfoBean> kept = SharedPreferencesUtils.GetAbordinfoReportSPUtils(list);
        assertEquals(1, kept.size());
        // only() requires exactly one route row whose route_id matches the kept voyage; ids are
        // compared as strings.
        JsonObject route = only(server.state().getAsJsonArray("routes"), "route_id", "" + kept.get(0).route_id);
        assertEquals("Tianjin", route.get("arrive_port").getAsString());
        // The arrival date is day(10) because fillVoyage picks today + 10 as the stop time.
        assertEquals(day(10), route.get("arrive_time").getAsString());
        assertEquals(2, route.get("marine_id_one").getAsInt());
        assertEquals(26, route.get("marine_id").getAsInt());
        assertEquals("[\"Zhang San\",\"Li Si\"]", route.get("username").toString());
        // Departure is today - 2, so departure + 1, + 4 and + 7 are days -1, 2 and 5; arrival - 1
        // is day 9; departure + 14 is day 12, after arrival on day 10, so no reminder is made for
        // it. The row shows the port and the crew count label.
        assertTrue(visibleTexts(list).containsAll(asList("Tianjin", "2人")));
        // reminders at 09:00: arrival - 1 day, departure + 1, + 4, + 7 (departure + 14 is after arrival)
        assertEquals(asList(day(-1) + " 09:00", day(2) + " 09:00", day(5) + " 09:00", day(9) + " 09:00"), reminders(list));
    }

    @Test
    public void captainRecordsAnAntigenTestByScanCrewResultAndPhotoAndEditingKeepsItsValues() throws Exception {
        MainActivity main = captainWithVoyage(false);
        // tapTile clears the Home tiles' 2 s debounce, so this tap is not dropped.
        tapTile(main, R.id.ll_homefunction_resultreport);
        // The controller is kept so the list can be paused and resumed, which makes it reload.
        ActivityController<VirusDetectionActivity> tests = open(main, VirusDetectionActivity.class);
        // The test list issues requests on start; they must finish before the add button is used.
        waitForRequests();
        // The test records crew member at index 1 and the result radio two_bar_rb.
        ScanInfoActivity scan = recordTest(tests.get(), "VR9-1001", 1, R.id.two_bar_rb);
        click(scan.findViewById(R.id.title_right_btn));
        // The scan screen closes only after both the record and its photo are sent.
        waitFor("the record and its photo to be sent", scan::isFinishing);
        assertEquals("图片上传成功", toast());

        int routeId = SharedPreferencesUtils.GetAbordinfoReportSPUtils(scan).get(0).route_id;
        JsonObject rec = only(server.state().getAsJsonArray("covid"), "consumNo", "VR9-1001");
        assertEquals("Li Si", rec.get("userName").getAsString());
        assertEquals("S002", rec.get("servicebook_num").getAsString());
        // two_bar_rb is stored as consumResult "2"; the edit below shows that one_bar_rb gives
        // "1".
        assertEquals("2", rec.get("consumResult").getAsString());
        assertEquals("" + routeId, rec.get("route_id").getAsString());
        assertTrue(rec.get("imagePath").getAsString().startsWith("/files/"));
        // Pausing and resuming the list makes it reload, so the new record appears.
        tests.pause().resume();
        // The list shows the reagent code with an "SN" prefix.
        waitFor("the record in the list", () -> visibleTexts(tests.get()).containsAll(asList("Li Si", "SNVR9-1001")));

        // the row opens the record for editing with its values; a changed result keeps id, time and photo
        RecyclerView rows = tests.get().findViewById(R.id.result_list_recycle);
        click(rows.getChildAt(0));
        ScanInfoActivity edit = next(tests.get(), ScanInfoActivity.class);
        assertEquals("Li Si", ((TextView) edit.findViewById(R.id.crew_tv)).getText().toString());
        assertEquals("VR9-1001", ((TextView) edit.findViewById(R.id.number_tv)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.two_bar_rb)).isChecked());
        click(edit.findViewById(R.id.one_bar_rb));
        click(edit.findViewById(R.id.title_right_btn));
        waitFor("the edit to be sent", edit::isFinishing);
        JsonObject after = only(server.state().getAsJsonArray("covid"), "consumNo", "VR9-1001");
        assertEquals("1", after.get("consumResult").getAsString());
        // rec was captured before the edit. Gson compares JsonElements by value, so each listed
        // field must be unchanged by the edit.
        for (String k : new String[]{"id", "happen_time", "userName", "servicebook_num", "imagePath", "route_id"}) {
            assertEquals(k, rec.get(k), after.get(k));
        }
        // a reagent code already used is refused by the server; the screen stays open
        ScanInfoActivity again = recordTest(tests.get(), "VR9-1001", 0, R.id.one_bar_rb);
        click(again.findViewById(R.id.title_right_btn));
        // The refusal arrives asynchronously, so the test waits for the toast instead of asserting
        // it at once.
        waitFor("the refusal", () -> "试剂编码已经存在".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void testsRecordedOfflineAreSentBeforeTheReportScreenOpens() throws Exception {
        MainActivity main = captainWithVoyage(false);
        // From here on, saves are kept on the device instead of being sent.
        setOnline(false);
        // offline the voyage's new arrival port is only kept (the form opens with the cached bureaus)
        tapTile(main, R.id.ll_homefunction_aboardreport);
        AbordReportListActivity voyages = next(main, AbordReportListActivity.class);
        // ibl_tv01 on row 0 opens the existing voyage's form.
        click(((RecyclerView) voyages.findViewById(R.id.srv_list)).getChildAt(0).findViewById(R.id.ibl_tv01));
        ReportInfoActivity form = next(voyages, ReportInfoActivity.class);
        // Offline, the bureau names can only come from the cache filled when the voyage was filed.
        assertTrue(visibleTexts(form).containsAll(asList("中华人民共和国天津海事局", "中华人民共和国南疆海事局")));
        type(form, R.id.et_stopport, "Dalian");
        click(form.findViewById(R.id.title_right_btn));
        // The form closes even though the change was only kept.
        assertTrue(form.isFinishing());
        ActivityController<VirusDetectionActivity> tests = keepTests(main, "VR9-2001", "VR9-2002");
        // Both offline records are in the kept-detection store.
        assertEquals(2, SharedPreferencesUtils.GetSPDetectionTb01SPUtils(tests.get()).size());
        waitFor("the kept records in the list", () -> visibleTexts(tests.get()).containsAll(asList("SNVR9-2001", "SNVR9-2002")));

        setOnline(true);
        while (shadowOf(main).getNextStartedActivity() != null) ;   // what the earlier screens started
        tapTile(main, R.id.ll_homefunction_aboardreport);
        // The report list is started only after the kept data is sent, so the test waits for the
        // start.
        waitFor("the report list to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        AbordReportListActivity list = next(main, AbordReportListActivity.class);
        // An empty store shows that every kept record was sent.
        assertEquals(0, SharedPreferencesUtils.GetSPDetectionTb01SPUtils(list).size());
        int routeId = SharedPreferencesUtils.GetAbordinfoReportSPUtils(list).get(0).route_id;
        // The kept arrival port reached the server for the voyage's route.
        assertEquals("Dalian", only(server.state().getAsJsonArray("routes"), "route_id", "" + routeId).get("arrive_port").getAsString());
        for (String code : new String[]{"VR9-2001", "VR9-2002"}) {
            JsonObject rec = only(server.state().getAsJsonArray("covid"), "consumNo", code);
            assertEquals("" + routeId, rec.get("route_id").getAsString());
            // Each record is linked to the voyage's route, and its photo is uploaded under
            // /files/covid/.
            assertTrue(code, rec.get("imagePath").getAsString().startsWith("/files/covid/"));
        }
        // the voyage's T2 shows them from the server
        click(((RecyclerView) list.findViewById(R.id.srv_list)).getChildAt(0).findViewById(R.id.ibl_tv02));
        // ibl_tv02 on the voyage row opens this test list.
        VirusDetectionActivity onVoyage = next(list, VirusDetectionActivity.class);
        waitFor("the sent records", () -> visibleTexts(onVoyage).containsAll(asList("Zhang San", "Li Si", "SNVR9-2001", "SNVR9-2002")));
    }

    @Test
    public void aPhotoThatCannotBeSentIsKeptForTheNextTapAndTheReportScreenStillOpens() throws Exception {
        MainActivity main = captainWithVoyage(false);
        setOnline(false);
        keepTests(main, "VR9-3001", "VR9-3002");
        // The second kept record's photo file is deleted, so its upload must fail; assertTrue
        // makes sure the delete happened.
        assertTrue(new File(SharedPreferencesUtils.GetSPDetectionTb01SPUtils(main).get(1).getImagePath()).delete());

        setOnline(true);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tapTile(main, R.id.ll_homefunction_aboardreport);
        waitFor("the report list to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The record store is emptied even though one photo failed, and exactly one photo stays in
        // the picture store for the next tap.
        assertEquals(0, SharedPreferencesUtils.GetSPDetectionTb01SPUtils(main).size());
        assertEquals(1, SharedPreferencesUtils.GetSPDetectionTbPicsSPUtils(main).size());
        // OkHttp pools the connection whose body stopped at the missing file; later tests must not get it
        ReflectionHelpers.<OkHttpClient.Builder>getStaticField(ApiManager.class, "mBuilder").build().connectionPool().evictAll();
    }

    @Test
    public void captainFillsAndSubmitsTheSummaryTableThenReadsItFromTheMeTab() {
        MainActivity main = captainWithVoyage(false);
        // ibl_tv03 on the voyage row opens the summary table for that voyage.
        click(((RecyclerView) voyages.get().findViewById(R.id.srv_list)).getChildAt(0).findViewById(R.id.ibl_tv03));
        SummaryActivity table = next(voyages.get(), SummaryActivity.class);
        // The table loads the voyage's crew by request before any input.
        waitForRequests();
        click(table.findViewById(R.id.title_right_btn));
        // With the ship fields empty, submitting only shows the ship-info prompt.
        assertEquals("请完善船舶信息", toast());
        // View ids and values are paired by index.
        int[] ship = {R.id.asCbdlgs, R.id.asCbmc, R.id.asSbm, R.id.asCbsyr, R.id.asCbglgsjlxfs};
        String[] values = {"Ocean Agency", "Star", "IMO9000001", "Star Shipping", "021-5555"};
        for (int i = 0; i < ship.length; i++) type(table, ship[i], values[i]);
        click(table.findViewById(R.id.title_right_btn));
        assertEquals("请完善全部信息", toast());   // the crew rows from the voyage are not completed yet
        RecyclerView crew = table.findViewById(R.id.asRvList);
        for (int i = 0; i < 2; i++) {
            // Each crew row opens its own dialog, whose fields and option buttons fill that crew
            // member's entry.
            click(crew.getChildAt(i).findViewById(R.id.LlIsItem));
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.etIsGj)).setText("CN");
            ((EditText) d.findViewById(R.id.etIsHzhm)).setText("E10" + i);
            // These four option taps set the values the stored user_info shows: result_str 1,
            // shift_change 1 and is_claim 2.
            for (int id : new int[]{R.id.IsHb01, R.id.IsJcjg01, R.id.IsYayqjc02, R.id.IsTv02}) click(d.findViewById(id));
        }
        setOnline(false);   // a failed submit keeps the table and what was entered
        click(table.findViewById(R.id.title_right_btn));
        // DsTv02 confirms the submit dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.DsTv02));
        waitForRequests();
        // With the network off, the submit fails and the table stays open with its input.
        assertFalse(table.isFinishing());
        setOnline(true);
        click(table.findViewById(R.id.title_right_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.DsTv02));
        waitFor("the table to be sent", table::isFinishing);
        int routeId = SharedPreferencesUtils.GetAbordinfoReportSPUtils(table).get(0).route_id;
        // The summary is stored under record_id equal to the voyage's route id.
        JsonObject sum = only(server.state().getAsJsonArray("summaries"), "record_id", "" + routeId);
        assertEquals("IMO9000001", sum.get("IMO").getAsString());
        // Both sides are parsed JSON, so the comparison is structural and the order of keys within
        // each object does not matter.
        assertEquals(JsonParser.parseString("[{\"user_name\":\"Zhang San\",\"nationality\":\"CN\",\"result_str\":1,\"passport_no\":\"E100\",\"shift_change\":1,\"is_claim\":2},"
                + "{\"user_name\":\"Li Si\",\"nationality\":\"CN\",\"result_str\":1,\"passport_no\":\"E101\",\"shift_change\":1,\"is_claim\":2}]"),
                sum.get("user_info"));

        // the Me tab's entry opens the saved table read-only
        click(main.findViewById(R.id.navigation_3));
        // LlCybg on the Me tab opens the saved table for reading.
        click(main.findViewById(R.id.LlCybg));
        SummaryActivity saved = next(main, SummaryActivity.class);
        waitFor("the saved table", () -> visibleTexts(saved).containsAll(asList("Ocean Agency", "021-5555", "Li Si", "E101")));
        // In read-only mode, both the submit and add controls are hidden.
        assertEquals(View.GONE, saved.findViewById(R.id.title_right_btn).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.asTvAdd).getVisibility());
    }

    @Test
    public void meTabUploadsTheVoyageKeptOfflineThenOpensScanningOnItsRoute() {
        // With dropped true, the voyage is only kept, with route_id 0, as the next line checks.
        MainActivity main = captainWithVoyage(true);
        assertEquals(0, SharedPreferencesUtils.GetAbordinfoReportSPUtils(main).get(0).route_id);
        click(main.findViewById(R.id.navigation_3));
        // The captain's entry shows only after the profile loads, so the test waits for it.
        waitFor("the captain's entries", () -> main.findViewById(R.id.ll_IsCaptain02).isShown());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main.findViewById(R.id.ll_IsCaptain02));
        // The scan screen is started only after the kept voyage is uploaded, so the test waits for
        // the start.
        waitFor("the scan screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // After the upload, the kept voyage holds the route id the server gave it.
        int routeId = SharedPreferencesUtils.GetAbordinfoReportSPUtils(main).get(0).route_id;
        assertEquals("Tianjin", only(server.state().getAsJsonArray("routes"), "route_id", "" + routeId).get("arrive_port").getAsString());
        ScanInfoActivity scan = next(main, ScanInfoActivity.class);
        // The route id is passed to the scan screen as a string extra.
        assertEquals("" + routeId, scan.getIntent().getStringExtra("route_id"));
    }

    @Test
    public void otherRolesAreRefusedTheReportTilesAndSeeNoCaptainEntry() {
        String phone = "13900000009";   // role 0 (data.json)
        // An existing account logs in here, not a new captain, so the role checks apply.
        MainActivity main = loginAs(phone);
        for (int tile : new int[]{R.id.ll_homefunction_aboardreport, R.id.ll_homefunction_resultreport}) {
            tapTile(main, tile);
            // Each report tile gives the same refusal toast.
            assertEquals("请使用船舶指定操作人员帐号进入", toast());
        }
        // No screen was started by either tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main.findViewById(R.id.navigation_3));
        waitFor("the profile", () -> main.findViewById(R.id.LlCybg).isShown());
        // The profile loads, but the captain entry stays hidden.
        assertFalse(main.findViewById(R.id.ll_IsCaptain02).isShown());
    }

    @Test
    public void theOpenVoyageIsEditedInPlaceAndNoSecondOneStartsBeforeItEnds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        captainWithVoyage(false);
        AbordReportListActivity list = voyages.get();
        // The reminders are snapshotted so the final check can show they were replaced, not added
        // to.
        List<String> reminders = reminders(list);
        int routeId = SharedPreferencesUtils.GetAbordinfoReportSPUtils(list).get(0).route_id;
        // A second voyage form opens from the list, with the previous voyage's crew filled in.
        ReportInfoActivity second = fillVoyage(list);   // the crew of the last voyage comes filled in
        assertEquals(2, ((RecyclerView) second.findViewById(R.id.rv_crewlist)).getAdapter().getItemCount());
        click(second.findViewById(R.id.title_right_btn));
        // Saving while the first voyage is still open is refused; the form stays open and no
        // second voyage is kept.
        assertEquals("当前记录未完结", toast());
        assertFalse(second.isFinishing());
        assertEquals(1, SharedPreferencesUtils.GetAbordinfoReportSPUtils(list).size());

        click(((RecyclerView) list.findViewById(R.id.srv_list)).getChildAt(0).findViewById(R.id.ibl_tv01));
        ReportInfoActivity form = next(list, ReportInfoActivity.class);
        waitForRequests();
        assertTrue(visibleTexts(form).containsAll(asList("Shanghai", "中华人民共和国天津海事局", "中华人民共和国南疆海事局", "Zhang San")));
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rv_crewlist)).getAdapter().getItemCount());
        // When an existing voyage is edited, its start port is locked.
        assertFalse(form.findViewById(R.id.et_startport).isEnabled());
        click(form.findViewById(R.id.marine_two_tv));   // the level-2 choices of 天津, each once
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The level-2 choices under the picked level-1 bureau are listed, with no repeats.
        assertEquals(asList("中华人民共和国新港海事局", "中华人民共和国南疆海事局"),
                asList(find(d.getWindow().getDecorView(), NumberPicker.class).getDisplayedValues()));
        // Index 0 picks the first choice, which changes the stored marine_id from 26 at filing to
        // 25.
        find(d.getWindow().getDecorView(), NumberPicker.class).setValue(0);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        type(form, R.id.et_stopport, "Qingdao");
        click(form.findViewById(R.id.title_right_btn));
        waitFor("the change to be sent", form::isFinishing);
        JsonObject route = only(server.state().getAsJsonArray("routes"), "route_id", "" + routeId);
        assertEquals("Qingdao", route.get("arrive_port").getAsString());
        assertEquals(25, route.get("marine_id").getAsInt());
        // The same route was updated in place; its kept route id is unchanged.
        assertEquals(routeId, SharedPreferencesUtils.GetAbordinfoReportSPUtils(list).get(0).route_id);
        assertEquals(reminders, reminders(list));   // the old reminders are replaced, not doubled
    }

    // ------------------------------------------------------------------ helpers

    private ActivityController<AbordReportListActivity> voyages;

    /**
     * A new captain who has filed a voyage (Shanghai, 2 days ago, to Tianjin in 10 days) from the Home
     * tile; with dropped, the network drops just before the save, so the voyage is only kept.
     */
    private MainActivity captainWithVoyage(boolean dropped) {
        // newUser gives a fresh account that has the captain role this class relies on.
        MainActivity main = newUser();
        tapTile(main, R.id.ll_homefunction_aboardreport);
        // The controller is stored in the voyages field, which some tests read after this returns.
        voyages = open(main, AbordReportListActivity.class);
        fileVoyage(voyages.get(), dropped);
        // Pausing and resuming reloads the list, so the filed voyage's row exists.
        voyages.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Offline, from the Home tile: records a test for each code, crew member 0, 1, ... in turn, each kept on the device. */
    private ActivityController<VirusDetectionActivity> keepTests(MainActivity main, String... codes) throws Exception {
        tapTile(main, R.id.ll_homefunction_resultreport);
        ActivityController<VirusDetectionActivity> tests = open(main, VirusDetectionActivity.class);
        // The crew index equals the code's position, so the first code goes to crew 0, the second
        // to crew 1, and so on.
        for (int crew = 0; crew < codes.length; crew++) {
            ScanInfoActivity scan = recordTest(tests.get(), codes[crew], crew, R.id.one_bar_rb);
            click(scan.findViewById(R.id.title_right_btn));
            // The scan screen closes once the record is kept; the list is then reloaded for the
            // next one.
            waitFor("the record to be kept", scan::isFinishing);
            tests.pause().resume();
        }
        return tests;
    }

    /** From the test list: opens the scan screen, scans the code, picks crew member and result, adds a photo. */
    private ScanInfoActivity recordTest(Activity list, String code, int crew, int resultId) throws Exception {
        // The camera permission lets the scan button start the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(list.findViewById(R.id.add_img));
        ScanInfoActivity scan = next(list, ScanInfoActivity.class);
        click(scan.findViewById(R.id.scan_img_tv));
        // The scan starts CaptureActivity for a result; the test answers it itself.
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The code is padded with spaces; the stored and shown codes are the unpadded ones, as the
        // other tests' lookups show.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result_content", " " + code + " "));
        pick(scan, R.id.crew_tv, crew);
        click(scan.findViewById(resultId));
        // qrCode_img opens the photo source dialog, and tv_gallery starts the picker for a result.
        click(scan.findViewById(R.id.qrCode_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        Intent gallery = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The photo is written to the cache directory under the code's name, so each record has
        // its own file.
        File photo = new File(scan.getCacheDir(), code + ".jpg");
        BufferedImage noise = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        // Random noise seeded with 1 barely compresses as JPEG, so a 400x400 image stays large,
        // and the same pixels are produced on every run.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) noise.setRGB(x, y, random.nextInt());
        ImageIO.write(noise, "jpg", photo);   // > 100 KB, so Luban compresses it
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The media is marked as already compressed, with its compress path pointing at the same
        // file.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // PictureSelector.putIntentResult packs the one-item list into the result intent the
        // screen reads.
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Compression runs on a thread named "Luban"; the test waits until no such thread remains.
        waitFor("the photo to be compressed", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Luban")));
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /**
     * A tap on a Home report tile, two seconds after the last: the tiles share their own 2 s window
     * (HomeFragment.mLastClickTime, on the wall clock), which is cleared as click() clears the others.
     */
    private static void tapTile(MainActivity main, int tile) {
        // mLastClickTime is reset on every attached HomeFragment, so the debounce window is always
        // open for this tap.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ReflectionHelpers.setField(f, "mLastClickTime", 0L);
        }
        click(main.findViewById(tile));
    }

    /** Fills and saves a new voyage report from the report list; bureaus 天津 / 南疆, two crew members. */
    private static ReportInfoActivity fileVoyage(Activity list, boolean dropped) {
        // The form closes only once the save is done; with dropped, the network is off just for
        // that save and is turned back on afterwards.
        ReportInfoActivity form = fillVoyage(list);
        addCrew(form, "Zhang San", "S001");
        addCrew(form, "Li Si", "S002");
        if (dropped) setOnline(false);
        click(form.findViewById(R.id.title_right_btn));
        waitFor("the report to be sent", form::isFinishing);
        if (dropped) setOnline(true);
        return form;
    }

    private static ReportInfoActivity fillVoyage(Activity list) {
        // add_img on the list opens a new voyage form.
        click(list.findViewById(R.id.add_img));
        ReportInfoActivity form = next(list, ReportInfoActivity.class);
        // The form loads the bureau lists by request before the pickers can be used.
        waitForRequests();
        type(form, R.id.et_startport, "Shanghai");
        type(form, R.id.et_stopport, "Tianjin");
        // Departure is set to today - 2 and arrival to today + 10; the reminder dates derive from
        // these.
        pickDay(form, R.id.tv_starttime, -2);
        pickDay(form, R.id.tv_stoptime, 10);
        click(form.findViewById(R.id.marine_two_tv));
        // Opening the level-2 picker before level 1 only gives a prompt.
        assertEquals("请先选择一级海事局", toast());   // level 2 only after level 1
        // Index 1 is picked at both levels.
        pick(form, R.id.marine_one_tv, 1);
        pick(form, R.id.marine_two_tv, 1);
        return form;
    }

    private static void addCrew(Activity form, String name, String code) {
        click(form.findViewById(R.id.tv_addcrew));
        // Each added crew member has its own dialog; the confirm button adds one row to the form's
        // crew list.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextName)).setText(name);
        ((EditText) d.findViewById(R.id.editTextNum)).setText(code);
        click(d.findViewById(R.id.tv_addcrew_confirm));
    }

    /** Opens an options picker by its view and chooses the entry at index. */
    private static void pick(Activity activity, int viewId, int index) {
        click(activity.findViewById(viewId));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is the first NumberPicker under the dialog's decor view; setting its value
        // and pressing positive selects that index.
        find(d.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens a date picker by its view and chooses today plus the given days. */
    private static void pickDay(Activity activity, int viewId, int days) {
        click(activity.findViewById(viewId));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, for example Jan 30 + 10 becomes Feb 9.
        // Calendar and DatePicker both count months from 0, so the fields pass through unchanged.
        c.add(Calendar.DATE, days);
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Start times of the app's reminder events in the calendar provider. */
    private static List<String> reminders(Activity activity) {
        List<String> events = new ArrayList<>();
        // Only events titled "船员健康在线" are selected, sorted by start time, so the list is in date
        // order.
        try (Cursor c = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART}, CalendarContract.Events.TITLE + " = ?", new String[]{"船员健康在线"},
                CalendarContract.Events.DTSTART)) {
            while (c.moveToNext()) events.add(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(c.getLong(0)));
        }
        return events;
    }

    private static String day(int days) {
        // Today shifted by whole days and formatted as yyyy-MM-dd; for example, day(-1) is
        // yesterday's date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** Starts the activity that the given one asked for last and keeps its controller (to pause/resume it). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // The next started intent is consumed. A missing intent, or one for another class, fails
        // the test with the intent that was found.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first in child order and returns the root itself if it matches; it
        // returns null when nothing matches.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject only(JsonArray rows, String key, String value) {
        // Every row is compared on key as a string. Two matches throw, and no match throws with
        // all rows listed.
        JsonObject hit = null;
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                if (hit != null) throw new AssertionError("two rows with " + key + " " + value);
                hit = e.getAsJsonObject();
            }
        }
        if (hit == null) throw new AssertionError("no row with " + key + " " + value + " in " + rows);
        return hit;
    }

    /** The device's calendar provider, in memory: the tables and columns CalendarContract names. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * The in-memory database exists only once onCreate has run, and is discarded with the
         * provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null to create() makes an in-memory SQLite database.
            db = SQLiteDatabase.create(null);
            // The table and column names are the CalendarContract strings; the columns are
            // untyped, as SQLite allows.
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName,"
                    + " visible, calendar_color, calendar_access_level, sync_events, calendar_timezone, ownerAccount, canOrganizerRespond)");
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, title, description, calendar_id, dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI, which lets the app read the event id
            // from the returned URI.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }
}
