/*
 * Wraps a plain string array under the field name list.
 */
package com.zalnovio.pboartist.bean;

public class GradeBean {
    public String[] list;
}
