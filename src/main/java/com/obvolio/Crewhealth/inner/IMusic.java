/*
 * Describes a music player over an Android MediaPlayer. It starts playback from a path, controls
 * and seeks the running track, and reports position and duration. It also keeps a typed track list
 * with a current index that callers set and read.
 */
package com.obvolio.Crewhealth.inner;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.List;

public interface IMusic<T> {
    /**
     *
     * @param path 播放地址
     */
    void play(String path);

    boolean play(String path, String musicName) throws IOException;

    boolean playy(String path) throws IOException;

    String getMusicName();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    MediaPlayer getmp();

    int getCurrentPosition();

    int getDuration();

    /**
     * seekbar拖动
     * @param position
     */
    void seekto(int position);

    boolean state();

    String gettime();

    String getMusictime();
    void setCurrentIndex(int currentIndex);

    int getCurrentIndex();

    void setMusicList(List<T> list);

    List<T> getMusicList();
}
