/*
 * Screen callbacks a countdown controller uses to fetch strings and show timing.
 */
package com.draratia.app.core.countdown;

public interface CountdownView {
    String getString2(int resId); 
    void showText(String text);
    void showElapsed(int elapsedMillis);
    void showProgress(long minutes, long seconds);
}
