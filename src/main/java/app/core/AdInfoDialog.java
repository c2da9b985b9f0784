package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The "about this ad" sheet of an in-house interstitial: "remove ads" closes it and runs the ad's
 * adConfig (the app opens its purchase screen), "about ads" closes it and opens the ads policy
 * page.
 */
public final class AdInfoDialog extends DialogHandle {
    public InfoAdsCallback adConfig;
    public final String dialogTag = "AdInfoDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_ad_info, container, false);
        root.findViewById(R.id.btn_remove_ads).setOnClickListener(v -> {
            dismiss();
            InfoAdsCallback callback = this.adConfig;
            if (callback != null) {
                callback.execute();
            }
        });
        root.findViewById(R.id.btn_about_ads).setOnClickListener(v -> {
            dismiss();
            UrlOpener.openUrl(requireContext(), "https://policy.example/inhouse-ads");
        });
        return root;
    }
}
