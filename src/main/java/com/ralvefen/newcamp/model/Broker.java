/*
 * A captain entry; BrokerActivity dials account as the phone number.
 */
package com.ralvefen.newcamp.model;

public class Broker {
    public String id;
    public String name;
    public String account;
    public String avatar;
}
