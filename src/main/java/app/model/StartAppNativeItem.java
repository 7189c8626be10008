/*
 * Wraps one StartApp native ad so it can be handled like any NativeAdRenderer: load reports
 * success at once, and bind fills a TextView with the ad title and reports the display and click
 * events.
 */
package app.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.Map;

/**
 * One ad of a StartApp native list request.
 */
public class StartAppNativeItem extends NativeAdRenderer {

    private final NativeAdDetails details;
    private AdListener<NativeAdRenderer> listener;

    public StartAppNativeItem(Context context, Map<String, Object> remote, StartAppNativeAd nativeAd, NativeAdDetails details) {
        this.details = details;
    }

    // The ad came with the list's request, so its load ends at once.
    @Override
    public void load(Context context, Map<String, Object> remote, AdListener<NativeAdRenderer> listener) {
        // Kept because bind and its click handler report through it, so load must run before bind.
        this.listener = listener;
        listener.onLoad(this);
        listener.onLoaded(this);
    }

    @Override
    public void bind(TextView view) {
        view.setText(details.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(StartAppNativeItem.this);
            }
        });
        // Bind, shown and impression all fire on every bind call, before any click.
        listener.onBind(this);
        listener.onShown(this);
        listener.onImpression(this);
    }
}
