// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView: a ListView whose rows show their menu when swiped left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * Each row of the adapter is wrapped with its menu (from the creator) at its right, hidden. A horizontal
 * drag to the left opens the touched row's menu (closing any other), to the right closes it; a tap on a
 * menu item closes the menu and calls the listener with (row position, menu, item index).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Unlike the library, whose listener returns a boolean (false closes the menu, true keeps
         * it open), this stub's listener returns nothing, and the menu always closes on a tap.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int openPosition = INVALID_POSITION;
    private final int touchSlop;
    private float downX, downY;
    private int touchPosition;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    View row = getChildAt(touchPosition - getFirstVisiblePosition());
                    if (row instanceof MenuRow) {
                        int position = ((MenuRow) row).position;
                        // The menu opens or closes at once, as soon as the drag passes the touch
                        // slop. The library instead slides the row with the finger and settles it
                        // on release, by distance or fling.
                        setOpenPosition(dx < 0 ? position : (position == openPosition ? INVALID_POSITION : openPosition));
                    }
                    // The drag is a swipe, not a press or scroll of the list.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }

    private void setOpenPosition(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) {
                MenuRow row = (MenuRow) getChildAt(i);
                // Opening only toggles visibility, with no animation, so the row's content narrows
                // beside the menu instead of sliding out as it does in the library.
                row.menuView.setVisibility(row.position == openPosition ? VISIBLE : GONE);
            }
        }
    }

    /** A row: the adapter's view, then its menu items. */
    private class MenuRow extends LinearLayout {
        final LinearLayout menuView;
        final SwipeMenu menu;
        int position;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            menu = new SwipeMenu(getContext());
            if (menuCreator != null) menuCreator.create(menu);
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                if (item.titleSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setBackground(item.background);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        setOpenPosition(INVALID_POSITION);
                        if (menuItemClickListener != null) menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                menuView.addView(button, new LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setContent(content);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setContent(View content) {
            if (getChildCount() > 1 && getChildAt(0) == content) return;
            if (getChildCount() > 1) removeViewAt(0);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, 0, new LayoutParams(0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height, 1));
        }
    }

    /** Hands every call to the app's adapter, wrapping the row views. */
    private class MenuAdapter implements WrapperListAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = (MenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null) row = new MenuRow(content);
            else row.setContent(content);
            row.position = position;
            row.menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
            return row;
        }

        public ListAdapter getWrappedAdapter() { return adapter; }
        public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        public int getCount() { return adapter.getCount(); }
        public Object getItem(int position) { return adapter.getItem(position); }
        public long getItemId(int position) { return adapter.getItemId(position); }
        public boolean hasStableIds() { return adapter.hasStableIds(); }
        public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
