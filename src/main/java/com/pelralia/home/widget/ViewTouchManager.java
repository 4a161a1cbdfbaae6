/*
 * Turns a view's touch events into single-click and double-click callbacks. addClickListener
 * installs a TouchHandler as the view's OnTouchListener and returns it, so its timings can be
 * chained. INSTANCE keeps no state, and each handler holds its own pending click. A handler acts
 * only on ACTION_UP: a press of at most clickTime ms counts as a click. With double clicks on,
 * that click is posted to run after doubleClickTime, unless a second click cancels it first.
 */
package com.pelralia.home.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击和双击：按下到抬起不超过 clickTime 毫秒算一次点击；两次点击间隔不超过 doubleClickTime
 * 毫秒算双击，否则在间隔过后回调单击。
 */
public class ViewTouchManager {
    private static final ViewTouchManager INSTANCE = new ViewTouchManager();

    public static ViewTouchManager getInstance() {
        return INSTANCE;
    }

    public TouchHandler addClickListener(View view, SimpleOnClickListener listener) {
        TouchHandler handler = new TouchHandler(view, listener);
        view.setOnTouchListener(handler);
        return handler;
    }

    public static class SimpleOnClickListener {
        public void onClick(MotionEvent event) {
        }

        public void onDoubleClick(MotionEvent event) {
        }
    }

    public static class TouchHandler implements View.OnTouchListener {
        private final View view;
        private final SimpleOnClickListener listener;
        private boolean clickEnabled = true;
        private int clickTime = 300;
        private boolean doubleClickEnabled = false;
        private int doubleClickTime = 300;
        private Runnable pendingClick;

        TouchHandler(View view, SimpleOnClickListener listener) {
            this.view = view;
            this.listener = listener;
        }

        /** enabled：是否回调单击；time：按下到抬起的最长时间 */
        public TouchHandler setClickTime(boolean enabled, int time) {
            clickEnabled = enabled;
            clickTime = time;
            return this;
        }

        /** enabled：是否识别双击；time：两次点击的最长间隔 */
        public TouchHandler setOnDoubleClickTime(boolean enabled, int time) {
            doubleClickEnabled = enabled;
            doubleClickTime = time;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event is consumed by returning true, so the view's own click and long-click
            // handling in onTouchEvent never runs. With the defaults, an up 250 ms after its down
            // counts as a click, and one 350 ms after it is ignored.
            if (event.getActionMasked() != MotionEvent.ACTION_UP
                    || event.getEventTime() - event.getDownTime() > clickTime) {
                return true;
            }
            MotionEvent up = MotionEvent.obtain(event);
            // A click that arrives while the first is still posted cancels it and reports a double
            // click, whatever clickEnabled says. For example, a second click 200 ms after the
            // first falls inside a 300 ms window.
            if (pendingClick != null) {
                view.removeCallbacks(pendingClick);
                pendingClick = null;
                listener.onDoubleClick(up);
            } else if (!doubleClickEnabled) {
                if (clickEnabled) listener.onClick(up);
            } else {
                pendingClick = () -> {
                    pendingClick = null;
                    if (clickEnabled) listener.onClick(up);
                };
                view.postDelayed(pendingClick, doubleClickTime);
            }
            return true;
        }
    }
}
