/*
 * Footer row for a RecyclerView that triggers paging and shows whether more items are loading,
 * failed or exhausted. A touch listener records whether the finger moved upward, and a scroll
 * listener calls loadMore when scrolling stops with the last item visible after such a move.
 * loadMore switches to the loading state and notifies the LoadMoreListener, and the caller then
 * reports the outcome through setState. Tapping the error view retries, and the views are
 * refreshed from the stored state each time the footer is attached.
 */
package ui.footer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.R;
import com.selrovel.core.utils.CallFrequencyGuard;

public class LoadMoreFooter extends ItemHolder implements View.OnClickListener {
    private View errorView;//错误界面
    private TextView loadingText;
    private TextView errorText;
    private TextView noMoreText;
    private TextView retryText;
    /**
     * Footer state: 1 loading, 2 no more items, 3 error; any other value, such as the initial 0,
     * hides all three views.
     */
    private int state = 0;//当前布局的状态
    private LoadMoreListener listener;
    private boolean loading = false;//是否在加载更多

    public LoadMoreFooter(RecyclerView recyclerView, LoadMoreListener listener) {
        super(recyclerView, R.layout.module_adapter_item_footer_load_more);
        this.errorView = findView(R.id.layout_more_error);
        this.noMoreText = findView(R.id.tv_no_more);
        this.loadingText = findView(R.id.tv_loading);
        this.errorText = findView(R.id.tv_error);
        this.retryText = findView(R.id.tv_retry);
        this.errorView.setOnClickListener(this);
        this.listener = listener;
        // Never intercepts; it only watches the gesture so the scroll listener knows its
        // direction.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // True when the finger is above the point where it went down, meaning the
                        // list is scrolled toward its end; e.g. down at 800 and now at 650 gives
                        // true.
                        loadingMore = downY > motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 3 = error, 2 = no more
                if (loading || state == 3 || state == 2) {
                    return;
                }
                // Checked only once scrolling has settled, so a fling is evaluated when it stops
                // rather than on every frame.
                if (loadingMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                            loadMore();
                        }
                    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        // Staggered grids report one last visible position per span, so the
                        // largest is taken; e.g. spans at 17 and 19 with 20 items give 19, which
                        // reaches 20 - 1 and loads.
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // The last visible positions of all spans are compared.
                        int lastVisibleItemPosition = lastPositions[0];
                        for (int position : lastPositions) {
                            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
                        }
                        int itemCount = staggeredGridLayoutManager.getItemCount();
                        if (lastVisibleItemPosition >= itemCount - 1) {
                            loadMore();
                        }

                    }
                }
            }
        });
        // Visibility updates are skipped while the footer has no parent, so the current state is
        // applied again each time it is attached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                updateVisibility();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    private float downY;

    private boolean loadingMore;

    /**
     * 是否正在加载更多
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Enters the loading state before the callback, so a listener that finishes synchronously
        // and calls setState is not overwritten.
        setState(1);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * 设置没有更多了的文案
     */
    public void setNoMoreText(String noMoreText) {
        this.noMoreText.setText(noMoreText);
    }

    /**
     * 设置底部状态
     */
    public void setState(int state) {
        // Keeps loading in step with state so the scroll listener's guard sees the change at once,
        // even if the views are not updated yet.
        this.state = state;
        this.loading = state == 1;
        updateVisibility();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        loadingText.setTextColor(color);
        errorText.setTextColor(color);
        noMoreText.setTextColor(color);
    }

    protected void updateVisibility() {
        // Visibility is only applied once the footer has a parent; exceptions from the view
        // updates are printed rather than thrown.
        if (itemView.getParent() instanceof ViewGroup) {
            try {
                loadingText.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                errorView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
                noMoreText.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (CallFrequencyGuard.isRepeatedCall()) {
            return;
        }
        int i = v.getId();
        // Only the error view is registered with this listener, so a tap there retries through
        // loadMore even though the scroll listener skips the error state.
        if (i == R.id.layout_more_error) {
            loadMore();
        }
    }
}
