package com.valnonor.sdk.domain;

/**
 * The server's plain answer: a is "1" on success, b is its message.
 */
public class ABCResult {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
