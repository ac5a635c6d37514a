/*
 * Lists emotion-regulation music categories on the shared refreshable recycler screen. The
 * inherited refresh flow loads and parses MusicFeelingCatalog items, and each row shows the item's
 * type name. Tapping a row opens MusicActivity for that category's id and name.
 */
package com.obvolio.Crewhealth.activity.music;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.ActivityBaseRefresh;
import com.obvolio.Crewhealth.adapter.MySimpleRvAdapter;
import com.obvolio.Crewhealth.adapter.viewholder.MyRvViewHolder;
import com.obvolio.Crewhealth.bean.MusicFeelingCatalog;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.base_recycler_activity)
public class EmotionRegulationActivity extends ActivityBaseRefresh<MusicFeelingCatalog> implements MySimpleRvAdapter.OnRvItemClickListener<MusicFeelingCatalog> {

    @Override
    protected void changeSomething() {
        // Overrides the inherited page size for this list.
        pageSize=2000;
        setToolbar_title(R.string.emotion_regulation);
        adapter = new MySimpleRvAdapter<MusicFeelingCatalog>() {
            @Override
            public void handleData(MyRvViewHolder holder, int position, MusicFeelingCatalog itemData) {
                        holder.setText(R.id.tv_TypeName, itemData.getTypeName());
            }

            @Override
            public int layoutId(int position) {
                return R.layout.item_emotion_regulation;
            }
        };
        // The activity handles row taps itself, so onItemClick receives the tapped category object
        // directly.
        adapter.setmOnRvItemClickListener(this);

    }

    @Override
    protected Class<MusicFeelingCatalog> getParseClass() {
        // The base refresh logic uses this class to parse each returned item.
        return MusicFeelingCatalog.class;
    }

    @Override
    public RequestParams getParams(RequestParams params) {
        return  params;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public void onItemClick(int position, MusicFeelingCatalog music) {
        startActivity(MusicActivity.create(this,music.id,music.typeName));
    }
}
