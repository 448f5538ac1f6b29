/*
 * Builds the about screen from AppConfig values and renders the bundled disclaimer.html asset in a
 * WebView. It turns banner display off and sets the drawer's ads-hidden state from
 * AppConfig.adsRemoved. The WebView is kept in a field so onDestroyView can destroy it.
 */
package fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AdManager;
import ads.AppConfig;

import java.io.IOException;
import java.io.InputStream;

public final class AboutFragment extends Fragment {
    public WebView webView;

    public AdManager logger;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstance) {
        AppConfig.showsBanner = false;
        final View view = inflater.inflate(R.layout.about, container, false);
        TextView versionTextView = (TextView) view.findViewById(R.id.text_version);
        // The label joins versionName, appVersionSuffix and the single character G; with "1.4" and
        // an empty suffix it reads "Version 1.4G".
        String versionStr = "Version " + AppConfig.versionName + AppConfig.appVersionSuffix
                + "GG".charAt(0);
        versionTextView.setText(versionStr);
        final TextView copyrightTextView = (TextView) view.findViewById(R.id.text_copyright);
        copyrightTextView.setText("Example Studio");
        setHasOptionsMenu(true);
        logger = new AdManager(getActivity());

        // Ads stay visible here unless AppConfig.adsRemoved is set.
        NavigationDrawerMain.setAdsHidden(AppConfig.adsRemoved);
        final TextView conn1TextView = (TextView) view.findViewById(R.id.text_conn1);
        final TextView conn2TextView = (TextView) view.findViewById(R.id.text_conn2);
        // Each label is its AppConfig prefix plus Double.toString of the value, so a value of 2
        // shows as "2.0".
        conn1TextView.setText(AppConfig.connLabel1 + Double.toString(AppConfig.connValue1));
        conn2TextView.setText(AppConfig.connLabel2 + Double.toString(AppConfig.connValue2));
        webView = (WebView) view.findViewById(R.id.webView1);
        try {
            // The whole asset is read into one buffer sized from available(); an IOException is
            // printed and logged through AdManager, leaving the WebView empty while the labels
            // still show.
            final InputStream is = getActivity().getAssets().open("disclaimer.html");
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            webView.clearCache(true);
            // From API 24 the HTML is loaded through loadDataWithBaseURL with no base URL; older
            // versions use loadData with the same MIME type and encoding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webView.loadDataWithBaseURL(null, new String(buffer),
                        "text/html;charset=UTF-8", "UTF-8", null);
            } else {
                webView.loadData(new String(buffer), "text/html;charset=UTF-8", "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.logError("Fragment_About", "onCreateView", e.toString());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

}
