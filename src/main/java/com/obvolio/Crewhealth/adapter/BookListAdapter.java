/*
 * Fills each note-book row with its date label, title and content through BaseQuickAdapter's
 * convert.
 */
package com.obvolio.Crewhealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.utils.DateUtil;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<NoteBookBean, BaseViewHolder> {

    public BookListAdapter(int layoutResId, List<NoteBookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBookBean item) {
        // Today's date string from DateUtil is compared with the stored time, and an equal string
        // shows the today label instead of the date. Otherwise the time must contain a '-', since
        // indexOf returns -1 without one and substring(-1) throws.
        String today = DateUtil.getDetailYmd(System.currentTimeMillis());
        if (today.equals(item.getTime())){
            helper.setText(R.id.tv_date, mContext.getString(R.string.today));
        }else {
            // Otherwise the text from the first "-" onward is shown, e.g. "yyyy-MM-dd" gives "-MM-dd".
            helper.setText(R.id.tv_date, item.getTime().substring(item.getTime().indexOf("-")));
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
