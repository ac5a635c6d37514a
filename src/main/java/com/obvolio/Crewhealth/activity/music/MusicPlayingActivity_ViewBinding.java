/*
 * Binds the views of a MusicPlayingActivity layout to the activity's fields and sends clicks on
 * six views to the activity's single myClick method. The constructor looks up each view by id
 * under a source view. It fails at once if a required view is missing or has the wrong type. It
 * keeps each clickable view in its own field so that unbind can later detach the listener. unbind
 * reverses the binding and may succeed only once; a second call throws.
 */
package com.obvolio.Crewhealth.activity.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.wight.AutoScrollTextView;
import com.obvolio.Crewhealth.wight.MediaPlayView;

public class MusicPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It becomes null in unbind, and that is how a repeated unbind
   * is detected.
   */
  private MusicPlayingActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener. This
   * matters most for next, previous and back, which the activity has no field for.
   */
  private View view2131297177;

  private View view2131296704;

  private View view2131296706;

  private View view2131296730;

  private View view2131296727;

  private View view2131296165;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups throw.
   */
  public MusicPlayingActivity_ViewBinding(MusicPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayingActivity_ViewBinding(final MusicPlayingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.autoTv = Utils.findRequiredViewAsType(source, R.id.autoTv_play_music, "field 'autoTv'", AutoScrollTextView.class);
    target.playingBg = Utils.findRequiredViewAsType(source, R.id.playing_bg, "field 'playingBg'", LinearLayout.class);
    target.mpv = Utils.findRequiredViewAsType(source, R.id.mpv, "field 'mpv'", MediaPlayView.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'myClick'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    view2131297177 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just delivered,
    // so rapid taps don't call myClick twice; because all six listeners share myClick, it must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_summin = Utils.findRequiredViewAsType(source, R.id.tv_summin, "field 'tv_summin'", TextView.class);
    target.tv_nowmin = Utils.findRequiredViewAsType(source, R.id.tv_nowmin, "field 'tv_nowmin'", TextView.class);
    target.tv_mname = Utils.findRequiredViewAsType(source, R.id.tv_mmname, "field 'tv_mname'", TextView.class);
    target.music_seekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'music_seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.playing_fav, "field 'favoriteMusicIm' and method 'myClick'");
    target.favoriteMusicIm = Utils.castView(view, R.id.playing_fav, "field 'favoriteMusicIm'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_playlist, "field 'playing_playlist' and method 'myClick'");
    target.playing_playlist = Utils.castView(view, R.id.playing_playlist, "field 'playing_playlist'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.tv_right_info = Utils.findRequiredViewAsType(source, R.id.tv_right_info, "field 'tv_right_info'", TextView.class);
    // These three views get a click listener but no activity field, so the stored reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_mnext, "method 'myClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "method 'myClick'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'myClick'");
    view2131296165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayingActivity target = this.target;
    // The target is copied to a local before the field is nulled, so a second unbind throws
    // instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared the activity must not touch these views, or it gets a
    // NullPointerException.
    target.autoTv = null;
    target.playingBg = null;
    target.mpv = null;
    target.iv_start = null;
    target.tv_summin = null;
    target.tv_nowmin = null;
    target.tv_mname = null;
    target.music_seekbar = null;
    target.favoriteMusicIm = null;
    target.playing_playlist = null;
    target.tvTitle = null;
    target.tv_right_info = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity.
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296165.setOnClickListener(null);
    view2131296165 = null;
  }
}
