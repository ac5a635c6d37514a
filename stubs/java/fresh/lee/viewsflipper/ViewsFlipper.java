// Stand-in for ViewsFlipper (fresh.lee.viewsflipper), which no registry serves: a ViewFlipper that shows
// one row of its RecyclerView.Adapter at a time and flips through them.
package fresh.lee.viewsflipper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

public class ViewsFlipper extends ViewFlipper {
    private RecyclerView.Adapter mAdapter;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public ViewsFlipper(Context context) {
        super(context);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        fillViews();
    }

    @SuppressWarnings("unchecked")
    private void fillViews() {
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(i));
            mAdapter.bindViewHolder(holder, i);
            addView(holder.itemView);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
