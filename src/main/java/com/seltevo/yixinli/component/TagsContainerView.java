/*
 * Arranges tag views in rows inside a ViewGroup and tracks which tags are selected. In mode 0,
 * onMeasure wraps children into rows by width and caches the number of tags per row in rowCounts,
 * which onLayout, collapse, expand and rowForIndex all read. In mode 1, each tag goes into
 * whichever of maxRows rows is currently shortest, tracked in lineWidths. The row split is
 * recomputed only while isMeasure is true, so changes to the tags take effect only after
 * refreshLayout sets it again. onClick handles single or multiple selection; in single-select
 * mode, collapse moves the selected tag into the first row and expand moves it back.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevo.yixinli.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控件，可独立于XML使用
 * 
 * 布局模式为0时，标签按宽度自动换行；
 * 布局模式为1时，标签按固定行数排列，每个标签放入当前最短的那一行。
 */
public class TagsContainerView extends ViewGroup implements View.OnClickListener {

	private OnSelectListener selectListener;
	private float horizontalSpacing;
	private float verticalSpacing;
	private int maxRows;
	private float tagTextSizedp;
	private boolean multiSelect;
	private int layoutMode;
	private int tagTextColorRes;
	private int tagBackgroundRes;
	private float tagHorizontalPadding;
	private float tagVerticalPadding;

	/**
	 * Mode 1 only: the running width of each of the maxRows rows. It stays null in mode 0.
	 */
	private int[] lineWidths;

	private int childCount;
	private boolean expanded = true; // 折叠标签需要
	/**
	 * Index of the selected tag in single-select mode. It starts at 0, matching the first tag that
	 * addTags marks as selected.
	 */
	private int selectedIndex;
	/**
	 * Position the selected tag held before collapse moved it to child 1; expand uses it to put
	 * the tag back.
	 */
	private int savedSelectedIndex = -1;

	// 标识是否需要重新测量标签
	private boolean isMeasure = true;
	/**
	 * Children recorded during the last measure pass; it is cleared by refreshLayout.
	 */
	private List<View> tagViews;
	/**
	 * Only TextViews created by addTags, which setTextSize resizes.
	 */
	private List<TextView> textViews;
	/**
	 * Mode 0 only: the number of tags in each row, in child order. It stays null in mode 1.
	 */
	private List<Integer> rowCounts;
	/**
	 * Tags selected by clicks; the first tag auto-selected by addTags is not added here.
	 */
	private List<TextView> selectedViews;

	public TagsContainerView(Context context) {
		this(context, null);
	}

	public TagsContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The getters below read attributes by position in the R.styleable.TagsContainerView
		// array, so indices 0 to 9 must match the order in which the attributes are declared
		// there.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagsContainerView);
		horizontalSpacing = ta.getDimension(0, 20);
		verticalSpacing = ta.getDimension(1, 20);
		multiSelect = ta.getBoolean(4, false);
		maxRows = ta.getInt(2, 1);
		layoutMode = ta.getInt( 3, 0);
		tagTextSizedp = ta.getDimension( 5, 20);
		tagHorizontalPadding = ta.getDimension( 8, 0);
		tagVerticalPadding = ta.getDimension( 9, 0);
		tagTextColorRes = ta.getResourceId( 6, 0);
		tagBackgroundRes = ta.getResourceId( 7, 0);
		ta.recycle();
		tagViews = new ArrayList<View>();
		isMeasure = true;
		// Only the structure for the chosen mode is allocated, so any code that reads rowCounts or
		// lineWidths must check layoutMode first.
		if (layoutMode == 0) {
			rowCounts = new ArrayList<Integer>();
		} else {
			resetLineWidths();
		}
		selectedViews = new ArrayList<TextView>();
		textViews = new ArrayList<TextView>();
	}

	// 重置lineWidths
	private void resetLineWidths() {
		lineWidths = new int[maxRows];
		for (int i = 0; i < lineWidths.length; i++) {
			lineWidths[i] = 0;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached here and reused by the mode 1 branch of onLayout.
		childCount = getChildCount();
		if (childCount == 0)
			return;
		if (layoutMode == 0) {
			int width = getMeasuredWidth();
			if (width == 0) return;
			int innerControlWidth = width
					-(getPaddingLeft() + getPaddingRight() +0);
		
		
		// Rows are computed only once per refreshLayout; later measures, even at a new width,
		// reuse the cached rowCounts.
		if (isMeasure) {
				// 先清空保存的行数
				rowCounts.clear();
				// 逐添加View，当需要换行时，保存先前行的View数量

				int tempWidth = 0;
				int tempRows = 0;
				for (int i = 0; i < childCount; i++) {
					View child = getChildAt(i);
					tagViews.add(child);
					measureChild(child, widthMeasureSpec, heightMeasureSpec);
					int childWidth = child.getMeasuredWidth();
					// Example: inner width 100, spacing 10, widths 40, 40, 40. After two tags
					// tempWidth is 100, including the trailing spacing. The third tag makes it
					// 140, so 2 is stored and the third tag is retried alone, giving rowCounts
					// [2,1].
					tempWidth += childWidth;
					// 当新增加的子控件未超过总宽度时，累加行的宽度，否则换行，但至少要给一行
					if (tempWidth > innerControlWidth) {
						// 如果新控件的宽度本身就大于父控件的宽度
						if (tempWidth == childWidth) {
							// A tag that is wider than a whole row on its own stops the loop. That
							// tag and every later child get no row count, so onLayout never
							// positions them.
							break;
						} else {
							// 否则保存上一行的子控件数量
							rowCounts.add(tempRows);
							// The overflowing child is dropped from tagViews and i is stepped
							// back, so the same child starts the next row and is added again.
							tagViews.remove(tagViews.size() - 1);
							i--;
							tempWidth = 0;
							tempRows = 0;
						}
					} else {
						tempWidth += horizontalSpacing;
						tempRows++;
						// 保存最后一行的view数量
						if (i == childCount - 1) {
							rowCounts.add(tempRows);
						}
					}
				}
				isMeasure = false;
			}
			// The height assumes every tag is as tall as the first one. With height 30, spacing 20
			// and 2 rows it is 50*2-20 = 80, plus vertical padding.
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
				int selfWidth = getMeasuredWidth();
				int tempRows1 = rowCounts.size();
				setMeasuredDimension(selfWidth, //
						(getChildAt(0).getMeasuredHeight() + (int) verticalSpacing)
								* tempRows1 - (int) verticalSpacing
								+ getPaddingTop() + getPaddingBottom());
			}
		} else {
		
			if (isMeasure) {
				for (int i = 0; i < childCount; i++) {
					View child = getChildAt(i);
					tagViews.add(child);
					measureChild(child, child.getMeasuredWidth(),
							child.getMeasuredHeight());
					int childWidth = child.getMeasuredWidth();
					// 选择最短的那一行
					int index = indexOfMin(lineWidths);
					if (lineWidths[index] == 0) {
						lineWidths[index] += childWidth;
					} else
						lineWidths[index] += childWidth + (int) horizontalSpacing;

				}
				isMeasure = false;
			}
			// Width is the widest row. Height always reserves maxRows rows, even when fewer rows
			// hold tags.
			int selfWidth = maxValue(lineWidths) + getPaddingLeft() + getPaddingRight();

			setMeasuredDimension(
					selfWidth,
					(getChildAt(0).getMeasuredHeight() + (int) verticalSpacing)
							* maxRows - (int) verticalSpacing
							+ getPaddingBottom()+getPaddingTop());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (layoutMode == 0) {
			int top = getPaddingTop();
			int j = 0;
			// Children are taken in index order, rowcount at a time. top advances by
			// verticalSpacing plus the height of the last child in the row.
			for (Integer rowcount : rowCounts) {
				int left = getPaddingLeft();
				for (int i = 0; i < rowcount; i++) {
					View child = getChildAt(j);
					child.layout(left, top, left + child.getMeasuredWidth(),
							top + child.getMeasuredHeight());
					left += child.getMeasuredWidth() + horizontalSpacing;
					j++;
				}
				top += verticalSpacing + getChildAt(j - 1).getMeasuredHeight();
			}
		} else {
			// Replays the shortest-row assignment from onMeasure, starting from zeroed widths, so
			// each child lands in the row it was measured into. This also leaves lineWidths
			// holding the final widths that a later measure without refresh reuses.
			resetLineWidths();
			
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				int cW = child.getMeasuredWidth();
				int cH = child.getMeasuredHeight();
				int index = indexOfMin(lineWidths);
				int left=0;
				if (lineWidths[index] == 0) {
					left = lineWidths[index]+getPaddingLeft();
					lineWidths[index] += cW;
				} else{
					left = lineWidths[index] + (int) horizontalSpacing + getPaddingLeft();
					lineWidths[index] += cW + (int) horizontalSpacing;
				}

				int top = 0;
				if (index == 0) {
					top = getPaddingTop();
				} else {
					// The row top uses this child's own height, so rows line up only when all tags
					// share one height.
					top = ((int) verticalSpacing + cH) * index+getPaddingTop();
				}
				child.layout(left, top, left + cW, top + cH);
			}
		}
		
	}

	// 获取最靠左（即布局最短）的那个行的索引，若存在全为0的情况，取最先出现的那个下标
	private int indexOfMin(int... tempW) {
		// Returns the first index holding the smallest value, so ties go to the lower row; an
		// empty array gives 0.
		int index = 0;
		int min = 0;
		if (tempW.length > 0) {
			min = tempW[0];
			if (tempW.length > 1) {
				for (int i = 1; i < tempW.length; i++) {
					if (tempW[i] < min) {
						min = tempW[i];
						index = i;
					}
				}
			}
		}
		return index;
	}

	// 获取最长（即布局最宽）的那行的长度
	private int maxValue(int... tempW) {
		// An empty array gives 0.
		int max = 0;
		if (tempW.length > 0) {
			max = tempW[0];
			if (tempW.length > 1) {
				for (int i = 1; i < tempW.length; i++) {
					if (tempW[i] > max) {
						max = tempW[i];
					}
				}
			}
		}
		return max;
	}

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 sp，保持字体大小不变
	 */
	public int pxToSp(float pxValue) {
		final float fontScale = getResources().getDisplayMetrics().scaledDensity;
		// Example: 44 px at scaledDensity 3 gives 14.67 + 0.5, truncated to 15.
		return (int) (pxValue / fontScale + 0.5f);
	}

	/*
	 * 支持在代码中选择文字大小，单位为sp（设置前需先调用函数{@code pxToSp}将单位为px的文字大小转换为sp）
	 */

	public void setTextSize(int size) {

		// Views added through addTagView are not resized. TextView.setTextSize(float) reads the
		// value as sp.
		if (textViews == null || textViews.size() == 0) return;
		
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setTextSize(size);
		}
	}

	/**
	 * 添加TagView
	 */
	public void addTags(String... texts) {
		for (String text : texts) {
			TextView tagTv = new TextView(getContext());
			tagTv.setText(text);
			// 使TextView中的文字始终居中
			tagTv.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			if (tagBackgroundRes != 0)
				tagTv.setBackgroundDrawable(getResources().getDrawable(
						tagBackgroundRes));
			if (tagTextColorRes != 0) {
				tagTv.setTextColor(getResources().getColorStateList(
						tagTextColorRes));
			}
			// getDimension returned pixels, so the size is converted to sp, which is what
			// TextView.setTextSize expects.
			tagTv.setTextSize( pxToSp( tagTextSizedp));
			// Padding is set only when either value is positive; otherwise the TextView keeps its
			// default padding.
			if (this.tagHorizontalPadding > 0 || this.tagVerticalPadding > 0) {
				tagTv.setPadding((int) this.tagHorizontalPadding,
						(int) this.tagVerticalPadding,
						(int) this.tagHorizontalPadding,
						(int) this.tagVerticalPadding);
			}
			// 如果需要点击事件的话，需设置此项为true
			tagTv.setOnClickListener(this);
			// In single-select mode the first tag added to an empty container starts out selected.
			if (getChildCount() == 0 && !multiSelect) {
				tagTv.setSelected(true);
			}
			addView(tagTv);
			textViews.add(tagTv);
		}
		// 标记标签需要重新测量布局
		refreshLayout();
	}

	/**
	 * Returns the first TextView child whose text equals the given string, or null if there is
	 * none.
	 */
	public TextView findTagView(String text) {
		for (int i = 0; i < this.getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof TextView) {
				if (((TextView) view).getText().equals(text)) {
					return (TextView) view;
				}
			}
		}
		return null;
	}

	public void refreshLayout() {
		isMeasure = true;
		// tagViews is rebuilt by the next measure pass. In mode 1 the row widths restart from zero
		// so that tags are not counted twice.
		tagViews.clear();
		if (layoutMode == 1) {
			resetLineWidths();
		}
		// invalidate must run on the UI thread; from other threads, postInvalidate queues it
		// there.
		if (Looper.myLooper() == Looper.getMainLooper()) { 
		     //UI线程 
			this.invalidate();
		} else { 
		    this.postInvalidate();
		}
	}

	/**
	 * 折叠到只显示第一行。
	 * 仅在布局模式为0且非多选时有效。
	 */
	public void collapse() {
		if (!expanded || layoutMode != 0 || multiSelect) 
			return;
		expanded = false;
		// 如果选择的项不在第一行，把选择项移到第二个位置，使其显示在第一行
		if (rowForIndex(selectedIndex) != 0) { 
			View selectedTagView = this.getChildAt(selectedIndex);
			this.removeView(selectedTagView);
			// Example: with selectedIndex 5 the child order becomes t0, t5, t1, t2, t3, t4, t6,
			// and savedSelectedIndex keeps 5 so that expand can undo the move.
			this.addView(selectedTagView, 1);
			selectionMoved = true;
			savedSelectedIndex = selectedIndex;
			this.refreshLayout(); 
		}
		// 动态设置容器高度
		LayoutParams params = this.getLayoutParams();
		// Uses the first tag's current laid-out height, so it is 0 before the first layout, plus
		// the vertical padding.
		params.height = this.getChildAt(0).getHeight() + getPaddingTop() + getPaddingBottom();
		this.setLayoutParams(params);
	}

	/**
	 * 恢复到展开状态。
	 * 仅在布局模式为0且非多选时有效。
	 */
	public void expand() {
		if (expanded || layoutMode != 0 || multiSelect)
			return;
		expanded = true;
		if (selectionMoved) {
			View tagView = this.getChildAt(1);
			this.removeView(tagView);
			// Removing child 1 shifts the later children back, so inserting at savedSelectedIndex
			// restores the order t0, t1, t2, t3, t4, t5, t6.
			this.addView(tagView, savedSelectedIndex);
			this.refreshLayout();
			selectionMoved = false;
		}
		LayoutParams params = this.getLayoutParams();
		// Same height formula as onMeasure, using the cached row count.
		params.height = (getChildAt(0).getMeasuredHeight() + (int) verticalSpacing)
				* rowCounts.size() - (int) verticalSpacing
				+ getPaddingTop() + getPaddingBottom();
		this.setLayoutParams(params);
	}

	public interface OnSelectListener {
		/**
		 * 监听点击，该方法在标志选中状态之前执行 因此方法中取得 view 的状态刚好相反（selected=false时表示要选中）
		 * 
		 * @param tagView
		 *            用作判断是哪个tag被选择
		 * @param index
		 *            该tag在容器中的位置
		 * 
		 * @return true 该tag会被选中，false 不选中（不影响多选模式下的取消选中）
		 */
		boolean onSelect(View tagView, int index);
	}

	public void addTagView(View tagView) {
		this.addView(tagView);
		tagView.setOnClickListener(this);
		// 刷新标签布局
		this.refreshLayout();
	}

	public void removeTagView(View tagView) {
		// tagViews is filled only during measure, so right after refreshLayout this does nothing
		// until the next measure pass.
		if (tagViews.contains(tagView)) {
			this.removeView(tagView);
			this.refreshLayout();
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public void onClick(View v) {
		int index = indexOfTagView(v);
		boolean next = true;
		if (selectListener != null) {
			// The listener runs before any state changes, and its result only blocks selecting;
			// deselecting in multi-select mode happens regardless.
			next = selectListener.onSelect(v, index);
		}

		// In single-select mode, clicking the tag that is already selected does nothing.
		if (v.isSelected()) {
			if (multiSelect) {
				v.setSelected(false);
				selectedViews.remove(v);
			}

		} else {
			if (!next) {
				return;
			}
			v.setSelected(true);
			selectedViews.add((TextView) v);
			if (!multiSelect) {
				// While collapse has moved a tag, selectedIndex stays in pre-collapse numbering.
				// The tag at savedSelectedIndex sits at child 1, and other tags from 1 up sit one
				// position later, so the old selection is cleared at its shifted position. Example
				// with savedSelectedIndex 5: clicking child 3 (t2) clears child 1 and sets
				// selectedIndex to 2.
				if (selectionMoved) {
					if (index == 1) {
						if (selectedIndex < 1) {
							this.getChildAt(selectedIndex).setSelected(false);
						} else if (selectedIndex >= 1) {
							this.getChildAt(selectedIndex + 1).setSelected(
									false);
							
						}
						selectedIndex = savedSelectedIndex;
					} else if (index < 1) {
						if (selectedIndex == savedSelectedIndex) {
							this.getChildAt(1).setSelected(false);
						} else if (selectedIndex >= 1) {
							this.getChildAt(selectedIndex + 1).setSelected(
									false);
							
						}
						selectedIndex = index;
					} else {
						if (selectedIndex == savedSelectedIndex) {
							this.getChildAt(1).setSelected(false);
						} else if (selectedIndex >= 1) {
							this.getChildAt(selectedIndex + 1).setSelected(
									false);
							
						}else this.getChildAt(selectedIndex).setSelected(false);
						selectedIndex = index - 1;
					}
				} else {
					this.getChildAt(selectedIndex).setSelected(false);
					selectedIndex = index;
				}
			}
			
		}
	}

	/**
	 * True from a collapse that moved the selected tag until expand moves it back; onClick uses it
	 * to translate child positions.
	 */
	private boolean selectionMoved = false;

	private int indexOfTagView(View tagView) {
		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i) == tagView) {
				return i;
			}
		}
		return -1;
	}

	private int rowForIndex(int index) {
		if (rowCounts == null || rowCounts.size() == 0)
			return 0;
		for (int i = 0; i < rowCounts.size(); i++) {
			// Example: with rowCounts [3,2] and index 4, 4-3 gives 1 and 1-2 gives -1, so the
			// result is row 1. An index past all rows, or no rows yet, gives 0.
			index -= rowCounts.get(i);
			if (index < 0)
				return i;
		}
		return 0;
	}

	public List<View> getTags() {
		// Returns the live internal list, which is empty between refreshLayout and the next
		// measure.
		return tagViews;
	}

	public boolean isExpanded() {
		return expanded;
	}

}
