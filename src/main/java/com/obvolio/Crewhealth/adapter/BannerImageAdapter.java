/*
 * Feeds BannerBean items to a youth banner as full-size images loaded with Glide, and makes each
 * image open a screen when tapped. onCreateHolder makes one ImageView per holder, and onBindView
 * picks the image URL and sets the click action for that position.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.banner.BannerImgDetailActivity;
import com.obvolio.Crewhealth.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.BannerViewHolder> {
    Context mContext;

    public BannerImageAdapter(Context context, List<BannerBean> data) {
        super(data);
        mContext=context;

    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // getImgUrls is used unless it equals the empty string, in which case getImgurl is loaded.
        // getImgUrls must not be null, since equals is called on it.
        if (!data.getImgUrls().equals("")){
            Glide.with(holder.imageView.getContext())
                    .load(data.getImgUrls())
                    .into(holder.imageView);
        }else {
            Glide.with(holder.imageView.getContext())
                    .load(data.getImgurl())
                    .into(holder.imageView);
        }
        holder.itemView.setOnClickListener(view -> {

            if (position<3){
                //前三张跳转图片详情页
                mContext.startActivity(new Intent(mContext, BannerImgDetailActivity.
                        class).putExtra("title", data.getBannerJumpName()));
            }else {
                // From position 3 on, a tap does something only when isclick is 1. The URL is
                // bannerPath plus "?id=" plus the id, e.g. path P and id 7 give P?id=7.
                if (data.getIsclick()==1){
                    String url = data.getBannerPath() + "?id="+data.getId();

                    String name=data.getBannerJumpName();
                    WebViewActivity.toWebViewActivity(url, mContext, name);

                }
            }
        });
    }

    /**
     * Holds the ImageView itself as the item view, so no lookup is needed.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;

        }
    }
}
