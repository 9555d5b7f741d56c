package com.valnonor.sdk.domain;

/**
 * The server's answer to a login: code 1 with the user in data, else the reason in msg.
 */
public class LoginResult {
    public int code;
    public String msg;
    public LogincallBack data;
}
