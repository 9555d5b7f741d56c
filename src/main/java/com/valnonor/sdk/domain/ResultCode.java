package com.valnonor.sdk.domain;

/**
 * The server's answer with a numeric code: 1 is success; data carries the answer's value or text.
 */
public class ResultCode {
    public int code;
    public String msg;
    public String data;
}
