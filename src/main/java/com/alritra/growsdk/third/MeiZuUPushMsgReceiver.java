/*
 * MeizuPushReceiver subclass that adds nothing and inherits all its behaviour.
 */
package com.alritra.growsdk.third;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeiZuUPushMsgReceiver extends MeizuPushReceiver {
}
