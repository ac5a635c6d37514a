/*
 * Plays a video packaged inside the app. setUp shows the title extra in the header, builds an
 * android.resource URI from the package name and a fixed numeric resource id, attaches a
 * MediaController for playback controls and starts playback at once. No presenter is used.
 */
package com.obvolio.Crewhealth.activity.banner;

import android.net.Uri;
import android.util.Log;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;

public class BannerVideoDetailActivity extends BaseAct {
	private TextView tvTitle;
	private VideoView mVideoView;




	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bannerdetail_video;
	}


	@Override
	protected void setUp() {
		String title=getIntent().getStringExtra("title");

		findViewById(R.id.iv_common_back).setOnClickListener(view -> {
			finish();
		});

		tvTitle= findViewById(R.id.tv_common_title);
		tvTitle.setText(title);

		String videoUrl="android.resource://"+getPackageName()+"/2131755008";
		Log.d("---视频路径 ",videoUrl);
		mVideoView=findViewById(R.id.video_view);

		mVideoView.setVideoPath(videoUrl);
		Uri uri=Uri.parse(videoUrl);

		//调用VideoView.当前方法设置视频资源路径
		mVideoView.setVideoURI(uri);

		//设置MediaController对象，创建 MediaController对象
		MediaController mediaController=new MediaController(this);
		// The controller attaches its play, pause and seek controls to the VideoView; start() then
		// begins playback without waiting for a tap.
		mVideoView.setMediaController(mediaController);


		//播放视频
		mVideoView.start();

	}

}
