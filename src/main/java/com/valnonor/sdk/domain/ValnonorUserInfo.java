/*
 * Mutable user record; ApiClient sends the stored instance's username with account calls.
 */
package com.valnonor.sdk.domain;

public class ValnonorUserInfo {
    public String username;
    public String password;
    public String logintime;
}
