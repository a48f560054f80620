/*
 * Wraps a single collect-state string under the key is_collect.
 */
package com.zalnovio.pboartist.bean;

public class IsCollect {
    public String is_collect;
}
