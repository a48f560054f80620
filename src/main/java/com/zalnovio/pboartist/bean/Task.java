/*
 * One task with its name, point value and status as strings.
 */
package com.zalnovio.pboartist.bean;

public class Task {
    public String name;
    public String point;
    public String status;
}
