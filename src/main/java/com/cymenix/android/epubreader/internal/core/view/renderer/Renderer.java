/*
 * Declares the contract for a page renderer: settings for an end indicator, paging and trailing
 * end pages, an initialize and reset pair, and callbacks that report a selected screen section or
 * the finished page views.
 */
package com.cymenix.android.epubreader.internal.core.view.renderer;

import android.view.View;

import app.indicator.EndIndicator;

import java.util.ArrayList;

public interface Renderer {

    enum Section {
        LEFT, CENTER, RIGHT
    }

    interface SectionCallback {
        void onSectionSelected(Section section);

    }

    interface PagesCallback {
        void onPagesReady(ArrayList<View> pages);
    }

    void setEndIndicator(EndIndicator endIndicator);

    void setPagingEnabled(boolean pagingEnabled);

    void setEndPages(View... views);

    void initialize();

    void reset();

}
