/*
 * A LinearLayout that shows a placeholder state made of an image, two text lines and a retry
 * button, and switches between a network-failure state and an empty-data state. The fluent setters
 * only store the empty-state texts and image in public fields, and setEmptyErrorText reads them,
 * so they must be set before that call to take effect. Views are bound only by the two-argument
 * constructor.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

public class NetWorkErrorLinearLayout extends LinearLayout {
    private TextView loadingTextOne;
    private TextView loadingTextTwo;
    private ImageView mIvLoading;
    private TextView mBtnReTry;
    public String showEmptytxt1 = "等我开花了再来看我吧";
    public String showEmptytxt2 = "当前页面暂无内容\n看看其他的吧";
    public int resIdEmpty = com.obvolio.Crewhealth.R.mipmap.ic_fragment_loading_null;

    /**
     * Inflates nothing and binds no views, so every method that touches a view needs an instance
     * built with the two-argument constructor.
     */
    public NetWorkErrorLinearLayout(Context context) {
        super(context);
    }

    public NetWorkErrorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly, which is why
        // the findViewById calls on this find them next.
        LayoutInflater.from(context).inflate(com.obvolio.Crewhealth.R.layout.fragment_loading_framelayout, this);
        loadingTextOne = findViewById(com.obvolio.Crewhealth.R.id.loading_text_one);
        loadingTextTwo = findViewById(com.obvolio.Crewhealth.R.id.loading_text_two);
        mIvLoading = findViewById(com.obvolio.Crewhealth.R.id.loading_image);
        mBtnReTry = findViewById(com.obvolio.Crewhealth.R.id.btn_retry);

    }

    /**
     * Returns this so calls can chain; the new text shows only at the next setEmptyErrorText.
     */
    public NetWorkErrorLinearLayout setShowEmptytxt1(String showEmptytxt1) {
        this.showEmptytxt1 = showEmptytxt1;
        return this;
    }

    public NetWorkErrorLinearLayout setShowEmptytxt2(String showEmptytxt2) {
        this.showEmptytxt2 = showEmptytxt2;
        return this;
    }

    public NetWorkErrorLinearLayout setResIdEmpty(int resIdEmpty) {
        this.resIdEmpty = resIdEmpty;
        return this;
    }


    public NetWorkErrorLinearLayout setImageLoadingMaxWidth(int dp) {
        mIvLoading.setMaxWidth(ScreenUtil.dp2px(getContext(), dp));
        return this;
    }

    /**
     * 设置网络请求错误时的显示内容
     */
    public void setNetWorkErrorText() {

        // Unlike the empty state, this leaves the retry button's visibility as it was, so a caller
        // shows it with setmBtnReTryVisibility if needed.
        mIvLoading.setImageResource(com.obvolio.Crewhealth.R.mipmap.ic_fragment_loading_no_net);
        loadingTextOne.setText("网络请求失败");
        loadingTextOne.setVisibility(VISIBLE);
        loadingTextTwo.setText("请检查您的网络重新加载吧");
        loadingTextTwo.setVisibility(VISIBLE);
    }

    /**
     * 设置没有数据时的显示内容
     */
    public void setEmptyErrorText() {
        mIvLoading.setImageResource(resIdEmpty);
        mIvLoading.postInvalidate();
        loadingTextOne.setText(showEmptytxt1);
        // An empty or null text hides its line; for example setShowEmptytxt2("") collapses the
        // second line with GONE instead of leaving a blank gap.
        loadingTextOne.setVisibility(TextUtils.isEmpty(showEmptytxt1) ? GONE : VISIBLE);
        loadingTextTwo.setText(showEmptytxt2);
        loadingTextTwo.setVisibility(TextUtils.isEmpty(showEmptytxt2) ? GONE : VISIBLE);

        mBtnReTry.setVisibility(GONE);
    }

    /**
     * 重新加载按钮的监听
     *
     * @param listener
     */
    public void setmBtnReTryOnClickListener(OnClickListener listener) {
        mBtnReTry.setOnClickListener(listener);
    }

    public void setLoadingTextTwosetText(String text) {
        loadingTextTwo.setText(text);
    }

    public void setmBtnReTryVisibility(int visibility) {
        mBtnReTry.setVisibility(visibility);
    }

    public void setShowEmptytxt2Visibility(int visibility) {
        loadingTextTwo.setVisibility(visibility);
    }

    public void setmIvLoadingPic(int res_id) {
        mIvLoading.setImageResource(res_id);
    }
}
