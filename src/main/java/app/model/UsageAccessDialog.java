/*
 * Shows a two-button dialog asking the user to grant usage access, reports analytics events
 * through MyApp, and records in AppSettings that it was shown. show() inflates the layout and
 * wires the buttons before super.show(), which runs onCreate to set that view as the content. The
 * confirm button opens the system usage access settings and resumes BackgroundTasks.
 * canShowUsageDialog returns false once the dialog has been shown.
 */
package app.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.charge.pro.MyApp;
import com.fastcharger.powerbattery.R;

public class UsageAccessDialog extends Dialog {

    private View contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private Activity ownerActivity;

    /**
     * The context must be an Activity, because any other Context makes this cast throw
     * ClassCastException.
     */
    public UsageAccessDialog(Context context) {
        super(context, R.style.h7);
        ownerActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on show() having inflated contentView first, since Dialog runs onCreate during
        // the first super.show().
        setContentView(contentView);
    }

    private void initViews() {
        cancelButton = (TextView) contentView.findViewById(R.id.db);
        confirmButton = (TextView) contentView.findViewById(R.id.nq);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.reportEvent("usage_popup_yes", null, null);
                openUsageAccessSettings();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // When the activity is finishing, nothing is shown, no event is reported and the shown
        // flag stays unset.
        if (ownerActivity != null && !ownerActivity.isFinishing()) {
            contentView = View.inflate(getContext(), R.layout.c7, null);
            initViews();
            super.show();
            MyApp.reportEvent("usage_popup_show", null, null);
            AppSettings.getInstance().setUsageDialogShown();
        }
    }

    public static boolean canShowUsageDialog() {
        // Needs API 21 (Lollipop) or higher, usage stats support, usage access not yet granted,
        // and no earlier show.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && DeviceUtils.isUsageStatsSupported()
                && !DeviceUtils.isUsageAccessGranted() && !AppSettings.getInstance().isUsageDialogShown();
    }

    private void openUsageAccessSettings() {
        // Any failure, for example no activity handling the settings action, is swallowed, and the
        // dialog is still dismissed.
        try {
            AppLog.log("StatsModule", "startActivityForResult");
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // NEW_TASK is required when the starting context is not an Activity, and
            // AppContext.getContext may return such a context. NO_HISTORY keeps the settings
            // screen out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
            BackgroundTasks.getInstance().resumeTasks();
        } catch (Throwable e) {
        }
    }
}
