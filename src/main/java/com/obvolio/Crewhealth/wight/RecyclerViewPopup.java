/*
 * Wraps a caller-supplied RecyclerView adapter in a vertical list inside a white PopupWindow that
 * can be shown below an anchor or centred on a parent. The window is built once in the constructor
 * and reused by each show and dismiss call.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;

public class RecyclerViewPopup {
    PopupWindow window;

    public RecyclerViewPopup(Context context, RecyclerView.Adapter adapter) {
        RecyclerView recycleview = new RecyclerView(context);
        recycleview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Units are pixels: the list is at least 300 px wide.
        recycleview.setMinimumWidth(300);
        //Linearlayout layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(layoutManager);
        //Adapter for recycleview
        //设置适配器
        recycleview.setAdapter(adapter);
        recycleview.setHasFixedSize(true);
        //popup definition
        window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, 1000);
        window.setOutsideTouchable(true);
        window.setContentView(recycleview);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        window.setAnimationStyle(R.style.PopupDropUp);
        // setElevation exists only from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setElevation(50);
        }
    }

    //below anchor
    public void showAsDropDown(View anchor, int x, int y){
        window.showAsDropDown(anchor, x, y);
    }

    //center
    public void showAtLocation(View parent){
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //dismiss
    public void dismiss(){
        window.dismiss();
    }
}
