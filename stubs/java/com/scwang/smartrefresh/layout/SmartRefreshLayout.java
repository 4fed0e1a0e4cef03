// Stand-in for SmartRefreshLayout 1.x, which no registry serves: only the members that the app
// calls. It holds its content (its first child); a drag down that starts with the content at its
// top shows the header and calls onRefresh, a drag up that starts with the content at its end
// shows the footer and calls onLoadMore; finishRefresh and finishLoadMore hide them after a delay.
// A drag is no tap: the content gets its end as a cancel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View header;
    private View footer;
    private SimpleMultiPurposeListener listener;
    private float downY;
    private boolean atTop;
    private boolean atEnd;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = add((View) header, Gravity.TOP);
    }

    public void setRefreshFooter(BallPulseFooter footer) {
        this.footer = add(footer, Gravity.BOTTOM);
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !content.canScrollVertically(-1);
            atEnd = !content.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dragged = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dragged > slop && atTop) {
                header.setVisibility(VISIBLE);
                listener.onRefresh(this);
            } else if (dragged < -slop && atEnd) {
                footer.setVisibility(VISIBLE);
                listener.onLoadMore(this);
            }
            if (Math.abs(dragged) > slop) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishRefresh(int delayed) {
        hideLater(header, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        hideLater(footer, delayed);
    }

    private View add(View view, int gravity) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        view.setVisibility(GONE);
        return view;
    }

    private void hideLater(final View view, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
            }
        }, delayed);
    }
}
