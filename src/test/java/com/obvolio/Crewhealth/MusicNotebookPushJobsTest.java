/*
 * Robolectric tests that drive the music player, the music catalog screens, the notebook, the
 * banner video and the push and chat wiring through the app's own screens and services. Before any
 * music screen starts, mp3Service() builds a real Mp3Service, registers its binder for bindService
 * and registers track lengths with ShadowMediaPlayer. A test then reads the same binder to check
 * what is playing, whether it is paused and where it is. Screens whose rows only appear after a
 * layout pass use layout(), and screens that drop quick repeated taps use xClick(). The push and
 * chat tests assert on entries logged under the "Crewhealth" tag.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.banner.BannerVideoDetailActivity;
import com.obvolio.Crewhealth.activity.book.AddBookListActivity;
import com.obvolio.Crewhealth.activity.book.BookListActivity;
import com.obvolio.Crewhealth.activity.music.EmotionRegulationActivity;
import com.obvolio.Crewhealth.activity.music.MainMusicActivity;
import com.obvolio.Crewhealth.activity.music.MusicActivity;
import com.obvolio.Crewhealth.activity.music.MusicPlayingActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.MusicFeelingCatalog;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import com.obvolio.Crewhealth.inner.IMusic;
import com.obvolio.Crewhealth.push.PushService;
import com.obvolio.Crewhealth.server.CustomPushMessageReceiver;
import com.obvolio.Crewhealth.server.Mp3Service;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.music.UtilsDownMusic;

import cn.jpush.android.api.JPushInterface;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

public class MusicNotebookPushJobsTest extends AppTestBase {

    /**
     * Every shadow lookup and system-service call in these tests goes through this Robolectric
     * application.
     */
    private static final Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A track the server replacement serves: its URL as the music list names it. */
    private static String track(int n) {
        // The base URL comes from a system property, so for n = 2 this yields
        // "<base>/files/static/music-2.mp3". The player assertions compare against it, so it must
        // match the URL the music list hands to the player.
        return System.getProperty("crewhealth.baseUrl") + "/files/static/music-" + n + ".mp3";
    }

    /**
     * Robolectric runs no service for bindService: a real Mp3Service is created and its binder handed
     * to whoever binds it. The player knows the server's two tracks (3 min each), streamed or copied.
     */
    private static IMusic<?> mp3Service() {
        // Building the service through Robolectric runs its create() step, so the player behind
        // the binder exists before onBind hands the binder out.
        Mp3Service service = Robolectric.buildService(Mp3Service.class).create().get();
        IBinder binder = service.onBind(new Intent(app(), Mp3Service.class));
        // After this, a bindService call for Mp3Service anywhere in the app receives this same
        // binder, which is why the tests call mp3Service() before starting any music screen.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), Mp3Service.class), binder);
        // Each track is registered under both its remote URL and its local copy path, because
        // after the copy is downloaded the player switches to the file (see the wrap-around in the
        // first test).
        UtilsDownMusic copies = new UtilsDownMusic(app());
        for (int n = 1; n <= 2; n++) {
            // MediaInfo(180_000, 0) means a 180,000 ms duration and no preparation delay; that
            // duration is what the screens show as "03:00".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track(n)), new ShadowMediaPlayer.MediaInfo(180_000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copies.getLocalPath(track(n))), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        }
        // The binder is returned as the player interface, so tests call play(), state() and
        // getCurrentPosition() on the very object the screens use.
        return (IMusic<?>) binder;
    }

    private static DataSource playing(IMusic<?> player) {
        // The data source is read from the shadow of the service's MediaPlayer, so callers compare
        // it against DataSource.toDataSource of the URL or path they expect.
        return shadowOf(player.getmp()).getDataSource();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** xUtils-injected screens drop a tap that comes within 300 ms (real time) of the last one. */
    private static void xClick(View view) {
        try {
            // 310 ms is just past the 300 ms window. The delay is real time because the debounce
            // reads the wall clock, not the looper clock.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the tap land inside the
            // window and be dropped silently.
            throw new AssertionError(e);
        }
        click(view);
    }

    private static void layout(View view) {
        // Posted adapter updates run first, so the measure below sees the current data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An exact 720x1280 measure and layout make RecyclerView and ListView create their child
        // rows; without it, getChildAt(0) returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    // ---------------------------------------------------------------- relaxation music

    @Test
    public void relaxationMusicPlaysTheServersTracksWithPauseResumeNextPreviousAndSeek() throws Exception {
        // The new user lands on MainActivity. The player must then be bound before the Home tile
        // opens the playing screen.
        MainActivity main = newUser();
        IMusic<?> player = mp3Service();
        HomeFragment home = null;
        // The loop keeps the last HomeFragment found; if none is attached, home stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        click(home.getView().findViewById(R.id.home_xunlian_tab));
        MusicPlayingActivity music = next(main, MusicPlayingActivity.class);
        // Playback starts asynchronously after the screen binds, so the test waits until state()
        // reports playing.
        waitFor("the first track playing", player::state);
        assertEquals(DataSource.toDataSource(track(1)), playing(player));
        assertEquals("海浪轻语", text(music, R.id.tv_mmname));
        // the track is the server's: its copy is fetched in the background
        File copy = new File(new UtilsDownMusic(music).getLocalPath(track(1)));
        waitFor("the local copy", copy::isFile);
        // The downloaded file's bytes equal the body served for that path, which shows the copy
        // came from the same URL.
        assertEquals("ID3 placeholder audio /files/static/music-1.mp3", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));

        // iv_start toggles: the first tap pauses and the second resumes, each checked through
        // state().
        click(music.findViewById(R.id.iv_start));
        assertFalse(player.state());
        click(music.findViewById(R.id.iv_start));
        assertTrue(player.state());
        // The total label is the registered 180,000 ms duration formatted as minutes and seconds.
        assertEquals("03:00", text(music, R.id.tv_summin));

        SeekBar seek = music.findViewById(R.id.music_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        // Only a user drag (fromUser true) followed by onStopTrackingTouch seeks. 90,000 ms is
        // 1:30, so after one more second the position label starts with "01:3".
        drag.onProgressChanged(seek, 90_000, true);
        drag.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.getCurrentPosition() >= 90_000);
        assertTrue(text(music, R.id.tv_nowmin).startsWith("01:3"));

        // "Next" from track 1 goes to track 2 by its remote URL, since no copy of track 2 has been
        // awaited.
        click(music.findViewById(R.id.iv_mnext));
        assertEquals(DataSource.toDataSource(track(2)), playing(player));
        assertEquals("晨光冥想", text(music, R.id.tv_mmname));
        click(music.findViewById(R.id.iv_mnext));   // past the last: back to the first, now from its copy
        // The second "next" wraps to track 1, and because its copy now exists the player opens the
        // local file, not the URL.
        assertEquals(DataSource.toDataSource(copy.getAbsolutePath()), playing(player));
        click(music.findViewById(R.id.iv_up));      // before the first: the last
        assertEquals("晨光冥想", text(music, R.id.tv_mmname));
        assertTrue(player.state());
    }

    @Test
    public void playQueueShowsTheTracksAndPlaysThePickedOneAndNextGoesOnFromIt() {
        MainActivity main = newUser();
        IMusic<?> player = mp3Service();
        // Type 2 is the type the relaxation tile sends (see the tile table in the main-music
        // test), so this opens the same list without going through Home.
        main.startActivity(MusicPlayingActivity.create(main, 2, "放松训练"));
        MusicPlayingActivity music = next(main, MusicPlayingActivity.class);
        waitFor("the first track playing", player::state);

        click(music.findViewById(R.id.playing_playlist));
        // The tag string is spelled exactly as the playing screen registers the fragment; a
        // different spelling would return null.
        DialogFragment queue = (DialogFragment) music.getSupportFragmentManager().findFragmentByTag("playlistframent");
        Dialog dialog = queue.getDialog();
        ListView rows = dialog.findViewById(R.id.lv_play_music);
        // The queue fills asynchronously, so the test waits for an adapter with both tracks.
        waitFor("the queue", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Building row 1 directly checks the 1-based, zero-padded number label ("02.") and the
        // name without scrolling the list.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("02.", ((TextView) second.findViewById(R.id.tv_bian)).getText().toString());
        assertEquals("晨光冥想", ((TextView) second.findViewById(R.id.tv_mname)).getText().toString());

        // Clicking position 1 must both close the dialog and switch the player to track 2.
        rows.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(DataSource.toDataSource(track(2)), playing(player));
        assertEquals("晨光冥想", text(music, R.id.tv_mmname));
        // "next" goes on from the picked track (the last), so it wraps to the first
        click(music.findViewById(R.id.iv_mnext));
        assertEquals("海浪轻语", text(music, R.id.tv_mmname));
    }

    @Test
    public void playerHandlerIsOnTheEventBusItIsMarkedFor() {
        // The binder is registered first so the screen's bind during setup succeeds.
        mp3Service();
        ActivityController<MusicPlayingActivity> screen =
                Robolectric.buildActivity(MusicPlayingActivity.class, MusicPlayingActivity.create(app(), 2, "放松训练")).setup();
        // The check uses the greenrobot EventBus default instance; it must hold the screen after
        // setup and drop it after destroy.
        assertTrue(de.greenrobot.event.EventBus.getDefault().isRegistered(screen.get()));
        screen.destroy();
        assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(screen.get()));
    }

    // ---------------------------------------------------------------- the other music screens

    @Test
    public void mainMusicMirrorsThePlayingTrackAndItsTilesOpenTheirScreens() throws Exception {
        IMusic<?> player = mp3Service();
        // Playback starts before the screen exists, so the screen has to pick up the current track
        // from the service rather than start its own.
        player.play(track(1), "海浪轻语");
        MainMusicActivity screen = start(MainMusicActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("海浪轻语", text(screen, R.id.tv_mmname));
        assertEquals("03:00", text(screen, R.id.tv_summin));
        // This screen debounces taps, so each tap goes through xClick's 310 ms wait.
        xClick(screen.findViewById(R.id.iv_start));
        assertFalse(player.state());
        xClick(screen.findViewById(R.id.iv_start));
        assertTrue(player.state());

        // Each pair is a tile's view id and the "type" extra it must pass to MusicPlayingActivity.
        int[][] tiles = {{R.id.relaxation_training_layout, 2}, {R.id.bedtime_soothing_layout, 3}, {R.id.wake_up_energy_layout, 4},
                {R.id.leave_sad, 51}, {R.id.remove_trouble_tx, 52}, {R.id.overcome_anxiety_tx, 53}, {R.id.relieve_depression_tx, 54}};
        for (int[] tile : tiles) {
            xClick(screen.findViewById(tile[0]));
            // getNextStartedActivity consumes the intent, so each loop pass sees only the intent
            // from its own tap.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(MusicPlayingActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(tile[1], opened.getIntExtra("type", 0));
        }
        xClick(screen.findViewById(R.id.emotion_regulation_layout));
        assertEquals(EmotionRegulationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        xClick(screen.findViewById(R.id.toolbar_right));
        Intent favourites = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), favourites.getComponent().getClassName());
        // The favourites entry uses type -1 together with its own title.
        assertEquals(-1, favourites.getIntExtra("type", 0));
        assertEquals("我的收藏", favourites.getStringExtra("title"));
    }

    @Test
    public void musicListScreenShowsItsEmptyStateOrTheNoNetworkRetry() {
        // With type -1 and no favourites stored, the list shows its title and its empty-state
        // text.
        MusicActivity online = start(MusicActivity.class, MusicActivity.create(app(), -1, "我的收藏"));
        List<String> shown = visibleTexts(online);
        assertTrue(shown.toString(), shown.contains("我的收藏") && shown.contains("等我开花了再来看我吧"));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next screen take its no-network branch: it shows the
        // failure text and a visible retry button.
        shadowOf(cm).setActiveNetworkInfo(null);
        MusicActivity offline = start(MusicActivity.class, MusicActivity.create(app(), -1, "我的收藏"));
        assertTrue(visibleTexts(offline).contains("网络请求失败"));
        assertTrue(offline.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void emotionRegulationListsCatalogsAndOpensThePickedOne() {
        EmotionRegulationActivity screen = start(EmotionRegulationActivity.class, new Intent());
        assertTrue(visibleTexts(screen).contains("情绪调节"));
        // The catalog entry is built in the test and handed straight to the adapter, bypassing the
        // request, so id 7 can be traced into the intent.
        MusicFeelingCatalog calm = new MusicFeelingCatalog();
        calm.id = 7;
        calm.typeName = "舒缓情绪";
        screen.adapter.setList(Arrays.asList(calm));
        RecyclerView rows = screen.findViewById(R.id.base_rv);
        // Without a layout pass, row 0 would not exist for the click.
        layout(rows);
        assertTrue(visibleTexts(screen).contains("舒缓情绪"));
        click(rows.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), opened.getComponent().getClassName());
        // The catalog's id becomes the "type" extra and its name becomes the "title" extra.
        assertEquals(7, opened.getIntExtra("type", 0));
        assertEquals("舒缓情绪", opened.getStringExtra("title"));
    }

    // ---------------------------------------------------------------- notebook

    @Test
    public void notebookListsNotesOfTodayAndOfEarlierDays() {
        // Today's date is formatted with the app's own DateUtil, so the note matches the app's
        // "today" grouping, which is labelled "今天" on screen.
        String today = DateUtil.getDetailYmd(System.currentTimeMillis());
        // Notes are stored before the list opens, so the list loads both of them in onCreate. The
        // older note is shown by its "-03-05" month-day part.
        DaoUtilsStore.getInstance().getNoteBookBeanDaoUtils().insert(new NoteBookBean("2021-03-05", "航行第一天", "风平浪静", 1));
        DaoUtilsStore.getInstance().getNoteBookBeanDaoUtils().insert(new NoteBookBean(today, "今日记事", "按时吃药", 1));
        BookListActivity list = start(BookListActivity.class, new Intent());
        layout(list.findViewById(R.id.book_list));
        List<String> shown = visibleTexts(list);
        // The visible texts are printed on failure, which shows what the list rendered instead.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("-03-05", "航行第一天", "风平浪静", "今天", "今日记事", "按时吃药")));
    }

    @Test
    public void notebookAddsANoteAndKeepsItsEdit() {
        BookListActivity list = start(BookListActivity.class, new Intent());
        click(list.findViewById(R.id.iv_right_info));
        AddBookListActivity add = next(list, AddBookListActivity.class);
        // Saving with an empty title only shows a prompt; the screen stays open.
        click(add.findViewById(R.id.btn_add));
        assertEquals("请输入标题", toast());
        type(add, R.id.et_title, "靠港");
        type(add, R.id.et_content, "补给淡水");
        click(add.findViewById(R.id.btn_add));
        assertEquals("添加成功", toast());
        // A successful add closes the add screen, which returns the test to the list.
        assertTrue(add.isFinishing());

        RecyclerView rows = list.findViewById(R.id.book_list);
        layout(rows);
        // Tapping the new note's row reopens the same form, pre-filled for editing.
        click(rows.getChildAt(0));
        AddBookListActivity edit = next(list, AddBookListActivity.class);
        assertEquals("靠港", text(edit, R.id.et_title));
        type(edit, R.id.et_content, "补给淡水和蔬菜");
        click(edit.findViewById(R.id.btn_add));
        assertEquals("修改成功", toast());

        List<NoteBookBean> kept = DaoUtilsStore.getInstance().getNoteBookBeanDaoUtils().queryAll();
        // A single stored row proves the edit updated the note instead of inserting a second one.
        assertEquals(1, kept.size());
        assertEquals("补给淡水和蔬菜", kept.get(0).getContent());
        // The list is laid out again, so its rows show the edited content.
        layout(rows);
        assertTrue(visibleTexts(list).contains("补给淡水和蔬菜"));
    }

    // ---------------------------------------------------------------- banner video

    @Test
    public void bannerVideoPlaysTheRawVideoItsIdNames() throws Exception {
        BannerVideoDetailActivity screen = start(BannerVideoDetailActivity.class, new Intent().putExtra("title", "健康宣传"));
        VideoView video = screen.findViewById(R.id.video_view);
        // The expected URI is the android.resource form: the package name and the numeric resource
        // id.
        String uri = "android.resource://" + app().getPackageName() + "/2131755008";
        assertEquals(uri, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The id must resolve to a resource of type raw in the app.
        assertEquals("raw", screen.getResources().getResourceTypeName(2131755008));
        try (InputStream in = screen.getContentResolver().openInputStream(Uri.parse(uri))) {
            byte[] head = new byte[8];
            assertEquals(8, in.read(head));
            // Bytes 4 to 7 of an ISO base media (MP4) file hold the "ftyp" box type, so the raw
            // resource is a real video file.
            assertEquals("ftyp", new String(head, 4, 4, StandardCharsets.US_ASCII));
        }
    }

    // ---------------------------------------------------------------- push and chat

    @Test
    public void mainScreenSetsThePushAliasToTheUserIdAndRetriesAMinuteAfter6002() {
        // The next alias call is made to answer 6002. The aliases recorded so far are counted, so
        // only this test's calls are compared.
        JPushInterface.answerNext(6002);
        int before = JPushInterface.getAliases().size();
        newUser();
        String id = "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after login, exactly one alias call with the user id has been made.
        assertEquals(Arrays.asList(id), JPushInterface.getAliases().subList(before, JPushInterface.getAliases().size()));
        // Advancing the looper by 61 s passes the one-minute retry delay, so a second call with
        // the same id appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(Arrays.asList(id, id), JPushInterface.getAliases().subList(before, JPushInterface.getAliases().size()));
    }

    @Test
    public void pushServiceAndReceiverAreDeclaredAndReachedByTheirActions() {
        String pkg = app().getPackageName();
        // The service is resolved by its action and limited to this package, which checks the
        // manifest declaration.
        ResolveInfo service = app().getPackageManager().resolveService(new Intent("cn.jiguang.user.service.action").setPackage(pkg), 0);
        assertEquals(PushService.class.getName(), service.serviceInfo.name);
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(
                new Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(pkg), 0);
        // The first receiver matching MESSAGE_ARRIVED in this package must be the app's own
        // receiver.
        assertEquals(CustomPushMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);

        PushNotificationMessage message = new PushNotificationMessage();
        message.setPushContent("请及时填报");
        // The extras "pushType" and "message" are what the receiver reads; it logs the push
        // content under the app's tag.
        app().sendBroadcast(new Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(pkg).putExtra("pushType", "RONG").putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("rong 融云消息========请及时填报"));
    }

    @Test
    public void chatConnectsWithTheTokenTheServerGaveAtLogin() {
        newUser();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat token from login is read back from SPUtils under the key "RYtoken".
        String token = SPUtils.getInstance().getString("RYtoken");
        // The token must begin with "rytoken_" plus the user id; the token is included in the
        // failure message.
        assertTrue(token, token.startsWith("rytoken_" + UserInfoManager.getInstance().getmUserInfoBean().getUserId() + "_"));
        // The connect-success log line carries the same token, so the connection used the token
        // stored at login.
        assertTrue(logged("rong yun con suc " + token));
    }

    @Test
    public void aMissedVideoCallPostsANoticeThatCallsBack() {
        RongCallSession call = new RongCallSession();
        call.setCallerUserId("ry_42");
        // A disconnect with REMOTE_REJECT posts no notification.
        RongCallKit.getCustomerHandlerListener().onCallDisconnected(call, RongCallCommon.CallDisconnectedReason.REMOTE_REJECT);
        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());

        // REMOTE_CANCEL counts as a missed call: a notification with id 0 is posted.
        RongCallKit.getCustomerHandlerListener().onCallDisconnected(call, RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
        Notification notice = shadowOf(nm).getNotification(0);
        assertNotNull(notice);
        assertEquals("来电提醒", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你有一个未接视频通话邀请", notice.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent holds an intent that starts a single video call back to
        // the caller's id.
        Intent back = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", back.getAction());
        assertEquals("ry_42", back.getStringExtra("targetId"));
    }

    private static boolean logged(String message) {
        // Only exact message matches under the "Crewhealth" tag count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crewhealth")) if (message.equals(item.msg)) return true;
        return false;
    }
}
