/*
 * One search term with its id and count, all as strings.
 */
package com.zalnovio.pboartist.bean;

public class HotSearch {
    public String id;
    public String search;
    public String num;
}
