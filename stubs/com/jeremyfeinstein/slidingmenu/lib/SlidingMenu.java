/*
 * Stand-in for the SlidingMenu library, which no registry here serves: only the members the app
 * calls, written for this project. Not the library itself.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the activity's content and a menu behind it; toggling slides the content aside to show
 * the menu, or back over it. While the menu shows, a touch on the content closes it.
 */
public class SlidingMenu extends FrameLayout {

    public interface OnClosedListener {
        void onClosed();
    }

    private View content;
    private View menu;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View view) {
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        menu = view;
        view.setVisibility(GONE);
        addView(view, 0);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public void toggle() {
        boolean closing = menu.getVisibility() == VISIBLE;
        menu.getLayoutParams().width = (int) (getWidth() * 0.8f);
        menu.setVisibility(closing ? GONE : VISIBLE);
        content.setTranslationX(closing ? 0 : getWidth() * 0.8f);
        if (closing && onClosedListener != null) onClosedListener.onClosed();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (menu != null && menu.getVisibility() == VISIBLE && event.getAction() == MotionEvent.ACTION_DOWN
                && event.getX() >= content.getTranslationX()) {
            toggle();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
