/*
 * Wraps a SpringView with chained setters that each write straight to the stored view, so
 * setSpringView has to be called before any other setter. getInstance creates and stores a new
 * manager on every call, and setters return that static instance, not this.
 */
package com.zalletix.projects.util;

import android.content.Context;

import com.springviewlibrary.widget.SpringView;

public class SpringViewManager {

    public static String FOLLOW_TYPE = "FOLLOW";
    public static String OVERLAP_TYPE = "OVERLAP";


    private static SpringViewManager instance;
    private com.springviewlibrary.a.h headerCreator;
    private com.springviewlibrary.a.g footerCreator;
    private SpringView springView;

    public static SpringViewManager getInstance() {
        synchronized (SpringViewManager.class)
        {
            instance = new SpringViewManager();
        }
        return instance;
    }

    public SpringViewManager setSpringView(SpringView springView) {
        this.springView = springView;
        return instance;
    }

    public SpringViewManager setType(String TYPE) {
        // Any TYPE other than "FOLLOW", including "OVERLAP" or a misspelling, selects OVERLAP; a
        // null TYPE throws NullPointerException.
        if (TYPE.equals(FOLLOW_TYPE)) {
            springView.setType(SpringView.Type.FOLLOW);
        } else {
            springView.setType(SpringView.Type.OVERLAP);
        }
        return instance;
    }

    public SpringViewManager setListener(SpringView.b listener) {
        springView.setListener(listener);
        return instance;
    }

    /**
     * Each call replaces the previous creator with a new one built from context and puts it on
     * the spring view, so setSpringView must come first.
     */
    public SpringViewManager setHeader(Context context) {
        if (headerCreator != null)
            headerCreator = null;
        headerCreator = new com.springviewlibrary.a.h(context);
        springView.setHeader(headerCreator);
        return instance;
    }

    public SpringViewManager setFooter(Context context) {
        if (footerCreator != null)
            footerCreator = null;
        // Works like setHeader: a new object built from context replaces footerCreator and is
        // handed to setFooter.
        footerCreator = new com.springviewlibrary.a.g(context);
        springView.setFooter(footerCreator);
        return instance;
    }
    public SpringViewManager setEnable(boolean open){
        springView.setEnable(open);
        return instance;
    }
}
