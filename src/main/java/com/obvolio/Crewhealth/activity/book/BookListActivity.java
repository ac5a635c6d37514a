/*
 * Lists the stored notebook entries and opens AddBookListActivity to add or edit them. setUp gets
 * the DAO helper, registers with EventBus, builds the RecyclerView and loads every entry. Tapping
 * a row opens the edit screen with that row's position, and the header's add icon opens it in add
 * mode. When that screen saves, its BookUpdateEvent reaches updateBookList, which reloads the
 * list; the registration made in setUp is undone in onDestroy.
 */
package com.obvolio.Crewhealth.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.BookListAdapter;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.db.utils.CommonDaoUtils;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.eventbus.BookUpdateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class BookListActivity extends BaseAct {
    @BindView(R.id.book_list)
    RecyclerView book_list;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.iv_right_info)
    ImageView iv_right_info;

    private BookListAdapter bookListAdapter;
    private CommonDaoUtils<NoteBookBean> noteBookBeanCommonDaoUtils;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void setUp() {
         noteBookBeanCommonDaoUtils = DaoUtilsStore.getInstance().getNoteBookBeanDaoUtils();
        // Registration comes before the first load so that any later update is delivered. It must
        // be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        iv_right_info.setImageResource(R.drawable.manager_add);
        tv_common_title.setText(getString(R.string.book_list));
        initList();
        getBooKList();
    }

    private void initList(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        book_list.setLayoutManager(linearLayoutManager);
         // The adapter starts with no data; getBooKList fills it.
         bookListAdapter=new BookListAdapter(R.layout.book_list_item,null);
        book_list.setAdapter( bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position becomes the edit index, which AddBookListActivity applies
                // to queryAll() again, so both screens rely on the query returning rows in the
                // same order.
                AddBookListActivity.startActivity(BookListActivity.this,position,true);
            }
        });
    }

    private void getBooKList(){
        List<NoteBookBean> list = noteBookBeanCommonDaoUtils.queryAll();
        // A null or empty result only installs the empty-state view; the adapter's current data is
        // not replaced in that case.
        if (list!=null&&list.size()>0){
            LogUtil.d("get book list==="+list.size());
            bookListAdapter.setNewData(list);
        }else {
            View emptyView = LayoutInflater.from(BookListActivity.this).inflate(R.layout.empty_layout, null);
            bookListAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * MainThread delivery lets the handler touch the adapter even if the event was posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateBookList(BookUpdateEvent updateEvent){
        getBooKList();
    }

    @OnClick({R.id.iv_common_back,R.id.iv_right_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back: {
                finish();
                break;
            }
            case R.id.iv_right_info: {
                // Position 0 has no effect in add mode, because AddBookListActivity loads an entry
                // only when isUpdate is true.
                AddBookListActivity.startActivity(this,0,false);
                break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
