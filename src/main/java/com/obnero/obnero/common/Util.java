package com.obnero.obnero.common;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

/**
 * Small shared helpers bound to the application context.
 */
public class Util {

    private static Util instance;
    private final Context context;

    private Util(Context context) {
        this.context = context;
    }

    public static synchronized Util sharedInstance(Context context) {
        if (instance == null) {
            instance = new Util(context.getApplicationContext());
        }
        return instance;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the address is not a valid email address (null and empty included); every caller
     * goes on when it returns false.
     */
    public boolean isInvalidEmail(String email) {
        return email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
