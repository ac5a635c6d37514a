/*
 * Shows a banner's detail screen: the "title" intent extra goes into the shared header, and the
 * same string picks which image to show. Two titles load a bundled drawable through Glide into the
 * plain ImageView and hide the BigView. Every other title streams an asset file into the BigView.
 * The base class supplies the layout through getLayoutId and calls setUp, and no presenter is
 * created.
 */
package com.obvolio.Crewhealth.activity.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.wight.BigView;

import java.io.IOException;
import java.io.InputStream;

public class BannerImgDetailActivity extends BaseAct {
	private TextView tvTitle;
	@BindView(R.id.bigview)
	BigView bigView;

	@BindView(R.id.bigview01)
	ImageView bigview01;



	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bannerdetail;
	}


	@Override
	protected void setUp() {
		String title=getIntent().getStringExtra("title");

		findViewById(R.id.iv_common_back).setOnClickListener(view -> {
			finish();
		});

		tvTitle= findViewById(R.id.tv_common_title);
		tvTitle.setText(title);

		String assetName="banner01.png";
		// The title must be non-null, because a String switch dereferences it; a title that
		// matches no case keeps the default banner01.png.
		switch (title){
			case "在航船舶远端疫情防控—新冠病毒抗原检测流程图":
				bigview01.setVisibility(View.VISIBLE);
				bigView.setVisibility(View.GONE);
				Glide.with(this).load(R.drawable.banner04).into(bigview01);
				break;

			case "国家药监局认可新冠病毒抗原检测产品信息汇总":
				bigview01.setVisibility(View.VISIBLE);
				bigView.setVisibility(View.GONE);
				Glide.with(this).load(R.drawable.banner03).into(bigview01);
				break;

			case "新冠抗原产品操作卡":
				assetName="banner01.png";
				break;

			case "新冠病毒检测常识介绍":
				assetName="banner05.png";
				break;

		}

		// This block runs for every title, so in the two Glide cases the hidden BigView still
		// receives banner01.png. The stream is closed right after setImage returns, and an
		// IOException such as a missing asset is only printed.
		try {
			InputStream is = getAssets().open(assetName);
			bigView.setImage(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
