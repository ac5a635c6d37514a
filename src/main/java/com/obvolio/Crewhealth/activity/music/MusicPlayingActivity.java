/*
 * Plays a fetched music list through a bound playback service and keeps the player screen (title,
 * cover, blurred background, seek bar, play button, favourite icon) in step with it. Setup asks
 * the presenter for the list; a successful reply fills the playlist and binds and starts the
 * service, and the connection callback hands the list over and plays the track at currentPosition.
 * From then on a once-per-second runnable copies the service's position and times into the seek
 * bar and labels, and sends the icon messages to the UI handler. Next, previous and completion
 * steps move currentPosition around the list and replay through playMusic.
 */
package com.obvolio.Crewhealth.activity.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.CommonPath;
import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.inner.DefaultMyCacheCallback;
import com.obvolio.Crewhealth.inner.IMusic;
import com.obvolio.Crewhealth.model.music.MusicContract;
import com.obvolio.Crewhealth.model.music.MusicPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.server.Mp3Service;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.music.GaussianBlurUtil;
import com.obvolio.Crewhealth.utils.music.UtilsDownCheck;
import com.obvolio.Crewhealth.utils.music.UtilsDownMusic;
import com.obvolio.Crewhealth.wight.AutoScrollTextView;
import com.obvolio.Crewhealth.wight.MediaPlayView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MusicPlayingActivity extends BaseAct<MusicContract.Presenter, MusicContract.Model> implements MusicContract.View {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.playing_bg)
    LinearLayout playingBg;
    @BindView(R.id.tv_nowmin)
    TextView tv_nowmin;
    @BindView(R.id.tv_summin)
    TextView tv_summin;
    @BindView(R.id.music_seekbar)
    SeekBar music_seekbar;
    @BindView(R.id.tv_mmname)
    TextView tv_mname;
    @BindView(R.id.mpv)
    MediaPlayView mpv;
    @BindView(R.id.playing_playlist)
    ImageView playing_playlist;
    @BindView(R.id.playing_fav)
    ImageView favoriteMusicIm;
    @BindView(R.id.autoTv_play_music)
    AutoScrollTextView autoTv;
    @BindView(R.id.tv_right_info)
    TextView tv_right_info;
    public Bitmap bitmaps;
    public PlayQueueFragment playQueueFragment;
    public Drawable resourese;
    /**
     * Read from the "musicType" extra, which create() does not set, so it defaults to 0 when
     * started through create().
     */
    public int musicType;//模块id（音乐类型）
    public int musicId;//歌曲id
    /**
     * Seek target chosen by the user; it changes only on drags, and onStopTrackingTouch seeks to
     * it.
     */
    private int current_progress;//当前的播放进度；

    private int type;
    private String title;//标题名称
    private IMusic Imusic;
    private UtilsDownMusic utilsDownMusic;

    /**
     * The playlist, filled once by getMusicListSuccess. The service gets the same list object, and
     * the queue dialog is given it as well.
     */
    List<MusicModel> mucsic = new ArrayList<>();

    private MusicModel musicModel;
    private Handler seekHandler = new Handler();
    private boolean isFav = false;//当前歌曲是否收藏
    /**
     * Index into mucsic of the track being shown. Every playback step reads it, and next, previous
     * and completion change it.
     */
    int currentPosition = 0;//现在播放的音乐位置
    /**
     * Only logged here; nothing in this class assigns it.
     */
    String saveFilePath = "";

    /**
     * Non-null only once binding has been asked for, so onDestroy uses it to decide whether to
     * unbind and stop.
     */
    private Intent mp3ServiceIntent;

    /**
     * @param context c
     * @param type    模块类型
     * @param title   模块标题
     * @return i
     */
    public static Intent create(Context context, int type, String title) {
        // Only type and title are put here; music_id and current_position are read in initView but
        // not set, so those reads fall back to 0 and -1.
        Intent intent = new Intent(context, MusicPlayingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_playing;
    }

    @Override
    protected MusicPresenter createPresenter() {
        return new MusicPresenter();
    }

    @Override
    protected void setUp() {
        initView();
    }

    private void initView() {
        // Needed for onEvent to receive favourite updates; onDestroy unregisters.
        EventBus.getDefault().register(this);

        if (!ToolUtil.isNetworkConnected(this)) {
            // Only a warning; loading goes on, and playMusic checks the network again before
            // streaming.
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
        }

        // A missing type stays -1, which falls to the default branch of getSubtitle and shows the
        // title.
        type = getIntent().getIntExtra("type", -1);
        musicType = getIntent().getIntExtra("musicType", 0);
        title = getIntent().getStringExtra("title");
        musicId = getIntent().getIntExtra("music_id", 0);
        int position = getIntent().getIntExtra("current_position", -1);
        // -1 means the extra was absent, so playback starts from the first track.
        if (position != -1) {
            currentPosition = position;
        }

        tvTitle.setText(title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        autoTv.setText(getSubtitle());
        autoTv.setTextSize(CommonPath.font_scale * 14.0F);
        autoTv.init(getWindowManager());
        // MediaPlayView posts its play/stop/tick messages to this activity's handler.
        mpv.setUiHandler(handler);
        // Playback can't start here; it waits for the list reply and the service connection that
        // follows.
        AsyGetMusic();
        //在activity里初始化下载器，检查下载器，与修复下载器
        UtilsDownCheck.makeSureDownManager(this, getSupportFragmentManager());
        utilsDownMusic = new UtilsDownMusic(this);
    }

    public void AsyGetMusic() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getMusicList(ApiManager.getRequestData(map));
    }


    private void bindService() {
        // The service is both bound and started, so onDestroy must both unbind and stop it.
        mp3ServiceIntent = new Intent(this, Mp3Service.class);
        bindService(mp3ServiceIntent, connection, BIND_AUTO_CREATE);
        startService(mp3ServiceIntent);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder itself is the IMusic interface, which assumes the service runs in this
            // process.
            Imusic = (IMusic) iBinder;
            Imusic.setMusicList(mucsic);
            // Loads the cover and blurred background for the starting track before playback
            // begins.
            intPicture(mucsic.get(currentPosition).getMusicCover());
            initDate();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void initDate() {
        // Called only after the list arrived and the service connected, so mucsic is non-empty
        // here.
        musicModel = mucsic.get(currentPosition);
        tv_mname.setText("" + musicModel.getMusicTitle());
        Imusic.setCurrentIndex(currentPosition);
        playMusic(musicModel);
        mpv.play();
        LogUtil.e("saveFilePath" + saveFilePath);

        if (currentPosition != -1) {
            tvTitle.setText(title);
        }
        // A negative value is raised to 0, so a seek before any drag goes to the start.
        if (current_progress <= 0) {
            current_progress = 0;
        }

        music_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored; the runnable's setProgress calls must not overwrite
                // the seek target.
                if (fromUser) {
                    current_progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, on release, rather than on every step of the drag.
                Imusic.seekto(current_progress);
                tv_nowmin.setText(Imusic.gettime());
            }
        });
    }

    /**
     * 更新播放按钮图标的消息处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            switch (msg.what) {
                case MediaPlayView.MSG_SHOW_PLAY:
                    iv_start.setImageResource(R.mipmap.voice_play);
                    break;
                case MediaPlayView.MSG_SHOW_STOP:
                    iv_start.setImageResource(R.mipmap.music_stop);
                    break;
                // While the disc view reports playing, the tick re-posts itself every 100 ms; once
                // it stops, the loop ends.
                case MediaPlayView.MSG_TICK:
                    if (mpv != null && mpv.isPlay()) {
                        handler.sendEmptyMessageDelayed(MediaPlayView.MSG_TICK, 100);
                    }
                    break;
            }
        }
    };

    /**
     * Reschedules itself before checking state, so it runs once a second until onDestroy removes
     * it. It also decides the play/pause icon from the MediaPlayer's isPlaying.
     */
    private Runnable seekrunnable = new Runnable() {
        @Override
        public void run() {
            //音乐播放进度
            music_seekbar.setMax(Imusic.getDuration());
            music_seekbar.setProgress(Imusic.getCurrentPosition());
            tv_nowmin.setText(Imusic.gettime());
            tv_summin.setText(Imusic.getMusictime());
            seekHandler.postDelayed(this, 1000);
            // MSG_SHOW_STOP shows the stop icon, meaning the track is playing; MSG_SHOW_PLAY
            // offers play.
            if (Imusic != null && Imusic.getmp() != null && Imusic.getmp().isPlaying()) {
                handler.sendEmptyMessage(MediaPlayView.MSG_SHOW_STOP);
            } else {
                handler.sendEmptyMessage(MediaPlayView.MSG_SHOW_PLAY);
            }
        }
    };

    @OnClick({R.id.iv_mnext, R.id.iv_start, R.id.iv_up, R.id.iv_common_back, R.id.playing_playlist, R.id.playing_fav})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_start:
                if (Imusic != null && mucsic.size() != 0) {
                    // state() true is treated as playing, so the tap pauses both the disc
                    // animation and the service.
                    if (Imusic.state()) {
                        mpv.pause();
                        Imusic.pause();
                    } else {
                        // A total time of "00:00" means nothing is loaded, so the current model is
                        // played again before resume.
                        if (Imusic.getMusictime().equals("00:00")) {
                            playMusic(musicModel);
                        }
                        Imusic.resume();
                        mpv.play();
                    }
                }
                break;
            case R.id.iv_mnext:
                // The disc animation steps even when nextMusic returns early on no service or an
                // empty list.
                mpv.next();
                nextMusic();
                break;
            case R.id.iv_up:
                mpv.prev();
                previousMusic();
                break;

            case R.id.playing_playlist:
                // The dialog is created once and reused; each opening passes it the list and
                // current index again.
                if (playQueueFragment == null) {
                    playQueueFragment = new PlayQueueFragment();
                }
                playQueueFragment.setDate(mucsic, currentPosition);
                playQueueFragment.show(getSupportFragmentManager(), "playlistframent");
                break;

            case R.id.playing_fav:
                // Toggles between favourite and not. With an empty list it shows a toast and
                // returns, leaving isFav and the icon as they were.
                if (isFav) {
                    if (mucsic.size() == 0) {
                        ToastUtils.showShort("暂时没有音乐，收藏失败！");
                        return;
                    }
                    add_cancel_Music(false, currentPosition);
                    favoriteMusicIm.setImageResource(R.mipmap.play_rdi_icn_unlove);
                    isFav = false;
                } else {
                    if (mucsic.size() == 0) {
                        ToastUtils.showShort("暂时没有音乐，收藏失败！");
                        return;
                    }
                    add_cancel_Music(true, currentPosition);
                    favoriteMusicIm.setImageResource(R.mipmap.play_rdi_icn_love);
                    isFav = true;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void previousMusic() {
        if (Imusic == null || mucsic.size() == 0) {
            return;
        }
        // Wraps around: with 5 tracks at index 0, the index goes to -1 and is reset to 4.
        currentPosition--;
        //return last music
        if (currentPosition < 0) {
            currentPosition = mucsic.size() - 1;
        }
        musicModel = mucsic.get(currentPosition);
        playMusic(musicModel);
    }


    private void nextMusic() {
        if (Imusic == null || mucsic.size() == 0) {
            return;
        }

        // Wraps around: with 5 tracks at index 4, the index goes to 5, which exceeds 4, so it
        // resets to 0.
        currentPosition++;
        //return first music
        if (currentPosition > mucsic.size() - 1) {
            currentPosition = 0;
        }
        musicModel = mucsic.get(currentPosition);
        playMusic(musicModel);

    }

    public void playMusic(MusicModel musicModel1) {
        // An empty list or an index past the end resets the index to 0 and plays nothing.
        if (mucsic.size() == 0 || currentPosition > mucsic.size() - 1) {
            currentPosition = 0;
            return;
        }
        //判断喜欢的音乐图标
        setLovePic(musicModel1);
        musicId = musicModel1.getId();
        LogUtil.e("musicId" + musicId + "musicIdmusicIdmusicId");
        if (musicModel1 == null) {
            musicModel1 = mucsic.get(currentPosition);
        }

        // The service is told the index before play, so its own current index matches this
        // screen's.
        Imusic.setCurrentIndex(currentPosition);
        tv_mname.setText("" + musicModel1.getMusicTitle());
        if (TextUtils.isEmpty(musicModel1.getMusicUrl())) {
            ToastUtils.showShort("音频文件出错!");
        } else {
            // A true hasLocalCopy means a local copy is used; otherwise the URL is streamed when the
            // network is up, and with no network playback stops.
            boolean hasLocalCopy = utilsDownMusic.downLoad(musicModel1.getMusicUrl());
            LogUtil.i("current postion=" + currentPosition + " result=" + hasLocalCopy);
            // Local and streamed playback both end in playing() on success or exceptionHandle() on
            // an IOException.
            if (hasLocalCopy) {
                try {
                    //这个地方如果该文件没有，是会进入exception的。
                    Imusic.play(utilsDownMusic.getLocalPath(musicModel1.getMusicUrl()), musicModel1.getMusicTitle());
                    LogUtil.i("current postion=" + currentPosition + " normal");
                    playing();

                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.i("current postion=" + currentPosition + " exception");
                    exceptionHandle();
                }
            } else {
                //判断网络
                if (ToolUtil.isNetworkConnected(this)) {
                    try {
                        Imusic.play(musicModel1.getMusicUrl(), musicModel1.getMusicTitle());
                        LogUtil.i("current postion=" + currentPosition + "net=== normal");
                        playing();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.i("current postion=" + currentPosition + "net=== exception");
                        exceptionHandle();
                    }
                } else {
                    // With no network and no local copy, playback is stopped and the UI is set to
                    // its paused state.
                    Imusic.stop();
                    iv_start.setImageResource(R.mipmap.voice_play);
                    mpv.pause();
                    Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Puts the UI into a stopped state after a failed play. Max 1 with progress 1 shows a full
     * bar, and both time labels are reset.
     */
    private void exceptionHandle() {
        ToastUtils.showShort("播放音频文件出错");
        Imusic.stop();
        mpv.pause();
        iv_start.setImageResource(R.mipmap.voice_play);
        music_seekbar.setMax(1);
        music_seekbar.setProgress(1);
        tv_nowmin.setText("00:00");
        tv_summin.setText("00:00");
    }

    private void playing() {
        // A null cover falls back to the bundled disc and background images.
        if (mucsic.get(currentPosition).getMusicCover() != null) {
            intPicture(mucsic.get(currentPosition).getMusicCover());
        } else {
            setBackgroundDefoultResource();
        }
        // Starts the once-a-second seek loop after a successful play.
        seekHandler.postDelayed(seekrunnable, 1000);
        iv_start.setImageResource(R.mipmap.music_stop);
        mpv.isPlay();
        Imusic.getmp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // && binds tighter than ||, so this reads: empty list, or on the last track. With
                // 5 tracks ending at index 4, playback stops with the play icon; earlier tracks go
                // on to nextMusic.
                if (mucsic.size() == 0 || currentPosition == mucsic.size() - 1 && mucsic.size() != 0) {
                    iv_start.setImageResource(R.mipmap.voice_play);
                } else {
                    nextMusic();
                }
            }


        });
    }

    /**
     * Rebuilds the screen from what the service holds. Both branches copy the name, duration,
     * position and times, and start one seek loop. The playing branch shows the stop icon and runs
     * the disc; the other branch shows the play icon and pauses it.
     */
    private void resumeState() {
        if (mucsic.get(currentPosition).getMusicCover() != null) {
            intPicture(mucsic.get(currentPosition).getMusicCover());
        } else {
            setBackgroundDefoultResource();
        }
        // Clears any queued seek runnables first so only one update loop runs.
        seekHandler.removeCallbacksAndMessages(null);
        if (Imusic != null && Imusic.getmp() != null && Imusic.getmp().isPlaying()) {
            tv_mname.setText(Imusic.getMusicName());
            music_seekbar.setMax(Imusic.getDuration());
            music_seekbar.setProgress(Imusic.getCurrentPosition());
            tv_nowmin.setText(Imusic.gettime());
            tv_summin.setText(Imusic.getMusictime());
            LogUtil.i("current postion=" + currentPosition + "  voice_play");
            iv_start.setImageResource(R.mipmap.music_stop);
            seekHandler.post(seekrunnable);
            mpv.play();
            // Unlike playing(), this listener always advances on completion, and nextMusic wraps
            // from the last track to the first.
            Imusic.getmp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    nextMusic();
                }
            });
        } else {
            tv_mname.setText(Imusic.getMusicName());
            music_seekbar.setMax(Imusic.getDuration());
            music_seekbar.setProgress(Imusic.getCurrentPosition());
            tv_nowmin.setText(Imusic.gettime());
            tv_summin.setText(Imusic.getMusictime());
            LogUtil.i("current postion=" + currentPosition + "  pause");
            iv_start.setImageResource(R.mipmap.voice_play);
            mpv.pause();
            seekHandler.post(seekrunnable);
            Imusic.getmp().setOnCompletionListener(player -> {
                LogUtil.i("current postion=" + currentPosition + "  music_stop");
                nextMusic();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(int what) {
        // A posted 1 marks the current track as favourite; any other int unmarks it. Delivery is
        // on the main thread, so views can be touched.
        if (what == 1) {
            favoriteMusicIm.setImageResource(R.mipmap.play_rdi_icn_love);
            isFav = true;
        } else {
            isFav = false;
            favoriteMusicIm.setImageResource(R.mipmap.play_rdi_icn_unlove);
        }
    }

    private DefaultMyCacheCallback getMusicCallback = new DefaultMyCacheCallback() {
        @Override
        public void MyOnSuccess(String result) {
            try {
                // Binding from here has the same effect as from getMusicListSuccess: the
                // connection starts playback.
                bindService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
        }
    };


    /**
     * Assumes the loaded drawable is a BitmapDrawable; another Drawable type throws
     * ClassCastException on the cast. The blurred copy becomes the background, the plain bitmap
     * the disc.
     */
    public void setBackgroundResource(Drawable resource) {
        //将drawable对象转成BitMapDrawable对象
        BitmapDrawable bd = (BitmapDrawable) resource;
        //通过这个BitmapDrawable对象获取Bitmap对象
        bitmaps = bd.getBitmap();
        //为背景高斯模糊
        Drawable mDrawable = GaussianBlurUtil.BoxBlurFilter(bitmaps);

        playingBg.setBackgroundDrawable(mDrawable);
        mpv.setPlayDisc(bitmaps);
    }

    public void setBackgroundDefoultResource() {
        //通过这个BitmapDrawable对象获取Bitmap对象
        BitmapDrawable db = (BitmapDrawable) getResources().getDrawable(R.mipmap.play_disc);
        Bitmap bitmap = db.getBitmap();
        // Uses the bundled background as it is, without the blur applied to loaded covers.
        playingBg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.music_bg));
        mpv.setPlayDisc(bitmap);
    }

    /**
     * 设置自动滚动副标题
     *
     * @return 副标题文本
     */
    private String getSubtitle() {
        // Indices 0 to 6 are used, so the array needs at least seven entries.
        String[] subtitle = getResources().getStringArray(R.array.music_subtitle);
        String text;
        // Types 51 to 54 map to entries 0 to 3, and types 2 to 4 to entries 4 to 6; for example,
        // type 53 gives subtitle[2]. Any other type shows the title.
        switch (type) {
            case 51:
                text = subtitle[0];
                break;
            case 52:
                text = subtitle[1];
                break;
            case 53:
                text = subtitle[2];
                break;
            case 54:
                text = subtitle[3];
                break;
            case 2:
                text = subtitle[4];
                break;
            case 3:
                text = subtitle[5];
                break;
            case 4:
                text = subtitle[6];
                break;
            default:
                text = title;
                break;
        }
        return text;
    }

    private void intPicture(String url) {
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.mipmap.logo)
                .setFailureDrawableId(R.mipmap.logo)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .build();
        // Loads the cover asynchronously with the logo as loading and failure image; only
        // onSuccess changes the screen, so after an error the previous background stays.
        x.image().loadDrawable(url, options, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // The last loaded cover is also kept in this public field.
                resourese = result;
                setBackgroundResource(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subtitle scrolls only while the screen is in the foreground; onPause stops it.
        autoTv.startScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoTv.stopScroll();
    }

    /**
     * Unbinding and stopping happen only once binding has started; with the binding gone and
     * the service stopped, it does not outlive this screen. Exceptions here are logged and do not
     * block destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so the bus drops this destroyed activity.
        EventBus.getDefault().unregister(this);
        try {
            if (mp3ServiceIntent != null) {
                unbindService(connection);
                stopService(mp3ServiceIntent);
                // Stops the loop that calls into the service, whose binding was just released.
                seekHandler.removeCallbacks(seekrunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMusicListSuccess(List<MusicModel> musicModels) {
        LogUtil.d("get music list========"+musicModels.size());
        if (musicModels != null && musicModels.size() > 0) {
            for (int i = 0; i < musicModels.size(); i++) {
                LogUtil.d("get music item========"+musicModels.get(i).toString());
            }
            // Only a non-empty reply fills the list and binds the service; an empty one leaves the
            // screen with nothing to play.
            mucsic.addAll(musicModels);
            // Service binding waits until here so the connection callback always finds a filled
            // list.
            bindService();
        }
    }

    @Override
    public void getMusicListFailure(CommonResult message) {

    }

    public void add_cancel_Music(boolean isAdd, int position) {
    }


    private void setLovePic(MusicModel model) {
    }


}
