package com.dramenex.android.app.idiom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 * Flow layout: children go left to right and wrap to a new row when the next one would pass the
 * available width. Bounds computed in onMeasure are cached per child and applied in onLayout.
 */
public class ItemLayout extends LinearLayout {

	Hashtable childBounds = new Hashtable();

	private class ChildBounds {
		int left;
		int top;
		int right;
		int bottom;
	}

	int totalHeight;
	int currentLeft;
	int currentRight;
	int rowTop;

	/**
	 * Left edge of child childIndex at position columnIndex in its row: left padding plus each earlier row
	 * child's width plus an 8 px gap. With padding 0 and widths 40 and 60, column 2 starts at
	 * 8+40+8+60 = 116.
	 */
	public int computeChildLeft(int columnIndex,int childIndex) {
		int left;
		if (columnIndex > 0) {
			left = computeChildLeft(columnIndex - 1,childIndex-1) + 8
					+ getChildAt(childIndex - 1).getMeasuredWidth();
		} else {
			left = getPaddingLeft();
		}
		return left;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// A child with no cached bounds is only logged and is not laid out.
			ChildBounds b = (ChildBounds) childBounds.get(child);
			if (b != null) {
				child.layout(b.left, b.top, b.right, b.bottom);
			}else{
				Log.i("MyLayout", "error");
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();
		currentLeft = 0;//当前child left坐标
		currentRight=0;
		rowTop = 5;//当前child top坐标
		totalHeight = 0;//布局总高度
		
		//当前行第一个单元的索引
		int row_index=0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// measure(0, 0) is UNSPECIFIED on both axes, so each child takes its wanted size
			// regardless of this layout's size.
			child.measure(0, 0);
			
			int childHeight=child.getMeasuredHeight();
			ChildBounds b = new ChildBounds();
			currentLeft = computeChildLeft(i-row_index,i);
			currentRight = currentLeft + child.getMeasuredWidth();
			// The child whose right edge (left padding and 8 px gaps counted) passes the width
			// starts a new row at x = 0, 5 px below the lowest child bottom so far.
			if (currentRight > width) {
				row_index=i;
				currentLeft = 0;
				currentRight = child.getMeasuredWidth();
				rowTop = totalHeight + 5;
			}
			totalHeight = Math.max(totalHeight, rowTop + childHeight);
			b.left = currentLeft;
			b.top = rowTop;
			b.right = currentRight;
			b.bottom = rowTop + childHeight;
			childBounds.put(child, b);

		}
		// The height is the lowest child bottom, or 0 with no children.
		setMeasuredDimension(width, totalHeight);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}

	public ItemLayout(Context context) {
		super(context);
	}

	public ItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
