/*
 * ButterKnife binding for BookListActivity: it finds the add icon, the title view and the
 * RecyclerView by id and stores them in the activity's fields. It also sends clicks on the add
 * icon and the back icon to the activity's onClick. unbind reverses this by clearing the fields
 * and detaching both listeners.
 */
package com.obvolio.Crewhealth.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  private View rightInfoView;

  private View backView;

  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    // The add icon is both a field and a click target, so it is found once as a plain View, cast
    // for the field and kept in rightInfoView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right_info, "field 'iv_right_info' and method 'onClick'");
    target.iv_right_info = Utils.castView(view, R.id.iv_right_info, "field 'iv_right_info'", ImageView.class);
    rightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.book_list = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'book_list'", RecyclerView.class);
    // The back icon is bound only for clicks, so no activity field holds it; backView is the only
    // reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    // A repeated unbind throws here, since the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right_info = null;
    target.tv_common_title = null;
    target.book_list = null;

    rightInfoView.setOnClickListener(null);
    rightInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
