/*
 * Shows the personal file screen: a three-column row of tab titles above a ViewPager with one
 * BodyMedicalFragment per tab, plus a button that opens AddPersonalFileActivity. Tab clicks move
 * the pager, and pager swipes move the tab highlight, both through setSelectPos, so the two stay
 * in step. The titles list fixes the page count, and its first title depends on the stored phone
 * value.
 */
package com.obvolio.Crewhealth.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.PersonalFilesTabAdapter;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.fragment.personal.BodyMedicalFragment;
import com.obvolio.Crewhealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人档案页面
 */

public class PersonalFilesActivity extends BaseAct {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_right_info)
    ImageView iv_right_info;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private FragmentStatePagerAdapter mAdapter;

    private PersonalFilesTabAdapter filesAdapter;


    /**
     * No presenter is used for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void setUp() {
        iv_right_info.setImageResource(R.drawable.manager_add);

        tv_common_title.setText(getString(R.string.health_files));

        // The first tab title switches to its _test variant when the stored phone equals one fixed
        // value. The other two titles are added in every case, so the list always has three
        // entries.
        if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance().getmPhone().equals("10000000000")){
            titles.add(getString(R.string.body_jiancha_test));/*体检*/
        }else{
            titles.add(getString(R.string.body_jiancha));/*体检*/
        }


        titles.add(getString(R.string.heart_jiancha));/*心电*/
        titles.add(getString(R.string.hand_jiancha));/*手检*/

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        filesAdapter = new PersonalFilesTabAdapter(R.layout.personal_tab_layout, titles);
        rv_tab.setLayoutManager(manager);
        rv_tab.setAdapter(filesAdapter);


        // Clicking a tab marks it selected and shows the page at the same position.
        filesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                filesAdapter.setSelectPos(position);
                mViewPager.setCurrentItem(position);
            }
        });

        initViewPager();


    }


    /**
     * Builds the pager adapter, links page changes back to the tab highlight, then shows the first
     * page.
     */
    private void initViewPager() {
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                // Positions 0, 1 and 2 map to BodyMedicalFragment.newInstance with 1, 2 and 3.
                // getCount is titles.size(), which is always 3, so the final else is never
                // reached.
                if(pos == 0) {
                    return BodyMedicalFragment.newInstance(1);
                }else if(pos == 1) {
                    return BodyMedicalFragment.newInstance(2);
                }else if(pos == 2) {
                    return BodyMedicalFragment.newInstance(3);
                }else {
                    return BodyMedicalFragment.newInstance(1);
                }
            }

            @Override
            public int getCount() {
                return titles.size();
            }

        };
        // Swiping to a page highlights the matching tab, keeping the tab row in step with the
        // pager.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                filesAdapter.setSelectPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_files;
    }


    @OnClick({R.id.iv_common_back, R.id.iv_right_info})
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_right_info:
                // The add icon opens AddPersonalFileActivity; when a save succeeds there, that
                // screen posts PersonalUpdateEvent and closes.
                Intent intent = new Intent(this, AddPersonalFileActivity.class);
                startActivity(intent);
                break;
        }
    }

}
