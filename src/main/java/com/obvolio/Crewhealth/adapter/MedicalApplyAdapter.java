/*
 * Shows MedicalApplyBeanDb bookings one per row. The name and date are shown as stored, and the
 * numeric appoStatus is turned into a fixed label by statusText.
 */
package com.obvolio.Crewhealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.db.MedicalApplyBeanDb;

import java.util.List;

/**
 * Medical check booking rows: name, date and a status label.
 */
public class MedicalApplyAdapter extends BaseQuickAdapter<MedicalApplyBeanDb, BaseViewHolder> {

    public MedicalApplyAdapter(int layoutResId, List<MedicalApplyBeanDb> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalApplyBeanDb item) {
        helper.setText(R.id.tv_name, item.getAppoName())
                .setText(R.id.tv_date, item.getAppoDate())
                .setText(R.id.tv_status, statusText(item.getAppoStatus()));
    }

    /**
     * Labels of the appoStatus codes listed in MedicalApplyBeanDb.
     */
    private String statusText(int appoStatus) {
        // Codes 0 to 5 each map to one label. Any other value, for example 6 or -1, yields an
        // empty string, so the status view is blank instead of showing the raw number.
        switch (appoStatus) {
            case 0:
                return "更改申请";
            case 1:
                return "申请";
            case 2:
                return "已预约";
            case 3:
                return "已检查未上传";
            case 4:
                return "数据未查";
            case 5:
                return "未预约过";
            default:
                return "";
        }
    }
}
