package com.zalbetro.sdk.channel;

import static org.junit.Assert.assertEquals;

import com.valnonor.sdk.SdkTestCase;

import org.junit.Test;

public class ChannelImpTest extends SdkTestCase {
    @Test
    public void initReportsTheAppId() {
        assertEquals("onInitSuccess 10001", calls.get(0));
    }

    @Test
    public void loginReportsTheUser() {
        String user = newUsername();
        login(user, "secret");
        assertEquals("onLoginSuccess " + user, calls.get(1));
    }
}
