package com.obvolio.Crewhealth.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.db.SchoolListBeanDb;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;

import java.util.List;

/**
 * School rows of the home tab: picture, name, city and address, phone and working time.
 */
public class SchoolAdapter extends BaseQuickAdapter<SchoolListBeanDb, BaseViewHolder> {

    public SchoolAdapter(int layoutResId, List<SchoolListBeanDb> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBeanDb item) {
        // schPic is the list picture; schPhoto stands in when it is missing.
        String pic = TextUtils.isEmpty(item.getSchPic()) ? item.getSchPhoto() : item.getSchPic();
        DisplayImageUtil.setListImage(mContext, pic, helper.getView(R.id.iv_school));
        helper.setText(R.id.tv_sch_name, item.getSchName())
                .setText(R.id.tv_sch_addr, join(item.getSchCity(), item.getSchAddr()))
                .setText(R.id.tv_sch_tel, item.getSchTel())
                .setText(R.id.tv_sch_time, item.getSch_wordtime());
    }

    private String join(String city, String addr) {
        if (TextUtils.isEmpty(city)) {
            return addr;
        }
        return TextUtils.isEmpty(addr) ? city : city + " " + addr;
    }
}
