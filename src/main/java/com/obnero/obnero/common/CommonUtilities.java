package com.obnero.obnero.common;

import android.content.Context;
import android.content.Intent;

/**
 * Shared constants and a helper that broadcasts a message to the UI.
 */
public final class CommonUtilities {

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Obnero";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.lorvimex.obnero.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";


    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Only receivers registered for DISPLAY_MESSAGE_ACTION get this message, and they read it
        // under EXTRA_MESSAGE.
        context.sendBroadcast(intent);
    }

}
