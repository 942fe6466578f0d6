/*
 * Pull-to-refresh header for a RecyclerView whose height follows a downward drag made while the
 * list is at its top. The touch listener, registered only while the header is attached, measures
 * the drag from the point where the header would start to show and sizes the header through
 * computeDragHeight. On release settle either collapses the header or, once it has reached its
 * minimum height, holds it there, marks it refreshing and calls OnRefreshListener. A layout
 * listener picks the hint text from the current height, and finishRefresh animates the header
 * closed; refreshing blocks new drags until then.
 */
package ui.footer;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.R;
import com.selrovel.core.utils.ViewExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PullRefreshHeader extends ItemHolder {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private RecyclerView recyclerView;
    private OnRefreshListener refreshListener;
    /**
     * Resting height during a refresh and the pull distance needed to trigger one, read from the
     * layout's minimum height.
     */
    private int headerHeight;
    private TextView stateText;
    private ImageView loadingImage;
    private Animation loadingAnimation;

    public String pullHint = "下拉刷新";
    public String releaseHint = "释放刷新";
    public String refreshingHint = "刷新中...";

    /**
     * Upper bound for the dragged height; 0 or less leaves it uncapped.
     */
    private int maxHeight;

    /**
     * pulling marks a gesture that may drive the header; refreshing stays true from the trigger
     * until finishRefresh.
     */
    private boolean pulling;
    private boolean refreshing;

    private boolean useRefreshingLabel; // uses "Refreshing MM-dd HH:mm"
    private int updateStyle = 0;        // 0 = "更新 MM-dd HH:mm", 1 = "更新... MM-dd HH:mm", 2 = "更新.. MM-dd HH:mm"

    private boolean enabled = true;

    public PullRefreshHeader(RecyclerView recyclerView, OnRefreshListener listener) {
        super(recyclerView, R.layout.module_adapter_layout_header_refresh);

        this.recyclerView = recyclerView;
        this.refreshListener = listener;

        itemView.addOnAttachStateChangeListener(attachListener);
        itemView.addOnLayoutChangeListener(layoutListener);

        stateText = findView(R.id.tv_state);
        loadingImage = findView(R.id.loadingView);
        headerHeight = itemView.getMinimumHeight();
        loadingAnimation = AnimationUtils.loadAnimation(recyclerView.getContext(),
                R.anim.loading_anim);

        // Drag distance beyond which the release is intercepted instead of going to the child
        // views.
        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    private int touchSlop;

/**
     * 手势相应
     */
    RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        // Raw y the drag is measured from, or -1 while no drag is active.
        private float dragStartY = -1;
        private float lastY;

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            if (!enabled) {
                return false;
            }
            // No dragging while a refresh runs; the header keeps its refreshing height until
            // finishRefresh.
            if (refreshing) {
                return false;
            }

            float currentY = motionEvent.getRawY();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pulling = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pulling) {
                        float delta = currentY - lastY;
                        if (delta > 0) {
                            // A drag starts only when the header's top has reached the list's top
                            // padding and this move pushes it into view; e.g. top -10 and delta 25
                            // give toScroll 15, so at y 500 the drag starts from 485 and a next
                            // move to 530 gives an offset of 45.
                            if (dragStartY == -1) {
                                int top = itemView.getTop() - recyclerView.getPaddingTop();
                                if (top <= 0) {
                                    float toScroll = top + delta;
                                    if (toScroll > 0) {
                                        dragStartY = currentY - toScroll;
                                        // A running settle or collapse animation would fight the
                                        // drag, so it is stopped.
                                        cancelHeightAnimation();
                                    }
                                }
                            } else {
                                if (currentY >= dragStartY) {
                                    setHeaderHeight(computeDragHeight(currentY - dragStartY));
                                }
                                // Keeps the list scrolled to the first item while the header
                                // grows.
                                recyclerView.scrollToPosition(0);
                            }
                        } else if (delta < 0) {
                            // Moving up shrinks the header; once it is fully closed the drag ends,
                            // so pulling down again must re-detect the top before the header
                            // reopens.
                            if (dragStartY != -1) {
                                setHeaderHeight(computeDragHeight(currentY - dragStartY));
                            }
                            if (dragStartY != -1 && itemView.getLayoutParams().height == 0) {
                                dragStartY = -1;
                            }
                        }
                    } else {
                        pulling = true;
                        dragStartY = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pulling = false;
                    // trigger refresh if header was pulled past threshold
                    settle();
                    // Computed before dragStartY is cleared; returning true takes the rest of the
                    // gesture from the child views after a drag longer than the touch slop.
                    boolean intercept = dragStartY != -1 && Math.abs(currentY - dragStartY) > touchSlop;
                    dragStartY = -1;
                    // intercept when the drag exceeded the touch slop
                    return intercept;
            }
            // During a drag the event's y is pinned to a fixed value, so the RecyclerView's own
            // handling sees no vertical movement and does not scroll the content.
            if (dragStartY != -1) {
                motionEvent.setLocation(motionEvent.getX(), dragStartY);
            }
            // Down events also reach this line, so the first move's delta is measured from the
            // touch-down point.
            lastY = currentY;
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
            // A child claiming the gesture mid-pull ends the drag and settles the header at once.
            if (b && pulling) {
                dragStartY = -1;
                pulling = false;
                settle();
            }
        }
    };

    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // The touch listener and loading animation exist only while the header is attached, so
            // dragging works only then.
            if (view == itemView && recyclerView != null) {
                // 先尝试 remove 避免重复添加
                recyclerView.removeOnItemTouchListener(touchListener);
                recyclerView.addOnItemTouchListener(touchListener);
                toggleLoadingAnimation(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if (view == itemView && recyclerView != null) {
                // Clears pulling so a gesture cut off by detaching does not carry over to the next
                // attach.
                pulling = false;
                recyclerView.removeOnItemTouchListener(touchListener);
                toggleLoadingAnimation(false);
            }
        }
    };

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v == itemView) {
                String lastText = stateText.getText().toString();
                int currentHeight = bottom - top;
                // While pulling, the hint says release once the header is taller than headerHeight
                // and pull otherwise; when not pulling it shows refreshingHint, which settle and
                // startSilentRefresh fill with the update time.
                if (currentHeight > headerHeight && pulling) {
                    if (!releaseHint.equals(lastText)) {
                        stateText.setText(releaseHint);
                    }
                } else if (currentHeight <= headerHeight && pulling) {
                    if (!pullHint.equals(lastText)) {
                        stateText.setText(pullHint);
                    }
                } else {
                    if (!pulling && !refreshingHint.equals(lastText)) {
                        stateText.setText(refreshingHint);
                    }
                }
            }
        }
    };

    /**
     * 结算头部高度
     */
    private void settle() {
        // A release during a refresh leaves the header as it is.
        if (refreshing) {
            return;
        }
        int currentHeight = itemView.getLayoutParams().height;
        // Reaching headerHeight triggers the refresh; a taller header animates back down to
        // headerHeight, a shorter one collapses to 0 with no callback.
        if (currentHeight >= headerHeight) {
            if (currentHeight > headerHeight) {
                animateHeight(currentHeight, headerHeight);
            }
            refreshing = true;
            // The new time text appears through the layout listener once the header is no longer
            // pulling.
            refreshingHint = buildUpdateText();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            animateHeight(currentHeight, 0);
        }
    }

    /**
     * 根据下拉偏移量计算头部高度（带阻力）
     *
     * @param offset 下拉的距离
     * @return 应该设置的头部高度
     */
    private int computeDragHeight(float offset) {
        // Without a positive headerHeight there is no threshold, so the header follows the finger
        // exactly.
        if (headerHeight <= 0) {
            return (int) offset;
        }
        if (offset <= headerHeight) {
            return (int) offset;
        }
        // 使用幂函数产生阻力
        int result = (int) (headerHeight * Math.pow(offset / headerHeight, 2.0 / 3));
        if (maxHeight <= 0) {
            return result;
        }
        return Math.min(result, maxHeight);
    }

    private String buildUpdateText() {
        // Formats the current time as month-day hour:minute in the default locale.
        String timeText = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
        if (useRefreshingLabel) {
            return "Refreshing " + timeText;
        }
        // Style 1 gives the three-dot label, other nonzero values below 3 give the two-dot label,
        // and 0 or anything from 3 up falls back to the plain label.
        if (updateStyle != 0 && updateStyle < 3) {
            if (updateStyle == 1) {
                return "更新... " + timeText;
            }
            return "更新.. " + timeText;
        }
        return "更新 " + timeText;
    }

    /**
     * 动画
     *
     * @param from 初始值
     * @param to   最终值
     */
    private void animateHeight(int from, int to) {
        // Any previous animation is cancelled first so only one animator writes the height; equal
        // endpoints start none.
        cancelHeightAnimation();
        if (from != to) {
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.addUpdateListener(animation -> onHeightAnimated(animation));
            // Kept so a new drag or refresh can cancel it.
            heightAnimator = animator;
            animator.start();
        }

    }

    private ValueAnimator heightAnimator;

    private void cancelHeightAnimation() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    /**
     * 修改刷新头部高度
     *
     * @param headerHeight 高度
     */
    private void setHeaderHeight(int headerHeight) {
        // Negative heights are clamped to 0, and the view's height is only set when the value
        // differs from the current layout height.
        if (headerHeight < 0) {
            headerHeight = 0;
        }
        if (headerHeight != itemView.getLayoutParams().height) {
            int oldHeight = itemView.getLayoutParams().height;
            ViewExtensionsKt.setHeight(itemView, headerHeight);
        }
    }

    /**
     * 动画中，修改头部高度
     *
     * @param animator 头部高度动画
     */
    private void onHeightAnimated(ValueAnimator animator) {
        // Each animation frame passes its interpolated value through setHeaderHeight, so clamping
        // applies to animations too.
        setHeaderHeight((int) animator.getAnimatedValue());
    }

    /**
     * 切换加载动画
     *
     * @param animating true 启动加载动画，反之，取消
     */
    private void toggleLoadingAnimation(boolean animating) {
        if (loadingImage == null) {
            return;
        }

        if (animating) {
            // Started on attach and cleared on detach, whether or not a refresh is running.
            loadingImage.startAnimation(loadingAnimation);
        } else {
            loadingImage.clearAnimation();
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        // Shares the silent path for state and height, then adds the callback; the guard above
        // keeps it from firing during a running refresh.
        startSilentRefresh();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 静默刷新（不触发刷新回调）
     */
    public void startSilentRefresh() {
        if (refreshing) {
            return;
        }
        // Jumps straight to headerHeight without animation and sets the hint text directly rather
        // than waiting for the layout listener.
        refreshing = true;
        cancelHeightAnimation();
        int currentHeight = itemView.getLayoutParams().height;
        refreshingHint = buildUpdateText();
        stateText.setText(refreshingHint);
        if (currentHeight != headerHeight) {
            setHeaderHeight(headerHeight);
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Clears refreshing even if no refresh was running and animates the header to 0, which
        // lets drags start again.
        refreshing = false;
        int currentHeight = itemView.getLayoutParams().height;
        animateHeight(currentHeight, 0);
    }

    /**
     * 是否正在刷新
     */
    public boolean isRefreshing() {
        return refreshing;
    }

}
