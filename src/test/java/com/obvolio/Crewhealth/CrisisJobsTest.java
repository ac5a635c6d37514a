/*
 * Drives the PCR-result form, the crisis-report form, the report history, the disposal-note screen
 * and the report service end to end under Robolectric. Each test checks what the screens show and
 * what the test API server recorded. Each test signs in through the base class (loginAs or
 * newUser) and reaches a screen through a Me-tab entry with open. It fills fields with choose,
 * type and click, then waits on the server's state, the local DAO tables or the queued preferences
 * string. Offline behaviour is switched with setOnline: rows saved offline keep report_status 0
 * until they reach the server. The server field is static and used by later tests, so a test that
 * stops it starts it again on the same port.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.crisis.CrisisActivity;
import com.obvolio.Crewhealth.activity.crisis.CrisisHistoryActivity;
import com.obvolio.Crewhealth.activity.virus.ShowVirusActivity;
import com.obvolio.Crewhealth.activity.virus.VirusActivity;
import com.obvolio.Crewhealth.activity.virus.VirusDisposeActivity;
import com.obvolio.Crewhealth.activity.virus.VirusHistoryActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.DetectionTb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.model.NativeDataManager;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.server.ReportService;
import com.obvolio.Crewhealth.utils.DateUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PCR results, crisis reports and their notes, and the background re-send (ReportService / ReportTask), as the Me tab's roles reach them. */
public class CrisisJobsTest extends AppTestBase {
    /**
     * Accounts for loginAs. ROLE2 and ROLE4 are paired with the PCR entry ll_IsCaptain01 and ROLE3
     * with the history entry ll_IsCaptain03, so each must belong to a role that is shown that
     * entry.
     */
    private static final String ROLE2 = "13900000002", ROLE3 = "13900000003", ROLE4 = "13900000004";

    @Test
    public void pcrResultIsSentAndListedInTheHistory() {
        // The ship comes first because the crew-member field refuses to open until a ship is
        // chosen, as the next test checks.
        CrisisActivity form = open(loginAs(ROLE2), R.id.ll_IsCaptain01, CrisisActivity.class);
        choose(form.findViewById(R.id.text_ship_crisis), "东方明珠号");
        choose(form.findViewById(R.id.text_seamen_crisis), "陈杰");
        // null takes the date the picker already shows; the chosen text is read back on the next
        // line so the history row can be matched against it.
        choose(form.findViewById(R.id.text_time_crisis), null);
        String day = ((TextView) form.findViewById(R.id.text_time_crisis)).getText().toString();
        click(form.findViewById(R.id.img_positive_crisis));
        click(form.findViewById(R.id.img_commit_crisis));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));   // positive needs a confirmation
        // peek leaves the started intent in place, so next() can still take it and build the
        // history screen.
        waitFor("the history", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("上传成功", toast());
        JsonObject sent = last("acids");
        // The row the server stored last carries the id it holds for the picked crew member, and
        // acid_rst 2 for the positive button; the history later shows that result as its label.
        assertEquals(512, sent.get("ship_user_id").getAsInt());
        assertEquals(2, sent.get("acid_rst").getAsInt());
        CrisisHistoryActivity history = next(form, CrisisHistoryActivity.class);
        waitFor("the results", () -> visibleTexts(history).contains("陈杰"));
        assertTrue(visibleTexts(history).containsAll(Arrays.asList("东方明珠号", day, "阳性")));

        // the cleared form asks again for the result, and another ship asks again for the crew member
        choose(form.findViewById(R.id.text_ship_crisis), "东方明珠号");
        choose(form.findViewById(R.id.text_seamen_crisis), "陈杰");
        choose(form.findViewById(R.id.text_time_crisis), null);
        // The ship and crew member are chosen again but no result is, so the commit stops on the
        // result check first.
        click(form.findViewById(R.id.img_commit_crisis));
        assertEquals("请选择核酸结果", toast());
        // A different ship drops the crew member chosen before, so even with the negative result
        // picked the commit now stops on the crew-member check.
        choose(form.findViewById(R.id.text_ship_crisis), "海上丝路号");
        click(form.findViewById(R.id.img_negative_crisis));
        click(form.findViewById(R.id.img_commit_crisis));
        assertEquals("请选择船员名字", toast());
    }

    @Test
    public void pcrFormAsksForTheShipBeforeAnythingElse() {
        CrisisActivity form = open(loginAs(ROLE4), R.id.ll_IsCaptain01, CrisisActivity.class);
        // With nothing chosen, the ship check comes before every other check on commit.
        click(form.findViewById(R.id.img_commit_crisis));
        assertEquals("请选择船舶名称", toast());
        click(form.findViewById(R.id.text_seamen_crisis));
        assertEquals("请先选择船舶", toast());
    }

    @Test
    public void crisisReportIsSubmittedListedShownAndTheHotlineDialled() {
        // Granted up front so the hotline button on the history screen can start an ACTION_CALL
        // intent that the test reads back.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        VirusActivity form = open(newUser(), R.id.ll_IsCaptain04, VirusActivity.class);
        // The nanoTime suffix keeps the title unique on the server that the tests share, so find
        // by title returns only this test's row.
        String title = "争执事件" + System.nanoTime();
        fillReport(form, title);
        click(form.findViewById(R.id.submit_btn));
        // The notify dialog shows only after the send, so once it is up the server's state already
        // holds the report.
        waitFor("the notify dialog", () -> ShadowDialog.getLatestDialog() instanceof com.obvolio.Crewhealth.wight.TwoButtonDialog);
        JsonObject sent = find("cisds", "cisd_title", title);
        assertEquals(2, sent.get("cisd_scope").getAsInt());
        assertEquals(1, sent.get("cisd_deptid").getAsInt());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));   // notify the group now
        VirusHistoryActivity history = next(form, VirusHistoryActivity.class);
        // The history screen opens its own hotline dialog; its call button starts the dial intent
        // checked below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        Intent dial = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // The dialog is dismissed so the list under it can be read.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor("the report in the history", () -> visibleTexts(history).contains(title));
        // Rows the server holds are marked with the reported label; queued rows get not_reported
        // instead, as the offline test checks.
        assertTrue(visibleTexts(history).contains(history.getString(R.string.reported)));
        ShowVirusActivity shown = openRow(history, title, ShowVirusActivity.class);
        assertTrue(visibleTexts(shown).containsAll(Arrays.asList(title, "两名船员争执", "远洋之星")));
        // The scope chosen in fillReport comes back checked on the detail screen.
        assertTrue(((RadioButton) shown.findViewById(R.id.radio_center_show_virus)).isChecked());
    }

    @Test
    public void crisisReportMadeOfflineIsKeptAndSentWhenHistoryIsOpenedOnline() {
        VirusActivity form = open(newUser(), R.id.ll_IsCaptain04, VirusActivity.class);
        String title = "离线事件" + System.nanoTime();
        // The device goes offline after the form is open, so the form loads normally and only the
        // submit goes unsent.
        setOnline(false);
        fillReport(form, title);
        click(form.findViewById(R.id.submit_btn));
        waitFor("the history", () -> shadowOf(form).peekNextStartedActivity() != null);
        // queued() is the preferences string where the form keeps unsent reports; the title
        // appears inside it.
        assertTrue(queued().contains(title));
        VirusHistoryActivity history = next(form, VirusHistoryActivity.class);
        waitFor("the queued report", () -> visibleTexts(history).contains(title));
        assertTrue(visibleTexts(history).contains(history.getString(R.string.not_reported)));
        // Nothing reached the server while offline.
        assertNull(find("cisds", "cisd_title", title));

        setOnline(true);
        // The form's title button opens the history again, now online; that visit sends the queued
        // report before listing.
        click(form.findViewById(R.id.title_right_btn));
        waitFor("the history after the re-send", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertNotNull(find("cisds", "cisd_title", title));
        // The queue string is back to its empty default once every report in it was sent.
        assertEquals("", queued());
    }

    @Test
    public void crisisReportTheServerDoesNotAnswerIsKeptWhileTheDeviceIsOnline() throws Exception {
        VirusActivity form = open(newUser(), R.id.ll_IsCaptain04, VirusActivity.class);
        String title = "断连事件" + System.nanoTime();
        fillReport(form, title);
        // The port is kept so the restarted server answers at the address the app's client already
        // uses.
        int port = server.port();
        // The report must still be queued when the request fails while the device counts as
        // online.
        server.stop();   // the device stays online, but nothing answers
        try {
            click(form.findViewById(R.id.submit_btn));
            waitFor("the history", () -> shadowOf(form).peekNextStartedActivity() != null);
        } finally {
            // The restart sits in finally so later tests get a running server even when waitFor
            // fails here.
            server = ApiServer.start(port, new File("target/tls/server.p12"), "changeit".toCharArray());
        }
        assertTrue(queued().contains(title));
    }

    @Test
    public void offlineHistoryOpensCachedReportsByTheirOwnIds() {
        String title = "缓存事件" + System.nanoTime();
        // The report is made on the server, so its id is the server's.
        int id = newCisd(title);
        MainActivity main = loginAs(ROLE3);
        // The first visit is online and lists the report from the server; the offline visit after
        // it must find the same row in the local cache.
        VirusHistoryActivity online = open(main, R.id.ll_IsCaptain03, VirusHistoryActivity.class);
        waitFor("the report", () -> visibleTexts(online).contains(title));
        setOnline(false);
        VirusHistoryActivity offline = open(main, R.id.ll_IsCaptain03, VirusHistoryActivity.class);
        waitFor("the cached report", () -> visibleTexts(offline).contains(title));
        VirusDisposeActivity dispose = openRow(offline, title, VirusDisposeActivity.class);
        // The ListDTO handed to the disposal screen carries the server id of the report, not an id
        // from the local table.
        assertEquals(id, ((HistoryResult.DataDTO.ListDTO) dispose.getIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void disposalNotesAreListedAndAdded() {
        String title = "处置事件" + System.nanoTime();
        int id = newCisd(title);
        // A note posted straight through the API before the screen opens, so the list has one
        // entry to load.
        ApiManager.getInstance().getApiSercive().addCisdProcess(id, "已联系家属").blockingFirst();
        VirusHistoryActivity history = open(loginAs(ROLE3), R.id.ll_IsCaptain03, VirusHistoryActivity.class);
        waitFor("the report", () -> visibleTexts(history).contains(title));
        VirusDisposeActivity dispose = openRow(history, title, VirusDisposeActivity.class);
        waitFor("the first note", () -> listed(dispose).contains("已联系家属"));
        addNote(dispose, "心理疏导完成");
        waitFor("the new note", () -> listed(dispose).contains("心理疏导完成"));
        assertTrue(ShadowToast.showedToast(dispose.getString(R.string.upload_successfully)));
        assertNotNull(find("cisdProcesses", "cisd_desc", "心理疏导完成"));
        // A note sent online is also kept locally, with report_status 1 for reported.
        assertEquals(1, notes(id).get(0).getReport_status());
    }

    @Test
    public void disposalNoteMadeOfflineIsKeptAndShownWithItsTime() {
        String title = "离线处置" + System.nanoTime();
        int id = newCisd(title);
        VirusHistoryActivity history = open(loginAs(ROLE3), R.id.ll_IsCaptain03, VirusHistoryActivity.class);
        waitFor("the report", () -> visibleTexts(history).contains(title));
        VirusDisposeActivity dispose = openRow(history, title, VirusDisposeActivity.class);
        // Offline only from here, so the screen loads online but the note cannot be sent.
        setOnline(false);
        addNote(dispose, "夜间值守");
        // The note is written to the local table whether or not it was sent; waiting on the row
        // count tells the save finished.
        waitFor("the note saved", () -> notes(id).size() == 1);
        assertTrue(ShadowToast.showedToast(dispose.getString(R.string.save_to_native)));
        VirusDisposeTb note = notes(id).get(0);
        // 0 marks the note as not yet sent to the server.
        assertEquals(0, note.getReport_status());
        // A fresh screen with the same intent has to list the note from the local table, with its
        // time formatted by DateUtil from create_date.
        VirusDisposeActivity again = start(VirusDisposeActivity.class, dispose.getIntent());
        waitFor("the note listed", () -> listed(again).contains("夜间值守"));
        assertTrue(listed(again).contains(DateUtil.getDetailTime(note.getCreate_date())));
    }

    @Test
    public void reportServiceJobsSendTheOfflineRowsOnceAndMarkThemReported() throws Exception {
        String title = "后台事件" + System.nanoTime();
        int cisdId = newCisd(title);
        newUser();   // its setUp starts the report service
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        // The last started intent aimed at ReportService is kept; the service reads the user id
        // from it.
        Intent start = null;
        for (Intent i : shadowOf(app()).getAllStartedServices()) {
            if (ReportService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        assertEquals(userId, start.getIntExtra("userId", 0));
        // Running onStartCommand by hand is what schedules the jobs counted next.
        ReportService service = Robolectric.buildService(ReportService.class, start).create().startCommand(0, 1).get();
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Three pending jobs, each requiring charging and carrying the user id in its extras, are
        // run by hand below.
        assertEquals(3, jobs.size());
        for (JobInfo job : jobs) assertTrue(job.isRequireCharging() && job.getExtras().getInt("userId") == userId);

        // rows kept offline: a test record (no screen writes this table), a crisis report, a note from the screen
        File photo = File.createTempFile("reagent", ".jpg");
        photo.deleteOnExit();
        // A few bytes are written so the test record has a photo file to upload; the server's
        // stored path for it is checked under /files/detail/.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // A unique consumNo lets find pick out this record among rows from other tests.
        String consumNo = "SN" + System.nanoTime();
        NativeDataManager.saveDetectionTb(new DetectionTb(0, userId, "远洋之星号", 501, 0, 1, consumNo, "1", photo.getPath(),
                "2024-05-02", 1, userId, "2024-05-02", 0L, 0, 0, 0, 1, 1, "张伟", "13800000000", "上海", "2024-05-01",
                "天津", "2024-05-09", 1, "", "", 0));
        NativeDataManager.saveCisdDetail(null, new CrisisReportTb(0, userId, title + "补报", "2024-05-02", 0, "船员受伤", 1,
                "远洋之星号", 1, 0));
        // A ListDTO with only an id is enough for the disposal screen to attach its note to that
        // report.
        HistoryResult.DataDTO.ListDTO report = new HistoryResult.DataDTO.ListDTO();
        report.setId(cisdId);
        VirusDisposeActivity dispose = start(VirusDisposeActivity.class,
                new Intent(app(), VirusDisposeActivity.class).putExtra("data", report));
        // The note is saved offline and the device goes back online before any job runs, so the
        // jobs meet three unsent rows, one per table.
        setOnline(false);
        addNote(dispose, "离线处置意见" + cisdId);
        waitFor("the note saved", () -> notes(cisdId).size() == 1);
        setOnline(true);

        // Each job gets parameters built from its own JobInfo; the jobs send in the background, so
        // the wait below polls for the result.
        for (JobInfo job : jobs) service.onStartJob(params(job));
        // Done only when no local row is left with status 0 and every job has left the pending
        // list.
        waitFor("every row sent and marked", () -> unreported() == 0 && scheduler.getAllPendingJobs().isEmpty());
        JsonObject detail = find("covidDetails", "consumNo", consumNo);
        assertTrue(detail.get("consum_pic").getAsString().startsWith("/files/detail/"));
        assertNotNull(find("cisds", "cisd_title", title + "补报"));
        assertNotNull(find("cisdProcesses", "cisd_desc", "离线处置意见" + cisdId));

        // the next run finds nothing to send: a re-sent test record would be answered 5002 and dropped
        service.onStartCommand(start, 0, 2);
        for (JobInfo job : scheduler.getAllPendingJobs()) service.onStartJob(params(job));
        waitFor("the second run", () -> scheduler.getAllPendingJobs().isEmpty());
        // Still one detection row, with status 1, so the second run neither added a row nor reset
        // the flag.
        assertEquals(1, DaoUtilsStore.getInstance().getDetectionDaoUtils().queryAll().size());
        assertEquals(1, DaoUtilsStore.getInstance().getDetectionDaoUtils().queryAll().get(0).getReport_status());
    }

    // ---------------------------------------------------------------- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a Me-tab entry (it must be shown for the user's role) and returns the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> type) {
        View view = main.findViewById(entry);
        // The entry's visibility follows the user's role, so the tap waits until it is shown
        // instead of clicking a hidden view.
        waitFor("the entry of the user's role", () -> view.getVisibility() == View.VISIBLE);
        click(view);
        return next(main, type);
    }

    /** Opens a picker from the field and takes the item (null: the preset date) once the item is offered. */
    private static void choose(View field, String item) {
        // waitFor repeats the whole tap-and-pick, because the picker's items may arrive from the
        // server after the first tap.
        waitFor("the choice " + item, () -> {
            click(field);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            View view = shadowOf(dialog).getView();
            // Only list pickers show a NumberPicker; a date dialog has another view and goes
            // straight to its positive button with the preset date.
            if (view instanceof NumberPicker) {
                String[] items = ((NumberPicker) view).getDisplayedValues();
                // k is -1 when the picker shows no values yet or lacks the item. The dialog is
                // then dismissed and false returned, so the next try opens a fresh dialog.
                int k = items == null ? -1 : Arrays.asList(items).indexOf(item);
                if (k < 0) {
                    dialog.dismiss();
                    return false;
                }
                ((NumberPicker) view).setValue(k);
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main-looper work posted by the button, so the caller reads the field after
            // the choice has been applied.
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        });
    }

    private static void fillReport(VirusActivity form, String title) {
        // Title, overview, the preset occurrence date and the radio_center_virus scope: enough for
        // the form to submit.
        type(form, R.id.event_title_et, title);
        type(form, R.id.event_overview_et, "两名船员争执");
        choose(form.findViewById(R.id.occurrence_tv), null);
        click(form.findViewById(R.id.radio_center_virus));
    }

    private static void addNote(VirusDisposeActivity dispose, String text) {
        type(dispose, R.id.edit_virus_dispose, text);
        click(dispose.findViewById(R.id.title_right_btn));
        // After the note is typed and the title button tapped, this confirmation is what sends or
        // saves the note.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));   // "cannot be modified" confirmation
    }

    /** Taps the history row with this title and returns the screen it opens. */
    private static <T extends Activity> T openRow(Activity history, String title, Class<T> type) {
        RecyclerView list = history.findViewById(R.id.list_view);
        // Only child views the list has attached are searched, so the row must already be on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_title_virus)).getText().toString())) {
                click(row);
                return next(history, type);
            }
        }
        // An AssertionError names the missing title when no shown row matches.
        throw new AssertionError("no row " + title);
    }

    /** The texts of the rows the screen's list shows. */
    private static List<String> listed(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // History rows and note rows use different view ids, so each id is tried and absent
            // ones skipped; one row can add up to three texts.
            for (int id : new int[]{R.id.virus_list_time, R.id.virus_list_body, R.id.item_title_virus}) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null) texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** A crisis report on the server, sent through the app's own API client; returns its id. */
    private static int newCisd(String title) {
        // blockingFirst waits for the server's answer, so the lookup below already finds the new
        // row.
        ApiManager.getInstance().getApiSercive().addCisdDetail(title, "船员情绪低落", 3, "2024-05-01", 1).blockingFirst();
        // The server assigns the id; it is found again by the unique title.
        return find("cisds", "cisd_title", title).get("id").getAsInt();
    }

    private static JsonObject find(String list, String field, String value) {
        // null when the server holds no list by that name yet, as well as when no row matches; the
        // field is compared as a string.
        if (!server.state().has(list)) return null;
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject last(String list) {
        com.google.gson.JsonArray rows = server.state().getAsJsonArray(list);
        // The last appended row; the list must exist and hold at least one row.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static String queued() {
        // The empty default stands for nothing queued.
        return app().getSharedPreferences("SP_WJGYStrInt01", 0).getString("KEY_WJGYStrInt01_DATA", "");
    }

    private static List<VirusDisposeTb> notes(int cisdId) {
        List<VirusDisposeTb> rows = DaoUtilsStore.getInstance().getVirusDisposeDaoUtils().queryAll();
        // The list is filtered in place, so only rows of the given report are left.
        rows.removeIf(r -> r.getCisd_id() != cisdId);
        return rows;
    }

    private static long unreported() {
        DaoUtilsStore store = DaoUtilsStore.getInstance();
        // Rows still at status 0 in the detection, crisis-report and disposal-note tables added
        // together; zero means every offline row was sent and marked.
        return store.getDetectionDaoUtils().queryAll().stream().filter(r -> r.getReport_status() == 0).count()
                + store.getCrisisReportDaoUtils().queryAll().stream().filter(r -> r.getReport_status() == 0).count()
                + store.getVirusDisposeDaoUtils().queryAll().stream().filter(r -> r.getReport_status() == 0).count();
    }

    /** The parameters the system hands a job service for this job (SDK 35's one constructor). */
    private static JobParameters params(JobInfo job) throws Exception {
        // The constructor is found by reflection with its exact parameter types. Only the job id
        // and extras come from the JobInfo; every other argument is null, zero or false.
        return JobParameters.class.getConstructor(android.os.IBinder.class, String.class, int.class,
                android.os.PersistableBundle.class, android.os.Bundle.class, android.content.ClipData.class, int.class,
                boolean.class, boolean.class, boolean.class, android.net.Uri[].class, String[].class, android.net.Network.class)
                .newInstance(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null);
    }
}
