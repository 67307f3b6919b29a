/*
 * Lazily creates one shared Otto Bus with double-checked locking; the volatile field lets every
 * thread see the fully built instance.
 */
package com.ralvefen.newcamp.lib;

import com.squareup.otto.Bus;

/**
 * 描述:Eventbus事件获取的工具类
 */

public class BusFactory {

    private BusFactory() {}

    private volatile static Bus bus = null;

    public static Bus getInstance() {
        if (bus == null) {
            synchronized (BusFactory.class) {
                if (bus == null) {
                    bus = new Bus();
                }
            }
        }
        return bus;
    }

}
