/*
 * Stand-in for the DuoNavigationDrawer library (not served by any registry here): a small working
 * replacement written from the calls the app makes. The layout holds the content and a menu view
 * that openDrawer/closeDrawer show and hide over the content.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/** Shows one view of its adapter per entry; a tap on an entry calls onOptionClicked. */
public class DuoMenuView extends LinearLayout {
    private OnMenuClickListener onMenuClickListener;

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Taps on the open menu do not reach the content below it.
        setClickable(true);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View option = adapter.getView(position, null, this);
            option.setOnClickListener(view -> {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onOptionClicked(position, adapter.getItem(position));
                }
            });
            addView(option);
        }
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}
