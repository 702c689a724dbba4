/*
 * Presents an upgrade offer as a dialog. When its upgrade text is tapped, it builds purchase
 * parameters from productDetails and hands them to the activity's BillingManager. launchUpgrade
 * and onClick follow the same pattern: build a request object, run it at once when the manager is
 * connected, and otherwise pass it to startSetup. onClick reads the manager through purchaseHost,
 * so purchaseHost must already hold the MainActivity, as launchUpgrade sets it. After an upgrade
 * tap or a close tap, the dialog dismisses itself.
 */
package app.lesson;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.PagerTitleProvider;
import app.billing.TransportJob;
import app.billing.BillingManager;
import app.billing.PurchaseFlowTask;
import app.billing.PurchaseListener;
import app.util.AppUtils;

import com.landelor.leanlanguagenew.MainActivity;
import com.landelor.leanlanguagenew.R;

public class UpgradeDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public PurchaseListener purchaseHost;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The log line only runs when verbose FragmentManager logging is enabled.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132017455");
        }
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.UpgradeDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upgrade_dialog_fragment, container, false);
        progressBar = view.findViewById(R.id.progressBar1);
        ImageView close = view.findViewById(R.id.close);

        close.setOnClickListener(this);
        TextView upgrade = view.findViewById(R.id.upgrade_text);
        upgrade.setOnClickListener(this);
        LinearLayout dialogView = view.findViewById(R.id.dialog_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int height = AppUtils.getDisplayMetrics(getActivity()).heightPixels;
        float fontScale = this.getResources().getConfiguration().fontScale;
        // smaller margins for large font scales
        int margin = height / 10;
        if (fontScale >= 1.15) {
            margin = height / 24;
        }
        layoutParams.setMargins(0, margin, 0, margin);
        dialogView.setLayoutParams(layoutParams);

        ImageView image = view.findViewById(R.id.image);
        // The image is a square one twelfth of the height (200 px at 2400). Its top margin is
        // margin minus height/24, so 140 px normally and 0 at large font scales.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(height / 12, height / 12);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.setMargins(0, margin - height / 24, 0, 0);
        image.setLayoutParams(layoutParams1);

        return view;
    }

    /**
     * Assigned from outside this class; while it is null, an upgrade tap just closes the dialog.
     */
    public M0.e productDetails;

    public void launchUpgrade(PurchaseListener iapListener) {
        purchaseHost = iapListener;
        // The progress bar exists only after onCreateView, hence the null check.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Log.d("ProFragment", "Upgrade button clicked; launching purchase flow for upgrade.");

        BillingManager billingManager = ((MainActivity) purchaseHost).billingManager;
        // The callback receives this dialog, and TransportJob pairs it with the manager as one
        // request that run() executes.
        PagerTitleProvider callback = new PagerTitleProvider(5, this);
        TransportJob purchaseFlowRequest = new TransportJob(billingManager, callback);
        if (billingManager.connected) {
            purchaseFlowRequest.run();
        } else {
            billingManager.startSetup(purchaseFlowRequest);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.upgrade_text) { //launching purchase flow
            if (AppUtils.isNetworkConnected(requireActivity())) {
                BillingManager billingManager = ((MainActivity) purchaseHost).billingManager;
                M0.e productDetails = this.productDetails;
                // The "premium" product query has not answered (no billing service here): there is
                // nothing to buy, so the dialog just closes.
                if (productDetails == null) {
                    dismiss();
                    return;
                }
                // The builder takes the details in h. Only when productDetails.a() and its a field
                // are both non-null does that field go in i as the offer token.
                B.n paramsBuilder = new B.n(14, false);
                paramsBuilder.h = productDetails;
                if (productDetails.a() != null) {
                    String offerToken = productDetails.a().a;
                    if (offerToken != null) {
                        paramsBuilder.i = offerToken;
                    }
                }
                M0.e details = (M0.e) paramsBuilder.h;
                if (details == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                // Construction throws NullPointerException when details.h is set but no offer
                // token was found, before any request reaches the billing manager.
                if (details.h != null && (String) paramsBuilder.i == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                billingclient.ProductOfferParams productParams = new billingclient.ProductOfferParams(paramsBuilder);
                collect.ProductParamsList productParamsList = new collect.ProductParamsList(productParams);
                // The list of one product's parameters becomes the launch request, which runs now
                // when the manager is connected and otherwise is handed to startSetup.
                PurchaseFlowTask launchRequest = new PurchaseFlowTask(billingManager, 0, productParamsList);
                if (billingManager.connected) {
                    launchRequest.run();
                } else {
                    billingManager.startSetup(launchRequest);
                }
            } else {
                Toast.makeText(this.requireActivity(), this.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        } else if (viewId != R.id.close) {
            return;
        }
        dismiss();
    }

}
