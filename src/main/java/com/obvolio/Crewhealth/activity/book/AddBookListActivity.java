/*
 * Form screen for adding or editing a notebook entry. startActivity packs a list position and an
 * update flag into the intent, and setUp reads them back. In update mode, setUp loads the entry at
 * that position from the full DAO query and fills both text fields. On confirm, onClick checks
 * both fields, then either writes the edited entry back at the same position or inserts a new
 * entry for the current user. On success it posts a BookUpdateEvent, so the list screen reloads,
 * and then closes this screen.
 */
package com.obvolio.Crewhealth.activity.book;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.db.utils.CommonDaoUtils;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.eventbus.BookUpdateEvent;
import com.obvolio.Crewhealth.utils.DateUtil;

import de.greenrobot.event.EventBus;

public class AddBookListActivity extends BaseAct {
    @BindView(R.id.et_title)
    public EditText et_title;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.btn_add)
    TextView btn_add;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * The entry being edited; it stays null in add mode, where the form starts empty.
     */
    private NoteBookBean bookBean;
    private boolean isUpdate=false;
    /**
     * Index into queryAll() order. It matches the list screen's adapter positions because that
     * adapter is filled from the same query; -1 means none.
     */
    private int selectPos=-1;

    private CommonDaoUtils<NoteBookBean> noteBookBeanCommonDaoUtils;

    public static void startActivity(Context context,int selectPos,boolean isUpdate) {
        Intent intent=new Intent(context, AddBookListActivity.class);
        intent.putExtra("isUpdate",isUpdate);
        intent.putExtra("selectPos",selectPos);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_book;
    }

    @Override
    protected void setUp() {
         noteBookBeanCommonDaoUtils = DaoUtilsStore.getInstance().getNoteBookBeanDaoUtils();
        tv_common_title.setText(R.string.book_add);
        selectPos =getIntent().getIntExtra("selectPos",-1);
        isUpdate=getIntent().getBooleanExtra("isUpdate",false);

        // Both conditions are needed, because the list screen opens add mode with position 0, so a
        // valid position alone does not mean editing. Example: position 2 with isUpdate true loads
        // the third entry returned by queryAll().
        if (selectPos >=0&&isUpdate){
            bookBean=noteBookBeanCommonDaoUtils.queryAll().get(selectPos);
        }

        if (bookBean!=null){
            initView();
        }
        if (isUpdate){
            btn_add.setText(getString(R.string.comfirm_update));
        }else {
            btn_add.setText(getString(R.string.comfirm_add));
        }
    }

    private void initView(){
        et_title.setText(bookBean.getTitle());
        et_content.setText(bookBean.getContent());
    }

    @OnClick({R.id.iv_common_back,R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back: {
                finish();
                break;
            }
            case R.id.btn_add: {
                String title=et_title.getText().toString();
                String content=et_content.getText().toString();

                // The empty checks run before any database work; a blank title or content shows a
                // toast and keeps the screen open.
                if (TextUtils.isEmpty(title)){
                    ToastUtils.showShort(getString(R.string.input_title));
                    return;
                }
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort(getString(R.string.input_content));
                    return;
                }
                // This timestamp string is used only for a new entry; an edited entry keeps its
                // stored date.
                String date= DateUtil.getDetailYmd(System.currentTimeMillis());
                // Only changed fields are set on the loaded entry, and the same position is passed
                // to updateAt, so the write goes back to the row the form was opened for. If
                // updateAt returns false, nothing is shown and the screen stays open.
                if (isUpdate){
                    if (!title.equals(bookBean.getTitle())){
                        bookBean.setTitle(title);
                    }
                    if (!content.equals(bookBean.getContent())){
                        bookBean.setContent(content);
                    }


                    if(noteBookBeanCommonDaoUtils.updateAt(selectPos, bookBean)){
                        LogUtil.d("save book suc===id==="+"");
                        ToastUtils.showShort(getString(R.string.update_book_suc));
                        EventBus.getDefault().post(new BookUpdateEvent());
                        finish();
                    }
                }else {
                    // This local shadows the field; the new entry is tied to the logged-in user's
                    // id from UserInfoManager.
                    NoteBookBean bookBean=new NoteBookBean(date,title,content,UserInfoManager.getInstance().getmUserInfoBean().getUserId());
                    final boolean insert=noteBookBeanCommonDaoUtils.insert(bookBean);
                    if (insert){
                        LogUtil.d("save book suc===id==="+insert);
                        ToastUtils.showShort(getString(R.string.add_book_suc));
                        // Posting the event is what refreshes BookListActivity, which subscribes
                        // to BookUpdateEvent; finish() then returns the user to the reloaded list.
                        EventBus.getDefault().post(new BookUpdateEvent());
                        finish();
                    }
                }
                break;
            }
        }
    }

}
