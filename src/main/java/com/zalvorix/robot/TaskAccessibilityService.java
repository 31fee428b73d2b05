/*
 * Declares the accessibility service; both callbacks are empty, so events arrive but nothing is
 * done with them.
 */
package com.zalvorix.robot;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility robot that the user enables for automatic runs.
 */
public class TaskAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
