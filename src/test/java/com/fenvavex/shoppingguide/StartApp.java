package com.fenvavex.shoppingguide;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the host's part only. Starts the stub API server, points the app at
 * it, starts IndexActivity as Android would, selects each bottom tab in turn and prints the texts
 * that the screen shows. Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int[] TABS = {R.id.tab_index_home, R.id.tab_index_category, R.id.tab_index_ddq,
            R.id.tab_index_nine, R.id.tab_index_favorite, R.id.tab_index_personal};

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int tab : TABS) {
            activity.findViewById(tab).performClick();
            final View content = activity.findViewById(R.id.frame_index_content);
            waitUntilSettled(content);
            System.out.println("== " + ((TextView) activity.findViewById(tab)).getText() + " ==");
            System.out.println(String.join(" | ", visibleTexts(content)));
        }
    }

    /** The texts of the text views that are on the screen (not on pages scrolled out of it). */
    private static List<String> visibleTexts(View content) {
        List<String> texts = new ArrayList<>();
        for (View view : allViews(content)) {
            if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                    && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** Waits until the page shows no loading text and its texts stop changing. */
    private static void waitUntilSettled(final View content) {
        final String loading = content.getContext().getString(R.string.loading);
        final List<?>[] last = {null};
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                List<String> texts = visibleTexts(content);
                boolean settled = !texts.contains(loading) && texts.equals(last[0]);
                last[0] = texts;
                return settled;
            }
        });
    }
}
