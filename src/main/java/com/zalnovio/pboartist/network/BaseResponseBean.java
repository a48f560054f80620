/*
 * Holds one JSON reply: status and code fields, a message, and its payload as one object or a
 * list.
 */
package com.zalnovio.pboartist.network;

import java.util.List;

/**
 * Json统一返回参数
 */
public class BaseResponseBean<T> {
    public int status;
    public int code;
    public String msg;

    public T data;        //json数据，Object类型
    public List<T> lists; //json数组类型

}
