// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows the adapter's current
// page, made through instantiateItem and destroyed through destroyItem when another page is chosen,
// tells listeners of the selected page, and turns a horizontal swipe into the next or previous page.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int currentItem;
    private int shownPosition = -1;
    private Object shownObject;
    private float downX;

    public ViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setPager(this);
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter != null)
            item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem)
            return;
        currentItem = item;
        populate();
        // Only onPageSelected is sent, at once and without scrolling. ViewPager also reports
        // onPageScrolled and scroll-state changes while it animates.
        for (OnPageChangeListener listener : new ArrayList<>(listeners))
            listener.onPageSelected(item);
    }

    /**
     * Only the current page is kept here, and the previous one is destroyed first. ViewPager by
     * default also keeps one page on each side.
     */
    void populate() {
        if (adapter == null || (shownObject != null && shownPosition == currentItem))
            return;
        if (shownObject != null)
            adapter.destroyItem(this, shownPosition, shownObject);
        shownObject = null;
        shownPosition = -1;
        if (currentItem < adapter.getCount()) {
            shownObject = adapter.instantiateItem(this, currentItem);
            shownPosition = currentItem;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f)
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
