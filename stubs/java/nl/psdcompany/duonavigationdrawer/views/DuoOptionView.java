/*
 * Stand-in for the DuoNavigationDrawer library (not served by any registry here): a small working
 * replacement written from the calls the app makes. The layout holds the content and a menu view
 * that openDrawer/closeDrawer show and hide over the content.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One menu entry: its icon and title; the selected entry is marked by a red background. */
public class DuoOptionView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public DuoOptionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(padding, 0, 0, 0);
        addView(icon);
        addView(title);
    }

    public void bind(String optionTitle, Drawable optionIcon, Drawable selectorIcon) {
        title.setText(optionTitle);
        icon.setImageDrawable(optionIcon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.rgb(0xFF, 0x52, 0x52) : Color.TRANSPARENT);
    }
}
