/*
 * Builds a screen of sixteen tappable cards, each opening a HistoryDetails dialog that is given
 * the card's number, and shows a banner and an interstitial ad along the way. onCreateView wires
 * everything once per view creation: it starts the ad SDK, begins loading the interstitial, binds
 * the cards, installs one shared ad-close listener and then one click listener per card. A tap
 * stores its number in clickedCard and either shows the loaded interstitial or opens the dialog at
 * once. When the interstitial closes, the listener reads clickedCard back, reloads the ad, has
 * MainActivity replace this fragment with a new HistoryNames through showHistoryNames, and then
 * opens the dialog.
 */
package prashant.android.lenovo.indianhistory;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryNames extends Fragment {

    /**
     * Views for the sixteen cards, bound in onCreateView. Card N's listener always passes N, so
     * the dialog receives a value from 1 to 16.
     */
    TextView card1, card2, card3, card4, card5, card6, card7, card8, card9, card10, card11, card12, card13, card14, card15, card16;
    /**
     * adView2 is the banner whose request is sent at the end of onCreateView.
     */
    AdView adView2, adView3;
    /**
     * Number of the card tapped most recently. It carries the choice across the interstitial: the
     * click handler writes it before show(), and onAdClosed reads it later. It starts at 0, but
     * onAdClosed can only fire after show(), and every handler sets the field before calling
     * show().
     */
    int clickedCard;
    /**
     * One interstitial per view creation. Its isLoaded() result decides which of the two paths a
     * tap takes.
     */
    private InterstitialAd interstitialAd;

    /**
     * The framework re-creates fragments through this no-argument constructor, so data for a
     * fragment goes through a Bundle, as done for HistoryDetails below.
     */
    public HistoryNames() {
        // Required empty public constructor
    }


    /**
     * Runs every time this fragment's view is created, including for the new instance that
     * showHistoryNames puts in place. Each instance therefore starts its own ad load and wires its
     * own listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_history_names, container, false);
        // The SDK is initialized before any ad in this method is requested.
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        adView2 = rootView.findViewById(R.id.adView2);
        // Built now but sent only at the end, after all listeners are in place.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Created against the hosting activity. The ad-close listener below refers to this same
        // object through the field.
        interstitialAd = new InterstitialAd(getActivity());

        // Defining the interstitialAd and loading it
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Loading right away gives the ad time to be ready by the first tap. Until it is ready,
        // isLoaded() is false and taps go straight to the dialog.
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // Each lookup returns null if the id is missing from fragment_history_names, and the
        // matching setOnClickListener call below would then throw NullPointerException.
        card1 = rootView.findViewById(R.id.card1);
        card2 = rootView.findViewById(R.id.card2);
        card3 = rootView.findViewById(R.id.card3);
        card4 = rootView.findViewById(R.id.card4);
        card5 = rootView.findViewById(R.id.card5);
        card6 = rootView.findViewById(R.id.card6);
        card7 = rootView.findViewById(R.id.card7);
        card8 = rootView.findViewById(R.id.card8);
        card9 = rootView.findViewById(R.id.card9);
        card10 = rootView.findViewById(R.id.card10);
        card11 = rootView.findViewById(R.id.card11);
        card12 = rootView.findViewById(R.id.card12);
        card13 = rootView.findViewById(R.id.card13);
        card14 = rootView.findViewById(R.id.card14);
        card15 = rootView.findViewById(R.id.card15);
        card16 = rootView.findViewById(R.id.card16);

        // Describing what to do when ad is closed
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad loads the next interstitial, asks MainActivity to swap in a fresh
                // HistoryNames, and then opens the detail dialog for card clickedCard. The cast means
                // this fragment must be hosted by MainActivity, or a ClassCastException is thrown
                // here.
                super.onAdClosed();

                // Loading ad as soon as it is closed
                interstitialAd.loadAd(new AdRequest.Builder().build());
                ((MainActivity) getActivity()).showHistoryNames();
                // The dialog goes to the activity's fragment manager, not to a child manager of
                // this fragment, so it belongs to the activity rather than to the HistoryNames
                // instance that is being replaced just above.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                HistoryDetails dialogFragment = new HistoryDetails();
                Bundle bundle = new Bundle();
                // Example: tapping card 7 while an ad is loaded stores 7, so after the ad closes
                // the dialog is built with "s" = 7.
                bundle.putInt("s", clickedCard);
                dialogFragment.setArguments(bundle);
                // Not cancelable, so the back key and touches outside the dialog do not dismiss
                // it.
                dialogFragment.setCancelable(false);
                // STYLE_NORMAL with the reviewdialog theme. Every card handler applies the same
                // two settings on its direct path, so both paths produce the same dialog.
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                // Like showHistoryNames, this can run after the activity has saved its state, so it
                // commits allowing state loss rather than calling show().
                fm.beginTransaction().add(dialogFragment, "Dialog").commitAllowingStateLoss();
            }
        });
        // All sixteen handlers below follow one pattern, and only the card number differs between
        // them.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the ad is ready, the dialog is deferred to onAdClosed; otherwise it opens at
                // once. Either way the user reaches a dialog with the same card number.
                if (interstitialAd.isLoaded())
                {
                    // Must be set before show(), because onAdClosed has no other way to learn
                    // which card was tapped.
                    clickedCard = 1;
                    interstitialAd.show();
                }
                else
                {
                    // Direct path. The FragmentManager is fetched at tap time through
                    // getActivity(), so the fragment must still be attached when the tap arrives.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    // Set on this path too, so clickedCard always holds the last tapped card,
                    // whichever path ran.
                    clickedCard = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    // show() adds the dialog and commits its own transaction, under the same
                    // "Dialog" tag that the ad-close path uses.
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    // Example: card 2 with a ready ad sets clickedCard to 2 here. The ad shows,
                    // and after it closes the dialog gets "s" = 2.
                    clickedCard = 2;
                    interstitialAd.show();
                }
                else
                        {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            HistoryDetails dialogFragment = new HistoryDetails();
                            clickedCard = 2;
                            Bundle bundle = new Bundle();
                            bundle.putInt("s", clickedCard);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.setCancelable(false);
                            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                            dialogFragment.show(fm, "Dialog");
                        }
            }
        });
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    // Only the field is written on this path; the bundle is built later inside
                    // onAdClosed from whatever clickedCard holds then.
                    clickedCard = 3;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 3;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded())
                {
                    clickedCard = 4;
                    interstitialAd.show();
                }
                else
                {
                    // Example: card 4 with no ad ready sets clickedCard to 4, and the bundle
                    // carries "s" = 4 straight to the dialog without any ad in between.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 4;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ready check is made at tap time, so a card tapped before the first load
                // finishes always takes the direct path.
                if (interstitialAd.isLoaded()) {
                    clickedCard = 5;
                    interstitialAd.show();
                }
                else
                        {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            HistoryDetails dialogFragment = new HistoryDetails();
                            clickedCard = 5;
                            Bundle bundle = new Bundle();
                            bundle.putInt("s", clickedCard);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.setCancelable(false);
                            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                            dialogFragment.show(fm, "Dialog");
                        }
            }
        });
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 6;
                    interstitialAd.show();
                }
                else
                {
                    // A new HistoryDetails and a new Bundle are made on each tap, so no dialog
                    // state carries over from an earlier card.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 6;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 7;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 7;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    // The tap arrives while the activity is in the foreground, so an ordinary
                    // show() is used here, unlike the commitAllowingStateLoss in onAdClosed.
                    dialogFragment.show(fm, "Dialog");

                }
            }
        });
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 8;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 8;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 9;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 9;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    // Two-digit numbers need no special handling: card 10 stores 10, and the
                    // bundle carries it as an int under "s".
                    clickedCard = 10;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 10;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 11;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 11;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    // On this path the ad's own close callback, not this handler, decides when the
                    // dialog for card 12 appears.
                    clickedCard = 12;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 12;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 13;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 13;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    // Example: card 14 with a ready ad gives clickedCard = 14, then the ad is
                    // shown. The card's dialog appears only once the ad is closed, after the
                    // fragment swap has been requested.
                    clickedCard = 14;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 14;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        card15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 15;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    clickedCard = 15;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });
        // The last card, which gives the upper end of the 1 to 16 range passed as "s".
        card16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    clickedCard = 16;
                    interstitialAd.show();
                }
                else
                {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    HistoryDetails dialogFragment = new HistoryDetails();
                    // As in every handler, the number is written to the field first and then
                    // copied into the bundle, so the field and the dialog argument always agree.
                    clickedCard = 16;
                    Bundle bundle = new Bundle();
                    bundle.putInt("s", clickedCard);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.reviewdialog);
                    dialogFragment.show(fm, "Dialog");
                }
            }
        });


            // The banner request is sent only after all card and ad wiring is done, using the
            // request built near the top.
            adView2.loadAd(adRequest2);


        // The layout was inflated with attachToRoot set to false, so the root is returned for the
        // framework to attach to container.
        return rootView;
    }

}
