package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no ad server can be had here): the
 * plain ad they show, a solid block with the word "Ad".
 */
public final class PlainAd {

    private PlainAd() {
    }

    public static TextView view(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFC107);
        ad.setMinHeight(100);
        return ad;
    }

    /** Answers a load on the main thread: loaded for a non-empty ad unit id, else failed. */
    public static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(adUnitId == null || adUnitId.isEmpty() ? failed : loaded);
    }

    /** Shows the plain ad full screen; a tap closes it. */
    public static void show(Context context, Runnable shown, Runnable closed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = view(context);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
    }
}
