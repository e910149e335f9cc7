/*
 * Implements every AIHelpWrapper method with an empty body, so init, show, language, push and
 * user-info calls all return at once, have no effect and keep no state.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Application;

import com.raldarel.aggregate.api.AIHelpWrapper;
import com.raldarel.aggregate.api.impl.model.AIHelpInfo;

/**
 * AIHelpWrapper that does nothing; AIHelpWrapper.Factory falls back to it.
 */
public class AIHelpWrapperEmpty implements AIHelpWrapper {
    /**
     * Ignores both app and info, so calling it twice or with null arguments changes nothing.
     */
    @Override
    public void init(Application app, AIHelpInfo info) {

    }

    @Override
    public void showWithEntranceId(String entranceId) {

    }

    @Override
    public void showWithApiConfig(String json, String entranceId) {

    }

    @Override
    public void updateLanguage(String lang) {

    }

    @Override
    public void aihelpPush(String content) {

    }

    @Override
    public void setUserInfo(String jsonString) {

    }

    @Override
    public void resetUserInfo() {

    }
}
