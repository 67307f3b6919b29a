/* Stand-in (not the real library) for com.chad.library.adapter.base.BaseQuickAdapter of BaseRecyclerViewAdapterHelper,
 * which no registry serves: only the members this app calls. Rows: header views, then the data rows (or the empty
 * view when there is no data), then the load-more footer (while a load-more listener is set and there is data). */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SLIDEIN_BOTTOM = 0x00000004;

    private static final int TYPE_DATA = 0, TYPE_EMPTY = 0x20000, TYPE_FOOTER = 0x20001, TYPE_HEADER = 0x10000;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;
    protected Context mContext;
    private final int layoutResId;
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private int loadState = LOAD_IDLE;
    private boolean animate, firstOnly = true;
    private int lastAnimatedPosition = -1;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * Each header becomes its own row, and getHeaderLayoutCount returns how many headers there
     * are. The library stacks all headers in one LinearLayout row and reports 0 or 1.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerViews.size();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        int old = mData.size();
        mData.addAll(newData);
        if (old == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(headerViews.size() + old, newData.size());
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(headerViews.size() + position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The animation type is ignored, and rows always slide up from their own height. The library
     * picks its alpha, scale or slide animation from this argument.
     */
    public void openLoadAnimation(int animationType) {
        animate = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    private boolean showsFooter() {
        return loadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Headers stay visible above the empty view. By default the library hides headers while
        // the empty view shows, unless header-and-empty is turned on.
        int body = mData.isEmpty() && emptyView != null ? 1 : mData.size();
        return headerViews.size() + body + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) return TYPE_HEADER + position;
        position -= headerViews.size();
        if (mData.isEmpty() && emptyView != null) return TYPE_EMPTY;
        return position < mData.size() ? TYPE_DATA : TYPE_FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_DATA) {
            return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return createBaseViewHolder(createFooter());
        } else if (viewType == TYPE_EMPTY) {
            return createBaseViewHolder(wrap(emptyView));
        }
        return createBaseViewHolder(wrap(headerViews.get(viewType - TYPE_HEADER)));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_DATA) {
            convert(holder, mData.get(position - headerViews.size()));
        } else if (type == TYPE_FOOTER) {
            boolean request = loadState == LOAD_IDLE;
            if (request) loadState = LOAD_LOADING;
            ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多数据"
                    : loadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载中...");
            if (request) loadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (animate && holder.getItemViewType() == TYPE_DATA && (!firstOnly || position > lastAnimatedPosition)) {
            Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slideIn.setDuration(300);
            holder.itemView.startAnimation(slideIn);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    private void setLoadState(int state) {
        loadState = state;
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (showsFooter()) notifyItemChanged(getItemCount() - 1);
                }
            });
        } else if (showsFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private View createFooter() {
        TextView footer = new TextView(mContext);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == LOAD_FAIL) setLoadState(LOAD_IDLE); // the rebind asks again
            }
        });
        return footer;
    }

    private View wrap(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return frame;
    }
}
