/*
 * Shows a bottom-anchored dialog that lists a play queue of MusicModel items and highlights the
 * row whose id matches the host's musicId. A tap on a row plays that item through the host
 * MusicPlayingActivity and closes the dialog. The host hands over the list and index with setDate:
 * if this happens before the view exists, onCreateView starts loadSongs, which builds the adapter;
 * once an adapter exists, setDate swaps its list in place. The host must be a
 * MusicPlayingActivity, because getActivity() is cast to that type. EventBus registration runs
 * from onCreate to onDestroy.
 */
package com.obvolio.Crewhealth.activity.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.utils.music.UtilsDownMusic;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class PlayQueueFragment extends DialogFragment {
    private UtilsDownMusic utilsDownMusic;
    private ListView music_list;
    /**
     * The adapter shares this list by reference; item clicks index into it, so it must match what
     * the adapter shows.
     */
    private List<MusicModel> playlist;
    private LinearLayoutManager layoutManager;
    private MusicListAdapter adapter = null;
    //    记录当前歌曲编号
    private int currentPosition;
    private boolean isAdd = false;
    private ProgressDialog mProgressDialog;
    /**
     * Copied from the host once, in onCreateView; if the host's value changes later, rows are not
     * restyled.
     */
    public int musicId;

    public PlayQueueFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
        // Paired with unregister in onDestroy, so the fragment stays registered for its whole
        // lifecycle, not only while the dialog is shown.
        EventBus.getDefault().register(this);
    }

    /**
     * 提供方法用于设置数据
     *
     * @param data
     */
    public void setDate(List<MusicModel> data, int position) {
        // With no adapter yet, only the fields are stored and loadSongs or setadaper shows them
        // later; highlighting uses musicId, not currentPosition.
        this.playlist = data;
        this.currentPosition = position;
        if (adapter != null) {
            adapter.mlist = data;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置window属性
        WindowManager.LayoutParams lp = getDialog().getWindow()
                .getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER; // 对话框置底部居中

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(lp);

        View view = inflater.inflate(R.layout.fragment_paly_nusic_list,
                container);
        music_list = view.findViewById(R.id.lv_play_music);
        utilsDownMusic = new UtilsDownMusic(getActivity());
        // Throws ClassCastException if the host is any other activity.
        musicId = ((MusicPlayingActivity) getActivity()).musicId;

        // The adapter is built only if setDate ran before this point; otherwise the list stays
        // empty until setDate finds an adapter or setadaper is called.
        if (playlist != null) {
            new loadSongs().execute();
        }
        music_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works because row position equals list index (the list has no headers), so the
                // host's index and the played item stay aligned.
                currentPosition = position;
                ((MusicPlayingActivity) getActivity()).currentPosition = position;
                ((MusicPlayingActivity) getActivity()).playMusic(playlist.get(currentPosition));
                getDialog().cancel();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is 60% of the screen. For example, a 1920-pixel-tall display gives
        // (int)(1920*0.6)=1152 pixels, at full width.
        int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.6);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
    }

    private class loadSongs extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getActivity();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用，
            // 后台的计算结果将通过该方法传递到UI 线程，并且在界面上展示给用户.
            if (playlist != null) {
                // playlist is checked again because it is read when the task finishes, not when it
                // started; if it is null, the ListView gets no adapter.
                adapter = new MusicListAdapter(getActivity(),
                        playlist);
                music_list.setAdapter(adapter);
            }
        }
    }

    /**
     * Needs onCreateView to have run, since it uses music_list and utilsDownMusic, and needs a
     * non-null playlist; otherwise it throws NullPointerException. It also calls downLoad with
     * each item's URL.
     */
    public void setadaper() {
        adapter = new MusicListAdapter(getActivity(), playlist);
        music_list.setAdapter(adapter);
        for (MusicModel musicModel : playlist) {
            utilsDownMusic.downLoad(musicModel.getMusicUrl());
        }
    }

    public void add_cancel_Music(boolean state, int musicId) {
        // isAdd works as a one-way latch: once it is set, every later call returns here.
        if (isAdd)
            return;
        isAdd = true;
    }

    class MusicListAdapter extends BaseAdapter {
        private LayoutInflater Inflater;
        private List<MusicModel> mlist;

        public MusicListAdapter(Context context, List<MusicModel> list) {
            Inflater = LayoutInflater.from(context);
            mlist = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows nothing instead of crashing;
            // getItem and getView still assume the list is non-null.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PlayQueueFragment.MusicListAdapter.ViewHolder holder;
            // New rows are inflated and their views looked up once; recycled rows get their holder
            // back from the tag.
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.item_music_list, parent, false);

                holder = new PlayQueueFragment.MusicListAdapter.ViewHolder();
                //获得item布局里的控件
                holder.play_icon = convertView.findViewById(R.id.play_icon);
                holder.music_icon = convertView.findViewById(R.id.music_icon);
                holder.tv_mname = convertView.findViewById(R.id.tv_mname);
                holder.tv_bian = convertView.findViewById(R.id.tv_bian);
                holder.iv_favours = convertView.findViewById(R.id.iv_favours);

                convertView.setTag(holder);

            } else {
                holder = (PlayQueueFragment.MusicListAdapter.ViewHolder) convertView.getTag();
            }
            //为了初始化  音乐icon
            holder.music_icon.setVisibility(View.GONE);

            // Both branches set the text colors and play_icon visibility, so a recycled row never
            // keeps the previous row's highlighting.
            if (musicId == mlist.get(position).getId()) {
                LogUtil.e("musicId" + musicId + "mlist.get(position).getId()" + mlist.get(position).getId());
                holder.tv_mname.setTextColor(getResources().getColor(R.color.title_background_color));
                holder.play_icon.setVisibility(View.VISIBLE);
                holder.play_icon.setBackground(getResources().getDrawable(R.mipmap.ic_music_isplay));
                holder.tv_bian.setTextColor(getResources().getColor(R.color.title_background_color));
            } else {
                LogUtil.e("musicId" + musicId + "mlist.get(position).getId()" + mlist.get(position).getId());
                holder.tv_mname.setTextColor(getResources().getColor(R.color.color333333));
                holder.play_icon.setVisibility(View.GONE);
                holder.tv_bian.setTextColor(getResources().getColor(R.color.color333333));
            }
            // Pads to two digits: position 0 gives "01.", position 8 gives "09.", position 9 gives
            // "10." and position 99 gives "100.".
            if (position < 9) {
                holder.tv_bian.setText("0" + (position + 1) + ".");
            } else {
                holder.tv_bian.setText((position + 1) + ".");
            }
            holder.tv_mname.setText(mlist.get(position).getMusicTitle());
            // Each bind replaces the listener left on a recycled row.
            holder.iv_favours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

        public final class ViewHolder {
            public TextView play_icon;
            public ImageView music_icon;
            public TextView tv_mname;
            public TextView tv_bian;
            public ImageView iv_favours;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus does not keep referencing the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(int position) {
    }
}
