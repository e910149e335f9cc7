/*
 * Process-wide list of modules, kept in registration order, that receive the game activity.
 */
package com.alritra.pushbase.third.manager;

import com.alritra.pushbase.third.SDKCreate;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules that PushLifeCycle.onCreate hands the activity to.
 */
public class OnCreateRegister {
    private static final OnCreateRegister ins = new OnCreateRegister();
    private final List<SDKCreate> modules = new ArrayList<>();

    public static OnCreateRegister getIns() {
        return ins;
    }

    /**
     * Duplicates are kept, so a module registered twice receives the activity twice.
     */
    public synchronized void regist(SDKCreate module) {
        modules.add(module);
    }

    public synchronized List<SDKCreate> getModules() {
        return new ArrayList<>(modules);
    }
}
