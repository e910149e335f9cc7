package com.alritra.pushbase.callback;

import com.alritra.pushbase.params.PushEnum;

/**
 * The game's handler for remote push messages.
 */
public interface PushMessageCallback {
    /** A message reached the app. */
    void onMessageReceive(PushEnum pushEnum, String msg);

    /** A notification carrying a message was clicked and opened the game. */
    void onMessageClick(PushEnum pushEnum, String msg);
}
