/*
 * Builds a native ad view for AdManager and places it in a FrameLayout. The constructor taking
 * AdManager, Context, layout ID and FrameLayout prepares onNativeAdLoaded. That method inflates
 * the layout as a NativeAdView, binds its headline, body, advertiser, rating and media views,
 * swaps it into the frame and records the ad in the manager's nativeAds keyed by the frame's ID.
 * The other constructor stores values that only method a uses, passing them with its result to
 * r0_2.H.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.impl.cc;
import com.applovin.impl.nh;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener, cc.a_2 {
    /**
     * The fields are typed Object because each constructor stores different types;
     * onNativeAdLoaded only works for objects built with the AdManager constructor.
     */
    public final int layoutId;
    public final Object owner;
    public final Object context;
    public final Object container;

    /**
     * The argument order differs from the fields: layoutId comes last, first goes to context and
     * second to container.
     */
    public NativeAdLoadedListener(s0_2.a_2 source, nh.f_2 first, nh.f_2 second, int layoutId){
        this.owner = source;
        this.layoutId = layoutId;
        this.context = first;
        this.container = second;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager manager = (AdManager)owner;
        Context context = (Context)this.context;
        FrameLayout frameLayout = (FrameLayout)this.container;
        // Inflating with a null parent drops the layout root's layout_ attributes, so addView
        // below applies the FrameLayout's default parameters.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutId, null);
        // The layout must contain TextViews with the IDs ad_headline, ad_body and ad_advertiser,
        // and a RatingBar with ad_rating.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        RatingBar ratingBar = adView.findViewById(R.id.ad_rating);
        // Without a star rating the bar is hidden instead of showing zero stars.
        if (nativeAd.getStarRating() != null) {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // setNativeAd follows the registration of every asset view, so the ad is bound to the
        // complete set.
        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        // The key is the frame's ID as text. A second ad loaded into the same frame goes under the
        // same key, and every frame without an ID shares the key "-1".
        manager.nativeAds.put(String.valueOf(frameLayout.getId()), nativeAd);
    }



    public NativeAdLoadedListener(AdManager manager, Context context, int layoutId, FrameLayout container) {
        owner = manager;
        this.context = context;
        this.layoutId = layoutId;
        this.container = container;
    }

    @Override
    public final void a(Object result) {
    // Each field is cast back to the type the other constructor stored.
    r0_2.H(((s0_2.a_2) this.owner),layoutId, (nh.f_2) this.context, (nh.f_2)this.container,(s0_2) result);
    }
}
