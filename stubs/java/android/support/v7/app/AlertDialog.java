// Replaces the Android support library's android.support.v7.app.AlertDialog (not the original).
// Only the Builder is used; it is the framework android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
