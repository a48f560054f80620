/*
 * Stand-in for codbking PickTime's bean.DateType: which fields the date dialog asks for.
 */
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD, TYPE_YM
}
