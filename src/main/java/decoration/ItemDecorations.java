package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List decorations built with {@link Builder}: a divider of the given height and colour (none
 * drawn when no colour is set) between items, inset by the left and right margins, and/or an even
 * spacing between items (per column in a grid).
 */
public class ItemDecorations extends RecyclerView.ItemDecoration {

    private final int height;
    private final int marginLeft;
    private final int marginRight;
    private final int spacing;
    private final Paint paint;

    private ItemDecorations(Builder builder) {
        height = builder.height;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        spacing = builder.spacing;
        if (builder.hasColor) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(builder.color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        boolean last = position == adapter.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (spacing > 0 && lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
            return;
        }
        if (last) {
            return;
        }
        boolean horizontal = isHorizontal(lm);
        if (horizontal) {
            outRect.right = spacing + height;
        } else {
            outRect.bottom = spacing + height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (paint == null || height <= 0 || adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft() + marginLeft;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = isHorizontal(lm);
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                int x = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(x, parent.getPaddingTop(), x + height, parent.getHeight() - parent.getPaddingBottom(), paint);
                continue;
            }
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    /** Whether lm is a LinearLayoutManager (grids included) laid out horizontally. */
    private static boolean isHorizontal(RecyclerView.LayoutManager lm) {
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    public static class Builder {
        private int height;
        private int color;
        private boolean hasColor;
        private int marginLeft;
        private int marginRight;
        private int spacing;

        /** 分割线高度 */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** 分割线颜色 */
        public Builder setColor(int color) {
            this.color = color;
            this.hasColor = true;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        /** 条目间距 */
        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public ItemDecorations build() {
            return new ItemDecorations(this);
        }
    }
}
