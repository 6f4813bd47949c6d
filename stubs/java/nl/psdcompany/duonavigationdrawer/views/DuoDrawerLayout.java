/*
 * Stand-in for the DuoNavigationDrawer library (not served by any registry here): a small working
 * replacement written from the calls the app makes. The layout holds the content and a menu view
 * that openDrawer/closeDrawer show and hide over the content.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DuoDrawerLayout extends FrameLayout {
    private DrawerListener drawerListener;

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getMenuView().setVisibility(GONE);
    }

    /** The menu is the child that is a DuoMenuView. */
    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DuoMenuView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public boolean isDrawerOpen() {
        return getMenuView().getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        getMenuView().setVisibility(VISIBLE);
        if (drawerListener != null) {
            drawerListener.onDrawerOpened(this);
        }
    }

    public void closeDrawer() {
        getMenuView().setVisibility(GONE);
        if (drawerListener != null) {
            drawerListener.onDrawerClosed(this);
        }
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
