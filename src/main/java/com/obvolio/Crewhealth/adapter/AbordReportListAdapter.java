/*
 * Binds each crew report entry to a swipeable list row showing its port, arrival time, crew count
 * and a testing summary built from a shared list of detection records. For every bound row,
 * onBindViewHolder parses the report's departure and arrival dates and sorts each detection record
 * into one of five day windows counted from departure. It counts distinct crew names in each
 * window, then picks one window from the current date and shows that window's count, the last and
 * next check dates, and a blue, yellow or red status shape. Taps on the row or on its three swipe
 * actions first close any open row, then pass the position to an ItemClickListener that must
 * already be set through setClickListenner. openSwipeLayout is shared by all rows, so only one row
 * stays swiped open at a time.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the report list decides how many rows there are. The whole detection list is scanned again
 * for every row that is bound, so binding cost grows with its size.
 */
public class AbordReportListAdapter extends RecyclerView.Adapter<AbordReportListAdapter.MyViewHolder> {
    /**
     * Used to inflate rows and to fetch the status drawables.
     */
    private Context mContext;
    /**
     * Report rows, one per list item. Each row's username collection defines the crew that row's
     * counts are measured against.
     */
    private List<ReportInfoBean> list;
    /**
     * Detection records shared by all rows. Each row filters them by its own crew names and its
     * own departure and arrival dates.
     */
    private List<DetectionTb999> data;
    /**
     * Set through setClickListenner. The click handlers call it with no null check, so a tap
     * before it is set throws NullPointerException.
     */
    ItemClickListener listener;
    /**
     * The single row currently swiped open, shared across all holders. It is closed before any
     * click is handled and replaced when another row opens.
     */
    SwipeLayout openSwipeLayout;
    String TAG="新冠检测在船船员信息填报";
    /**
     * Keeps the given lists themselves, so changes the caller makes to them appear after the
     * adapter is notified.
     */
    public AbordReportListAdapter(Context context, List<ReportInfoBean> lists,  List<DetectionTb999> data) {
        this.mContext = context;
        this.list=lists;
        this.data=data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_abordreport_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AbordReportListAdapter.MyViewHolder holder, final int position) {
        // Concatenating with "" turns a null port or time into the text "null" instead of
        // throwing.
        holder.tv_stopport_name.setText(""+list.get(position).arrive_port);//到港口岸名
        holder.tv_stopport_time.setText(""+list.get(position).arrive_time);//到港口岸

        // Shows the size of the username collection, which counts duplicate entries if it holds
        // any.
        holder.tv_report_num.setText(list.get(position).username.size()+"人");//填报人数
        // Each handler captures the position from this bind. Closing the open swipe row first
        // means a tapped action never leaves another row open.
        holder.ibl_tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=openSwipeLayout) {
                    openSwipeLayout.close();
                }
                listener.itemT1Click(position);
            }
        });
        holder.ibl_tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=openSwipeLayout) {
                    openSwipeLayout.close();
                }
                listener.itemT2Click(position);
            }
        });
        holder.ibl_tv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=openSwipeLayout) {
                    openSwipeLayout.close();
                }
                listener.itemT3Click(position);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=openSwipeLayout) {
                    openSwipeLayout.close();
                }
                listener.itemClick(position);
            }
        });


        // The tag lets onOpen compare the opened layout against the position of this bind.
        holder.srlItem.setTag(position);//设置Tag为位置
        // Holders are recycled, so the listener added by an earlier bind is removed first. Without
        // this, listeners would pile up and stale positions would fire as well.
        holder.srlItem.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {//开始展开
                Log.i("----选来访者是否展开", " onStartOpen "+position);
            }

            @Override
            public void onOpen(SwipeLayout layout) {//展开
                Log.i("----选来访者是否展开", " onOpen "+position);
                // The tag was set to a boxed int at bind time, and the cast unboxes it.
                int tag = (int) layout.getTag();

                // Closing the previously open row before opening this one keeps at most one row
                // open. Example: row 2 is open and row 5 is swiped, so row 2 closes and row 5 is
                // opened and recorded.
                if(null!=openSwipeLayout) {
                    openSwipeLayout.close();
                }
                // The layout is reopened and recorded only when its tag matches the position this
                // listener was bound with.
                if(tag==position){
                    holder.srlItem.open();//打开
                    openSwipeLayout= holder.srlItem;//记录，互斥
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {//开始关闭
                Log.i("----选来访者是否展开", " onStartClose "+position);
            }

            @Override
            public void onClose(SwipeLayout layout) {//关闭
                Log.i("----选来访者是否展开", " onClose "+position);
            }
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {//更新
                Log.i("----选来访者是否展开", " onUpdate "+position);
            }
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {//手释放
                Log.i("----选来访者是否展开", " onHandRelease "+position);
            }

        };
        holder.srlItem.addSwipeListener(holder.swipeListener);



        // The "yyyy-MM-dd" pattern drops the time of day, so every parsed date below is a midnight
        // in the default time zone. A new formatter is made for each bind.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

        // Each map holds the distinct crew names that have a detection in one window. Keying by
        // name counts repeated records for the same person once: three records for one name in the
        // 7–14 window still give nun14 = 1.
        Map<String,String> nun14_7=new HashMap();
        Map<String,String> nun7_4=new HashMap();
        Map<String,String> nun4_1=new HashMap();
        Map<String,String> nun1_0=new HashMap();
        Map<String,String> nun0_0=new HashMap();

        Log.i(TAG, " 新冠检测列表数 "+data.size());

        // This is the string form of the whole username collection. It is built once per bind and
        // used for the log below.
        String userNameList =list.get(position).username.toString();
        Log.e(TAG, "该信息表人员数 "+list.get(position).username.size()+"  =  "+userNameList );
        try {

            // A null out_time or arrive_time becomes "null" after concatenation. That fails to
            // parse and sends the row to the catch block.
            Date outtime= sdf.parse(list.get(position).out_time+"");//出港口岸时间
            Date arrivetime= sdf.parse(list.get(position).arrive_time+"");//到港口岸时间

            // These formatted strings feed only the log line below.
            String outtimeD1=sdf.format(DateUtils.getSomeDay(outtime,1));//出港第一天
            String outtimeD4=sdf.format(DateUtils.getSomeDay(outtime,4));//出港第4天
            String outtimeD7=sdf.format(DateUtils.getSomeDay(outtime,7));//出港第7天
            String outtimeD14=sdf.format(DateUtils.getSomeDay(outtime,14));//出港第14天
            String dayBeforeArrival=sdf.format(DateUtils.getSomeDay(arrivetime,-1));//到港口岸前一天
            Log.i(TAG,"第"+position+"条列表数据 "+"出港   \n "+outtimeD1+" \n "+
                    outtimeD4+" \n "+ outtimeD7+" \n "+outtimeD14+" \n "+dayBeforeArrival);


            // Each count mirrors one map's size: nun14 for days 7–14, nun7 for days 4–7, nun4 for
            // days 1–4, nun1 for days 0–1, and nun0 for day 14 up to the day before arrival. A
            // count stays 0 when no matching record exists.
            int nun4=0;
            int nun7=0;
            int nun1=0;
            int nun14=0;
            int nun0=0;

            for (int i = 0; i < data.size(); i++) {//新冠检测时间Happen_time
                Date disday;
                try {
                    // A record whose happen_time does not parse, including a null one, is skipped
                    // instead of failing the whole row.
                    disday = sdf.parse(data.get(i).getHappen_time()+"");
                } catch (ParseException pe) {
                    continue;
                }
                // The windows are tested as an else-if chain. A date that satisfies more than one
                // window, such as a shared boundary day, is counted only in the first window that
                // matches. A date outside all five windows is ignored.
                if(DateUtils.isEffectiveDate(disday,DateUtils.getSomeDay(outtime,7),DateUtils.getSomeDay(outtime,14))) {//7-14
                    Log.e(TAG, "适配器" + "7-15" + "  \n " + disday + " \n "+
                            DateUtils.getSomeDay(outtime,7)+" \n "+DateUtils.getSomeDay(outtime,15));
                    Log.e(TAG, "适配器" + "7-15" +" "+data.get(i).getUserName());
                    // Membership is checked element by element against the username collection.
                    // Records with an empty name are skipped.
                    if(!data.get(i).getUserName().isEmpty() && list.get(position).username.contains(data.get(i).getUserName())) {
                        nun14_7.put(data.get(i).getUserName(), data.get(i).getUserName());
                        // The size is read after the put, so it equals the number of distinct
                        // names counted so far.
                        nun14 = nun14_7.size();
                        Log.e(TAG, "适配器" + "nun14_7" + " : 人数" + nun14);
                    }
                }else if(DateUtils.isEffectiveDate(disday,DateUtils.getSomeDay(outtime,4),DateUtils.getSomeDay(outtime,7))) {//4-7
                    Log.e(TAG, "适配器" + "4-8" + "  \n " + disday + " \n "+
                            DateUtils.getSomeDay(outtime,4)+" \n "+DateUtils.getSomeDay(outtime,8));
                    Log.e(TAG, "适配器" + "4-8" +" "+data.get(i).getUserName());
                    if(!data.get(i).getUserName().isEmpty() && list.get(position).username.contains(data.get(i).getUserName())) {
                        nun7_4.put(data.get(i).getUserName(), data.get(i).getUserName());
                        nun7 = nun7_4.size();
                        Log.e(TAG, "适配器" + "nun7_4" + " : 人数" + nun7);
                    }

                }else if(DateUtils.isEffectiveDate(disday,DateUtils.getSomeDay(outtime,1),DateUtils.getSomeDay(outtime,4))) {//1-4
                    Log.e(TAG, "适配器" + "1-5" + "  \n " + disday + " \n "+
                            DateUtils.getSomeDay(outtime,1)+" \n "+DateUtils.getSomeDay(outtime,5));
                    Log.e(TAG, "适配器" + "1-5" +" "+data.get(i).getUserName());
                    if(!data.get(i).getUserName().isEmpty() && list.get(position).username.contains(data.get(i).getUserName())) {
                        nun4_1.put(data.get(i).getUserName(), data.get(i).getUserName());
                        nun4 = nun4_1.size();
                        Log.e(TAG, "适配器" + "nun4_1" + " : 人数" + nun4);
                    }
                }else if(DateUtils.isEffectiveDate(disday,DateUtils.getSomeDay(outtime,0),DateUtils.getSomeDay(outtime,1))) {//1
                    Log.e(TAG, "适配器" + "1" + " \n " + disday + " \n "+
                            DateUtils.getSomeDay(outtime,0)+" \n "+DateUtils.getSomeDay(outtime,1));
                    Log.e(TAG, "适配器" + "1" +" "+data.get(i).getUserName());
                    if(!data.get(i).getUserName().isEmpty() && list.get(position).username.contains(data.get(i).getUserName())) {
                        nun1_0.put(data.get(i).getUserName(), data.get(i).getUserName());
                        nun1 = nun1_0.size();
                        Log.e(TAG, "适配器" + "nun1_0" + " : 人数" + nun1);
                    }
                }else if(DateUtils.isEffectiveDate(disday,DateUtils.getSomeDay(outtime,14),DateUtils.getSomeDay(arrivetime,-1))) {
                    Log.e(TAG, "适配器" + "0" + "  \n " + disday + " \n "+
                            DateUtils.getSomeDay(outtime,0)+" \n "+DateUtils.getSomeDay(arrivetime,-1));
                    Log.e(TAG, "适配器" + "0" +" "+data.get(i).getUserName());
                    if(!data.get(i).getUserName().isEmpty() && list.get(position).username.contains(data.get(i).getUserName())) {
                        nun0_0.put(data.get(i).getUserName(), data.get(i).getUserName());
                        nun0 = nun0_0.size();
                        Log.e(TAG, "适配器" + "nun0" + " : 人数" + nun0);
                    }
                }


            }

            { //判断 当前时间 靠港前
                Log.i(TAG, "onBindViewHolder: 判断 当前时间 "+new Date()+"  =靠港时间  "+DateUtils.getSomeDay(arrivetime,0));
                // Two display modes are chosen by DateUtils.isBeforeTheTime on the day after
                // arrival against now. The first mode shows the count of the window that matches
                // the days since departure. The second always shows nun1. Every path in both modes
                // sets all four summary views, so a recycled holder never keeps the previous row's
                // values.
                if(DateUtils.isBeforeTheTime(DateUtils.getSomeDay(arrivetime,1), new Date())){
                    // getDisDay from departure to now picks the window. The ranges share their end
                    // values and are tested in order, so a result of 4 takes this 1–4 branch and a
                    // result of 7 takes the 4–7 branch.
                    if(DateUtils.getDisDay(outtime,new Date())>=1&&DateUtils.getDisDay(outtime,new Date())<=4) {
                        Log.i("tv_check_num 1-4 ", "" + nun4);

                        // The next check date is either day 4 after departure or the day before
                        // arrival. DateUtils.isBeforeTheTime on arrival against day 4 decides
                        // which.
                        if (DateUtils.isBeforeTheTime(arrivetime, DateUtils.getSomeDay(outtime, 4))) {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 1)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 4)));

                            Log.i(TAG, "onBindViewHolder: 1离港1-4 " +
                                    "近次检测时间" + sdf.format(DateUtils.getSomeDay(outtime, 1)) +
                                    " 预计下次检测时间 " +sdf.format(DateUtils.getSomeDay(outtime,4)) + " 近次检测人数 " + nun4);

                        } else {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 1)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));

                            Log.i(TAG, "onBindViewHolder: 2离港1-4 近次检测时间" +
                                    sdf.format(DateUtils.getSomeDay(outtime, 1)) +
                                    " 预计下次检测时间 " + sdf.format(DateUtils.getSomeDay(arrivetime, -1)) + " 近次检测人数 " + nun4);
                        }
                        // Every branch repeats the same three-way colour rule: a count equal to
                        // the crew size is blue, a count between zero and the size is yellow, and
                        // zero is red. Counted names must appear in the collection, so a count
                        // never exceeds its size. Example: 5 names with nun4 = 3 gives yellow. An
                        // empty collection with a count of 0 meets the first test and shows blue.
                        holder.tv_check_num.setText("" + nun4);
                        if(nun4==list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                        }else
                        if(nun4>0&&nun4<list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                        }else
                        if(nun4==0){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                        }

                    }else
                        if(DateUtils.getDisDay(outtime,new Date())>=4&&DateUtils.getDisDay(outtime,new Date())<=7)
                    {
                        // Mirrors the 1–4 branch using the 4–7 window and nun7. The last check
                        // date is day 4, and the next is day 7 or the day before arrival.
                        Log.i("tv_check_num 5-7 ", "" + nun7);

                        if (DateUtils.isBeforeTheTime(arrivetime, DateUtils.getSomeDay(outtime, 7))) {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 4)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 7)));
                            Log.i(TAG, "onBindViewHolder: 1离港5-7 近次检测时间" +
                                    sdf.format(DateUtils.getSomeDay(outtime, 4)) +
                                    " 预计下次检测时间 " + sdf.format(DateUtils.getSomeDay(outtime, 7)) + " 近次检测人数 " + nun7);
                        } else {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 4)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                            Log.i(TAG, "onBindViewHolder: 2离港5-7 近次检测时间" +
                                    sdf.format(DateUtils.getSomeDay(outtime, 4)) +
                                    " 预计下次检测时间 " + sdf.format(DateUtils.getSomeDay(arrivetime, -1)) + " 近次检测人数 " + nun7);
                        }
                        holder.tv_check_num.setText("" + nun7);
                        if(nun7==list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                        }else
                        if(nun7>0&&nun7<list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                        }else
                        if(nun7==0){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                        }
                    }else
                        if(DateUtils.getDisDay(outtime,new Date())>=7&&DateUtils.getDisDay(outtime,new Date())<=14)
                    {

                        // Mirrors the earlier branches using the 7–14 window and nun14. The last
                        // check date is day 7, and the next is day 14 or the day before arrival.
                        Log.i("tv_check_num 7-14 ", "" + nun14);

                        if (DateUtils.isBeforeTheTime(arrivetime, DateUtils.getSomeDay(outtime, 14))) {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 7)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 14)));
                            Log.i(TAG, "onBindViewHolder: 1离港7-14 " +
                                    "近次检测时间" + sdf.format(DateUtils.getSomeDay(outtime, 7)) +
                                    " 预计下次检测时间 " + sdf.format(DateUtils.getSomeDay(outtime, 14)) + " 近次检测人数 " + nun14);
                        } else {
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 7)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                            Log.i(TAG, "onBindViewHolder: 2离港7-14 近次检测时间" +
                                    sdf.format(DateUtils.getSomeDay(outtime, 7)) +
                                    " 预计下次检测时间 " + sdf.format(DateUtils.getSomeDay(arrivetime, -1)) + " 近次检测人数 " + nun14);
                        }
                        holder.tv_check_num.setText("" + nun14);
                        if(nun14==list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                        }else
                        if(nun14>0&&nun14<list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                        }else
                        if(nun14==0){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                        }
                    }else
                        if(DateUtils.isBeforeTheTime(DateUtils.getSomeDay(outtime,14), DateUtils.getSomeDay(arrivetime,-1))){
                        Log.i("tv_check_num 14靠港前一天", "" + nun14);
                        holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 7)));
                        holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                        holder.tv_check_num.setText("" + nun14);
                        if(nun14==list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                        }else
                        if(nun14>0&&nun14<list.get(position).username.size()){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                        }else
                        if(nun14==0){
                            holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                        }

                    }else
                    {
                        // Otherwise a non-zero day 0–1 count takes precedence. Only when that
                        // count is 0 is the count from day 14 to the day before arrival shown.
                        // Both cases use day 14 as the last check date.
                        if(0!=nun1){
                            Log.i("tv_check_num 14-B靠港前一天", "" + nun1);
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 14)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                            holder.tv_check_num.setText("" + nun1);
                            if(nun1==list.get(position).username.size()){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                            }else
                            if(nun1>0&&nun1<list.get(position).username.size()){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                            }else
                            if(nun1==0){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                            }
                        }else {
                            Log.i("tv_check_num 14-A靠港前一天", "" + nun0);
                            holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 14)));
                            holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                            holder.tv_check_num.setText("" + nun0);
                            if(nun0==list.get(position).username.size()){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                            }else
                            if(nun0>0&&nun0<list.get(position).username.size()){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                            }else
                            if(nun0==0){
                                holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                            }
                        }
                    }
                }else{
                    // Second mode: the last check date still follows the days since departure, but
                    // the count shown is always nun1 and the next date is always the day before
                    // arrival.
                    Log.i(TAG, "onBindViewHolder: 离港999 "  +sdf.format(DateUtils.getSomeDay(arrivetime,0)));
                    //离港999
                    if(DateUtils.getDisDay(outtime,new Date())>=1&&DateUtils.getDisDay(outtime,new Date())<=4) {
                        holder.tv_check_num.setText("" + nun1);
                        holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 1)));
                        holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                    }else if(DateUtils.getDisDay(outtime,new Date())>=4&&DateUtils.getDisDay(outtime,new Date())<=7)
                    {
                        holder.tv_check_num.setText("" + nun1);
                        holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 4)));
                        holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                    }else if(DateUtils.getDisDay(outtime,new Date())>=7&&DateUtils.getDisDay(outtime,new Date())<=14)
                    {
                        holder.tv_check_num.setText("" + nun1);
                        holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 7)));
                        holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                    }else{
                        // Any other day count, including one below 1, shows day 1 after departure
                        // as the last check date.
                        holder.tv_check_time.setText("" + sdf.format(DateUtils.getSomeDay(outtime, 1)));
                        holder.tv_check_num.setText("" + nun1);
                        holder.tv_precheck_time.setText("" + sdf.format(DateUtils.getSomeDay(arrivetime, -1)));
                    }

                    // In this mode the status colour is decided by nun1 alone, whichever last
                    // check date was chosen above.
                    if(nun1==list.get(position).username.size()){
                        holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));//蓝色 颜色正常
                    }else
                    if(nun1>0&&nun1<list.get(position).username.size()){
                        holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_yellow));//黄色 有缺失人数
                    }else
                    if(nun1==0){
                        holder.ivReportStates.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));//红色 待填报
                    }

                }

            }



        } catch (ParseException e) {
            // Reached when out_time or arrive_time does not parse. All four summary views are
            // cleared because the holder may be recycled and would otherwise keep the previous
            // row's values.
            e.printStackTrace();
            holder.tv_check_time.setText("");
            holder.tv_precheck_time.setText("");
            holder.tv_check_num.setText("");
            holder.ivReportStates.setBackground(null);
        }

    }
    /**
     * Must be called before any row is tapped. The handlers read the field at click time, so a
     * replacement also affects rows that are already bound.
     */
    public void setClickListenner(ItemClickListener listenner) {
        this.listener = listenner;


    }
    @Override
    public int getItemCount() {
        // Detection records never add rows; only the report list counts.
        return list.size();
    }


    /**
     * Looks up every row view once at creation, so each bind only sets text, listeners and
     * backgrounds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stopport_name;
        TextView tv_stopport_time;
        TextView tv_report_num;
        TextView tv_check_time;
        TextView tv_check_num;
        TextView tv_precheck_time;
        LinearLayout ll_item;

        SwipeLayout srlItem;//外滑布局
        /**
         * Holds the listener added at the last bind, so the next bind on this holder can remove it
         * before adding its own.
         */
        SwipeLayout.SwipeListener swipeListener;
        TextView ibl_tv01;
        TextView ibl_tv02;
        TextView ibl_tv03;
        ImageView ivReportStates;
        public MyViewHolder(View view) {
            super(view);

            ll_item = view.findViewById(R.id.ll_item);

            srlItem = view.findViewById(R.id.srlItem);
            ibl_tv01 = view.findViewById(R.id.ibl_tv01);
            ibl_tv02 = view.findViewById(R.id.ibl_tv02);
            ibl_tv03 = view.findViewById(R.id.ibl_tv03);

            tv_stopport_name = view.findViewById(R.id.tv_stopport_name);//靠泊名称
            tv_stopport_time = view.findViewById(R.id.tv_stopport_time);//靠泊时间
            tv_report_num = view.findViewById(R.id.tv_report_num);//填报人数

            tv_check_time = view.findViewById(R.id.tv_check_time);
            tv_check_num = view.findViewById(R.id.tv_check_num);
            tv_precheck_time = view.findViewById(R.id.tv_precheck_time);
            ivReportStates = view.findViewById(R.id.iv_report_states);//状态图标


        }
    }
    /**
     * Each callback receives the position captured when the row was bound. itemClick comes from
     * the row body, and the numbered callbacks come from ibl_tv01 to ibl_tv03 in the swipe area.
     */
    public interface ItemClickListener{
        void itemClick(int postion);
        void itemT1Click(int postion);
        void itemT2Click(int postion);
        void itemT3Click(int postion);

    }
}
