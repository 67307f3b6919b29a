package com.ralvefen.newcamp.model;

/**
 * Posted on the bus; sign 1 means the member has changed.
 */
public class BusEvent {
    public int sign;

    public BusEvent(int sign) {
        this.sign = sign;
    }
}
