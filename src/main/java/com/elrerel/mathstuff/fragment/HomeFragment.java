/*
 * Shows the home screen's six rotating icons and a banner ad, and routes taps from them. The four
 * arithmetic icons each open SelectLevelActivity with the operation name in the operation extra;
 * the rate icon opens a dialog offering to rate the app, and the more icon shows other apps, both
 * through StoreLinks. The host activity and context are captured in onCreate, before onCreateView
 * builds the views and listeners, and a new ad request is sent each time the view is created.
 */
package com.elrerel.mathstuff.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrerel.mathstuff.Activity.FirstActivity;
import com.elrerel.mathstuff.Activity.SelectLevelActivity;
import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.util.StoreLinks;

public class HomeFragment  extends Fragment {
    ImageView plusIcon, minusIcon, mulIcon,divIcon,rateIcon,moreIcon;
    Animation rotateAnimation;
    private AdView adView;
    private FirstActivity activity;
    Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the fragment is hosted by FirstActivity and throws otherwise.
        activity = (FirstActivity)getActivity();
        context = getContext();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);

        plusIcon = rootView.findViewById(R.id.ivPlus);
        minusIcon = rootView.findViewById(R.id.ivMinus);
        mulIcon = rootView.findViewById(R.id.ivMul);
        divIcon = rootView.findViewById(R.id.ivDiv);
        rateIcon = rootView.findViewById(R.id.ivRate);
        moreIcon = rootView.findViewById(R.id.ivMore);

        // One Animation instance is attached to all six icons, so they rotate on a shared timing.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);

        plusIcon.setAnimation(rotateAnimation);
        minusIcon.setAnimation(rotateAnimation);
        mulIcon.setAnimation(rotateAnimation);
        divIcon.setAnimation(rotateAnimation);
        rateIcon.setAnimation(rotateAnimation);
        moreIcon.setAnimation(rotateAnimation);


        plusIcon.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), SelectLevelActivity.class);
            // The four arithmetic listeners differ only in this string, which is all that tells
            // the next screen which operation was chosen.
            intent.putExtra("operation", "Addition");
            startActivity(intent);

        });

        minusIcon.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), SelectLevelActivity.class);
            intent.putExtra("operation", "Subtraction");
            startActivity(intent);

        });

        mulIcon.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), SelectLevelActivity.class);
            intent.putExtra("operation", "Multiplication");
            startActivity(intent);

        });

        divIcon.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), SelectLevelActivity.class);
            intent.putExtra("operation", "Division");
            startActivity(intent);

        });

        rateIcon.setOnClickListener(v -> {
            // Uses the context stored in onCreate, so a click before onCreate has run would build
            // the dialog with a null context.
            Dialog rateDialog = new Dialog(context);
            // The dialog's findViewById calls below only find the views once this layout is set,
            // so this step must come first.
            rateDialog.setContentView(R.layout.rate_ask);
            TextView later =  rateDialog.findViewById(R.id.tvLater);
            TextView no =  rateDialog.findViewById(R.id.tvNo);
            TextView yesNow =  rateDialog.findViewById(R.id.tvNow);
            ImageView star = rateDialog.findViewById(R.id.ivStar);
            Window window = rateDialog.getWindow();
            // MATCH_PARENT stretches the dialog across the screen width while its height still
            // follows its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Later and No just close the dialog with nothing stored, so the same dialog appears
            // again on the next tap of the rate icon.
            later.setOnClickListener(v13 -> rateDialog.dismiss());
            no.setOnClickListener(v12 -> rateDialog.dismiss());
            // The star and the Yes button do the same thing: open the rating flow through
            // StoreLinks, then close the dialog.
            star.setOnClickListener(v1 -> {
                StoreLinks.rateApp(getActivity());
                rateDialog.dismiss();
            });
            yesNow.setOnClickListener(v14 -> {
                StoreLinks.rateApp(getActivity());
                rateDialog.dismiss();
            });
            rateDialog.show();
        });

        moreIcon.setOnClickListener(v -> {
            StoreLinks.showMoreApps(getActivity());
        });

        // The layout must contain an AdView with this id, or loadAd throws a NullPointerException.
        adView = rootView.findViewById(R.id.adView);
        /* * admob START **/
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is attached after loadAd has already been called; its callbacks take no
        // action apart from onAdOpened passing to the base class.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        /* * admob END  **/
        return rootView;
    }
}
