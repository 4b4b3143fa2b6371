/*
 * Callback that receives the vertical scroll distance, dy, of each scroll step.
 */
package com.belvonix.dev.module_view;

public interface ChangeScrollStateCallback {
    void change(int dy);
}
