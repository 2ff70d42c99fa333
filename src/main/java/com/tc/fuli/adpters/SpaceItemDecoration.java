/*
 * Adds spacing around RecyclerView items laid out by a LinearLayoutManager. In a vertical list,
 * every item gets left and right spacing and every item except the first gets top spacing; the
 * last also gets bottom spacing. In a horizontal list, every item gets top, left and bottom
 * spacing, and the last also gets right spacing.
 */
package com.tc.fuli.adpters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int horizontalSpacing;
    private int verticalSpacing;

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast fails for any layout manager that is not a LinearLayoutManager or one of its
        // subclasses.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {  //列表是垂直布局的
            //最后一项需要 bottom
            if (parent.getChildAdapterPosition(view) ==  layoutManager.getItemCount() - 1) { //对应子布局的位置 最后一项索引 是 layoutManager.getItemCount() - 1
                outRect.bottom = verticalSpacing;
            }
            //第一项需要 top
            if (parent.getChildAdapterPosition(view) == 0) {
                // Skipping the first top spacing leaves exactly one gap between rows. For example,
                // 3 items with spacing 10 get tops of 0, 10 and 10, plus 10 below the last.
                outRect.top = 0;
            } else {
                outRect.top = verticalSpacing;
            }

            outRect.right = horizontalSpacing;
            outRect.left = horizontalSpacing;
        } else {
            //最后一项需要right
            if (parent.getChildAdapterPosition(view) ==  layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }



    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

}
