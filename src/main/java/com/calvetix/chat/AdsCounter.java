/*
 * Application-wide int counter that all activities read and write; it starts at zero.
 */
package com.calvetix.chat;

import android.app.Application;

public class AdsCounter extends Application {
    private int Counter;

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }
}
