/*
 * Bound audio player service in which every bind returns a new MyBinder, and all binders drive the
 * one MediaPlayer held by the service. checkMp creates the player lazily, and destoryMP releases
 * it on stop or onDestroy. Each play call resets the player and sets a prepared listener that
 * requests audio focus and starts playback only if focus is granted. It then prepares
 * synchronously for local paths or asynchronously for http(s) URLs. The focus listener pauses
 * playback on loss and restarts it on gain only when it did the pausing. The binder also stores a
 * client-supplied playlist and index, and formats position and duration as mm:ss.
 */
package com.obvolio.Crewhealth.server;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.inner.IMusic;

import java.io.IOException;
import java.util.List;

/**
 * des:音频服务
 */
public class Mp3Service extends Service {

    /**
     * Shared by all binders; it is null until checkMp creates it, and null again after destoryMP
     * releases it.
     */
    private MediaPlayer mp;
    /**
     * Set only in checkMp together with mp. destoryMP uses it only when mp is non-null, which
     * means checkMp has already run.
     */
    AudioManager manager;
    private List<MusicModel> musicModelsList;
    /**
     * Stored for clients only; nothing in the service advances it or plays from it.
     */
    private int currentIndex;
    /**
     * True only while a focus LOSS or LOSS_TRANSIENT has paused playback; pause() clears it so
     * that a later focus GAIN does not undo a user pause.
     */
    private boolean pausedByFocusLoss = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * 播放器管理的方法
     */
    class MyBinder extends Binder implements IMusic<MusicModel> {
        /**
         * Cleared at the start of every play and set by the prepared listener. It keeps
         * getDuration, getCurrentPosition and seekto from touching the player before preparation
         * finishes.
         */
        public boolean prepare = false;
        /**
         * Written only by play(String); playy leaves it unchanged.
         */
        boolean isPlay = false;
        public String musicName = "";

        @Override
        public void pause() {
            // The flag is cleared before pausing, so a focus GAIN after a user pause leaves the
            // track paused.
            pausedByFocusLoss = false;
            if (mp != null && mp.isPlaying()) {
                mp.pause();
            }

        }

        @Override
        public void play(String path) {
            // An empty or null path only marks not playing and leaves the current player and its
            // source untouched.
            if (TextUtils.isEmpty(path)) {
                isPlay = false;
                return;
            }
            checkMp();
            // reset returns the player to idle, so a new data source can be set whatever state it
            // was in.
            mp.reset();
            prepare = false;
            // The lambda parameter shadows the field. If focus is refused, the track stays
            // prepared but silent.
            mp.setOnPreparedListener(mp -> {
                prepare = true;
                int result = manager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mp.start();
                }
            });
            try {
                mp.setDataSource(path);
                // Network URLs prepare asynchronously so the caller is not blocked while
                // buffering; any other path prepares synchronously.
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    mp.prepareAsync();
                } else {
                    mp.prepare();
                }
                manager.abandonAudioFocus(audioFocusChangeListener);
            } catch (IOException e) {
                e.printStackTrace();
            }
            isPlay = true;
        }

        @Override
        public boolean play(String path, String musicName) throws IOException {
            this.musicName = musicName;
            return playy(path);
        }

        @Override
        public boolean playy(String path) throws IOException {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            checkMp();
            mp.reset();
            prepare = false;
            mp.setOnPreparedListener(mp -> {
                prepare = true;
                int result = manager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mp.start();
                }
            });
            mp.setDataSource(path);
            if (path.startsWith("http://") || path.startsWith("https://")) {
                mp.prepareAsync();
            } else {
                mp.prepare();
            }
            manager.abandonAudioFocus(audioFocusChangeListener);
            return true;
        }


        @Override
        public void stop() {
            // Releases the player completely; a later play or getmp creates a new MediaPlayer
            // through checkMp.
            destoryMP();
        }

        @Override
        public void resume() {
            // Starts whatever source is loaded, without requesting audio focus or touching
            // pausedByFocusLoss.
            if (mp != null && !mp.isPlaying()) {
                mp.start();
            }
        }

        @Override
        public boolean state() {
            return mp != null && mp.isPlaying();
        }

        @Override
        public MediaPlayer getmp() {
            // Creates the player if needed, so the result is never null, though it may still be
            // idle with no source.
            checkMp();
            return mp;
        }

        @Override
        public int getDuration() {
            // The value is in milliseconds, or 0 while no player exists or preparation has not
            // finished.
            return mp != null && prepare ? mp.getDuration() : 0;
        }

        @Override
        public int getCurrentPosition() {
            return mp != null && prepare ? mp.getCurrentPosition() : 0;
        }

        @Override
        public void seekto(int pos) {
            if (mp != null && prepare) {
                mp.seekTo(pos);
            }

        }

        @Override
        public String gettime() {
            // Example: 125400 ms becomes 125 s, which is 2 minutes and 5 seconds, so the result is
            // 02:05. Minutes never wrap into hours, so 6000 s gives 100:00.
            int position = getCurrentPosition();
            position = position / 1000;
            int minutes = position / 60;
            int second = position % 60;
            String minute = minutes + "";

            String sec = second + "";
            if (second < 10) {
                sec = "0" + sec;
            }
            if (minutes < 10) {
                minute = "0" + minute;
            }
            return minute + ":" + sec;
        }

        @Override
        public String getMusictime() {
            // Uses the same mm:ss formatting as gettime, applied to getDuration, so an unprepared
            // track shows 00:00.
            int duration = getDuration();
            int time = duration / 1000;
            int minutes = time / 60;
            int second = time % 60;
            String minute = minutes + "";

            String sec = second + "";
            if (second < 10) {
                sec = "0" + sec;
            }
            if (minutes < 10) {
                minute = "0" + minute;
            }
            return minute + ":" + sec;
        }

        @Override
        public String getMusicName() {
            return musicName;
        }

        @Override
        public List<MusicModel> getMusicList() {
            return musicModelsList;
        }

        @Override
        public void setMusicList(List<MusicModel> musicList) {
            // Stores the caller's list reference as given, and getMusicList hands back that same
            // reference.
            musicModelsList = musicList;
        }

        @Override
        public void setCurrentIndex(int index) {
            currentIndex = index;

        }


        @Override
        public int getCurrentIndex() {
            return currentIndex;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player and gives up audio focus when the service is torn down.
        destoryMP();

    }

    /**
     * 销毁MediaPlayer
     */
    private void destoryMP() {
        if (mp != null) {
            // stop is called only while playing; release alone handles the other states.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            // Nulling mp lets checkMp allocate a fresh player next time, and makes the binder's
            // null checks treat the service as idle.
            mp = null;
            manager.abandonAudioFocus(audioFocusChangeListener);
        }

    }

    /**
     * 如果mp为空，需要开辟资源
     */
    private void checkMp() {
        if (mp == null) {
            mp = new MediaPlayer();
            // The AudioManager is fetched in the same step, so it is set before any prepared
            // listener requests focus.
            manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
    }

    //监听Audiofocus的改变
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // GAIN restarts the player only if a focus loss paused it; other focus changes, such
            // as ducking, are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Playback restarts only when a loss paused it, and the flag is cleared on
                    // every GAIN.
                    if (mp != null && pausedByFocusLoss) {
                        mp.start();
                    }
                    pausedByFocusLoss = false;
                    break;
                // LOSS and LOSS_TRANSIENT are handled alike. Playback pauses and the flag is set
                // only if something was playing, so a track the user paused stays unflagged.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mp != null && mp.isPlaying()) {
                        mp.pause();
                        pausedByFocusLoss = true;
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mp != null && mp.isPlaying()) {
                        mp.pause();
                        pausedByFocusLoss = true;
                    }
                    break;
            }
        }
    };

}
