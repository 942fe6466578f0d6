/*
 * Receives each drag step as a move from one adapter position to another.
 */
package com.pelnenex.tortatix.view.dragmove;

public interface OnItemMovedListener {

    public void onItemMoved(int fromPosition, int toPosition);
}
