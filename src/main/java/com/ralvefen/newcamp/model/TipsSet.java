/*
 * One page of notices, with page and totalpage as strings.
 */
package com.ralvefen.newcamp.model;

import java.util.List;

public class TipsSet {
    public String page;
    public String totalpage;
    public List<Tips> list;
}
