/*
 * Checks what ChannelImp reports to the game's callback: init sends onInitSuccess with the app id,
 * logout and switch each report onLogout, and exit reports onExit.
 */
package com.zalbetro.sdk.channel;

import static org.junit.Assert.assertEquals;

import com.valnonor.sdk.SdkTestCase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelImpTest extends SdkTestCase {
    @Test
    public void initReportsTheAppId() {
        assertEquals(Arrays.asList("onInitSuccess 10001"), calls);
    }

    @Test
    public void logoutSwitchAndExitReportToTheGame() {
        channel.logoutLogin();
        channel.switchAccount();
        channel.exitLogin(activity);
        assertEquals(Arrays.asList("onInitSuccess 10001", "onLogout", "onLogout", "onExit"), calls);
    }
}
