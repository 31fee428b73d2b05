/*
 * Checks where NinePhotosView places its photos for 1, 3, 4 and 9 photos. Each photo's layout
 * params are compared with cell sizes worked out from the screen width and the view's spacing.
 */
package com.zalvorix.robot.ui.ninephoto;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import app.common.android.util.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NinePhotosViewTest {
    private NinePhotosView view;
    private final List<Integer> bound = new ArrayList<>();
    private int cell;

    @Before
    public void inflate() {
        view = new NinePhotosView(RuntimeEnvironment.getApplication(), null);
        view.listener = (imageView, position) -> bound.add(position);
        // Three cells and two gaps fill the screen width, truncated to int: with a width of 320
        // and spacing 10, cell is (320 - 20) / 3 = 100.
        cell = (int) ((AppController.getScreenWidth() - view.spacing * 2) / 3f);
    }

    /**
     * Lays out count photos and checks for one child and one listener call per photo, with the
     * last call for position count - 1. It then returns the params of the given child.
     */
    private RelativeLayout.LayoutParams layout(int count, int child) {
        view.photoCount = count;
        bound.clear();
        view.layoutPhotos();
        assertEquals(count, view.photoContainer.getChildCount());
        assertEquals(count, bound.size());
        assertEquals(count - 1, (int) bound.get(count - 1));
        return (RelativeLayout.LayoutParams) view.photoContainer.getChildAt(child).getLayoutParams();
    }

    private static void assertCell(RelativeLayout.LayoutParams params, int width, int height, int left, int top) {
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
    }

    @Test
    public void ninePhotosFillThreeColumns() {
        int step = cell + view.spacing;
        // The ninth photo, child 8, sits in row 2 and column 2, two steps from the top and from
        // the left.
        assertCell(layout(9, 8), cell, cell, 2 * step, 2 * step);
    }

    @Test
    public void fewerPhotosTakeTheirOwnLayouts() {
        int step = cell + view.spacing;
        int wide = (int) ((AppController.getScreenWidth() - view.spacing * 2) / 3f * 2 + view.spacing);
        // A single photo is two cells plus a gap wide and 4:3 tall: with cell 100 and spacing 10
        // it is 210 by 280.
        assertCell(layout(1, 0), wide, (int) (wide / 3f * 4f), 0, 0);
        assertCell(layout(3, 2), cell, cell, 2 * step, 0);
        // Four photos form a 2 by 2 grid, so the fourth sits one step right and one step down.
        assertCell(layout(4, 3), cell, cell, step, step);

        view.photoCount = 0;
        view.layoutPhotos();
        // A count of 0 leaves the four children of the previous layout in place.
        assertEquals(4, view.photoContainer.getChildCount());
    }
}
