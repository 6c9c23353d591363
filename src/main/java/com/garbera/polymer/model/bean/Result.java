/*
 * Generic wrapper for a server answer, read only through getData.
 */
package com.garbera.polymer.model.bean;

/**
 * The server's answer; data holds the list asked for.
 */
public class Result<T> {

    private T data;

    public T getData() {
        return data;
    }
}
