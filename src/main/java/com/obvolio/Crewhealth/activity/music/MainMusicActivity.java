/*
 * Main music hub screen that binds to Mp3Service when created. Once connected, it mirrors the
 * current playback on the mini player: title, elapsed and total time, seek bar and play/pause
 * icon. It refreshes that mirror on every resume. Tiles and text labels open MusicPlayingActivity
 * with a fixed id and title, the emotion tile opens EmotionRegulationActivity, and the toolbar
 * text opens MusicActivity for favorites. Dragging the seek bar seeks the service when the touch
 * ends, and destroying the screen unbinds and stops the service.
 */
package com.obvolio.Crewhealth.activity.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.ActivityBase;
import com.obvolio.Crewhealth.bean.MusicFeelingCatalog;
import com.obvolio.Crewhealth.inner.DefaultMyCacheCallback;
import com.obvolio.Crewhealth.inner.IMusic;
import com.obvolio.Crewhealth.server.Mp3Service;
import com.obvolio.Crewhealth.utils.music.GsonTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main_music)
public class MainMusicActivity extends ActivityBase {
    @ViewInject(R.id.bedtime_soothing_layout)
    private RelativeLayout bedtimeSoothingLayout;
    @ViewInject(R.id.wake_up_energy_layout)
    private RelativeLayout wakeUpEnergyLayout;
    @ViewInject(R.id.relaxation_training_layout)
    private RelativeLayout relaxationTrainingLayout;
    @ViewInject(R.id.emotion_regulation_layout)
    private LinearLayout emotionRegulationLayout;
    @ViewInject(R.id.layout_music_play)
    private View layout_music_play;
    @ViewInject(R.id.iv_start)
    private ImageView iv_start;
    @ViewInject(R.id.tv_mmname)
    private TextView tv_mname;
    @ViewInject(R.id.toolbar_right)
    TextView toolbar_right;
    @ViewInject(R.id.tv_nowmin)
    private TextView tv_nowmin;
    @ViewInject(R.id.tv_summin)
    private TextView tv_summin;
    @ViewInject(R.id.music_seekbar)
    private SeekBar music_seekbar;
    @ViewInject(R.id.remove_trouble_tx)
    private TextView reonveTroubleTx;
    @ViewInject(R.id.relieve_depression_tx)
    private TextView relieveDepressionTx;
    @ViewInject(R.id.overcome_anxiety_tx)
    private TextView overcomeAnxietyTx;
    @ViewInject(R.id.leave_sad)
    private TextView leavesed;
    private ArrayList<MusicFeelingCatalog> lists;
    private  String[] catalog;
    private int catalogType[]={1,2,3,4};
    public int pageSize = 20;
    public int pageNum = 100;
    /**
     * Binder from Mp3Service used as the playback controller. It stays null until
     * onServiceConnected runs, which is why resumeState, the play key and onDestroy check it
     * first.
     */
    private IMusic Imusic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mp3service = new Intent(MainMusicActivity.this, Mp3Service.class);
        // BIND_AUTO_CREATE starts the service if needed, but the connection callback arrives
        // later, after onCreate has returned.
        bindService(mp3service, connection, BIND_AUTO_CREATE);
        toolbar_right.setText("我的收藏");
        toolbar_right.setVisibility(View.VISIBLE);
        toolbar_right.setTextColor(Color.parseColor("#333333"));
        initData();
        showToolbarLine(false);
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder implements IMusic, so it is used directly to query and control
            // playback.
            Imusic = (IMusic) service;
            resumeState();//服务连接后同步音乐播放状态
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Last position the user dragged to. Only user-made changes are stored here, so the
     * setProgress calls in resumeState never overwrite it.
     */
    private int musicProgress;
    private void initData() {
        music_seekbar.setOnSeekBarChangeListener(seekBarListener);
        catalog = getResources().getStringArray(R.array.music_catalogs);
    }
    /*
 * 拖动进度条改变音乐进度*/
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking waits until the finger lifts, so a drag causes one seek rather than one per
            // progress step. The elapsed-time label then refreshes from the service.
            Imusic.seekto(musicProgress);
            tv_nowmin.setText(Imusic.gettime());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser)
                musicProgress = progress;
        }
    };


    /**
     * Expects a response of the form {code, msg, data}. A nonzero code shows msg and stops.
     * Otherwise data is parsed as a JSON array of MusicFeelingCatalog into a fresh lists, and any
     * parse failure shows a data-failure toast.
     */
    public DefaultMyCacheCallback baseRefreshCallback = new DefaultMyCacheCallback() {
        @Override
        public void MyOnSuccess(String result) {
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("code") != 0) {
                    showToast(jo.getString("msg"));
                    return;
                }
                String data = jo.getString("data");
                List<MusicFeelingCatalog> loadedArray = GsonTools.fromJsonArray
                        (data, MusicFeelingCatalog.class);
                lists = new ArrayList<>();
                if (pageNum == 1)
                    lists.clear();
                // A missing or empty array leaves lists empty rather than null.
                if (loadedArray != null && loadedArray.size() > 0)
                    lists.addAll(loadedArray);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("获取数据失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // 加载缓存数据
            if(cacheEnable){
                // Cached data is loaded only when caching is enabled; the error is still logged
                // and the network toast still shown.
                baseRefreshCallback.loadCacheData();
            }
            LogUtil.i("===" + ex.toString());
            showToast("连接服务器异常,请查看是否有网络");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }

    };
    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * 当activity恢复时刷新界面*/
    @Override
    public void onResume() {
        super.onResume();
        // Playback may have changed on another screen, so the mini player is refreshed on each
        // return. If the service is not bound yet, resumeState only shows the play icon, and
        // onServiceConnected calls it again once the binder arrives.
        resumeState();
        setToolbar_title("");
    }

    /*
       * 当activity结束时销毁本地数据服务*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding and stopping happen only if the connection completed. The try block keeps
            // a failing unbind from breaking teardown.
            if (Imusic != null) {
                unbindService(connection);
                stopService(new Intent(MainMusicActivity.this, Mp3Service.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /*
          * 当activity恢复时更新界面*/
    private void resumeState() {
        // Name, times and seek bar are mirrored only while the player is actually playing. Paused
        // or absent playback just shows the play icon and leaves the other fields as they were.
        if (Imusic != null && Imusic.getmp() != null && Imusic.getmp().isPlaying()) {//判定音乐是否正在播放
            tv_mname.setText(Imusic.getMusicName());
            // Max and progress both come from the service in the same units, so the thumb sits at
            // position over duration; for example, 30000 of 120000 places it at a quarter.
            music_seekbar.setMax(Imusic.getDuration());
            music_seekbar.setProgress(Imusic.getCurrentPosition());
            tv_nowmin.setText(Imusic.gettime());
            tv_summin.setText(Imusic.getMusictime());
            iv_start.setImageResource(R.mipmap.music_stop);
            // The listener is reattached on each refresh, so the icon flips back to play when the
            // current track ends.
            Imusic.getmp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_start.setImageResource(R.mipmap.voice_play);
                }
            });
        } else {
            iv_start.setImageResource(R.mipmap.voice_play);
        }
    }

    @Event(value = {R.id.bedtime_soothing_layout, R.id.wake_up_energy_layout, R.id.relaxation_training_layout, R.id.emotion_regulation_layout,R.id.remove_trouble_tx,R.id.overcome_anxiety_tx,
    R.id.relieve_depression_tx,R.id.leave_sad,R.id.iv_start,R.id.toolbar_right
    })
    private void MusicClick(View view) {
        Intent intent;
        // Each tile or label passes a fixed id and title to MusicPlayingActivity. Only the emotion
        // tile and the toolbar text lead to other screens.
        switch (view.getId()) {
            case R.id.bedtime_soothing_layout:
                intent=MusicPlayingActivity.create(this,3,getResources().getString(R.string.bedtime_soothing));
                startActivity(intent);
                break;
            case R.id.wake_up_energy_layout:
                intent=MusicPlayingActivity.create(this,4,getResources().getString(R.string.wake_up_energy));
                startActivity(intent);
                break;
            case R.id.relaxation_training_layout:
                intent=MusicPlayingActivity.create(this,2,getResources().getString(R.string.relaxation_training));
                startActivity(intent);
                break;
            case R.id.emotion_regulation_layout:
                startActivity(new Intent(this, EmotionRegulationActivity.class));
                break;
            case R.id.remove_trouble_tx:
                intent=MusicPlayingActivity.create(this,52,"消除烦躁");
                startActivity(intent);
                break;
            case  R.id.relieve_depression_tx:
                intent=MusicPlayingActivity.create(this,54,"缓解抑郁");
                startActivity(intent);
                break;
            case  R.id.overcome_anxiety_tx:
                intent=MusicPlayingActivity.create(this,53,"克服焦虑");
                startActivity(intent);
                break;
            case  R.id.leave_sad:
                intent=MusicPlayingActivity.create(this,51,"远离悲伤");
                startActivity(intent);
                break;
            case R.id.iv_start://音乐播放管理键
                if (Imusic != null) {
                    // When state() is true, the key pauses playback and shows the play icon;
                    // otherwise it resumes and shows the stop icon. The icon is set before the
                    // call, so it shows the state being entered.
                    if (Imusic.state()) {
                        iv_start.setImageResource(R.mipmap.voice_play);
                        Imusic.pause();
                    } else {
                        iv_start.setImageResource(R.mipmap.music_stop);
                        Imusic.resume();
                    }
                }
                break;
            case R.id.toolbar_right:
                // Favorites open through MusicActivity with id -1 and the same title that the
                // toolbar text shows.
                intent=MusicActivity.create(this,-1,"我的收藏");
                startActivity(intent);
                break;
        }
    }

    private void getMusic() {

    }


}
