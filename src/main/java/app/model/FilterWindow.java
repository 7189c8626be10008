/*
 * Shows the same app-selection grid as FilterDialog, but as a full-screen system overlay added
 * through WindowManager, so no Activity is needed. One shared instance holds the window. A
 * non-null rootView means the overlay is attached, so showFilterWindow does nothing while it is
 * shown. A touch-down on the root layout calls removeFilterWindow, which detaches the view and
 * clears rootView, so the next show rebuilds everything. The window manager and layout params are
 * created once in initWindowParams and reused. Tick state is read from and written to
 * AppSelectionStore.
 */
package app.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fastcharger.powerbattery.R;
import com.solid.lock.bean.AppEntity;

import java.util.ArrayList;

public class FilterWindow {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static FilterWindow filterWindow = null;

    private WindowManager windowManager;
    /**
     * Serves as the shown flag: it is non-null only from inflation until removal, or until a
     * failed show clears it.
     */
    private View rootView;
    private WindowManager.LayoutParams layoutParams;

    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private WindowAppAdapter adapter;
    private TextView laterText;
    private TextView rateText;

    private FilterWindow() {
    }

    public static FilterWindow getInstance() {
        if (filterWindow == null) {
            filterWindow = new FilterWindow();
        }
        return filterWindow;
    }

    public void showFilterWindow() {
        try{
            // Calling show again while the overlay is attached does nothing, so at most one copy
            // of the overlay is added.
            if (rootView == null) {
                // Runs first so that windowManager and layoutParams exist before addView is
                // reached.
                initWindowParams();
                rootView = View.inflate(AppContext.getContext(), R.layout.noti_filter_dialog, null);
                rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlRoot);
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
                // The application context is used because no Activity is available. The grid has
                // four columns.
                layoutManager = new GridLayoutManager(AppContext.getContext(), 4);
                adapter = new WindowAppAdapter();

                ArrayList<AppEntity> appEntities = AppUtils.getAllAppEntities();
                adapter.setAppEntities(appEntities);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                laterText = (TextView) rootView.findViewById(R.id.tvLater);
                rateText = (TextView) rootView.findViewById(R.id.tvRate);
                // Every touch reaching the root is consumed, and a touch-down removes the overlay.
                rootLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            removeFilterWindow();
                        }
                        return true;
                    }
                });
                // The tree is passed through ViewUtils.adaptView before it is attached.
                ViewUtils.adaptView(rootView);
                windowManager.addView(rootView,layoutParams);
            }
        }catch (Throwable e){
            // addView is the last step, so the view was never attached: only rootView is cleared.
            rootView = null;
        }

    }

    /**
     * windowManager is always set here when rootView is non-null, because initWindowParams runs
     * before rootView is assigned. Clearing rootView lets the next showFilterWindow build a new
     * tree.
     */
    private void removeFilterWindow() {
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    /**
     * Same overlay params as LockScreenWindow, built once and reused. The overlay type requires
     * the overlay permission.
     */
    private void initWindowParams() {
        // Each object is created only if it is still missing, so repeated shows reuse the same
        // window manager and params.
        if(windowManager == null){
            windowManager = (WindowManager)AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if(layoutParams ==null){
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // From Android 8.0, apps may only use TYPE_APPLICATION_OVERLAY for overlays. Older
            // releases get TYPE_SYSTEM_ERROR, which draws above most other windows.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

            // These flags let the window show over the keyguard and dismiss it, and lay it out
            // over the whole screen. FLAG_NOT_FOCUSABLE is not set, so the overlay can take focus.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Same logic as FilterDialog's adapter, but items are inflated with the application context.
     */
    class WindowAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<AppEntity> appEntities;

        private WindowAppAdapter() {
        }

        public void setAppEntities(ArrayList<AppEntity> entities) {
            appEntities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View item = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.noti_filter_item, viewGroup, false);
            return new WindowAppViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final WindowAppViewHolder holder = (WindowAppViewHolder) viewHolder;
            AppEntity entity = appEntities.get(i);
            holder.iconView.setImageDrawable(entity.getAppIcon());
            final String pkgName = entity.getPackageName();
            // The tick is chosen on every bind because recycled holders keep the previous item's
            // image.
            if (AppSelectionStore.getInstance().isSelected(pkgName)) {
                holder.tickView.setImageResource(R.drawable.tick_btn_notification_pressed);
            } else {
                holder.tickView.setImageResource(R.drawable.tick_btn_notification_default);
            }
            holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppSelectionStore.getInstance().isSelected(pkgName)) {
                        AppSelectionStore.getInstance().unselect(pkgName);
                        holder.tickView.setImageResource(R.drawable.tick_btn_notification_default);
                    } else {
                        AppSelectionStore.getInstance().select(pkgName);
                        holder.tickView.setImageResource(R.drawable.tick_btn_notification_pressed);
                    }
                    // Rebinds every row so that all ticks are redrawn from AppSelectionStore.
                    WindowAppAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until a list has been set.
            return appEntities == null ? 0 : appEntities.size();
        }

        class WindowAppViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout itemRoot;
            private ImageView iconView;
            private ImageView tickView;

            public WindowAppViewHolder(View itemView) {
                super(itemView);
                itemRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
                iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
                tickView = (ImageView) itemView.findViewById(R.id.ivTick);
            }
        }
    }
}
