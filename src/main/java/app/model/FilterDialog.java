/*
 * Dialog that lists every app from AppUtils.getAllAppEntities in a four-column grid with a tick
 * per app, letting the user toggle each package in AppSelectionStore. show builds a fresh view
 * tree and adapter on every call and then calls the base show. A touch-down that reaches the root
 * layout dismisses the dialog. The adapter reads and writes selection state only through
 * AppSelectionStore, so ticks reflect that shared store rather than any local copy.
 */
package app.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fastcharger.powerbattery.R;
import com.solid.lock.bean.AppEntity;

import java.util.ArrayList;

public class FilterDialog extends Dialog {
    private Activity activity;
    private View rootView;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private DialogAppAdapter adapter;
    private TextView laterText;
    private TextView rateText;

    public FilterDialog(Context context) {
        super(context, R.style.ThemeDialog);
        // The context must be an Activity; any other context makes this cast throw. The activity
        // is used for the finishing check and for inflation.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside the first super.show(). show has already assigned rootView by then, so
        // the view set here is the freshly inflated one.
        setContentView(rootView);
    }

    @Override
    public void show() {
        try{
            // Showing a dialog for a finishing or missing activity can fail, so show returns
            // without doing anything in that case.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Re-inflated on every show. onCreate runs only once per Dialog, so the new view is set
            // here as well.
            rootView = View.inflate(activity, R.layout.noti_filter_dialog, null);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlRoot);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
            layoutManager = new GridLayoutManager(activity, 4);
            // A new adapter and a fresh app list on every show mean the grid matches the apps
            // installed at that moment.
            adapter = new DialogAppAdapter();

            ArrayList<AppEntity> appEntities = AppUtils.getAllAppEntities();
            adapter.setAppEntities(appEntities);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            laterText = (TextView) rootView.findViewById(R.id.tvLater);
            rateText = (TextView) rootView.findViewById(R.id.tvRate);
            // The listener returns true, so every touch that reaches the root is consumed. Only
            // ACTION_DOWN dismisses the dialog.
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        FilterDialog.this.dismiss();
                    }
                    return true;
                }
            });
            setContentView(rootView);
            super.show();
        }catch (Throwable e){
            dismiss();
        }
    }

    /**
     * An inner, non-static class, so it can inflate items with the enclosing activity.
     */
    class DialogAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<AppEntity> appEntities;

        private DialogAppAdapter() {
        }

        public void setAppEntities(ArrayList<AppEntity> entities) {
            appEntities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View item = LayoutInflater.from(activity).inflate(R.layout.noti_filter_item, viewGroup, false);
            return new DialogAppViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final DialogAppViewHolder holder = (DialogAppViewHolder) viewHolder;
            AppEntity entity = appEntities.get(i);
            holder.iconView.setImageDrawable(entity.getAppIcon());
            final String pkgName = entity.getPackageName();
            // The tick image is set from the store on every bind, because a recycled holder still
            // shows the image of the item it held before.
            if (AppSelectionStore.getInstance().isSelected(pkgName)) {
                holder.tickView.setImageResource(R.drawable.tick_btn_notification_pressed);
            } else {
                holder.tickView.setImageResource(R.drawable.tick_btn_notification_default);
            }
            // A new listener is attached on each bind, replacing the previous one, so it always
            // acts on the package now bound to this holder.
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
                    // The tick was already updated directly. The full rebind then redraws every
                    // row from the store.
                    DialogAppAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until setAppEntities has given a list, so an unset adapter shows an
            // empty grid.
            return appEntities == null ? 0 : appEntities.size();
        }

        class DialogAppViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout itemRoot;
            private ImageView iconView;
            private ImageView tickView;

            public DialogAppViewHolder(View itemView) {
                super(itemView);
                itemRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
                iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
                tickView = (ImageView) itemView.findViewById(R.id.ivTick);
            }
        }
    }
}
