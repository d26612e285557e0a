// Stand-in for ConsentSDK: the user is always outside the EEA and every AdRequest is a plain one.
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    private final Context context;

    private ConsentSDK(Context context) {
        this.context = context;
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return false;
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }

    // No form is shown; the callback still gets a (never shown) dialog to dismiss, then "not consented".
    public void checkConsent(ConsentCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Builder.dialog == null) {
                Builder.dialog = new Dialog(context);
            }
            callback.onResult(false);
        });
    }

    public interface ConsentCallback {
        void onResult(boolean isConsented);
    }

    public static class Builder {
        public static Dialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String url) {
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context);
        }
    }
}
