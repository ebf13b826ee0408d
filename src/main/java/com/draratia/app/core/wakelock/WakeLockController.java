package com.draratia.app.core.wakelock;

import cm.lib.core.in.h;

public interface WakeLockController extends h{
    /**
     * 创建 WakeLock
     * */
    boolean createWakeLock(int levelAndFlags, String tag);
    /**
     * 获取 WakeLock
     * */
    void acquire();
    /**
     * 释放 WakeLock
     * */
    void release();

}
