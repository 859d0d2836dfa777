package com.torremex.loopview;

/**
 * LoopView 停在某一项时回调，index 为该项在列表中的位置
 */
public interface OnItemSelectedListener {
    /**
     * Called from touch up or cancel, even when the drag left the selection unchanged.
     */
    void onItemSelected(int index);
}
