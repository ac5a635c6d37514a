/*
 * Presents a track list with a play/pause, previous/next and seek bar player, and drives playback
 * through a binder obtained from a bound service. onCreate reads the type and title extras, init
 * wires the views and listeners, and AsyGetMusic opens a loading dialog; when the load callback
 * succeeds, the service is bound and started, and onServiceConnected stores the binder and hands
 * it the shared track list. Every control moves a single currentPosition index into that list and
 * calls playMusic, which plays a local copy when one exists and otherwise streams the URL if a
 * network is connected. A successful start begins a once-per-second UI refresh and chains to the
 * next track on completion, and onDestroy unbinds and stops that refresh.
 */
package com.obvolio.Crewhealth.activity.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.ActivityBase;
import com.obvolio.Crewhealth.bean.MusicListBean;
import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.inner.DefaultMyCacheCallback;
import com.obvolio.Crewhealth.inner.IMusic;
import com.obvolio.Crewhealth.server.Mp3Service;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.music.UtilsDownCheck;
import com.obvolio.Crewhealth.utils.music.UtilsDownMusic;
import com.obvolio.Crewhealth.wight.AutoScrollTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Under xUtils view injection this annotation supplies the layout and fills the fields marked with
 * ViewInject, such as the retry button; every other view is looked up by hand in init.
 */
@ContentView(R.layout.activity_music)
public class MusicActivity extends ActivityBase {

    private ListView music_list;

    private SeekBar music_seekbar;
    private TextView tv_summin, tv_mname;
    private TextView tv_nowmin;
    private ImageView iv_start, iv_mnext, iv_up;
    /**
     * Stays null until onServiceConnected casts the binder into it; the play button and the
     * previous/next handlers return early while it is null.
     */
    private IMusic Imusic;
    /**
     * Shared track list: the adapter renders it, it is passed to the service on connect, and
     * currentPosition indexes into it.
     */
    List<MusicModel> mucsic = new ArrayList<MusicModel>();
    private ListView lv_play_music;
    private AutoScrollTextView autoTv;

    ImageView iv_cover;


    /**
     * Created while the activity is constructed on the main thread, so the posted refresh runnable
     * updates views on that thread.
     */
    private Handler seekHandler = new Handler();
    /**
     * Holds the last seek bar position set by the user's drag; it is applied only when the touch
     * ends.
     */
    private int musicprogress;
    private LinearLayout isEmptyLl;

    private ImageView mIvLoading;
    private TextView loadingTextOne;
    private TextView loadingTextTwo;

    @ViewInject(R.id.btn_retry)
    private TextView mBtnReTry;

    /**
     * Builds the launch intent; onCreate reads type back with -1 as its default, and title has no
     * default, so a missing title stays null.
     */
    public static Intent create(Context context, int type, String title) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }
    /**
     * Bound by xUtils to the retry button; it flags the load as a reload and reruns AsyGetMusic.
     */
    @Event(R.id.btn_retry)
    private void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                isReload = true;
                AsyGetMusic();
                break;
        }
    }

    /**
     * Maps type codes 51 to 54 and 2 to 4 onto the first seven subtitle entries in that order, so
     * type 53 gives index 2 and type 2 gives index 4; any other type, including the -1 default,
     * falls back to the title extra. The array must hold at least seven entries or these lookups
     * throw.
     */
    private String getSubtitle() {
        String[] subStr = this.getResources().getStringArray(R.array.music_subtitle);
        switch (type) {
            case 51:
                return subStr[0];
            case 52:
                return subStr[1];
            case 53:
                return subStr[2];
            case 54:
                return subStr[3];
            case 2:
                return subStr[4];
            case 3:
                return subStr[5];
            case 4:
                return subStr[6];
            default:
                return title;
        }

    }

    /**
     * Looks up the views, applies the offline or empty state once, then attaches the control and
     * row listeners. music_list and lv_play_music are found by the same id, so both names refer to
     * one ListView.
     */
    private void init() {
        iv_cover = findViewById(R.id.iv_cover);

        music_list = findViewById(R.id.lv_play_music);

        tv_summin = findViewById(R.id.tv_summin);

        tv_mname = findViewById(R.id.tv_mmname);
        tv_nowmin = findViewById(R.id.tv_nowmin);
        iv_start = findViewById(R.id.iv_start);
        iv_mnext = findViewById(R.id.iv_mnext);
        iv_up = findViewById(R.id.iv_up);

        lv_play_music = findViewById(R.id.lv_play_music);

        isEmptyLl = findViewById(R.id.is_empty);

        music_seekbar = findViewById(R.id.music_seekbar);

        mIvLoading = findViewById(R.id.loading_image);
        loadingTextOne = findViewById(R.id.loading_text_one);
        loadingTextTwo = findViewById(R.id.loading_text_two);

        // Runs before the service is bound, so with a network connected it sees a null binder and
        // an empty list and shows the empty-content state; onServiceConnected runs the check
        // again.
        checkNetOrIsempty();


        iv_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previousMusic();
            }
        });
        iv_mnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextMusic();
            }
        });
        iv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Imusic == null) {
                    return;
                }
                if (mucsic.size() == 0) {
                    return;
                }
                // -1 means nothing has been played yet, so the first press starts row 0 instead of
                // toggling; later presses use the service's state() to choose between pause and
                // resume, and the icon is swapped to match.
                if (currentPosition == -1) {
                    currentPosition = 0;
                    music_list.setItemChecked(currentPosition, true);
                    playMusic();
                } else if (Imusic.state()) {
                    Imusic.pause();
                    iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.voice_play));
                } else {
                    Imusic.resume();
                    iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.music_stop));
                }
            }
        });


        music_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Playback starts first, then the detail screen opens with the whole list wrapped
                // in a bean, the row index and that track's id; musicType is always passed as -1.
                currentPosition = i;
                playMusic();
                Intent intent = new Intent(MusicActivity.this.context, MusicPlayingActivity.class);
                intent.putExtra("musics", new MusicListBean(mucsic));
                intent.putExtra("current_position", currentPosition);
                intent.putExtra("music_id", mucsic.get(currentPosition).getId());
                intent.putExtra("musicType", -1);
                startActivity(intent);
            }
        });
        setToolbar_title(title);



    }

    /**
     * Chooses one of three displays. Offline: the list is hidden and the no-network image, texts
     * and retry button are shown. Connected with no binder and no tracks: the empty-content image
     * and texts are shown and retry is hidden. Otherwise the list is shown. The empty case needs
     * both conditions, so a bound service with an empty list still shows the list.
     */
    private void checkNetOrIsempty() {
        if (!ToolUtil.isNetworkConnected(MusicActivity.this)) {
            lv_play_music.setVisibility(View.GONE);
            isEmptyLl.setVisibility(View.VISIBLE);
            mIvLoading.setImageResource(R.mipmap.ic_fragment_loading_no_net);
            loadingTextOne.setText("网络请求失败");
            loadingTextTwo.setText("请检查您的网络重新加载吧");
            mBtnReTry.setVisibility(View.VISIBLE);
        } else {
            lv_play_music.setVisibility(View.VISIBLE);
            isEmptyLl.setVisibility(View.GONE);
            if (Imusic == null && mucsic.size() == 0) {
                lv_play_music.setVisibility(View.GONE);
                isEmptyLl.setVisibility(View.VISIBLE);
                mIvLoading.setImageResource(R.mipmap.ic_fragment_loading_null);
                loadingTextOne.setText("等我开花了再来看我吧");
                loadingTextTwo.setText("当前页面暂无内容" + "\n" + "看看其他的吧");
                mBtnReTry.setVisibility(View.GONE);
            } else {
                lv_play_music.setVisibility(View.VISIBLE);
                isEmptyLl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Steps back one row and plays it; at row 0, or at -1 before anything has played, it returns
     * without wrapping to the end.
     */
    private void previousMusic() {
        if (Imusic == null) {
            return;
        }
        if (mucsic.size() == 0) {
            return;
        }
        if (currentPosition > 0) {
            currentPosition--;
            music_list.setItemChecked(currentPosition, true);
        } else {
            return;
        }
        playMusic();
    }

    /**
     * Steps forward one row and plays it; on the last row it returns without wrapping. With three
     * tracks, -1 advances to 0, while 2 stays at 2 and nothing plays.
     */
    private void nextMusic() {
        if (Imusic == null) {
            return;
        }
        if (mucsic.size() == 0) {
            return;
        }
        if (currentPosition < mucsic.size() - 1) {
            currentPosition++;
        } else {
            return;
        }
        music_list.setItemChecked(currentPosition, true);
        playMusic();
    }

    /**
     * Created in onCreate before init runs. It starts downloads for each listed track and resolves
     * local paths for playback.
     */
    private UtilsDownMusic utilsDownMusic;

    /**
     * Plays the track at currentPosition. An empty list or an index past the end resets the index
     * to 0 and plays nothing; with three tracks, index 3 becomes 0. A track without a URL only
     * shows a toast. Any other attempt updates the title label, including the offline branch that
     * stops playback.
     */
    public void playMusic() {
        if (mucsic.size() != 0 && currentPosition <= mucsic.size() - 1) {

        } else {
            currentPosition = 0;
            return;
        }
        final MusicModel musicModel = mucsic.get(currentPosition);

        if (TextUtils.isEmpty(musicModel.getMusicUrl())) {
            Toast.makeText(this, "音频文件出错!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A true hasLocalCopy means a local copy is used. Otherwise the track streams from its URL, but
        // only while a network is connected.
        boolean hasLocalCopy = utilsDownMusic.downLoad(musicModel.getMusicUrl());

        LogUtil.i("current postion=" + currentPosition + " result=" + hasLocalCopy);

        // Both source branches end in playing() on success, or in exceptionHandle() when the
        // service throws IOException.
        if (hasLocalCopy) {
            try {
                Imusic.play(utilsDownMusic.getLocalPath(musicModel.getMusicUrl()), musicModel.getMusicTitle());
                LogUtil.i("current postion=" + currentPosition + " normal");
                playing();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.i("current postion=" + currentPosition + " exception");
                exceptionHandle();
            }
        } else {
            if (ToolUtil.isNetworkConnected(this)) {
                try {
                    Imusic.play(musicModel.getMusicUrl(), musicModel.getMusicTitle());
                    LogUtil.i("current postion=" + currentPosition + "net=== normal");
                    playing();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.i("current postion=" + currentPosition + "net=== exception");
                    exceptionHandle();
                }
            } else {
                // Offline with no local copy: the current playback is stopped and the play icon
                // restored, so the previous track does not keep running under the new title.
                Imusic.stop();
                iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.voice_play));
                Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
            }
        }
        tv_mname.setText(musicModel.getMusicTitle());

    }

    /**
     * Resets the player UI after a failed start. It stops the service, shows the play icon, fills
     * the seek bar with max 1 and progress 1, and sets both time labels to 00:00.
     */
    private void exceptionHandle() {
        showToast("播放音频文件出错");
        Imusic.stop();
        iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.voice_play));
        music_seekbar.setMax(1);
        music_seekbar.setProgress(1);
        tv_nowmin.setText("00:00");
        tv_summin.setText("00:00");
    }

    /**
     * Posts the first refresh one second out, shows the pause icon, attaches the seek listener and
     * installs a completion listener on the service's MediaPlayer, so it must run after play() has
     * succeeded.
     */
    private void playing() {
        seekHandler.postDelayed(seekrunnable, 1000L);
        iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.music_stop));
        music_seekbar.setOnSeekBarChangeListener(seekBarListener);

        Imusic.getmp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                // && binds tighter than ||, so this reads as (non-empty and on the last row) or
                // empty. At the end of the list it only restores the play icon; otherwise it
                // advances, which gives continuous playback through the list.
                if (mucsic.size() != 0
                        && currentPosition == mucsic.size() - 1 || mucsic.size() == 0) {
                    iv_start.setImageDrawable(getResources().getDrawable(R.mipmap.voice_play));
                    return;
                }
                LogUtil.i("current postion=" + currentPosition + "  setOnCompletionListener");
                nextMusic();

            }
        });
    }

    /**
     * Copies the duration and position from the service into the seek bar and the two time labels,
     * then reposts itself one second later, so it repeats until onDestroy removes it.
     */
    private Runnable seekrunnable = new Runnable() {

        @Override
        public void run() {
            music_seekbar.setMax(Imusic.getDuration());
            music_seekbar.setProgress(Imusic.getCurrentPosition());
            tv_nowmin.setText(Imusic.gettime());
            tv_summin.setText(Imusic.getMusictime());
            seekHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Only user drags are recorded in onProgressChanged, so the refresh runnable's own setProgress
     * calls never cause a seek; the recorded value is sent to the service once, when the touch
     * ends.
     */
    private android.widget.SeekBar.OnSeekBarChangeListener seekBarListener = new android.widget.SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            Imusic.seekto(musicprogress);
            tv_nowmin.setText(Imusic.gettime());
        }

        @Override
        public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

            if (fromUser) {
                musicprogress = progress;
            }

        }
    };

    /**
     * The binder is cast to IMusic, so the service must return a binder that implements it. The
     * current list is handed over, and the empty or offline state is rechecked now that the binder
     * is non-null.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Imusic = (IMusic) service;
            Imusic.setMusicList(mucsic);
            checkNetOrIsempty();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Binds with BIND_AUTO_CREATE and also starts the service, so under Android's rules it stays
     * started after onDestroy unbinds. isBound records whether the bind call succeeded.
     */
    private void bindService() {
        Intent intent = new Intent(this, Mp3Service.class);
        isBound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    private boolean isBound = false;
    private boolean isReload = false;
    /**
     * Index into the track list; -1 means no track has been chosen yet.
     */
    private int currentPosition = -1;

    /**
     * Read from the launch intent, with -1 when absent; the adapter shows covers and descriptions
     * only for -1.
     */
    private int type;
    private String title;

    /**
     * When its success method runs, the service is bound and any exception is printed and ignored;
     * its onFinished closes the loading dialog that AsyGetMusic opened.
     */
    private DefaultMyCacheCallback getMusicCallback = new DefaultMyCacheCallback() {
        @Override
        public void MyOnSuccess(String result) {

            try {
                bindService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            closeDG();
        }
    };

    /**
     * utilsDownMusic must exist before any playback or list setup, and type and title must be read
     * before init, which sets the toolbar title from title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utilsDownMusic = new UtilsDownMusic(this);

        this.type = getIntent().getIntExtra("type", -1);

        this.title = getIntent().getStringExtra("title");
        init();
        AsyGetMusic();
        UtilsDownCheck.makeSureDownManager(MusicActivity.this, getSupportFragmentManager());
    }


    /**
     * Opens the loading dialog, which is dismissed by closeDG in the load callback's onFinished.
     */
    public void AsyGetMusic() {
        showDG();

    }

    boolean isAdd = false;

    public void add_cancel_Music(boolean isPush, int musicId) {
        if (isAdd) {
            return;
        }

    }


    MusicListAdapter adapter = null;

    /**
     * Attaches a new adapter over the shared list and passes every track URL to downLoad, the same
     * call playMusic uses to choose between a local copy and streaming.
     */
    public void setadaper() {
        adapter = new MusicListAdapter(MusicActivity.this, mucsic);
        music_list.setAdapter(adapter);

        for (MusicModel model : mucsic) {
            utilsDownMusic.downLoad(model.getMusicUrl());
        }
    }

    /**
     * Renders rows from the list it was given, here the activity's shared list, and reuses row
     * views through their ViewHolder tags.
     */
    class MusicListAdapter extends BaseAdapter {

        private List<MusicModel> mlist;
        private LayoutInflater Inflater;

        public MusicListAdapter(Context context, List<MusicModel> s) {
            Inflater = LayoutInflater.from(context);
            mlist = s;

        }

        public final class ViewHolder {
            public TextView tv_bian;
            public TextView tv_mname;
            public ImageView iv_favours;
            public ImageView music_icon;
            public TextView musicType;
        }

        @Override
        public int getCount() {
            return mlist == null ? 0 : mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * position is the list row here, not a track id.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;// 视图容器
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.item_music_list, parent, false);
                holder = new ViewHolder();
                holder.musicType = convertView.findViewById(R.id.music_type);
                holder.music_icon = convertView.findViewById(R.id.music_icon);
                holder.tv_mname = convertView.findViewById(R.id.tv_mname);
                holder.tv_bian = convertView.findViewById(R.id.tv_bian);
                holder.iv_favours = convertView.findViewById(R.id.iv_favours);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Row numbers are 1-based and padded to two digits: row 0 shows "01.", row 8 shows
            // "09.", row 9 shows "10.".
            if (position < 9)
                holder.tv_bian.setText("0" + (position + 1) + ".");
            else
                holder.tv_bian.setText((position + 1) + ".");


            // For type -1 each row loads its cover, hides its number and shows the description
            // only when it is non-null, setting visibility on both branches because rows are
            // reused; for other types the icon is hidden.
            if (type == -1) {
                DisplayImageUtil.setImage(MusicActivity.this, mlist.get(position).getMusicCover(), holder.music_icon);
                holder.tv_bian.setVisibility(View.GONE);
                if (mlist.get(position).getMusicDesc() != null) {
                    holder.musicType.setVisibility(View.VISIBLE);
                    holder.musicType.setText(mlist.get(position).getMusicDesc());
                } else {
                    holder.musicType.setVisibility(View.GONE);
                }
            } else {
                holder.music_icon.setVisibility(View.GONE);
            }

            holder.tv_mname.setText(mlist.get(position).getMusicTitle());

            holder.iv_favours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return convertView;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A successful bindService call means a binding exists, so only then is there a binding
            // to release. Exceptions during teardown are logged and swallowed.
            if (isBound) {
                unbindService(connection);
                // Stops the repeating refresh so it no longer reads from the service or writes to
                // this activity's views.
                seekHandler.removeCallbacks(seekrunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
