package com.valnonor.sdk.domain;

/**
 * The logged-in user handed to the game. RealNameType: 0 not verified, 1 adult, 2 minor.
 */
public class LogincallBack {
    public String username;
    public long logintime;
    public int RealNameType;
}
