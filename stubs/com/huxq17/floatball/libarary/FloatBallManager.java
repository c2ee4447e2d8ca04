/*
 * Stand-in for the FloatBall UI library, which no registry serves: show lays a ball over the
 * activity at its gravity; a tap on the ball opens or closes a row of the menu items' icons beside
 * it; a tap on an icon runs that item's action.
 */
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FloatBallManager {
    private final Activity activity;
    private final FloatBallCfg ballCfg;
    private final FloatMenuCfg menuCfg;
    private final List<MenuItem> items = new ArrayList<>();
    private LinearLayout menu;

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public void buildMenu() {
        menu = new LinearLayout(activity);
        menu.setVisibility(View.GONE);
        for (MenuItem item : items) {
            ImageView icon = new ImageView(activity);
            icon.setImageDrawable(item.drawable);
            icon.setOnClickListener(v -> item.action());
            menu.addView(icon, new LinearLayout.LayoutParams(0, menuCfg.height, 1));
        }
    }

    public void show() {
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(menuCfg.size, menuCfg.height, ballCfg.gravity.gravity);
        menuParams.setMarginEnd(ballCfg.size);
        activity.addContentView(menu, menuParams);
        ImageView ball = new ImageView(activity);
        ball.setImageDrawable(ballCfg.icon);
        ball.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        activity.addContentView(ball, new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size, ballCfg.gravity.gravity));
    }

    public void closeMenu() {
        menu.setVisibility(View.GONE);
    }
}
