/*
 * RecyclerView adapter base whose subclasses also handle item moves and drag select/finish.
 */
package com.pelnenex.tortatix.view.dragmove;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DragMoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMovedListener,OnDragVHListener {
}
