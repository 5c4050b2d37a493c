/*
 * One call per rename; the result comes back through the callback type nested in
 * NicknameChangedPresenterImpl.
 */
package com.belvirex.biz_dm.nick_name;

/**
 * Renames a device on the server.
 */
public interface NicknameChangedPresenter {

    void notifyNicknameChanged(String deviceId, String nickName, NicknameChangedPresenterImpl.NicknameChangedCallback callback);
}
