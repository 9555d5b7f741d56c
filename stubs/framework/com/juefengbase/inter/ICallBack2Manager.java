/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * the callback through which a channel plug-in reports to the game.
 */
package com.juefengbase.inter;

import com.juefengbase.bean.ChannelLoginResult;
import com.juefengbase.bean.ChannelPayResult;

public interface ICallBack2Manager {
    void onInitSuccess(String appId);

    void onLoginSuccess(ChannelLoginResult result);

    void onLoginFail(String msg);

    void onPaySuccess(ChannelPayResult result);

    void onPayFailure(String code, String msg);

    void onLogout();

    void onExit();
}
